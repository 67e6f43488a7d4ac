/*
 * Hosts a titled screen with a back button and a TabLayout linked to a ViewPager whose pages come
 * from StewardPagerFragmentAdapter, built from the title passed to newInstance. onCreate reads the
 * title and subscribes to the default EventBus. onCreateView inflates the layout, finds the views,
 * styles the tab strip and creates the pager. The HomeView callbacks are left empty, because
 * nothing here asks the presenter for data. A payment-success event closes this screen.
 */
package com.welneza.jiankangyuan.module.steward.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.ScrollViewPagerAdapter;
import com.welneza.jiankangyuan.adapter.StewardPagerFragmentAdapter;
import com.welneza.jiankangyuan.base.BaseFragment;
import com.welneza.jiankangyuan.module.home.persenter.HomePersenter;
import com.welneza.jiankangyuan.module.home.view.fragment.HomeView;
import com.welneza.jiankangyuan.uimodule.UISettingObjBean;
import com.welneza.jiankangyuan.utils.event.EventBean;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StewardFragment extends BaseFragment<HomeView, HomePersenter> implements HomeView {
    private List<String> list = new ArrayList<>();
    private StewardPagerFragmentAdapter pagerFragmentAdapter;
    private ScrollViewPagerAdapter mScrollViewPagerAdapter;
    private TabLayout tab_layout_vp;
    private ViewPager viewpager;
    private TextView title;
    private ImageView back;
    private String mTitle;
    private CircleProgressDialog circleProgressDialog;

    @Override
    public HomePersenter createPresneter() {
        return new HomePersenter();
    }

    @Override
    public HomeView createView() {
        return this;
    }

    private int pager = 1;

    /**
     * The title travels in the arguments bundle under "data", so it is restored with the fragment
     * and read back in onCreate.
     */
    public static StewardFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("data", title);
        StewardFragment fragment = new StewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments().getString("data");
        // Subscribing here lets eventPaySuccess receive events; the matching unregister call is in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.steward_layout, container, false);

        // The progress dialog cannot be dismissed by the user; only setDismiss closes it.
        circleProgressDialog = new CircleProgressDialog(_mActivity);
        circleProgressDialog.setCancelable(false);

        initView(view);
        setListener();
        setTabView();
        return view;
    }

    private void initView(View view) {
        tab_layout_vp = view.findViewById(R.id.tab_layout_vp);
        title = view.findViewById(R.id.title);
        viewpager = view.findViewById(R.id.viewpager);
        back = view.findViewById(R.id.back);
        title.setText(mTitle);
        // The TabLayout's first child is the strip that holds the tab views, so dividers set on it
        // appear between tabs. They are padded by 20dp converted to pixels.
        LinearLayout linearLayout = (LinearLayout) tab_layout_vp.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(ConvertUtils.dp2px(20));
    }

    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    /**
     * Runs its body only while mScrollViewPagerAdapter is null. It adds three tabs and gives the
     * adapter the screen title plus three Chinese tab labels. It then links the tabs to the pager.
     */
    public void setTabView() {
        if (mScrollViewPagerAdapter == null) {
            tab_layout_vp.addTab(tab_layout_vp.newTab());
            tab_layout_vp.addTab(tab_layout_vp.newTab());
            tab_layout_vp.addTab(tab_layout_vp.newTab());
            pagerFragmentAdapter = new StewardPagerFragmentAdapter(getChildFragmentManager(), mTitle, "全部", "功能主治", "时长疗效");
            viewpager.setAdapter(pagerFragmentAdapter);
            tab_layout_vp.setupWithViewPager(viewpager);
        }
    }

    /**
     * Required by HomeView but unused here, like the three callbacks below it.
     */
    @Override
    public void getHomeViewData(List dataList, Exception exception) {
    }

    @Override
    public void getHomeSettingData(UISettingObjBean data, Exception exception) {

    }

    @Override
    public void getHomeTabData(List list, Exception e) {

    }

    @Override
    public void getStewardTabData(List list, Exception e) {

    }

    public void setShow() {
        circleProgressDialog.showDialog();
    }

    public void setDismiss() {
        circleProgressDialog.dismiss();
    }

    /**
     * Delivered on the main thread. Only events whose getFrom() equals "GeneralPaySuccessActivity"
     * trigger pop(); any other sender is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPaySuccess(EventBean bean) {
        if("GeneralPaySuccessActivity".equals(bean.getFrom())){
            pop();
        }
    }
}
