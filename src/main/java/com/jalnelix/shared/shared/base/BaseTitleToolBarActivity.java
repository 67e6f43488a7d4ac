/*
 * Activity base like the title one, but built on an AppCompat Toolbar inside an AppBarLayout and a
 * CoordinatorLayout. With isOpenTitle set, setContentView installs the toolbar as the action bar
 * and places the subclass layout in fl_base_content, with LoadSir on that inner view only. The
 * other methods change the title text, menu clicks, scroll behaviour and navigation icon. Each of
 * them does nothing when the title is off or the toolbar has not been found.
 */
package com.jalnelix.shared.shared.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadSir;
import com.jalnelix.shared.R;

public abstract class BaseTitleToolBarActivity<V extends BaseView, P extends BasePresenter<V>>
        extends BaseActivity<V, P> {

    private View rootView;
    private CoordinatorLayout cdlBase;
    private AppBarLayout ablBase;
    private Toolbar tbBaseTitle;
    private TextView tvBaseTitle;
    private FrameLayout flBaseContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (getOptions().isOpenTitle()) {
            rootView = View.inflate(this, R.layout.layout_base_activity_toolbar, null);

            cdlBase = rootView.findViewById(R.id.cdl_base);
            ablBase = rootView.findViewById(R.id.abl_base);
            tbBaseTitle = rootView.findViewById(R.id.tb_base_title);
            tvBaseTitle = rootView.findViewById(R.id.tv_base_title);
            flBaseContent = rootView.findViewById(R.id.fl_base_content);

            // The built-in title is hidden, so the text that showTitle puts in tv_base_title is
            // the only title shown. setSupportActionBar requires a theme without its own action
            // bar.
            setSupportActionBar(tbBaseTitle);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            View view = View.inflate(this, layoutResID, null);
            if (view != null) {
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                flBaseContent.addView(view, layoutParams);

                if (getOptions().isOpenLoadSir()) {
                    loadService =
                            LoadSir.getDefault().register(view, getOptions().getLoadSirListener());
                }
            }
            // The View overload skips BaseActivity's activity-wide LoadSir registration, so
            // LoadSir stays registered on the inner content view only.
            setContentView(rootView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    public void showTitle(@NonNull String title) {
        if (getOptions().isOpenTitle()) {
            if (tvBaseTitle != null) {
                tvBaseTitle.setText(title);
            }
        }
    }

    public void setMenuOnClickListerner(@NonNull Toolbar.OnMenuItemClickListener listener) {
        if (getOptions().isOpenTitle()) {
            if (tbBaseTitle != null) {
                tbBaseTitle.setOnMenuItemClickListener(listener);
            }
        }
    }

    /**
     * With SCROLL and ENTER_ALWAYS, the toolbar scrolls away with the content and comes back as
     * soon as the content scrolls back. The cast needs the toolbar to sit directly in an
     * AppBarLayout.
     */
    public void setToolBarScroll() {
        if (getOptions().isOpenTitle()) {
            if (tbBaseTitle != null) {
                AppBarLayout.LayoutParams appBarLayoutParams =
                        (AppBarLayout.LayoutParams) tbBaseTitle.getLayoutParams();
                appBarLayoutParams.setScrollFlags(
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                tbBaseTitle.setLayoutParams(appBarLayoutParams);
            }
        }
    }

    public void showLeftBack() {
        showLeftButton(R.drawable.ic_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Uses the toolbar's navigation slot, so the icon and the click handler replace any set
     * before.
     */
    public void showLeftButton(@DrawableRes int imageResId, View.OnClickListener listener) {
        if (getOptions().isOpenTitle()) {
            if (tbBaseTitle != null) {
                tbBaseTitle.setNavigationIcon(imageResId);
                tbBaseTitle.setNavigationOnClickListener(listener);
            }
        }
    }
}
