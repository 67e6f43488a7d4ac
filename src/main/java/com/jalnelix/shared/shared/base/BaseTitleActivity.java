/*
 * Activity base that can frame the subclass layout under a title bar made of three parts: a back
 * area on the left, a centre that shows either text or a custom layout, and a right slot for text
 * or an image. setContentView builds that frame when isOpenTitle is set and otherwise defers to
 * BaseActivity. The title methods then change the views it found. The right-slot and centre
 * setters need the frame to exist, because their fields are null without it.
 */
package com.jalnelix.shared.shared.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadSir;
import com.jalnelix.shared.R;

public abstract class BaseTitleActivity<V extends BaseView, P extends BasePresenter<V>>
        extends BaseActivity<V, P> {

    private View rootView;

    private RelativeLayout titleLayout;
    private LinearLayout titleRightLayout;
    private LinearLayout titleBackLayout;
    private RelativeLayout titleCenterTextLayout;
    private FrameLayout titleCenterDefinedLayout;
    private FrameLayout flBaseContent;

    private ImageView ivTitleLeftBack;
    private ImageView ivTitlerightImg;
    private TextView tvTitleRightText;
    private TextView tvTitleCenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout fills fl_base_content, and LoadSir is registered on that inner view
        // only, so the state pages cover the content but leave the title bar visible.
        if (getOptions().isOpenTitle()) {
            rootView = View.inflate(this, R.layout.layout_base_activity, null);

            titleLayout = rootView.findViewById(R.id.rl_base_title);
            titleRightLayout = rootView.findViewById(R.id.ll_title_right);
            titleBackLayout = rootView.findViewById(R.id.ll_title_left);
            titleCenterTextLayout = rootView.findViewById(R.id.rl_title_center_text);
            titleCenterDefinedLayout = rootView.findViewById(R.id.fl_title_center);
            flBaseContent = rootView.findViewById(R.id.fl_base_content);

            ivTitleLeftBack = rootView.findViewById(R.id.iv_title_left_back);
            ivTitlerightImg = rootView.findViewById(R.id.iv_title_right_img);
            tvTitleRightText = rootView.findViewById(R.id.tv_title_right_text);
            tvTitleCenter = rootView.findViewById(R.id.tv_title_center);

            // View.inflate with a null root gives the layout no parent params, so MATCH_PARENT
            // params are supplied when it is added.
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
            // The View overload goes to AppCompatActivity, so BaseActivity's activity-level
            // LoadSir registration in the int overload does not also run.
            setContentView(rootView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * Shows the back icon in the left slot; a tap finishes the activity.
     */
    public void showLeftBack() {
        showLeftButton(R.drawable.ic_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Does nothing when the title is off or when setContentView has not built the frame yet.
     */
    public void showLeftButton(@DrawableRes int imageResId, View.OnClickListener listener) {
        if (getOptions().isOpenTitle() && ivTitleLeftBack != null && titleBackLayout != null) {
            titleBackLayout.setVisibility(View.VISIBLE);
            ivTitleLeftBack.setImageResource(imageResId);
            titleBackLayout.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边文字
     *
     * @param text 字符串
     * @return 点击事件
     */
    public LinearLayout setTitleRightText(String text) {
        // Text and image share the right slot, so showing one hides the other.
        titleRightLayout.setVisibility(View.VISIBLE);
        tvTitleRightText.setVisibility(View.VISIBLE);
        ivTitlerightImg.setVisibility(View.GONE);
        tvTitleRightText.setText(text);
        return titleRightLayout;
    }

    /**
     * 设置右边的图片
     *
     * @param res 图片资源地址
     * @return 点击事件
     */
    public LinearLayout setTitleRightImage(@DrawableRes int res) {
        titleRightLayout.setVisibility(View.VISIBLE);
        tvTitleRightText.setVisibility(View.GONE);
        ivTitlerightImg.setVisibility(View.VISIBLE);
        ivTitlerightImg.setImageResource(res);
        return titleRightLayout;
    }

    /**
     * 设置title的自定义中间布局，设置后不显示居中文本title了
     *
     * @param layoutRes 资源文件xml地址
     * @return 布局View
     */
    public View setTitleDefined(@LayoutRes int layoutRes) {
        // Adds the inflated view to the centre container and switches the centre from text to this
        // layout. setTitleText switches it back.
        View view = View.inflate(this, layoutRes, null);

        titleCenterDefinedLayout.addView(view);
        titleCenterDefinedLayout.setVisibility(View.VISIBLE);
        titleCenterTextLayout.setVisibility(View.GONE);
        return view;
    }

    /**
     * 设置标题文本
     *
     * @param text 字符串标题
     */
    public void setTitleText(String text) {
        titleCenterDefinedLayout.setVisibility(View.GONE);
        titleCenterTextLayout.setVisibility(View.VISIBLE);
        tvTitleCenter.setText(text);
    }
}
