/*
 * Hosts a WebView that shows the order list page, or one order's detail page when created with an
 * OrderPayInfoBean whose class name is GJ_Order. The WebViewClient keeps addresses under
 * AppConstant.web_url inside the view, hands other addresses to the system, and records the
 * current address in pageUrl. The IPC bridge lets page scripts log in and out, set the title,
 * dial, open login and start payment, and every bridge method first checks pageUrl through
 * isAppPage. EventBus events reload or redirect the page and send the WeChat payment result back
 * to the page. The fragment registers with EventBus in onCreateView and must unregister in
 * onDestroy.
 */
package com.welneza.jiankangyuan.module.home.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.app.AppConstant;
import com.welneza.jiankangyuan.module.detail.view.DetailFragment;
import com.welneza.jiankangyuan.module.login.view.LogInActivity;
import com.welneza.jiankangyuan.module.pay.data.EventTransmitBean;
import com.welneza.jiankangyuan.module.pay.data.OrderPayInfoBean;
import com.welneza.jiankangyuan.module.pay.data.WeiXinPayBean;
import com.welneza.jiankangyuan.module.pay.view.GeneralPayActivity;
import com.welneza.jiankangyuan.uimodule.UICustomerBean;
import com.welneza.jiankangyuan.uimodule.UICustomerModel;
import com.welneza.jiankangyuan.utils.event.EventBean;
import com.welneza.jiankangyuan.utils.http.HttpHelper;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTabFragment extends SupportFragment {
    private WebView mWebview;
    /**
     * Default target is the order list; onCreateView may replace it with the detail address, and
     * onPageFinished or eventRefresh load it again after a refresh.
     */
    private String n_url = AppConstant.web_url + "lz/#/order/views/order_list_gj";
    /**
     * One-shot marker: eventRefresh stores the event name here and onPageFinished reacts to
     * "DetailFragment" or "DetailFragment1" once, then sets "no"; the initial value matches
     * neither name, so the first page load is left alone.
     */
    private String n_str="123";
    private String c_url = "http://app.example/mixapp/";
    /**
     * Written by WebViewClient callbacks on the UI thread and read by IPC methods on the bridge
     * thread; volatile makes the latest address visible to the bridge.
     */
    private volatile String pageUrl;
    private ProgressBar progressBar;
    private RelativeLayout relativeLayout;
    private ImageView skill_out;
    private TextView skill_tv;

    private int type;

    public static int TYPE_FOR_ITEM = 0;//item
    public static int TYPE_FOR_MODULE = 1;//module
    public static int TYPE_FOR_BANNER = 2;//banner
    public static int TYPE_FOR_CX=3;//促销
    public static int TYPE_FOR_MINE_ADDRESS =4;//地址

    public static int TYPE_FOR_MINE_BANK =5;//银行卡
    public static int TYPE_FOR_LOGIN = 7;//登录

    public static int TYPE_FOR_MINE_EC_COMMODITY = 6;

    /**
     * Delegates with a null bean, so the arguments bundle is empty and the list page stays the
     * target.
     */
    public static OrderTabFragment newInstance() {
        return newInstance(null);
    }

    /**
     * The arguments bundle is always set, even with no bean, so getArguments() in onCreateView is
     * never null for fragments made here.
     */
    public static OrderTabFragment newInstance(OrderPayInfoBean orderPayInfoBean) {
        Bundle args = new Bundle();
        if (orderPayInfoBean != null) {
            args.putSerializable("OrderPayInfoBean", orderPayInfoBean);
        }
        OrderTabFragment fragment = new OrderTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; from here on eventToPay, eventLogin and
        // eventRefresh receive posted events on the main thread.
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.order_tab_layout, container, false);

        OrderPayInfoBean orderPayInfoBean= (OrderPayInfoBean) getArguments().getSerializable("OrderPayInfoBean");
        if (orderPayInfoBean != null && orderPayInfoBean.getClassName() != null) {
            String className = orderPayInfoBean.getClassName();
            String orderId = orderPayInfoBean.getOrderId();
            // Only a GJ_Order bean with an order id switches the target, e.g. orderId "A1" gives
            // web_url + "lz/?#/order/views/order_detail_gj?orderInfo=A1"; any other bean keeps the
            // list address.
            if (orderId != null && "GJ_Order".equals(className)) {
                n_url= AppConstant.web_url+"lz/?#/order/views/order_detail_gj?orderInfo="+orderId;
            }
        }

        Logger.i("URL:"+n_url);

        mWebview = (WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarHorizontal);
        skill_out = (ImageView) view.findViewById(R.id.skill_out);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.head_rl);
        skill_tv = (TextView) view.findViewById(R.id.skill_tv);

        // The header back arrow only steps back through page history; on the first page it does
        // nothing.
        skill_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                }
            }
        });

        WebSettings ws = mWebview.getSettings();

        ws.setBlockNetworkImage(false);
        ws.setAllowFileAccess(true);
        ws.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An https page then cannot load http sub-resources; below API 21 the platform default
            // applies.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Installs the clients, the JS bridge and the key handling that the rest of the fragment
        // relies on.
        setmWebview();

        initListenr();

        return view;
    }

    public void setmWebview() {

        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Logger.i("shouldOverrideUrlLoading--URL:" + url);
                Log.i("cloud", "============webview==========");
                if (!url.startsWith(AppConstant.web_url)) {
                    try {
                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        // No app opens this address: it stays out of the web view.
                    }
                    return true;
                }
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set at the start so bridge calls made while the new page loads are judged
                // against the new address, not the previous one.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageUrl = url;

                // Pages whose address contains "vue" draw their own header, so the native header
                // is hidden for them.
                if (url.contains("vue")){
                    relativeLayout.setVisibility(View.GONE);
                }else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }

                // The order list is the root page, so its back arrow is hidden; every other page
                // shows it.
                if(url.contains(AppConstant.web_url+"lz/#/order/views/order_list_gj")){
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            skill_out.setVisibility(View.GONE);
                        }
                    });
                }else{
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            skill_out.setVisibility(View.VISIBLE);
                        }
                    });
                }

                // 刷新后重新载入目标地址
                if("DetailFragment".equals(n_str)){
                    // Resetting the marker before loadUrl keeps the onPageFinished of that load
                    // from loading n_url again in a loop.
                    n_str = "no";
                    mWebview.loadUrl(n_url);
                }
                // Handled exactly like "DetailFragment": one extra load of n_url after the reload
                // finishes.
                if("DetailFragment1".equals(n_str)){

                    n_str = "no";
                    mWebview.loadUrl(n_url);
                }

            }
        });

        //设置支持javascript
        WebSettings settings = mWebview.getSettings();
        // JavaScript is needed for the IPC bridge and for the script sent by eventToPay.
        settings.setJavaScriptEnabled(true);

        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 注册JS接口，H5 通过 IPC 调用
        mWebview.addJavascriptInterface(new IPC(), "IPC");

        // This later call replaces the cache mode set above, so pages are not served from the
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override

            public void onProgressChanged(WebView view,
                                          int newProgress) {
                // newProgress runs 0 to 100, matching the horizontal bar's range.
                super.onProgressChanged(view, newProgress);
                //当加载的时候 会给出加载的进度 显示在我们的ProgressBar上
                progressBar.setProgress(newProgress);

            }

            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, final JsResult result) {

                // A page alert() stays blocked until result.confirm(), which the OK button calls;
                // a null message falls back to the default handling.
                if (message != null) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
                    builder.setMessage(message);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            });

                    builder.create().show();
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }
        });

        mWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down is handled; the back key first walks page history and, once
                // there is none, goes to the activity's back handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mWebview.canGoBack()) {
                            mWebview.goBack();
                            return true;
                        } else {
                            _mActivity.onBackPressed();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    private void initListenr() {


    }

    /**
     * Reads the volatile field once so both checks use the same address; false before any page has
     * started or when web_url is null.
     */
    private boolean isAppPage() {
        String url = pageUrl;
        return url != null && AppConstant.web_url != null && url.startsWith(AppConstant.web_url);
    }

    private void onLoginForDD() {
        // Posts an event named DetailFragment2, which eventRefresh here does not act on.
        EventBus.getDefault().post(new EventBean<>("DetailFragment2"));
    }

    /*登录处理完成后的操作*/
    private void onLoginDispose() {
        // This fragment is itself subscribed, so its eventRefresh also receives this event; when
        // getFrom() returns "DetailFragment" it reloads and then loads n_url once. Afterwards
        // either the activity goes back or the WebView steps back one page.
        EventBus.getDefault().post(new EventBean<>("DetailFragment"));
        if (type == DetailFragment.TYPE_FOR_LOGIN) {
            _mActivity.onBackPressed();
        } else {
            mWebview.goBack();
        }
    }

    /**
     * Exposed to page script as "IPC"; its methods run on the WebView's bridge thread, not the UI
     * thread, which is why view changes go through runOnUiThread.
     */
    public class IPC {

        /*登录完成后回退*/
        @JavascriptInterface
        public void IPC_login(String msg) {
            if (!isAppPage()) {
                return;
            }

            System.out.println("JS调用了Android的hello方法");

            try {
                // Expects {"sessionToken":"..."}; a missing key throws JSONException, which is
                // caught, and then onLoginDispose is not called.
                JSONObject jb = new JSONObject(msg);
                String token = jb.getString("sessionToken");
                Log.i("cloud", "=======token=====");
                // Restores the session from the token in the background; on success the customer
                // record is fetched by objectId, and onLoginDispose runs after success, an empty
                // lookup or a failed login alike.
                AVUser.becomeWithSessionTokenInBackground(token, new LogInCallback<AVUser>() {
                    @Override
                    public void done(final AVUser user, AVException e) {
                        Log.i("cloud", "=======登陆=====");
                        if (e == null && user != null) {
                            UICustomerModel uiCustomerModel = new UICustomerModel();
                            uiCustomerModel.getUserCustomerByObjectID(user.getObjectId(), new HttpHelper.Callback<List<UICustomerBean>>() {
                                @Override
                                public void onResult(List<UICustomerBean> uiCustomerBeans, Exception e) {
                                    super.onResult(uiCustomerBeans, e);
                                    // Only the first customer is saved as JSON; an error or empty
                                    // list leaves any earlier saved value as it was.
                                    if (e == null && uiCustomerBeans != null && uiCustomerBeans.size() > 0) {
                                        if (uiCustomerBeans.get(0) != null) {
                                            UICustomerBean uiCustomerBean = uiCustomerBeans.get(0);
                                            String uiCustomerJson = JSON.toJSONString(uiCustomerBean);
                                            SPUtils.getInstance().put("SAVE_KEY_USER_CUSTOMER_MY_JSON", uiCustomerJson);
                                        }
                                    }
                                    onLoginDispose();
                                }
                            });
                        } else {
                            //登录失败!
                            onLoginDispose();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /*退出登录操作*/
        @JavascriptInterface
        public void IPC_logout(String msg) {
            if (!isAppPage()) {
                return;
            }
            Log.i("cloud", "=======退出登陆=====");
            AVUser.logOut();
            // Clears the whole default SPUtils store, including the saved customer JSON.
            SPUtils.getInstance().clear();
        }

        @JavascriptInterface
        public void IPC_updateTitle(String msg) {
            if (!isAppPage()) {
                return;
            }

            Log.i("cloud","====IPC_updateTitle==="+msg);

            try {
                JSONObject jsonObject = new JSONObject(msg);
                // Expects {"title":"..."}; the text is set on the UI thread because this runs on
                // the bridge thread.
                final String title = jsonObject.getString("title");
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        skill_tv.setText(title);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void IPC_aliPay(String msg) {
        }

        @JavascriptInterface
        public void IPC_weiXinPay(String msg) {
            if (!isAppPage()) {
                return;
            }
            Logger.i("微信支付参数:" + msg);
            // A null or empty message is ignored without feedback; a parse that yields null shows
            // a toast instead of paying.
            if(msg!=null && !msg.equals("")){
                WeiXinPayBean weiXinPayBean = JSON.parseObject(msg, WeiXinPayBean.class);
                if (weiXinPayBean != null) {
                    sendPayRequest(weiXinPayBean);
                } else {
                    ToastUtils.showShort("微信支付失败");
                }
            }
        }

        @JavascriptInterface
        public void IPC_goHome(String msg) {
            if (!isAppPage()) {
                return;
            }
            // Posts an event for other subscribers.
            EventBus.getDefault().post(new EventBean<>("DetailFragment","MainFragment"));
        }

        @JavascriptInterface
        public void IPC_callMe(String msg) {
            if (!isAppPage()) {
                return;
            }
            // Default number, used when the message is empty, unparsable or has an empty "tel";
            // e.g. "{}" makes getString throw, the exception is caught and this default is dialed.
            String phoneNum = "4000000000";

            Logger.i("IPC_callMe:" + msg);
            if (msg != null && !"".equals(msg)) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String tel = jsonObject.getString("tel");
                    if (tel != null && !"".equals(tel)) {
                        phoneNum = tel;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            startActivity(dialIntent);
        }

        /**
         * H5 请求登录：IPC_h5Login({"to":"全路径"})
         */
        @JavascriptInterface
        public void IPC_h5Login(String msg) {
            if (!isAppPage()) {
                return;
            }

            if (msg != null) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // A missing "to" throws and is caught, so no login screen opens; otherwise the
                    // full page path goes to LogInActivity under "LOGINToURL".
                    String to = jsonObject.getString("to");

                    // to 为H5页面的全路径，传给登录页

                    if (to != null && !to.equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("LOGINToURL", to);
                        bundle.putString("FRAG_NAME", DetailFragment.class.getName());
                        ActivityUtils.startActivity(bundle, LogInActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }

        /*去付款*/
        @JavascriptInterface
        public void IPC_goPayment(final String msg) {
            if (!isAppPage()) {
                return;
            }
            Logger.i("IPC_goPayment: " + msg);
            if (msg != null) {
                try {
                    // Parsing happens inside the posted Runnable on the UI thread; the bean goes
                    // to GeneralPayActivity under the same key newInstance uses.
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OrderPayInfoBean orderPayInfoBean = JSON.parseObject(msg, OrderPayInfoBean.class);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("OrderPayInfoBean", orderPayInfoBean);
                            ActivityUtils.startActivity(bundle, GeneralPayActivity.class);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Builds a WeChat pay request from fields signed by the server; appId must match the id passed
     * to createWXAPI. The result comes back later through eventToPay.
     */
    private void sendPayRequest(WeiXinPayBean wxPayBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, "YOUR_WX_APP_ID");
        // APPID 填写微信分配的APPID
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId = wxPayBean.getPrepayid();
        // Fixed package value that the WeChat payment SDK expects for app payments.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();

        Logger.i("wxPayBean:" + wxPayBean.toString());
        api.sendReq(request);
    }

    /**
     * 微信支付通知事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventToPay(EventTransmitBean<Integer> bean) {
        // Only results posted from WXPayEntryActivity are forwarded to the page.
        if ("WXPayEntryActivity".equals(bean.getFromName())) {
            Integer weixinCode = bean.getData();

            // For code 0 the script becomes IPC_wxPayComplete("{\"result\": 0}"), so the page
            // receives a JSON string, not an object.
            String msg = "\"{\\\"result\\\": " + weixinCode +"}\"";
            mWebview.evaluateJavascript("IPC_wxPayComplete(" + msg + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }



    /**
     * 登录事件
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLogin(EventBean<String> bean) {
        // Every EventBean reaches both this method and eventRefresh; only events from
        // LoginActivity reload the page here, so it picks up the new session.
        if ("LoginActivity".equals(bean.getFrom())) {
            mWebview.reload();
        }
    }



    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a WebView that is about to be destroyed.
        EventBus.getDefault().unregister(this);
        if (mWebview != null) {
            // Blank content and cleared history come before detaching and destroy; nulling the
            // field makes the null checks in eventRefresh skip later work.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventBean bean) {
        // The two detail names store the marker and reload, and onPageFinished then loads n_url
        // once; "reload" loads n_url directly, and its marker value is ignored by onPageFinished.
        if("DetailFragment".equals(bean.getFrom())){
            if (mWebview != null) {
                Log.i("cloud","======webview_!null=======");
                n_str = bean.getFrom();
                mWebview.reload();
            }
        }else if("DetailFragment1".equals(bean.getFrom())){
            if (mWebview != null) {
                n_str = bean.getFrom();
                mWebview.reload();
            }
        }else if("reload".equals(bean.getFrom())){
            if (mWebview != null) {
                n_str = bean.getFrom();
                mWebview.loadUrl(n_url);
            }
        }
    }
}
