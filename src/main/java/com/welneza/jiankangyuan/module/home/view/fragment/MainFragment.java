/*
 * Builds the five tab fragments when the activity is created, loads them into fl_tab_container
 * with HOME visible, and switches between them by hide and show when a bar item is clicked.
 * mCurrent and the bar's selected state change together, only in showTab. Other screens steer the
 * tabs through EventBus: the subscription lives from onCreateView to onDestroyView, and an
 * EventBean's sender and target choose between the home tab and a fresh order tab for a paid
 * order.
 */
package com.welneza.jiankangyuan.module.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.module.pay.data.OrderPayInfoBean;
import com.welneza.jiankangyuan.utils.event.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The tabs: a bottom bar over the home, mall, category, order and mine fragments, which are its
 * children. Pages opened from a tab go over the whole of it (startBrotherFragment).
 */
public class MainFragment extends SupportFragment {

    public static final int HOME = 0;
    public static final int MALL = 1;
    public static final int CATEGORY = 2;
    public static final int ORDER = 3;
    public static final int MINE = 4;

    /**
     * The array index is the tab constant, so HOME = 0 pairs with R.id.tab_home; the order here
     * must match the constants and the mFragments slots.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_mall, R.id.tab_category, R.id.tab_order, R.id.tab_mine};

    private final SupportFragment[] mFragments = new SupportFragment[TAB_IDS.length];
    private final View[] mTabs = new View[TAB_IDS.length];
    private int mCurrent = HOME;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int position = i;
            mTabs[i] = view.findViewById(TAB_IDS[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
        }
        // The bar starts with mCurrent selected, which is HOME for a new instance.
        mTabs[mCurrent].setSelected(true);
        // Registered with the view and unregistered in onDestroyView, so events arrive only while
        // the bar exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFragments[HOME] = NewHomeFragment.newInstance();
        mFragments[MALL] = HomeTabFragment.newInstance();
        mFragments[CATEGORY] = CategoryTabFragment.newInstance();
        mFragments[ORDER] = OrderTabFragment.newInstance();
        mFragments[MINE] = MineTabFragment.newInstance();
        // HOME is the index of the fragment shown first; the others are added hidden.
        loadMultipleRootFragment(R.id.fl_tab_container, HOME, mFragments);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Shows tab position; the order and category tabs load their page whenever they are chosen.
     */
    public void showTab(int position) {
        // Clicking the current tab changes nothing on screen, but the reload events below are
        // still posted, so re-tapping order or category reloads it.
        if (position != mCurrent) {
            showHideFragment(mFragments[position], mFragments[mCurrent]);
            mTabs[mCurrent].setSelected(false);
            mTabs[position].setSelected(true);
            mCurrent = position;
        }
        // Subscribers to these EventBeans do the reload; MainFragment only names which one.
        if (position == ORDER) {
            EventBus.getDefault().post(new EventBean("reload"));
        } else if (position == CATEGORY) {
            EventBus.getDefault().post(new EventBean("reloadforcategory"));
        }
    }

    public void startBrotherFragment(SupportFragment targetFragment) {
        // start() runs in the FragmentManager that holds MainFragment, so the target is stacked
        // over MainFragment as a whole rather than inside a tab.
        start(targetFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventNavigate(EventBean bean) {
        // && binds tighter than ||, so this reads (DetailFragment to MainFragment) or
        // (GeneralPaySuccessActivity to Home); any other pair falls through to the Order check.
        if ("DetailFragment".equals(bean.getFrom()) && "MainFragment".equals(bean.getTo())
                || "GeneralPaySuccessActivity".equals(bean.getFrom()) && "Home".equals(bean.getTo())) {
            showTab(HOME);
        } else if ("GeneralPaySuccessActivity".equals(bean.getFrom()) && "Order".equals(bean.getTo())) {
            // The order tab is made anew on that order, then shown and loaded.
            SupportFragment order = OrderTabFragment.newInstance((OrderPayInfoBean) bean.getData());
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                    .remove(mFragments[ORDER])
                    .add(R.id.fl_tab_container, order);
            // If order is already current, showTab(ORDER) will not call showHideFragment, so the
            // new fragment must stay visible; otherwise it is hidden here and showTab reveals it.
            if (mCurrent != ORDER) {
                transaction.hide(order);
            }
            // Committed at once so the swap is done before mFragments[ORDER] and showTab use it;
            // state loss is allowed because the event can arrive after the state is saved.
            transaction.commitNowAllowingStateLoss();
            mFragments[ORDER] = order;
            showTab(ORDER);
        }
    }
}
