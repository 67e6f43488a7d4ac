/*
 * Builds the home screen: tab titles come from a bundled JSON asset, while banners, the ad image
 * and sub-modules come from setting data that the presenter is asked for in onActivityCreated and
 * that arrives through getHomeSettingData. onCreateView fills the tab lists, binds views, wires
 * listeners and builds the tab pager, in that order, because each step uses what the one before it
 * produced. A scroll listener enters a "ceiling" mode once the header has scrolled fully away. In
 * that mode the back button shows, the title changes and the current page's refresh and list
 * scrolling are turned on; leaving the mode turns them off again. Each page and entry opens a
 * DetailFragment or StewardFragment through the parent MainFragment, and back presses need a
 * second press within two seconds to finish the activity.
 */
package com.welneza.jiankangyuan.module.home.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.ActivityUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.ScrollViewPagerAdapter;
import com.welneza.jiankangyuan.base.BaseFragment;
import com.welneza.jiankangyuan.module.detail.view.DetailFragment;
import com.welneza.jiankangyuan.module.home.data.HomeTabBean;
import com.welneza.jiankangyuan.module.home.persenter.HomePersenter;
import com.welneza.jiankangyuan.module.login.view.LogInActivity;
import com.welneza.jiankangyuan.module.record.view.HealthRecordActivity;
import com.welneza.jiankangyuan.module.steward.view.StewardFragment;
import com.welneza.jiankangyuan.uimodule.UISettingObjBean;
import com.welneza.jiankangyuan.utils.banner.BannerBaseAdapter;
import com.welneza.jiankangyuan.utils.banner.BannerView;
import com.welneza.jiankangyuan.utils.config.AssetsUtils;
import com.welneza.jiankangyuan.utils.pager.CardItem;
import com.welneza.jiankangyuan.utils.pager.CardPagerAdapter;
import com.welneza.jiankangyuan.utils.pager.ShadowTransformer;
import com.welneza.jiankangyuan.utils.uphidescrollview.ObservableScrollView;
import com.welneza.jiankangyuan.utils.uphidescrollview.ScrollViewPager;
import com.welneza.jiankangyuan.utils.uphidescrollview.XCUpHideScrollView;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class NewHomeFragment extends BaseFragment<HomeView,HomePersenter> implements HomeView{
    public final static int RES[] = {
            R.mipmap.image5,
            R.mipmap.image2,
            R.mipmap.image3,
            R.mipmap.image4,
            R.mipmap.image6,
            R.mipmap.image7,
            R.mipmap.image8
    };
    /**
     * Time in milliseconds of the last back press that showed the exit toast, 0 until the first
     * press; onBackPressedSupport compares it with WAIT_TIME.
     */
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000L;

    private XCUpHideScrollView mScrollView;
    private View mHeaderView;
    private View mScrollBackView;
    private TabLayout mTabLayout;
    private ScrollViewPager mScrollViewPager;
    private ScrollViewPagerAdapter mPerAdapter;
    private View mRootView;
    /**
     * Index of the selected tab page, set in onPageSelected; the scroll and back-button handlers
     * use it to choose which page fragment to switch.
     */
    private int mCurPos = 0;
    private View jkda; //健康档案
    private View jkzx; //健康资讯
    private View jksp; //健康视频
    /**
     * Result of parsing the asset JSON; it stays null if parsing yields nothing, and getHomeJson
     * then keeps only the fixed first tab.
     */
    private HomeTabBean homeTabBean;
    private TextView dzgj_head; //定制管家
    private TextView jkgj_head; //健康管家
    private TextView jksc_head; //健康商城
    private TextView lzyf_head; //礼赠有福
    private TextView head_title; //顶部导航条标题

    private float mLastOffset;  //切换viewpager的偏移量
    private boolean mIsCeiling = false; //滚动到顶部，判断是否要显示标题栏

    private int moFF ;

    private ImageView ad_img;//首页对联广告栏的图片
    //自动轮播条
    private BannerView bannerView;
    /**
     * Created in setBanner, so it is null until setting data with a banner list has arrived.
     */
    private BannerAdapter mAdapter;
    private LinearLayout zsq_banner;
    /**
     * Image URLs of the shown banners, in the same order as the pruned bannerList; its size is the
     * modulus that maps a banner page to its dot.
     */
    private List<String> images;
    private Thread thread;
    /**
     * True between onResume and onPause, and cleared again in onDestroy.
     */
    private boolean isRunning = false;
    //卡片翻页
    private ShadowTransformer mCardShadowTransformer;
    /**
     * Filled in setBanner with one CardItem for each shown banner, keyed by that banner's index in
     * the pruned bannerList.
     */
    private CardPagerAdapter mCardAdapter;


    /**
     * Returns a fragment whose arguments are an empty Bundle.
     */
    public static NewHomeFragment newInstance() {
        Bundle args = new Bundle();

        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These three lists are created empty in onCreateView and are only appended to by
     * getHomeSettingData; index 1 of subList drives the mall entry and index 0 of adList drives
     * the ad image.
     */
    private List<UISettingObjBean.CfgBean.RenderConfigBean.BannerListBean> bannerList;
    private List<UISettingObjBean.CfgBean.RenderConfigBean.AdListBean> adList;
    private List<UISettingObjBean.CfgBean.RenderConfigBean.SubModuleListBean> subList;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the lists and views that getHomeSettingData writes into
        // already exist.
        getPresneter().getSetingData();
    }

    @Override
    public HomePersenter createPresneter() {
        return new HomePersenter();
    }


    @Override
    public HomeView createView() {
        return this;
    }

    //tablayout首页
    private List<String> list;
    /**
     * Parallel to list: entry i is the objectId for tab i, and tab 0 holds the string "null"
     * because it has no category.
     */
    private List<String> Objlist;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_home_scr, container, false);
        // The lists must exist before getHomeJson adds to them, and setTabView needs both the
        // titles and the bound pager.
        bannerList = new ArrayList<>();
        adList = new ArrayList<>();
        subList = new ArrayList<>();
        list = new ArrayList<>();
        Objlist = new ArrayList<>();
        getHomeJson();
        initView(view);
        setListener();
        setTabView(list);//设置TabView
        return view;
    }

    /**
     * Reads "lzCategory.json" from assets and appends one title and one objectId per homeCategory
     * entry after the fixed first tab; for example, two categories give three tabs.
     */
    private void getHomeJson() {
        String jsonString = AssetsUtils.getJson(getActivity(),"lzCategory.json");
        //解析json数据
        homeTabBean = JSONObject.parseObject(jsonString, HomeTabBean.class);
        // Added before the null check, so at least one tab exists even when the asset is missing
        // or has no homeCategory.
        list.add("套餐保健");
        Objlist.add("null");
        //遍历json
        if (homeTabBean == null || homeTabBean.homeCategory == null) {return;}
        for (HomeTabBean.HomeCategoryBean homeCategoryBean : homeTabBean.homeCategory) {
            list.add(homeCategoryBean.name);
            Objlist.add(homeCategoryBean.objectId);
        }

    }


    //绑定控件
    private void initView(View view) {
        // sv_root is found here and again at the mScrollView lookup, so the root and the hiding
        // scroll view are the same view.
        mRootView = view.findViewById(R.id.sv_root);

        jkgj_head = view.findViewById(R.id.jkgj_head);
        dzgj_head = view.findViewById(R.id.dzgj_head);
        jksc_head = view.findViewById(R.id.jksc_head);
        lzyf_head = view.findViewById(R.id.lzyf_head);
        ad_img = view.findViewById(R.id.ad_img);

        jkda = view.findViewById(R.id.jkda);
        jkzx = view.findViewById(R.id.jkzx);
        jksp = view.findViewById(R.id.jksp);
        head_title = view.findViewById(R.id.head_title);
        mScrollView = mRootView.findViewById(R.id.sv_root);
        mHeaderView = mRootView.findViewById(R.id.lay_header);

        // The scroll view gets its header and content; the scroll listener later compares the
        // scroll offset with this header's measured height.
        mScrollView.setHeaderView(mHeaderView);
        mScrollView.setContentView(mRootView.findViewById(R.id.lay_content));
        mScrollBackView = view.findViewById(R.id.btn_back);
        mTabLayout = mRootView.findViewById(R.id.tab_layout_vp);
        zsq_banner = view.findViewById(R.id.zsq_banner);
        mScrollViewPager = mRootView.findViewById(R.id.vp_list);
        bannerView = mRootView.findViewById(R.id.bannerView);

    }

    private void setListener() {
        //健康档案跳转
        jkda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AVUser.getCurrentUser() == null) {
                    ActivityUtils.startActivity(LogInActivity.class);
                } else {
                    ActivityUtils.startActivity(HealthRecordActivity.class);
                }
            }
        });
        //健康资讯跳转
        jkzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null URL and project; the type constant alone selects what DetailFragment shows.
                DetailFragment detailFragment = DetailFragment.newInstance(null,DetailFragment.TYPE_FOR_ZX,null);
                ( (MainFragment) getParentFragment() ).startBrotherFragment(detailFragment);
            }
        });
        //健康视频跳转
        jksp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailFragment detailFragment = DetailFragment.newInstance(null,DetailFragment.TYPE_FOR_JKSP,null);
                ( (MainFragment) getParentFragment() ).startBrotherFragment(detailFragment);
            }
        });
        // A View keeps a single click listener, so the jksc_head listener set further down
        // replaces this one.
        jksc_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //健康管家跳转
        jkgj_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ( (MainFragment) getParentFragment() ).startBrotherFragment(StewardFragment.newInstance("健康管家"));
            }
        });
        //定制管家跳转
        dzgj_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ( (MainFragment) getParentFragment() ).startBrotherFragment(StewardFragment.newInstance("订制管家"));
            }
        });
        //礼赠有福跳转
        lzyf_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a short toast and navigates nowhere.
                Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
            }
        });
        //健康商城跳转
        jksc_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 is read, so at least two sub-modules are needed; a missing link or prj
                // also ends the click without navigation.
                if (subList == null || subList.size() < 2) {
                    return;
                }
                if (subList.get(1).getLink() == null) {return;}
                if (subList.get(1).getPrj() == null) {return;}
                // A link containing "https" opens as a banner page, and any other link opens with
                // TYPE_FOR_CX; prj is passed in both cases.
                if (subList.get(1).getLink().contains("https")) {
                    DetailFragment detailFragment = DetailFragment.newInstance(subList.get(1).getLink(),DetailFragment.TYPE_FOR_BANNER,subList.get(1).getPrj());
                    ( (MainFragment) getParentFragment() ).startBrotherFragment(detailFragment);
                } else {
                    DetailFragment detailFragment = DetailFragment.newInstance(subList.get(1).getLink(),DetailFragment.TYPE_FOR_CX,subList.get(1).getPrj());
                    ( (MainFragment) getParentFragment() ).startBrotherFragment(detailFragment);
                }

            }
        });
        //对联广告栏跳转
        ad_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first ad is used, and it needs a non-null link.
                if (adList.size() == 0) {
                    return;
                }
                if (adList.get(0).getLink() == null) {return;}
                DetailFragment detailFragment = DetailFragment.newInstance(adList.get(0).getLink(),DetailFragment.TYPE_FOR_BANNER,null);
                ( (MainFragment) getParentFragment() ).startBrotherFragment(detailFragment);
            }
        });


        mScrollView.setOnScrollListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // The header counts as gone once y reaches its measured height; for a 600 px
                // header, y = 600 enters ceiling mode and y = 599 leaves it. A height of 0 (not
                // laid out yet) never enters.
                if (mHeaderView.getMeasuredHeight() > 0 && y >= mHeaderView.getMeasuredHeight()) {
                    // The flag is set at once, so later scroll events post no more runnables; the
                    // UI switch itself runs 200 ms later.
                    if (!mIsCeiling) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Back above the header within the delay: the reset has run, so
                                // the ceiling views stay off.
                                if (!mIsCeiling) {return;}
                                mScrollBackView.setVisibility(View.VISIBLE);
                                head_title.setText("定制推荐");
                                mPerAdapter.getFragment(mCurPos).setYesRefresh();
                                mPerAdapter.getFragment(mCurPos).linearLayoutManagerOn();
                            }
                        },200);
                        mIsCeiling = true;
                    }
                } else {
                    // Leaving the mode is applied at once, so a delayed runnable from a quick
                    // scroll back finds the flag cleared and returns.
                    if (mIsCeiling) {
                        mScrollBackView.setVisibility(View.INVISIBLE);
                        head_title.setText("首页");
                        mPerAdapter.getFragment(mCurPos).setNoRefresh();
                        mPerAdapter.getFragment(mCurPos).linearLayoutManagerOff();
                        mIsCeiling = false;
                    }
                }
            }
        });


        // Restores the non-ceiling state: the outer view scrolls to the top over 800 ms, the
        // current list jumps to its first item, and its refresh and list scrolling are switched
        // off.
        mScrollBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollBackView.setVisibility(View.INVISIBLE);
                head_title.setText("首页");
                mIsCeiling = false;
                mScrollView.smoothScrollToSlow(0, 0, 800);
                ((LRecyclerView)(mPerAdapter.getSlidableView(mCurPos))).scrollToPosition(0);
                mPerAdapter.getFragment(mCurPos).setNoRefresh();
                mPerAdapter.getFragment(mCurPos).linearLayoutManagerOff();
            }
        });

        mScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Points the scroll view at the new page's scrollable view, so nested scrolling
                // follows the page now shown.
                mCurPos = position;
                mScrollView.setContentInnerScrollableView(mPerAdapter.getSlidableView(position));
                // Refresh and list scrolling are switched only while the back button shows, i.e.
                // while the header is scrolled away. The selected page is turned on and every
                // other page is turned off.
                for (int i = 0; i < mPerAdapter.getCount(); i++) {
                    if (!mScrollBackView.isShown()) {
                        continue;
                    }
                    if (position == i) {
                        mPerAdapter.getFragment(i).setYesRefresh();
                        mPerAdapter.getFragment(i).linearLayoutManagerOn();
                    } else {
                        mPerAdapter.getFragment(i).setNoRefresh();
                        mPerAdapter.getFragment(i).linearLayoutManagerOff();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The adapter is built only on the first call, with titles and objectIds passed in parallel;
     * later calls only repeat the delayed sizing.
     */
    public void setTabView(List<String> tabViewData) {
        if (mPerAdapter == null) {
            mPerAdapter = new ScrollViewPagerAdapter(getChildFragmentManager());
            mPerAdapter.setTabLayoutData(tabViewData, Objlist);
            mScrollViewPager.setAdapter(mPerAdapter);
            mTabLayout.setupWithViewPager(mScrollViewPager);
            //设置tab的模式，MODE_SCROLLABLE：可滑动
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            mPerAdapter.notifyDataSetChanged();
        }
        // Delayed 100 ms so measured heights exist; the pager height becomes the scroll view
        // height minus the tab height, for example 1800 - 120 = 1680 px, so tabs and pager fill
        // the screen once the header is gone.
        mScrollViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.setContentInnerScrollableView(mPerAdapter.getSlidableView(0));
                mScrollViewPager.setHeight(mScrollView.getMeasuredHeight() - mTabLayout.getMeasuredHeight());
                // The screen starts out of ceiling mode, so the current page begins with refresh
                // off.
                mPerAdapter.getFragment(mCurPos).setNoRefresh();
            }
        }, 100);
    }


    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        // The banner scrolls on its own only while the fragment is resumed; onPause stops it and
        // onDestroy tears it down.
        bannerView.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
        bannerView.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        bannerView.destruction();
        thread = null;
    }

    /**
     * The first press records the time and shows a toast, and a second press within 2000 ms
     * finishes the activity; for example, presses at 10000 and 11500 ms exit, while a second press
     * at 12500 ms shows the toast again. The press is always consumed.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(_mActivity, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
        }
        return true;
    }


    @Override
    public void getHomeViewData(List homeViewData, Exception e) {

    }


    @Override
    public void getHomeSettingData(UISettingObjBean homeSettingData, Exception e) {
        // homeSettingData must not be null; a null cfg or renderConfig ends the call with nothing
        // changed.
        if (homeSettingData.getCfg() == null) {return;}
        if (homeSettingData.getCfg().getRenderConfig() == null) {return;}
        if (homeSettingData.getCfg().getRenderConfig().getBannerList() != null) {
            // Appends to bannerList and builds the banner from it; setBanner then removes banners
            // that are not shown.
            bannerList.addAll(homeSettingData.getCfg().getRenderConfig().getBannerList());
            setBanner();
        }
        if (homeSettingData.getCfg().getRenderConfig().getAdList() != null) {
            adList.addAll(homeSettingData.getCfg().getRenderConfig().getAdList());
            // The ad image loads only when the first ad exists and has an img_ad URL; otherwise
            // ad_img keeps its layout content.
            if (homeSettingData.getCfg().getRenderConfig().getAdList() != null
                    && homeSettingData.getCfg().getRenderConfig().getAdList().size() > 0
                    && homeSettingData.getCfg().getRenderConfig().getAdList().get(0) != null
                    && homeSettingData.getCfg().getRenderConfig().getAdList().get(0).getImg_ad() != null) {
                ImageLoader.getInstance(GlideApp.with(_mActivity)).defaultLoad(homeSettingData.getCfg().getRenderConfig().getAdList().get(0).getImg_ad()).into(ad_img);
            }
        }
        if (homeSettingData.getCfg().getRenderConfig().getSubModuleList() != null) {
            // Kept for the mall entry's click handler, which reads index 1.
            subList.addAll(homeSettingData.getCfg().getRenderConfig().getSubModuleList());
        }
    }

    @Override
    public void getHomeTabData(List homeTabData, Exception e) {

    }

    @Override
    public void getStewardTabData(List HomeTabData, Exception e) {

    }

    //设置首页自动轮播条
    private void setBanner() {
        // Builds the image list, the card adapter and one dot per image, then sets up the banner
        // adapter and listeners and hands it the images last.
        images = new ArrayList<>();
        mCardAdapter = new CardPagerAdapter(getActivity());
        for (int i=0;i<bannerList.size();i++) {
            // Only banners with state 1 are shown; the others leave bannerList, so a shown
            // image's position is its banner's index there.
            if (bannerList.get(i).getState() == 1) {
                images.add(bannerList.get(i).getImg_banner());
                mCardAdapter.addCardItem(new CardItem(i,bannerList.get(i).getImg_banner()));
            } else {
                // Removing at i shifts the next banner into i, and i-- makes the loop check that
                // slot again; states [1, 0, 1] leave two banners, at indexes 0 and 1.
                bannerList.remove(i--);
            }
        }

        //设置轮播条通知
        for (int i=0;i<images.size();i++) {
            // One dot per shown image, 20 by 20 pixels with 10 pixel margins, all starting in the
            // unselected shape.
            View mView = new View(_mActivity);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置圆形轮播圆点的长和宽
            mParams.width = 20;
            mParams.height = 20;
            mParams.setMargins(10,10,10,10);
            mView.setLayoutParams(mParams);
            mView.setBackgroundResource(R.drawable.shape_zs);
            zsq_banner.addView(mView);
        }


            // The adapter is kept in mAdapter so the touch listener and setData below reach the
            // same instance.
            bannerView.setAdapter(mAdapter = new BannerAdapter(_mActivity));//为轮播图设置适配器
            //设置点击滑动监听
            mAdapter.setOnPageTouchListener(new BannerBaseAdapter.OnPageTouchListener<String>() {
                @Override
                public void onPageClick(int position, String bannerBean) {
                    // The clicked position indexes bannerList, which holds only shown banners.
                    if (bannerList == null || bannerList.size() <= 0) {
                        return;
                    }
                    if (bannerList.get(position) == null) {return;}
                    if (bannerList.get(position).getUrl() ==null) {return;}
                    DetailFragment detailFragment = DetailFragment.newInstance(bannerList.get(position).getUrl(),DetailFragment.TYPE_FOR_BANNER,null);
                    ((MainFragment) getParentFragment()).startBrotherFragment(detailFragment);
                }

                @Override
                public void onPageDown() {
                    // Touching a page pauses auto-scrolling, and releasing it starts
                    // auto-scrolling again.
                    bannerView.stopAutoScroll();
                }

                @Override
                public void onPageUp() {
                    bannerView.startAutoScroll();
                }
            });
            //轮播条监听
            bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (int i=0;i<zsq_banner.getChildCount();i++) {
                        // The modulus keeps the dot index in range; with 5 images, page 7 selects
                        // dot 2, which widens to 35 by 20 with shape_tv while the others return to
                        // 20 by 20 with shape_zs.
                        if (i == position%images.size()) {
                            ViewGroup.LayoutParams layoutParams = zsq_banner.getChildAt(i).getLayoutParams();
                            layoutParams.width = 35;
                            layoutParams.height = 20;
                            zsq_banner.getChildAt(i).setBackgroundResource(R.drawable.shape_tv);

                        } else {
                            ViewGroup.LayoutParams layoutParams1 = zsq_banner.getChildAt(i).getLayoutParams();
                            layoutParams1.width = 20;
                            layoutParams1.height = 20;
                            zsq_banner.getChildAt(i).setBackgroundResource(R.drawable.shape_zs);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The data is set after the adapter and listeners are attached.
            mAdapter.setData(images);
    }


    //轮播条
    private class BannerAdapter extends BannerBaseAdapter<String> {
        public BannerAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResID() {
            return R.layout.item_banner;
        }

        @Override
        protected void convert(View view, String s) {
            // Loads the URL string into the pageImage view of item_banner.
            setImage(R.id.pageImage,s);
        }
    }

}
