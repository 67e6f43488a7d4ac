/*
 * Drives a home tab: a pull-to-refresh, paged list of items whose header holds a picture carousel,
 * a category grid, two feature tiles and an ad carousel. After the activity is created, the
 * presenter is asked for list page 1 and for the screen settings, and it answers through
 * getHomeViewData and getHomeSettingData. These callbacks append to lists that the adapters and
 * carousels already hold by reference, then refresh the views. Every tap opens a DetailFragment
 * through the parent MainFragment. The detail type depends on whether the tapped link contains
 * "https", and some taps first require a logged-in AVUser. Scrolling the list fades in the title
 * extras.
 */
package com.welneza.jiankangyuan.module.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.CategoryAdapter;
import com.welneza.jiankangyuan.adapter.HomeRecyclerAdapter;
import com.welneza.jiankangyuan.base.BaseFragment;
import com.welneza.jiankangyuan.module.detail.view.DetailFragment;
import com.welneza.jiankangyuan.module.home.data.HomeBean;
import com.welneza.jiankangyuan.module.home.persenter.HomePersenter;
import com.welneza.jiankangyuan.uimodule.UIItemBean;
import com.welneza.jiankangyuan.uimodule.UISettingObjBean;
import com.welneza.jiankangyuan.utils.config.AssetsUtils;
import com.jalnelix.shared.shared.ctrl.NoScrollGridView;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.GlideImageLoaderForbanner;
import com.jalnelix.shared.shared.util.image.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the view and, through createView, the view object handed to its own presenter, so
 * the presenter's results come back into the callback methods below.
 */
public class HomeTabFragment extends BaseFragment<HomeView, HomePersenter> implements HomeView {
    RecyclerView recy;
    SmartRefreshLayout refreshLayout;
    private ArrayList<HomeBean.TestdataBean> dataList;
    Unbinder unbinder;
    private LinearLayoutManager linearLayoutManager;
    TextView city;
    private LinearLayout homeFragmentSearchbar;
    LinearLayout flContainer;
    View titleExtra;
    View titleDivider;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    private NoScrollGridView home_gridlayout;
    /**
     * Page number of the last requested list page; it starts at 1, is reset by refresh, raised by
     * load-more and lowered again when a load fails.
     */
    private int pager = 1;
    /**
     * The list items; the same list object is given to homeRecyclerAdapter, so every change here
     * must be followed by notifyDataSetChanged to show.
     */
    private List<UIItemBean> data;
    /**
     * Filled from the bundled asset JSON in getData; no other method here reads it.
     */
    private HomeBean homeBean;
    private CategoryAdapter categoryAdapter;
    private View headerView;
    Banner banner;
    private List<UISettingObjBean.CfgBean.RenderConfigBean.BannerListBean> bannerList;
    private List<String> images;
    /**
     * Category entries shared with categoryAdapter; it stays empty until getHomeSettingData fills
     * it, and grid taps read it by position.
     */
    private List<UISettingObjBean.CfgBean.RenderConfigBean.ModuleListBean> moduleList;
    /**
     * Settings entries behind the two feature tiles; index 0 feeds health_shop and the tv_cx and
     * img_cx views, and index 1 feeds cx_technician and the tv_cs and img_cs views.
     */
    private List<UISettingObjBean.CfgBean.RenderConfigBean.SubModuleListBean> subList;
    private View health_shop;
    private View cx_technician;
    private TextView tv_cx1;
    private TextView tv_cx2;
    private ImageView img_cx;
    private TextView tv_cs1;
    private TextView tv_cs2;
    private ImageView img_cs;
    private List<UISettingObjBean.CfgBean.RenderConfigBean.AdListBean> adList;
    Banner banner_ad;
    private List<String> images_ad;
    private ImageView img_ad;

