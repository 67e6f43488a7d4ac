/*
 * Shows one service item passed in as a parcelable UIItemBean: a banner of its pictures, its tags
 * as chips in a flow layout, and its name, price and service duration. Two tabs below receive the
 * item's detail picture URLs. onCreateView wires this in order, because setListener, setBanner and
 * setTabView use views that initView looks up. Call dials a set number, and buy sends logged-out
 * users to the login screen or otherwise pushes DetailFragment for the item. From onCreate to
 * onDestroy the fragment listens on EventBus and pops itself when a payment success event arrives.
 */
package com.welneza.jiankangyuan.module.detail.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.DetailFragmentAdapter;
import com.welneza.jiankangyuan.module.login.view.LogInActivity;
import com.welneza.jiankangyuan.uimodule.UIItemBean;
import com.welneza.jiankangyuan.utils.event.EventBean;
import com.welneza.jiankangyuan.utils.view.CustomViewPager;
import com.jalnelix.shared.shared.util.image.GlideImageLoaderForbanner;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDetailFragment extends SupportFragment {

    private TabLayout mTab;
    private CustomViewPager mViewPager;
    private DetailFragmentAdapter pagerFragmentAdapter;

    public static final int RES[] = {
            R.mipmap.image5,
            R.mipmap.image2,
            R.mipmap.image3,
            R.mipmap.image4
    };

    private View back;
    private TextView call, buy;
    private FlowLayout mFlowLayout;
    private Banner banner;
    private TextView name;
    private TextView price, service_time;
    private UIItemBean data;

    /**
     * Stores the item under the key data, which onCreate reads back; a fragment created without
     * this method has null arguments there.
     */
    public static NewDetailFragment newInstance(UIItemBean uiItemBean) {
        Bundle args = new Bundle();
        args.putParcelable("data", uiItemBean);
        NewDetailFragment fragment = new NewDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = getArguments().getParcelable("data");
        // Registration spans onCreate to onDestroy, outliving the view. EventBus throws on a
        // second register of the same object, so this call and the unregister in onDestroy must
        // stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first, because the three setup calls after it use the fields it
        // assigns.
        View view = inflater.inflate(R.layout.new_detail_fragment,container,false);
        initView(view);
        setListener();
        setBanner();
        setTabView();
        return view;
    }

    private void initView(View view) {
        mTab = view.findViewById(R.id.tab_layout_vp);
        mViewPager = view.findViewById(R.id.view_pager);
        name =view.findViewById(R.id.name);
        price =view.findViewById(R.id.price);
        call =view.findViewById(R.id.call);
        buy =view.findViewById(R.id.buy);
        back =view.findViewById(R.id.back);
        banner = view.findViewById(R.id.banner);
        mFlowLayout = view.findViewById(R.id.left_fl);
        service_time = view.findViewById(R.id.service_time);

        // One chip is added per tag, in list order; margins and padding are raw pixels, not dp, so
        // their visual size varies with screen density.
        if (data != null && data.getTag() != null && data.getTag().size() != 0) {
            for (int i = 0; i < data.getTag().size(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(12, 2, 12, 2);
                TextView textView = new TextView(getActivity());
                textView.setText(data.getTag().get(i).toString());
                textView.setPadding(8, 3, 8, 3);
                textView.setBackgroundResource(R.drawable.shape_tag);
                textView.setLayoutParams(lp);
                mFlowLayout.addView(textView);
            }
        }
        if(data != null && data.getServiceUnits()!=null){
            // Duration and units are appended with no separator, for example 60 and min give
            // 60min. When units is null nothing is set and the layout's own text stays.
            service_time.setText(data.getServiceDuration()+data.getServiceUnits());
        }
        if(data!=null ){
            if(data.getName()!=null){
                name.setText(data.getName());
            }
            if(data.getInvolvementprice()!=null){
                // Always gives two decimals: 12.5 becomes 12.50 and is shown as ￥ 12.50.
                DecimalFormat decimalFormat=new DecimalFormat("0.00");
                String price1=decimalFormat.format(data.getInvolvementprice());
                price.setText("￥ "+price1);
            }
        }
    }

    public void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's back handling, which decides whether this fragment
                // pops.
                _mActivity.onBackPressed();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the same constant number every time with ACTION_DIAL; unlike IPC_callMe in
                // LoginTagActivity, no per-item number can replace it.
                String phoneNum = "4000000000";
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                startActivity(dialIntent);
            }
        });
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null current user means nobody is logged in, so only the login activity opens
                // and no detail screen is pushed; the user must tap buy again after logging in.
                AVUser avUser = AVUser.getCurrentUser();
                if (null == avUser) {
                    startActivity(new Intent(getActivity(),LogInActivity.class));
                } else if (data != null) {
                    // start pushes DetailFragment onto this activity's fragment stack, passing it
                    // only the item's objectId, the new-detail type and null.
                    start(DetailFragment.newInstance(data.getObjectId(),DetailFragment.TYPE_FOR_NEW_DETAIL,null));
                }
            }
        });
    }

    public void setBanner() {
        // Images are set before start; an item with no pictures yields an empty list.
        List<String> ImgUrl = getImgUrl();
        banner.setBannerStyle(2);
        banner.setImageLoader(new GlideImageLoaderForbanner());//自定义图片加载框架
        banner.setImages(ImgUrl);
        banner.start();
    }


    private void setTabView() {
        // This local data is the list of detail picture URLs and shadows the data field;
        // setupWithViewPager then builds the tabs from the adapter's pages.
        ArrayList<String> data = getDetailUrl();
        pagerFragmentAdapter = new DetailFragmentAdapter(getChildFragmentManager(), data, "服务详情", "店铺详情");
        mViewPager.setAdapter(pagerFragmentAdapter);
        mTab.setupWithViewPager(mViewPager);
    }

    /**
     * Collects pic1 to pic8 in order, skipping any that are null or lack a URL. For example, with
     * only pic1 and pic3 set the banner gets [url1, url3]. The list is empty when data is null.
     */
    public List<String> getImgUrl() {
        List<String> imgUrl = new ArrayList<>();
        if (data != null) {
            if (data.getPic1() != null && data.getPic1().getUrl() != null)
                imgUrl.add(data.getPic1().getUrl());
            if (data.getPic2() != null && data.getPic2().getUrl() != null)
                imgUrl.add(data.getPic2().getUrl());
            if (data.getPic3() != null && data.getPic3().getUrl() != null)
                imgUrl.add(data.getPic3().getUrl());
            if (data.getPic4() != null && data.getPic4().getUrl() != null)
                imgUrl.add(data.getPic4().getUrl());
            if (data.getPic5() != null && data.getPic5().getUrl() != null)
                imgUrl.add(data.getPic5().getUrl());
            if (data.getPic6() != null && data.getPic6().getUrl() != null)
                imgUrl.add(data.getPic6().getUrl());
            if (data.getPic7() != null && data.getPic7().getUrl() != null)
                imgUrl.add(data.getPic7().getUrl());
            if (data.getPic8() != null && data.getPic8().getUrl() != null)
                imgUrl.add(data.getPic8().getUrl());
        }
        return imgUrl;
    }

    /**
     * Uses the same rule as getImgUrl for detailPic1 to detailPic8; the result feeds the tab
     * adapter.
     */
    public ArrayList<String> getDetailUrl() {
        ArrayList<String> imgUrl = new ArrayList<>();
        if (data != null) {
            if (data.getDetailPic1() != null && data.getDetailPic1().getUrl() != null)
                imgUrl.add(data.getDetailPic1().getUrl());
            if (data.getDetailPic2() != null && data.getDetailPic2().getUrl() != null)
                imgUrl.add(data.getDetailPic2().getUrl());
            if (data.getDetailPic3() != null && data.getDetailPic3().getUrl() != null)
                imgUrl.add(data.getDetailPic3().getUrl());
            if (data.getDetailPic4() != null && data.getDetailPic4().getUrl() != null)
                imgUrl.add(data.getDetailPic4().getUrl());
            if (data.getDetailPic5() != null && data.getDetailPic5().getUrl() != null)
                imgUrl.add(data.getDetailPic5().getUrl());
            if (data.getDetailPic6() != null && data.getDetailPic6().getUrl() != null)
                imgUrl.add(data.getDetailPic6().getUrl());
            if (data.getDetailPic7() != null && data.getDetailPic7().getUrl() != null)
                imgUrl.add(data.getDetailPic7().getUrl());
            if (data.getDetailPic8() != null && data.getDetailPic8().getUrl() != null)
                imgUrl.add(data.getDetailPic8().getUrl());
        }
        return imgUrl;
    }

    /**
     * Delivered on the main thread so pop can change the fragment stack. Only events whose from
     * equals GeneralPaySuccessActivity close this screen, and a null from is ignored because
     * equals is called on the constant.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPaySuccess(EventBean bean) {
        //支付结果处理  退出这个界面

        if("GeneralPaySuccessActivity".equals(bean.getFrom())){
            pop();
        }
    }
}
