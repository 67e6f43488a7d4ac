/*
 * Shows one tab of the home screen as a paged list: when the "tag" argument is "0" it is a
 * vertical feed of UIItemBean items, and otherwise it is a two-column grid of ECItemBean items for
 * the category named by the title argument. Pages are requested from HomePersenter, and the
 * replies come back through the HomeView callbacks getHomeViewData (feed) or getHomeTabData
 * (grid). Those callbacks append to the lists the adapters were built on. Pull-to-refresh clears
 * the list and restarts at page 1, and load-more asks for the next page. Both modes share the one
 * pager counter. The enclosing fragment can switch list scrolling and pull-refresh on and off, and
 * item clicks open detail screens through the grandparent MainFragment.
 */
package com.welneza.jiankangyuan.module.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVUser;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.CategoryRvAdapter;
import com.welneza.jiankangyuan.adapter.HomeRvAdapter;
import com.welneza.jiankangyuan.base.BaseFragment;
import com.welneza.jiankangyuan.module.detail.view.DetailFragment;
import com.welneza.jiankangyuan.module.detail.view.NewDetailFragment;
import com.welneza.jiankangyuan.module.home.persenter.HomePersenter;
import com.welneza.jiankangyuan.uimodule.ECItemBean;
import com.welneza.jiankangyuan.uimodule.UIItemBean;
import com.welneza.jiankangyuan.uimodule.UISettingObjBean;
import com.welneza.jiankangyuan.utils.CustomLinearLayoutManager;
import com.welneza.jiankangyuan.utils.MyGridLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class FirstPagerFragment extends BaseFragment<HomeView, HomePersenter> implements HomeView {
    private static final String ARG_TYPE = "tab_item";
    private String mTitle;
    private String tag;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private List<UIItemBean> data;
    private ArrayList<ECItemBean> dataList;

    private View rootView;
    private LRecyclerView mRvList;
    private HomeRvAdapter adapter;
    private CategoryRvAdapter adapter2;
    /**
     * Current page number for whichever mode this instance runs in; it starts at 1 and is raised
     * by load-more.
     */
    private int pager = 1;
    private int pagerO = 1;
    private CustomLinearLayoutManager linearLayoutManager;
    private MyGridLayoutManager myGridLayoutManager;

    public static FirstPagerFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, title);
        FirstPagerFragment firstPagerFragment = new FirstPagerFragment();
        firstPagerFragment.setArguments(args);
        return firstPagerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "tag" argument picks the mode ("0" means feed, anything else means grid). It is
        // compared with equals without a null check in most places, so the arguments must carry
        // it.
        mTitle = getArguments().getString(ARG_TYPE);
        tag = getArguments().getString("tag");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load: the feed asks for a personalised first page when an AVUser is logged in, and
        // for the general feed otherwise. The grid asks for the category page named by mTitle.
        if (tag.equals("0")) {
            AVUser currentUser = AVUser.getCurrentUser();
            if (currentUser != null && tag.equals("0")) {
                getPresneter().getHomeFristData(pager, currentUser);
            } else if (currentUser == null && tag.equals("0")) {
                getPresneter().getData(pager);
            }
        } else {
            getPresneter().getHomeOtherData(pager, mTitle);
        }


    }

    @Override
    public HomePersenter createPresneter() {
        return new HomePersenter();
    }

    @Override
    public HomeView createView() {
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhihu_fragment_second_pager_other, container, false);
        // Both lists are created before initWidget because the adapters are built on these
        // instances; later clear and addAll calls change what the adapters show. A new view starts
        // with empty lists, so paging starts again from page 1.
        data = new ArrayList<>();
        dataList = new ArrayList<>();
        pager = 1;
        initWidget(view);
        // Nested scrolling is off, and each layout manager starts with setScrollEnabled(false), so
        // the list itself moves only after linearLayoutManagerOn is called.
        mRvList.setNestedScrollingEnabled(false);
        return view;

    }

    public void initWidget(View view) {
        // Both adapters are built, but only the one for the current mode is wrapped in the
        // LRecyclerViewAdapter, which adds the library's refresh header and load-more footer.
        adapter = new HomeRvAdapter(getActivity(), data);
        adapter2 = new CategoryRvAdapter(getActivity(), dataList);
        mRvList = (LRecyclerView) view.findViewById(R.id.rv_list);
        if (tag.equals("0")) {
            linearLayoutManager = new CustomLinearLayoutManager(getContext());
            linearLayoutManager.setScrollEnabled( false);
            mRvList.setLayoutManager(linearLayoutManager);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        } else {

            myGridLayoutManager = new MyGridLayoutManager(getContext(), 2);
            myGridLayoutManager.setScrollEnabled(false);
            mRvList.setLayoutManager(myGridLayoutManager);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter2);
        }
        mRvList.setAdapter(mLRecyclerViewAdapter);
        mRvList.setRefreshProgressStyle(22);

        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties only the list for the current mode before asking for page 1
                // again, so the reply rebuilds the list instead of adding to stale items.
                pager = 1;
                if (tag.equals("0")) {
                    data.clear();
                    AVUser currentUser = AVUser.getCurrentUser();
                    if (currentUser != null && tag.equals("0")) {
                        getPresneter().getHomeFristData(pager, currentUser);
                    } else if (currentUser == null && tag.equals("0")) {
                        getPresneter().getData(pager);
                    }
                } else {
                    dataList.clear();
                    getPresneter().getHomeOtherData(pager, mTitle);
                }
                // Notifying right away shows the cleared list before the new page arrives.
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request; the reply lowers it again if that
                // request returns an error.
                pager++;

                // Load-more uses the same user check as the first load, so a user who logs in or
                // out between pages switches the feed request type.
                if (tag.equals("0")) {
                    AVUser currentUser = AVUser.getCurrentUser();
                    if (currentUser != null && tag.equals("0")) {
                        getPresneter().getHomeFristData(pager, currentUser);
                    } else if (currentUser == null && tag.equals("0")) {
                        getPresneter().getData(pager);
                    }
                } else {
                    getPresneter().getHomeOtherData(pager, mTitle);
                }


            }
        });

        if (tag.equals("0")) {
            // Navigation casts the parent to NewHomeFragment and its parent to MainFragment. The
            // fragment must be nested that way, or the cast throws ClassCastException on click.
            adapter.setListener(new HomeRvAdapter.TextListener() {
                @Override
                public void onClick(View view, int position) {
                    ((MainFragment) ((NewHomeFragment) getParentFragment()).getParentFragment()).startBrotherFragment(NewDetailFragment.newInstance(data.get(position)));
                }
            });
        } else {
            adapter2.setListener(new CategoryRvAdapter.TextListener() {
                @Override
                public void onClick(View view, int position) {
                    ECItemBean ecItemBean = dataList.get(position);
                    // A null item or an item without an objectId is ignored, because the detail
                    // screen is opened by that id.
                    if (ecItemBean != null && ecItemBean.getObjectId() != null) {
                        Logger.i("ecItemBean.getObjectId():" + ecItemBean.getObjectId());
                        DetailFragment detailFragment = DetailFragment.newInstance(ecItemBean.getObjectId(), DetailFragment.TYPE_FOR_MINE_EC_COMMODITY, null);
                        ((MainFragment) ((NewHomeFragment) getParentFragment()).getParentFragment()).startBrotherFragment(detailFragment);
                    }
                }
            });


        }
    }

    /**
     * mRvList is null until onCreateView runs, so calls made earlier are ignored.
     */
    public void setNoRefresh() {
        if (mRvList != null) {
            mRvList.setPullRefreshEnabled(false);
        }

    }

    public RecyclerView getRvList() {
        return mRvList;
    }

    public View getSlidableView() {
        return mRvList;
    }

    public void setYesRefresh() {
        if (mRvList != null) {
            mRvList.setPullRefreshEnabled(true);
        }
    }

    /**
     * Only the layout manager for the current mode was created, so tag chooses which one to
     * change. The null check skips calls made before onCreate.
     */
    public void linearLayoutManagerOff() {
        if (tag != null) {
            if (tag.equals("0")) {
                linearLayoutManager.setScrollEnabled(false);
            } else {
                myGridLayoutManager.setScrollEnabled(false);
            }
        }
    }

    public void linearLayoutManagerOn() {
        if (tag != null) {
            if (tag.equals("0")) {
                linearLayoutManager.setScrollEnabled(true);
            } else {
                myGridLayoutManager.setScrollEnabled(true);
            }
        }
    }

    @Override
    public void getHomeViewData(List list, Exception e) {
        // Finishing the refresh or load first stops the indicator on every reply, whether it
        // succeeded or failed.
        mRvList.refreshComplete(20);
        // An empty page ends load-more. A null list neither ends paging nor adds items, and a list
        // that arrives with an error is dropped; the failed page is asked for again next time.
        if (list != null && list.size() == 0) {
            // For example, if load-more asked for page 3 and got an empty list, the footer
            // switches to "no more" and pager stays at 3.
            mRvList.setNoMore(true);
        }
        if (e != null) {
            // For example, if load-more raised pager from 3 to 4 and the request failed, pager
            // goes back to 3, so the next load-more asks for page 4 again.
            pager--;
        }
        if (list != null) {
            if (e == null) {
                data.addAll(list);
                // Both the inner adapter and the wrapper are notified so the header and footer
                // positions stay in line with the data.
                adapter.notifyDataSetChanged();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * This callback does nothing in this fragment.
     */
    @Override
    public void getStewardTabData(List list, Exception e) {

    }

    /**
     * Settings data is not used by this fragment.
     */
    @Override
    public void getHomeSettingData(UISettingObjBean data, Exception e) {

    }

    @Override
    public void getHomeTabData(List list, Exception e) {
        // Unlike the home feed, this path appends any non-empty list; on an error the list is
        // null and the failed page is asked for again by the next load-more.
        mRvList.refreshComplete(10);
        // The grid keeps the same paging rule as the feed: a failed page lowers pager so it is
        // asked for again.
        if (e != null) {
            pager--;
        }
        // An empty page stops further load-more calls in grid mode.
        if (list != null && list.size() == 0) {
            mRvList.setNoMore(true);
        }
        if (list != null) {
            if (list.size() != 0) {
                dataList.addAll(list);
                adapter2.notifyDataSetChanged();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        }

    }
}