    /**
     * Sets an empty argument Bundle; the fragment reads no arguments.
     */
    public static HomeTabFragment newInstance() {
        Bundle args = new Bundle();
        HomeTabFragment fragment = new HomeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)   {
        // The main layout and the header layout are inflated separately; the header is not part of
        // the returned view tree and appears only as the adapter's header row.
        View v = inflater.inflate(R.layout.home_tab_layout, container, false);
        recy = (RecyclerView) v.findViewById(R.id.recy);
        refreshLayout= (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
        city = (TextView) v.findViewById(R.id.city);
        homeFragmentSearchbar = (LinearLayout) v.findViewById(R.id.home_fragment_searchbar);
        flContainer = (LinearLayout) v.findViewById(R.id.fl_container);
        titleExtra = v.findViewById(R.id.title_extra);
        titleDivider = v.findViewById(R.id.title_divider);
        // Inflated with attachToRoot false, so it gets layout params from container without being
        // added to it, which leaves it free to be added as a header.
        headerView = inflater.inflate(R.layout.header_layout, container, false);
        banner = (Banner) headerView.findViewById(R.id.banner);
        banner_ad = (Banner) headerView.findViewById(R.id.banner_ad);
        home_gridlayout = (NoScrollGridView) headerView.findViewById(R.id.home_gridlayout);
        health_shop = (View) headerView.findViewById(R.id.changxinjishi_icon);
        cx_technician = (View) headerView.findViewById(R.id.jiankangchaoshi_icon);
        tv_cx1 = (TextView) headerView.findViewById(R.id.tv_cx1);
        tv_cx2 = (TextView) headerView.findViewById(R.id.tv_cx2);
        img_cx = (ImageView) headerView.findViewById(R.id.img_cx);
        tv_cs1 = (TextView) headerView.findViewById(R.id.tv_cs1);
        tv_cs2 = (TextView) headerView.findViewById(R.id.tv_cs2);
        img_cs = (ImageView) headerView.findViewById(R.id.img_cs);
        img_ad= (ImageView) headerView.findViewById(R.id.img_ad);
        unbinder = ButterKnife.bind(this, v);

        // The lists must exist before the adapters are built, because the adapters keep these
        // exact list objects rather than copies made later.
        dataList = new ArrayList<>();
        data = new ArrayList<>();
        bannerList = new ArrayList<>();
        moduleList = new ArrayList<>();
        subList = new ArrayList<>();
        adList = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        homeRecyclerAdapter = new HomeRecyclerAdapter(getActivity(), R.layout.home_item_layout, data);
        recy.setAdapter(homeRecyclerAdapter);
        // Adding the header puts the carousels, grid and tiles above the list items inside the
        // same RecyclerView, so they scroll together.
        homeRecyclerAdapter.addHeaderView(headerView);
        homeRecyclerAdapter.openLoadAnimation(3);
        // getData must run before initListenr, since the grid click listener is attached to
        // home_gridlayout whose adapter is set in getData.
        getData();
        initListenr();
        return v;
    }

    /**
     * Loads the bundled asset JSON and binds the category grid to moduleList, which is empty at
     * this point and filled later by the settings callback.
     */
    private void getData() {
        String json = AssetsUtils.getJson(getActivity(), "skillfragment.json");
        homeBean = JSONObject.parseObject(json, HomeBean.class);
        categoryAdapter = new CategoryAdapter(getActivity(), moduleList);
        home_gridlayout.setAdapter(categoryAdapter);
    }

    private void initListenr() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and empties the list right away, so the list shows
                // no items until the new page arrives.
                pager = 1;
                data.clear();
                homeRecyclerAdapter.notifyDataSetChanged();
                getPresneter().getData(pager);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, and results are appended after the
                // existing items. A failed load lowers the number again.
                pager++;
                getPresneter().getData(pager);
            }
        });
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int displayWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
                // Compares the scroll estimate with half the screen width; for example, on a
                // 1080-pixel screen the threshold is 540, so a distance of 270 gives an alpha of
                // 270/540 = 0.5, and at 540 or more the title parts are fully opaque.
                if(getDistance() >= displayWidth / 2){
                    titleExtra.setAlpha(1);
                    titleDivider.setAlpha(1);
                }else{
                    // The divisor uses integer division of the width before the float division, so
                    // an odd width loses half a pixel from the threshold.
                    float scale = (float) getDistance()/(getActivity().getResources().getDisplayMetrics().widthPixels/2);
                    titleExtra.setAlpha(scale);
                    titleDivider.setAlpha(scale);
                }
            }
        });
        homeRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item with no objectId does nothing; an id containing "https" is opened as a
                // banner-type page and any other id as an item-type page.
                if(data.get(position).getObjectId()!=null){
                    if(data.get(position).getObjectId().contains("https")){
                        DetailFragment detailFragment = DetailFragment.newInstance(data.get(position).getObjectId(),DetailFragment.TYPE_FOR_BANNER,null);
                        ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                    }else{
                        DetailFragment detailFragment = DetailFragment.newInstance(data.get(position).getObjectId(),DetailFragment.TYPE_FOR_ITEM,null);
                        ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                    }
                }
            }
        });
        home_gridlayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category opens only when both its link and its prj are set; the entry at grid
                // position 7 also needs a logged-in user and otherwise opens the login page
                // instead.
                if(moduleList.get(position).getLink()!=null&&moduleList.get(position).getPrj()!=null){
                    if(position == 7){
                        AVUser currentUser = AVUser.getCurrentUser();
                        if(currentUser==null){
                            DetailFragment detailFragment_login = DetailFragment.newInstance(null,DetailFragment.TYPE_FOR_LOGIN,null);
                            ((MainFragment) getParentFragment()).startBrotherFragment(detailFragment_login);
                        }else if(moduleList.get(position).getLink().contains("https")){
                            DetailFragment detailFragment = DetailFragment.newInstance(moduleList.get(position).getLink(),DetailFragment.TYPE_FOR_BANNER,moduleList.get(position).getPrj());
                            ((MainFragment) getParentFragment()).startBrotherFragment(detailFragment);
                        }else {
                            DetailFragment detailFragment = DetailFragment.newInstance(moduleList.get(position).getLink(),DetailFragment.TYPE_FOR_MODULE,moduleList.get(position).getPrj());
                            ((MainFragment) getParentFragment()).startBrotherFragment(detailFragment);
                        }
                    }else if(moduleList.get(position).getLink().contains("https")){
                        DetailFragment detailFragment = DetailFragment.newInstance(moduleList.get(position).getLink(),DetailFragment.TYPE_FOR_BANNER,moduleList.get(position).getPrj());
                        ((MainFragment) getParentFragment()).startBrotherFragment(detailFragment);
                    }else {
                        DetailFragment detailFragment = DetailFragment.newInstance(moduleList.get(position).getLink(),DetailFragment.TYPE_FOR_MODULE,moduleList.get(position).getPrj());
                        ((MainFragment) getParentFragment()).startBrotherFragment(detailFragment);
                    }
                }


            }
        });
        // The search page is behind the login check; without a current AVUser the login page opens
        // instead.
        homeFragmentSearchbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AVUser currentUser = AVUser.getCurrentUser();
                if(currentUser==null){
                    DetailFragment detailFragment_login = DetailFragment.newInstance(null,DetailFragment.TYPE_FOR_LOGIN,null);
                    ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment_login);
                }else {
                    DetailFragment detailFragment = DetailFragment.newInstance(null,DetailFragment.TYPE_FOR_SEARCHBAR,null);
                    ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                }

            }
        });
        health_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the first sub-module entry; the size check keeps taps on this tile harmless
                // until the settings have supplied at least one entry.
                if(subList!=null&&subList.size()!=0){
                    if(subList.get(0).getLink()!=null&&subList.get(0).getPrj()!=null){
                        if(subList.get(0).getLink().contains("https")){
                            DetailFragment detailFragment = DetailFragment.newInstance(subList.get(0).getLink(),DetailFragment.TYPE_FOR_BANNER,subList.get(0).getPrj());
                            ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                        }else {
                            // Links without "https" open as the TYPE_FOR_CX page, unlike the
                            // category grid, which uses the module type for such links.
                            DetailFragment detailFragment = DetailFragment.newInstance(subList.get(0).getLink(),DetailFragment.TYPE_FOR_CX,subList.get(0).getPrj());
                            ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                        }

                    }

                }

            }
        });
        cx_technician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the second sub-module entry, so it needs at least two entries; with only
                // one, taps on this tile do nothing.
                if(subList!=null&&subList.size()>1){
                    if(subList.get(1).getLink()!=null&&subList.get(1).getPrj()!=null){
                        if(subList.get(1).getLink().contains("https")){
                            DetailFragment detailFragment = DetailFragment.newInstance(subList.get(1).getLink(),DetailFragment.TYPE_FOR_BANNER,subList.get(1).getPrj());
                            ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                        }else {
                            DetailFragment detailFragment = DetailFragment.newInstance(subList.get(1).getLink(),DetailFragment.TYPE_FOR_CX,subList.get(1).getPrj());
                            ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                        }

                    }

                }
            }
        });
    }
    /**
     * Estimates how far the list has scrolled, taking every row above the first visible child to
     * be as tall as that child.
     */
    private int getDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recy.getLayoutManager();
        View firstVisibItem = recy.getChildAt(0);

        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        layoutManager.getItemCount();

        recy.getHeight();

        int firstItemHeight = firstVisibItem.getHeight();

        int firstItemBottom = layoutManager.getDecoratedBottom(firstVisibItem);

        // Example: with the first visible position 0, a child height of 600 and a decorated bottom
        // of 400, the result is 1*600 - 400 = 200 pixels scrolled; with position 2, height 300 and
        // bottom 100, it is 3*300 - 100 = 800.
        return (firstItemPosition + 1) * firstItemHeight - firstItemBottom;
    }
    @Override
    public void getHomeViewData(List dataList, Exception e) {
        // Whichever indicator is running is stopped before the error check, so the spinner also
        // ends on failure. On error the list is left as it was (empty after a refresh) and the
        // failed page is asked for again by the next load-more.
        if (refreshLayout.isRefreshing())
            refreshLayout.finishRefresh();
        if (refreshLayout.isLoading())
            refreshLayout.finishLoadmore();
        if (e == null) {
            // New items are appended after the existing ones, which gives paging for load-more and
            // a fresh list after a refresh, since refresh already cleared data.
            data.addAll(dataList);
            homeRecyclerAdapter.notifyDataSetChanged();

        } else {
            pager--;
        }
    }

    /**
     * Handles the settings result; the exception argument is not examined, and each part is used
     * only when its list is non-null.
     */
    @Override
    public void getHomeSettingData(UISettingObjBean uiSettingObjBean, Exception e) {
        if(uiSettingObjBean.getCfg()!=null&&uiSettingObjBean.getCfg().getRenderConfig()!=null){
            if(uiSettingObjBean.getCfg().getRenderConfig().getBannerList()!=null){
                // bannerList is appended before initView because initView builds the carousel
                // images from it, and banner tap positions index into it.
                bannerList.addAll(uiSettingObjBean.getCfg().getRenderConfig().getBannerList());
                initView();
            }
                if(uiSettingObjBean.getCfg().getRenderConfig().getModuleList()!=null){
                moduleList.addAll(uiSettingObjBean.getCfg().getRenderConfig().getModuleList());
                // The category grid shares moduleList, so the notify is what makes the new entries
                // appear.
                categoryAdapter.notifyDataSetChanged();
            }
            if(uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList()!=null) {
                // subList is appended without clearing, so the tile taps read whatever entries it
                // holds, in arrival order.
                subList.addAll(uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList());

            }
            if(uiSettingObjBean.getCfg().getRenderConfig().getAdList()!=null){
                adList.addAll(uiSettingObjBean.getCfg().getRenderConfig().getAdList());
                initAd();

            }
            // The tile views are set straight from the settings object, with index 0 going to the
            // tv_cx views and index 1 to the tv_cs views, each guarded by its own size and null
            // check.
            if(uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList()!=null&&uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList().size()>0&&uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList().get(0)!=null){
                tv_cx1.setText(uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList().get(0).getTitle());
                tv_cx2.setText(uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList().get(0).getSubTitle());
                // Loads the tile picture through the shared ImageLoader wrapper bound to this
                // activity's Glide request manager.
                ImageLoader.getInstance(GlideApp.with(getActivity())).defaultLoad(uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList().get(0).getImg_moudleImageUrl()).into(img_cx);
            }
            if(uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList()!=null&&uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList().size()>1&&uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList().get(1)!=null){
                tv_cs1.setText(uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList().get(1).getTitle());
                tv_cs2.setText(uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList().get(1).getSubTitle());
                ImageLoader.getInstance(GlideApp.with(getActivity())).defaultLoad(uiSettingObjBean.getCfg().getRenderConfig().getSubModuleList().get(1).getImg_moudleImageUrl()).into(img_cs);
            }
        }

    }

    /**
     * No action; this screen uses only the list and settings callbacks of HomeView.
     */
    @Override
    public void getHomeTabData(List list, Exception e) {

    }

    /**
     * No action here either, for the same reason as getHomeTabData.
     */
    @Override
    public void getStewardTabData(List list, Exception e) {

    }

    /**
     * Builds the image list in the same order as bannerList, so a carousel position maps directly
     * to the bannerList entry of the same index when it is tapped.
     */
    private void initView() {
        //设置图片集合
        images = new ArrayList<>();
        for (int i=0;i<bannerList.size();i++){
            images.add(bannerList.get(i).getImg_banner());
        }
        //设置banner样式
        banner.setBannerStyle(0);

        //设置轮播图的图片
        banner.setImageLoader(new GlideImageLoaderForbanner());
        banner.setImages(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Entries without a url ignore the tap; all others open as a banner-type detail
                // page with no prj.
                if(bannerList.get(position).getUrl()!=null){
                    DetailFragment detailFragment = DetailFragment.newInstance(bannerList.get(position).getUrl(),DetailFragment.TYPE_FOR_BANNER,null);
                    ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                }
            }
        });
        // start is called after the images, loader and listener are set, so the carousel begins
        // with its full configuration.
        banner.start();
    }
    /**
     * Works like initView but for the ad carousel; positions in images_ad match adList indices, so
     * taps find the right url.
     */
    private void initAd() {
        //设置图片集合
        images_ad = new ArrayList<>();
        for (int i=0;i<adList.size();i++){
            images_ad.add(adList.get(i).getImg_ad());
        }
        //设置banner样式
        banner_ad.setBannerStyle(0);

        //设置轮播图的图片
        banner_ad.setImageLoader(new GlideImageLoaderForbanner());
        banner_ad.setImages(images_ad);

        banner_ad.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if(adList.get(position).getUrl()!=null){
                    DetailFragment detailFragment = DetailFragment.newInstance(adList.get(position).getUrl(),DetailFragment.TYPE_FOR_BANNER,null);
                    ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                }
            }
        });
        banner_ad.start();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first list request uses the current pager value, which is 1 on a new fragment; both
        // results come back through the HomeView callbacks above.
        getPresneter().getData(pager);
        getPresneter().getSetingData();
    }

    /**
     * Supplies the presenter that the base class keeps and returns from getPresneter.
     */
    @Override
    public HomePersenter createPresneter() {
        return new HomePersenter();
    }

    @Override
    public HomeView createView() {
        return this;
    }
    /**
     * Releases the ButterKnife binding made in onCreateView when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
