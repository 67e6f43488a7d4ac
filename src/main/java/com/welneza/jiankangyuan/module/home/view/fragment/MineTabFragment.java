/*
 * Builds the account tab: a header card with avatar, name and balance, a four-entry function grid,
 * and below it a two-column list of items from the presenter. onCreateView inflates the header
 * separately, attaches it to the list adapter and registers with EventBus, which onDestroyView
 * undoes. onActivityCreated asks the presenter for page 1 and results come back through onResult.
 * Each onResume rebuilds the profile from customer JSON cached in SPUtils and requests the card
 * balance, which returns through getCardBalanceResult. Most taps and entries that need an account
 * send the user to LogInActivity when AVUser.getCurrentUser() is null.
 */
package com.welneza.jiankangyuan.module.home.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.MineFunctionAdapter;
import com.welneza.jiankangyuan.adapter.MineRecyclerAdapter;
import com.welneza.jiankangyuan.app.AppConstant;
import com.welneza.jiankangyuan.base.BaseFragment;
import com.welneza.jiankangyuan.module.detail.view.DetailFragment;
import com.welneza.jiankangyuan.module.detail.view.LoginTagActivity;
import com.welneza.jiankangyuan.module.home.data.HomeBean;
import com.welneza.jiankangyuan.module.home.data.MineFunctionBean;
import com.welneza.jiankangyuan.module.home.persenter.MinePersent;
import com.welneza.jiankangyuan.module.login.view.LogInActivity;
import com.welneza.jiankangyuan.module.record.view.MyConsultantActivity;
import com.welneza.jiankangyuan.uimodule.ECItemBean;
import com.welneza.jiankangyuan.uimodule.UICustomerBean;
import com.welneza.jiankangyuan.uimodule.UICustomerModel;
import com.welneza.jiankangyuan.utils.event.EventBean;
import com.welneza.jiankangyuan.utils.http.HttpHelper;
import com.jalnelix.shared.shared.util.andpermission.PermissionsUtils;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.ImageLoader;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.Permission;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineTabFragment extends BaseFragment<MineView, MinePersent> implements View.OnClickListener, MineView {
    /**
     * Request code handed to PermissionsUtils when asking for camera and storage access before
     * opening the profile page.
     */
    private final int CODE_PERMISSION= 1024;
    private HomeBean homeBean;
    private TextView tvMineBalance;
    private TextView tvMineName;
    private ImageView ivHeadImg;
    private TextView tvMineWallete;
    /**
     * The same list instance is passed to mineRecyclerAdapter, so onResult appends to it in place
     * and only has to notify the adapter.
     */
    private ArrayList<ECItemBean> dataList;
    private MineRecyclerAdapter mineRecyclerAdapter;
    private String userName;
    private String userHeadImag;
    private String userIntegral;
    private CardView cvMineHead;
    private LinearLayout llMineBalance;
    private LinearLayout llMineWallet;
    @BindView(R.id.mine_recycler)
    RecyclerView mineRecycler;
    Unbinder unbinder;
    @BindView(R.id.fl_container)
    LinearLayout flContainer;
    private RecyclerView rcvMinefunction;
    private MineFunctionAdapter functionAdapter;
    private List<MineFunctionBean> data_list;
    /**
     * Parallel to iconName: index i supplies one grid entry, and the click switch in initListenr
     * relies on this order (0 address, 1 phone, 2 consultant, 3 the last entry).
     */
    private int[] icon = { R.drawable.ic_nav,R.drawable.ic_phone, R.drawable.ic_counselor,R.drawable.ic_jinrong};
    private String[] iconName = { "地址管理","联系我们", "我的顾问", "联我金融"};
    private int defaultHead=R.drawable.ic_default_head;
    public static MineTabFragment newInstance() {
        Bundle args = new Bundle();
        MineTabFragment fragment = new MineTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Registration here is paired with the unregister in onDestroyView, so each recreation of
        // the view registers exactly once.
        EventBus.getDefault().register(this);
        View   view = inflater.inflate(R.layout.mine_tab_layout, container, false);
        // The header is inflated on its own with attachToRoot false so the adapter can own it; its
        // views are looked up on header_view because ButterKnife was bound only to the main
        // layout.
        View header_view =inflater.inflate(R.layout.mine_header_new,container,false);
        unbinder = ButterKnife.bind(this, view);
        rcvMinefunction=header_view.findViewById(R.id.rcv_mine_function);
        cvMineHead=header_view.findViewById(R.id.cv_mine_head);
        ivHeadImg=header_view.findViewById(R.id.iv_head_img);
        tvMineName=header_view.findViewById(R.id.tv_mine_name);
        llMineBalance=header_view.findViewById(R.id.ll_mine_balance);
        tvMineBalance=header_view.findViewById(R.id.tv_mine_balance);
        llMineWallet=header_view.findViewById(R.id.ll_mine_wallet);
        tvMineWallete=header_view.findViewById(R.id.tv_mine_wallet);
        dataList = new ArrayList<>();
        // Two columns for the item list; the function grid below uses four, one per entry.
        mineRecycler.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mineRecyclerAdapter = new MineRecyclerAdapter(getActivity(),R.layout.mine_item, dataList);
        mineRecyclerAdapter.addHeaderView(header_view);
        mineRecycler.setAdapter(mineRecyclerAdapter);
        rcvMinefunction.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        // initView must run before initListenr, which sets a listener on the functionAdapter that
        // initView creates.
        initView();
        initListenr();
        return view;
    }
    public  void initView(){
        data_list=new ArrayList<>();
        // getData appends into the list just created above, so every view creation yields exactly
        // four entries instead of accumulating them.
        getData();
        functionAdapter=new MineFunctionAdapter(_mActivity,R.layout.home_grid_ayout_item, data_list);
        rcvMinefunction.setAdapter(functionAdapter);

    }
    private void initListenr() {
        cvMineHead.setOnClickListener(this);
        llMineBalance.setOnClickListener(this);
        llMineWallet.setOnClickListener(this);
        mineRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ECItemBean ecItemBean = (ECItemBean) adapter.getData().get(position);
                // Items without an objectId cannot be opened and the tap is ignored.
                if (ecItemBean != null && ecItemBean.getObjectId() != null) {
                    Logger.i("ecItemBean.getObjectId():" + ecItemBean.getObjectId());
                    // Detail screens are pushed through the parent's startBrotherFragment, so this
                    // fragment has to be hosted inside a MainFragment for the cast to succeed.
                    DetailFragment detailFragment = DetailFragment.newInstance(ecItemBean.getObjectId(), DetailFragment.TYPE_FOR_MINE_EC_COMMODITY, null);
                    ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                }
            }
        });
        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineFunctionBean functionBean = (MineFunctionBean) adapter.getData().get(position);
                // Dispatch is by position, not by bean content, so reordering icon or iconName
                // changes which action each entry runs.
                switch (position){
                    case 0:
                        // Only entry 0 is built with a link URL in getData, so this check guards
                        // the address page.
                        if (functionBean.getLinkUrl() != null) {
                            if (AVUser.getCurrentUser() == null) {
                                ActivityUtils.startActivity(LogInActivity.class);
                            } else {
                                DetailFragment detailFragment = DetailFragment.newInstance(functionBean.getLinkUrl(), DetailFragment.TYPE_FOR_MINE_ADDRESS, null);
                                ((MainFragment)getParentFragment()).startBrotherFragment(detailFragment);
                            }
                        }
                        break;
                    case 1:
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // must place the call, so no call permission is needed.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                        startActivity(dialIntent);
                        break;
                    case 2:
                        if (AVUser.getCurrentUser() == null) {
                            ActivityUtils.startActivity(LogInActivity.class);
                            return;
                        }

                        // Whether the user has already picked tags decides the screen: the
                        // consultant list, or the tag selection shown by default when the flag was
                        // never saved.
                        boolean hasTAG = SPUtils.getInstance().getBoolean("hasTAG", false);
                        if (hasTAG) {
                            ActivityUtils.startActivity(MyConsultantActivity.class);
                        } else {
                            ActivityUtils.startActivity(LoginTagActivity.class);
                        }
                        break;
                    case 3:
                        ToastUtils.showShort("敬请期待");
                        break;
                }
            }
        });
    }
    public  List<MineFunctionBean> getData() {

        //icon和iconName的长度是相同的，这里任选其一都可以
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            MineFunctionBean functionBean;
            // Entry 0 carries the address management page URL built from AppConstant.web_url; the
            // other entries get null and act only through the click switch.
            if(i==0){
                functionBean=new MineFunctionBean(iconName[i],icon[i],(AppConstant.web_url +"lz/index.html#/form/address/address_ecv4"));
            }else{
                functionBean=new MineFunctionBean(iconName[i],icon[i],null);
            }
            data_list.add(functionBean);
        }
        return data_list;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The item list is loaded once per activity creation, unlike the profile, which reloads on
        // every resume.
        getJsonData();

    }
    @Override
    public MinePersent createPresneter() {
        return new MinePersent();
    }

    @Override
    public MineView createView() {
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void getJsonData() {

        // Page 1 is requested; the list arrives asynchronously in onResult.
        getPresneter().getData(1);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a login, logout or profile edit made on another
        // screen.
        refreshPersonInfo();
    }

    private void refreshPersonInfo() {
        // Placeholders are reset on every call, so a logged-out state never keeps the last user's
        // values; so is the balance when no balance request is made.
        userName = "未登录";
        userHeadImag = "";
        userIntegral = "同行积分 ---";
        boolean balanceRequested = false;

        // The default avatar is drawn first so that a previous user's picture is replaced even
        // when the current record has none.
        ImageLoader.getInstance(GlideApp.with(this)).circleCropLoadDrawable(defaultHead).into(ivHeadImg);
        AVUser  avUser = AVUser.getCurrentUser();
        if (avUser != null) {
            // This key is the one eventRefresh writes after fetching the customer record, so the
            // header reflects the latest cached copy.
            String userJson = SPUtils.getInstance().getString("SAVE_KEY_USER_CUSTOMER_MY_JSON");
            if (userJson != null) {
                // If parsing yields null, the placeholders set above stay and no balance is
                // requested.
                UICustomerBean myCustomerBean = JSONObject.parseObject(userJson, UICustomerBean.class);
                if(myCustomerBean != null) {
                    String customerObjId = myCustomerBean.getObjectID();
                    Logger.i("customerObjId:" + customerObjId);

                    String userUserName = myCustomerBean.getUser_name();
                    String phone = myCustomerBean.getPhone();
                    if ( myCustomerBean.getAvatar() != null && myCustomerBean.getAvatar().getUrl() != null) {
                        String avatar = myCustomerBean.getAvatar().getUrl();
                        // The avatar replaces the default only when its URL is non-empty;
                        // otherwise the default drawn above remains.
                        if(EmptyUtils.isNotEmpty(avatar)) {
                            userHeadImag = avatar;
                            ImageLoader.getInstance(GlideApp.with(this)).circleCropLoadDrawable(userHeadImag).into(ivHeadImg);
                        }
                    }
                    // Name fallback: user_name if non-empty, else the phone, else the logged-out
                    // placeholder. For example, an empty user_name with a saved phone shows the
                    // phone.
                    if(EmptyUtils.isNotEmpty(userUserName)){
                        userName = userUserName;
                    } else if (EmptyUtils.isNotEmpty(phone)) {
                        userName = phone;
                    }

                    // The balance is requested only for a parsed customer record; the label is set
                    // later, when getCardBalanceResult runs.
                    getPresneter().getCardBalance();
                    balanceRequested = true;
                }
            }
        }
        tvMineName.setText(userName);
        if (!balanceRequested) {
            tvMineBalance.setText("0.00");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cv_mine_head:
                AVUser currentUser = AVUser.getCurrentUser();
                // Logged-out users go to login; logged-in users must pass the camera and storage
                // check before the profile page opens.
                if (currentUser == null) {
                    ActivityUtils.startActivity(LogInActivity.class);
                }else{
                    requestPermission();
                }
                break;
            case R.id.ll_mine_balance:
                if (AVUser.getCurrentUser() == null) {
                    ActivityUtils.startActivity(LogInActivity.class);
                } else {
                    // The balance row opens the member card web page inside a DetailFragment of
                    // the bank type.
                    DetailFragment detailFragment = DetailFragment.newInstance(AppConstant.web_url + "vue/index.html#/customer/member_card/member_card", DetailFragment.TYPE_FOR_MINE_BANK, null);
                    ((MainFragment) getParentFragment()).startBrotherFragment(detailFragment);
                }
                break;
            case R.id.ll_mine_wallet:
                ToastUtils.showShort("敬请期待");
                break;
        }
    }

    /**
     * 需要的权限
     */
    private void requestPermission() {
        // Both permissions must be granted. If they are missing, the profile page opens only from
        // the grant callback, and a denial leaves the screen unchanged.
        if (PermissionsUtils.checkPermissions(_mActivity, Permission.CAMERA, Permission.STORAGE)) {
            updatePersonInfo();
        } else {
            PermissionsUtils.requestPermission(_mActivity, CODE_PERMISSION, new PermissionsUtils.PerListener() {

                @Override
                public void hasPermissions() {
                    updatePersonInfo();
                }

                @Override
                public void noPermissions() {
                }
            }, Permission.CAMERA, Permission.STORAGE);
        }
    }

    private void updatePersonInfo() {
        // No URL is given; the type alone selects the personal info screen.
        DetailFragment detailFragment_login = DetailFragment.newInstance(null,DetailFragment.TYPE_FOR_MINE_PERSONINFO, null);
        ((MainFragment) getParentFragment()).startBrotherFragment(detailFragment_login);
    }

    @Override
    public void onResult(List<ECItemBean> list, Exception e) {
        // On error the list is left unchanged. On success the items are appended, not replaced, so
        // each successful result adds to what is shown.
        if(e==null){
            dataList.addAll(list);
            mineRecyclerAdapter.notifyDataSetChanged();

        }
    }
    @Override
    public void getCardBalanceResult(Double balance) {
        Logger.i("同行卡余额:"+balance);
        // The pattern always gives two decimals and at least one integer digit: 12.5 becomes
        // "12.50" and 0.456 becomes "0.46".
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        String distanceString = decimalFormat.format(balance);
        tvMineBalance.setText(distanceString);
    }

    /**
     * The MAIN thread mode is required because the handler updates views and starts a refresh that
     * touches them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventBean bean) {
        // Only events sent from DetailFragment are handled. When the user is logged in and the
        // event targets this fragment, the customer record is re-fetched before refreshing;
        // otherwise the header is rebuilt from the existing cache.
        if ( "DetailFragment".equals(bean.getFrom())) {
            // 监听详情页面的消息

            if (AVUser.getCurrentUser() != null && "MineTabFragment".equals(bean.getTo())) {
                // 更新登录用户的信息

                (new UICustomerModel()).getUserCustomerByObjectID(AVUser.getCurrentUser().getObjectId(), new HttpHelper.Callback<List<UICustomerBean>>() {
                    @Override
                    public void onResult(List<UICustomerBean> uiCustomerBeans, Exception e) {
                        super.onResult(uiCustomerBeans, e);
                        // Only the first returned record is cached; an error or empty result keeps
                        // the previous cache.
                        if (e == null && uiCustomerBeans != null && uiCustomerBeans.size()> 0) {
                            UICustomerBean uiCustomerBean = uiCustomerBeans.get(0);
                            if (uiCustomerBean != null) {
                                //saving in the local file
                                String uiCustomerJson = JSON.toJSONString(uiCustomerBean);
                                SPUtils.getInstance().put("SAVE_KEY_USER_CUSTOMER_MY_JSON", uiCustomerJson);

                            }
                        }
                        // The refresh runs whether the fetch succeeded or not, so the header
                        // always ends up matching the cached record or the placeholders.
                        refreshPersonInfo();
                    }
                });
            } else {
                refreshPersonInfo();
            }
        }
    }
}
