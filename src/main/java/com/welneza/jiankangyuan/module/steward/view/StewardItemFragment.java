/*
 * Shows one page of a paged item list, loaded through HomePersenter into a RecyclerView inside a
 * SmartRefreshLayout, with an optional row of filter tags above it. The sign argument picks the
 * mode: "0" hides the tags, "1" loads steward tags labelled by name, and "2" loads service tags
 * whose dotted tag string supplies two filter values. Tag clicks, pull-to-refresh and load-more
 * all share pager, mPosition, tag and isShow to decide between a filtered request and the plain
 * getItemData request. Results come back through getHomeViewData and getStewardTabData, which
 * append to the lists the adapters already wrap.
 */
package com.welneza.jiankangyuan.module.steward.view;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.HomeRvAdapter;
import com.welneza.jiankangyuan.base.BaseFragment;
import com.welneza.jiankangyuan.module.detail.view.NewDetailFragment;
import com.welneza.jiankangyuan.module.home.persenter.HomePersenter;
import com.welneza.jiankangyuan.module.home.view.fragment.HomeView;
import com.welneza.jiankangyuan.uimodule.UIItemBean;
import com.welneza.jiankangyuan.uimodule.UISettingObjBean;
import com.welneza.jiankangyuan.uimodule.UITagBean;
import com.welneza.jiankangyuan.utils.CustomLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StewardItemFragment extends BaseFragment<HomeView, HomePersenter> implements HomeView {

    /**
     * Argument key holding the title that is sent with every data request.
     */
    private static final String ARG_TYPE = "arg_type";
    /**
     * Argument key for the mode sign. It must be non-null, since every mode check calls equals on
     * it.
     */
    private static final String ARG_SIGN = "arg_sign";
    private String mTitle, mSign;
    /**
     * Index of the last clicked tag; refresh and load-more reuse it to repeat the same filter.
     */
    private int mPosition;
    private View rootView;
    private List<UIItemBean> data;
    private TagFlowLayout flowlayout;
    private CustomLinearLayoutManager linearLayoutManager;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private RecyclerView mRvList;
    private HomeRvAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private String[] mVals = new String[]{"Hello", "Android", "Weclome Hi ", "Button", "TextView", "Hello", "Android"};
    /**
     * Used only in mode "2", over dataTag2; tagAdapter2 is the mode "1" adapter over dataTag.
     */
    private TagAdapter tagAdapter;
    private TagAdapter tagAdapter2;
    private List<UITagBean> dataTag;
    private List<UITagBean> dataTag2;
    private CircleProgressDialog circleProgressDialog;
    /**
     * Page index that starts at 1. It goes back to 1 whenever the list is reloaded from scratch
     * and goes up by one on each load-more, and down again when that load-more fails.
     */
    private int pager = 1;
    /**
     * Set to true on the first tag click and not reset anywhere here. After that, refresh and
     * load-more filter whenever a tag is selected.
     */
    private boolean tag = false;
    /**
     * Mirrors whether the flow layout has any selected tag; the OnSelectListener updates it.
     */
    private boolean isShow = true;

    public StewardItemFragment() {
    }

    public static StewardItemFragment newInstance(String title, String sign) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, title);
        args.putString(ARG_SIGN, sign);
        StewardItemFragment fragment = new StewardItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments().getString(ARG_TYPE);
        mSign = getArguments().getString(ARG_SIGN);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is always the unfiltered page 1. Only modes "1" and "2" also fetch tags,
        // and results arrive in getHomeViewData and getStewardTabData.
        getPresneter().getItemData(pager, mTitle);
        if(mSign.equals("1")) {
            getPresneter().getStewardTag();
        } else if(mSign.equals("2")) {
            getPresneter().getServiceTag();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.steward_item_fragment, container, false);
        circleProgressDialog = new CircleProgressDialog(_mActivity);
        circleProgressDialog.setCancelable(false);
        // The lists are created before initView and setListener, because the adapters hold these
        // same list objects. Later updates must add to or clear them, not replace them.
        data = new ArrayList<>();
        dataTag = new ArrayList<>();
        dataTag2 = new ArrayList<>();
        initView(view);
        setListener();

        return view;
    }

    public void initView(View view) {
        adapter = new HomeRvAdapter(getActivity(), data);

        mRvList = view.findViewById(R.id.recy);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        flowlayout = view.findViewById(R.id.id_flowlayout);

        // Mode "0" has no tags, so the flow layout is hidden; any other sign shows it.
        if(mSign.equals("0")) {
            flowlayout.setVisibility(View.GONE);
        } else {
            flowlayout.setVisibility(View.VISIBLE);
        }
        linearLayoutManager = new CustomLinearLayoutManager(getContext());
        linearLayoutManager.setScrollEnabled(true);
        mRvList.setLayoutManager(linearLayoutManager);

        mRvList.setAdapter(adapter);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());

        if(mSign.equals("1")) {
            tagAdapter2 = new TagAdapter<UITagBean>(dataTag) {
                @Override
                public View getView(FlowLayout parent, int position, UITagBean o) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_item, flowlayout,
                            false);

                    UITagBean uiTagBean = o;
                    tv.setText(uiTagBean.getName());
                    return tv;
                }
            };
            flowlayout.setAdapter(tagAdapter2);
        } else if(mSign.equals("2")) {
            tagAdapter = new TagAdapter<UITagBean>(dataTag2) {
                @Override
                public View getView(FlowLayout parent, int position, UITagBean o) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_item, flowlayout,
                            false);

                    // The label joins the first two dot-separated parts with no dot, so "x.y"
                    // shows "xy". A tag with no dot has no second part and indexing it throws.
                    String temp[] = dataTag2.get(position).getTag().split("\\.");

                    UITagBean uiTagBean = o;
                    tv.setText(temp[0] + temp[1]);
                    return tv;
                }
            };
            flowlayout.setAdapter(tagAdapter);
        }

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // A tag click restarts the list: page 1, empty data and a blocking dialog. It also
                // cancels any scroll in progress before the request.
                tag = true;
                pager = 1;
                mPosition = position;
                data.clear();
                adapter.notifyDataSetChanged();
                setShow();
                forceStopRecyclerViewScroll(mRvList);
                if (isShow == true && tag == true && mSign.equals("1")) {
                    getPresneter().getTagFiltration(mTitle, dataTag.get(mPosition).getName(), null, null, pager);
                } else if (isShow == true && mSign.equals("2")) {
                    String temp[] = dataTag2.get(position).getTag().split("\\.");
                    getPresneter().getTagFiltration(mTitle, null, temp[1], temp[0], pager);
                } else {
                    // Reached when nothing is selected, so the click reloads the unfiltered list.
                    getPresneter().getItemData(pager, mTitle);
                }
                return true;
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty selection set means the user deselected every tag, which switches later
                // loads back to unfiltered.
                if (selectPosSet.size() != 0) {
                    isShow = true;
                } else {
                    isShow = false;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 with the list emptied. It repeats the last
                // tag filter only if a tag was ever clicked and one is still selected.
                pager = 1;
                data.clear();
                adapter.notifyDataSetChanged();

                if (isShow == true && tag == true) {
                    if (mSign.equals("1")) {
                        getPresneter().getTagFiltration(mTitle, dataTag.get(mPosition).getName(), null, null, pager);
                    } else if (mSign.equals("2")) {
                        String temp[] = dataTag2.get(mPosition).getTag().split("\\.");
                        getPresneter().getTagFiltration(mTitle, null, temp[1], temp[0], pager);
                    }
                } else {
                    getPresneter().getItemData(pager, mTitle);
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request; getHomeViewData lowers it again if
                // that page fails.
                pager++;
                if (isShow == true && tag == true) {
                    if (mSign.equals("1")) {
                        getPresneter().getTagFiltration(mTitle, dataTag.get(mPosition).getName(), null, null, pager);
                    } else if (mSign.equals("2")) {
                        String temp[] = dataTag2.get(mPosition).getTag().split("\\.");
                        getPresneter().getTagFiltration(mTitle, null, temp[1], temp[0], pager);
                    }
                } else {
                    getPresneter().getItemData(pager, mTitle);
                }
            }
        });

        adapter.setListener(new HomeRvAdapter.TextListener() {
            @Override
            public void onClick(View v, int position) {
                ((StewardFragment)getParentFragment()).start(NewDetailFragment.newInstance(data.get(position)));
            }
        });
    }

    public void setShow() {
        circleProgressDialog.showDialog();
    }

    /**
     * Sends the view a synthetic ACTION_CANCEL touch at (0,0) timed now, which stops any drag or
     * fling so the cleared list is not scrolled.
     */
    public static void forceStopRecyclerViewScroll(RecyclerView mRecyclerView) {
        mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0, 0, 0));
    }

    @Override
    public void getHomeViewData(List dataList, Exception exception) {
        // Handles each page result: it closes the dialog and ends whichever refresh or load-more
        // spinner is active. Success appends the page. On failure, pager 3 falls back to 2, so the
        // next load-more asks for page 3 again, while page 1 stays at 1.
        setDismiss();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        if (exception == null) {
            data.addAll(dataList);
            adapter.notifyDataSetChanged();
        } else if (pager > 1) {
            pager--;
        }

    }

    @Override
    public void getHomeSettingData(UISettingObjBean data, Exception exception) {

    }

    @Override
    public void getHomeTabData(List list, Exception e) {

    }

    @Override
    public void getStewardTabData(List list, Exception e) {
        // Tag results are appended to the list for the current mode, and its adapter is told to
        // redraw. An error or an empty list leaves the tags unchanged.
        setDismiss();
        if (e == null) {
            if(list.size() > 0){
                if (mSign.equals("1")) {
                    dataTag.addAll(list);
                    tagAdapter2.notifyDataChanged();
                } else if (mSign.equals("2")) {
                    dataTag2.addAll(list);
                    tagAdapter.notifyDataChanged();
                }
            }
        }
    }

    public void setDismiss() {
        circleProgressDialog.dismiss();
    }
}
