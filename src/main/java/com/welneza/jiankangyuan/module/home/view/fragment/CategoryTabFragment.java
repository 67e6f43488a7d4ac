/*
 * Hosts the category H5 page in a web view and bridges it to native code. onCreateView loads a
 * fixed start page after setmWebview installs the clients and the "IPC" JavaScript object. The
 * page then calls IPC methods to sign in with a session token, log out, start WeChat Pay, open the
 * payment or login screen, dial a number or set the native title. Results flow back through
 * EventBus: the fragment registers in onCreateView and unregisters in onDestroy, and its
 * subscribers reload the page after login or payment, or pass a WeChat Pay code into the page's
 * JavaScript.
 */
package com.welneza.jiankangyuan.module.home.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.welneza.jiankangyuan.utils.view.NewWebView;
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

/**
 * 功能:分类页面,活动h5
 */

public class CategoryTabFragment extends SupportFragment {

    //0 商品 1 模块 2 轮播图
    public static int TYPE_FOR_ITEM = 0;
    public static int TYPE_FOR_MODULE = 1;
    public static int TYPE_FOR_BANNER = 2;
    public static int TYPE_FOR_CX = 3;
    public static int TYPE_FOR_MINE_ADDRESS = 4;
    public static int TYPE_FOR_MINE_BANK = 5;
    public static int TYPE_FOR_MINE_EC_COMMODITY = 6;
    public static int TYPE_FOR_LOGIN = 7;

    /**
     * Start page of the web view. onPageFinished compares loaded URLs against this same address to
     * hide the back arrow on it.
     */
    private final String n_url=AppConstant.web_url+"lz/#/category/views/category_gj?isSellect=1";
    private NewWebView mWebview;
    private ProgressBar progressBar;
    private int type;
    private ImageView skill_out;
    private RelativeLayout relativeLayout;
    private String c_url="http://mixapp.example/mixapp/";
    private TextView skill_tv;
    public static CategoryTabFragment newInstance() {
        Bundle args = new Bundle();
        CategoryTabFragment fragment = new CategoryTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_tab_layout, container, false);
        // Paired with the unregister in onDestroy; the subscribers below may fire as soon as this
        // runs.
        EventBus.getDefault().register(this);
        Logger.i("URL:" + n_url);
        mWebview = (NewWebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarHorizontal);
        skill_out=(ImageView)view.findViewById(R.id.skill_out);
        relativeLayout=(RelativeLayout)view.findViewById(R.id.head_rl);
        skill_tv=(TextView)view.findViewById(R.id.skill_tv);
        // The header's back arrow only walks the web history. On the first page it does nothing,
        // because canGoBack is false.
        skill_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebview.canGoBack()){
                    mWebview.goBack();
                }
            }
        });

        WebSettings ws = mWebview.getSettings();
        ws.setBlockNetworkImage(false);
        ws.setAllowFileAccess(true);
        ws.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The clients and the JavaScript bridge must be installed before loadUrl. Otherwise the
        // first navigation would run without JavaScript, without the IPC object and without the
        // URL filter.
        setmWebview();
        mWebview.loadUrl(n_url);
        initListenr();
        return view;
    }

    public void setmWebview() {
        mWebview.setWebViewClient(new WebViewClient() {
            //重写WebViewClient，应用自己的页面在当前webView中打开，其他网站交给系统打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL outside AppConstant.web_url, for example a third-party site or a tel:
                // link, goes to the system via ACTION_VIEW. Both branches return true, so the web
                // view never follows a link on its own; in-app links are loaded explicitly.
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
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The native header bar is hidden for any URL containing "vue" and shown again for
                // every other page, so it follows each finished navigation.
                if (url.contains("vue")) {
                    relativeLayout.setVisibility(View.GONE);
                }else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }

                // For example, finishing n_url itself hides the back arrow, while any deeper
                // in-app page shows it, matching skill_out's canGoBack-based click.
                if (url.contains(AppConstant.web_url+"lz/#/category/views/category_gj?isSellect=1")){
                    _mActivity
                            .runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    skill_out.setVisibility(View.GONE);
                                }
                            });

                }else {
                    _mActivity
                            .runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    skill_out.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }

        });
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes the IPC inner class to page scripts as window.IPC. Only its @JavascriptInterface
        // methods are callable, and those run on a WebView background thread, which is why UI work
        // inside them is posted with runOnUiThread.
        mWebview.addJavascriptInterface(new CategoryTabFragment.IPC(), "IPC");
        // Cached copies are used whenever present, even stale ones; the network is used only on a
        // cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });

        mWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Consumes the back key only when there is web history to go back to. Returning
                // false otherwise lets the key fall through to the normal back handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWebview.canGoBack()) {
                        mWebview.goBack(); //goBack()表示返回WebView的上一页面
                        return true;
                    }

                }
                return false;
            }
        });

    }

    private void initListenr() {
        // A one-off check at setup against the scroll position. The listener below then only logs
        // when NewWebView reports the top or the end.
        if(mWebview.getContentHeight() * mWebview.getScale() == (mWebview.getHeight() + mWebview.getScrollY())){
            Log.d("cloud","已经到达地端");
        }
        mWebview.setOnScrollChangeListener(new NewWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                Log.d("cloud","已经到达地端");
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                Log.d("cloud","已经到达顶端");
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }
        });
    }

    /**
     * Runs after a sign-in attempt, whether or not it succeeded. The posted EventBean also reaches
     * this fragment's own EventBean subscribers, but their from checks ignore it.
     */
    private void onLoginDispose() {
        EventBus.getDefault().post(new EventBean("DetailFragment"));

        if (type == DetailFragment.TYPE_FOR_LOGIN) {
            _mActivity.onBackPressed();
        } else {
            if (mWebview != null) {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                }
            }
        }

    }

    /**
     * Posted straight from IPC_login's login callback, so it usually precedes onLoginDispose,
     * which waits for the customer lookup on success.
     */
    private void onLoginForDD() {
        EventBus.getDefault().post(new EventBean("DetailFragment2"));
    }

    /**
     * Builds a WeChat Pay request from the fields parsed out of the page's message and hands it to
     * the WeChat app. The outcome does not return here but arrives later through eventToPay.
     */
    private void sendPayRequest(WeiXinPayBean wxPayBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId = wxPayBean.getPrepayid();
        // Fixed package value expected by the WeChat SDK for app payments; every other field is
        // copied unchanged from the bean.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();
        Logger.i("wxPayBean:" + wxPayBean.toString());
        api.sendReq(request);
    }

    /**
     * Generic types are erased, so this receives every EventTransmitBean posted; only those from
     * WXPayEntryActivity are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventToPay(EventTransmitBean<Integer> bean) {
        //这里传过来的是微信支付是否成功的代号
        if ("WXPayEntryActivity".equals(bean.getFromName())) {
            Integer weixinCode = bean.getData();
            // Wraps the code as a quoted JSON string. For code 0 the page runs
            // IPC_wxPayComplete("{\"result\": 0}"), so the JS function gets a string it must
            // parse, not an object.
            String msg = "\"{\\\"result\\\": " + weixinCode + "}\"";
            //JS的回调函数
            mWebview.evaluateJavascript("IPC_wxPayComplete(" + msg + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    //此处为 js 返回的结果
                }
            });
        }
    }

    /**
     * Both this method and eventLogin take EventBean, so every EventBean post reaches both; each
     * acts only on its own from values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventBean bean) {
        //重新刷新数据
        if ("reloadforcategory".equals(bean.getFrom()) || "GeneralPaySuccessActivity".equals(bean.getFrom())) {
            //支付后,重新刷新数据
            if (mWebview != null)
                mWebview.reload();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLogin(EventBean<String> bean) {
        // The page is fetched again once LoginActivity reports back.
        if ("LoginActivity".equals(bean.getFrom())) {
            mWebview.reload();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first so that no event can reload the web view while it is being torn down.
        EventBus.getDefault().unregister(this);
        if (mWebview != null) {
            // Blanks the page before clearing history, detaches the view from its parent and then
            // destroys it. Nulling the field lets the null checks in eventRefresh and
            // onLoginDispose skip later calls.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清除历史记录
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    /**
     * Bridge object exposed as window.IPC; each method receives one string from the page. Where
     * org.json parsing throws JSONException, it is caught and printed, and the call has no further
     * effect.
     */
    public class IPC {
        //用户登录
        @JavascriptInterface
        public void IPC_login(String msg) {
            System.out.println("JS调用了Android的hello方法");

            try {
                // Expects {"sessionToken": "..."}. A missing key throws JSONException, so the
                // login is skipped entirely and neither login event is posted.
                JSONObject object = new JSONObject(msg);
                String token = object.getString("sessionToken");

                Log.i("cloud","=======token=====");

                // Makes the token's session the current AVUser in the background; the callback
                // then decides whether the customer record is fetched.
                AVUser.becomeWithSessionTokenInBackground(token, new LogInCallback<AVUser>() {
                    @Override
                    public void done(AVUser avUser, AVException e) {
                        Log.i("cloud","=======登陆=====");
                        if (e==null&&avUser!=null){
                            UICustomerModel model= new UICustomerModel();
                            model.getUserCustomerByObjectID(avUser.getObjectId(), new HttpHelper.Callback<List<UICustomerBean>>() {
                                @Override
                                public void onResult(List<UICustomerBean> uiCustomerBeans, Exception e) {
                                    super.onResult(uiCustomerBeans, e);
                                    // Only a non-empty list with a non-null first entry is cached:
                                    // the first customer is stored as JSON under
                                    // SAVE_KEY_USER_CUSTOMER_MY_JSON. onLoginDispose runs either
                                    // way.
                                    if (e==null&&uiCustomerBeans!=null&&uiCustomerBeans.size()>0&&uiCustomerBeans.get(0)!=null){
                                        UICustomerBean uiCustomerBean=uiCustomerBeans.get(0);
                                        String uiCustomerJson= JSON.toJSONString(uiCustomerBean);
                                        SPUtils.getInstance().put("SAVE_KEY_USER_CUSTOMER_MY_JSON",uiCustomerJson);

                                    }
                                    onLoginDispose();
                                }
                            });
                        }else{
                            onLoginDispose();
                        }
                        // Runs on every login callback, success or failure, right after the lookup
                        // is started rather than after it completes.
                        onLoginForDD();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        //用户退出登录
        @JavascriptInterface
        public void IPC_logout(String msg) {
            Log.i("cloud","=======退出登陆=====");
            // Ends the AVUser session, then wipes the whole default SPUtils store, which also
            // removes the customer JSON cached at login.
            AVUser.logOut();
            SPUtils.getInstance().clear();
        }

        @JavascriptInterface
        public void IPC_weiXinPay(String msg) {
            //微信支付
            Logger.i("微信支付参数:" + msg);
            // A null or empty message is ignored. Parsed beans go to sendPayRequest, and a null
            // parse result shows a failure toast instead.
            if (msg == null || msg.equals("")) return;
            WeiXinPayBean weiXinPayBean = JSON.parseObject(msg, WeiXinPayBean.class);
            if (weiXinPayBean != null) {
                sendPayRequest(weiXinPayBean);
            } else {
                ToastUtils.showShort("微信支付失败");
            }
        }

        @JavascriptInterface
        public void IPC_aliPay(String msg) {
            //支付宝支付
        }

        @JavascriptInterface
        public void IPC_updateTitle(String msg) {
            // eg: window.IPC.IPC_updateTitle("{\"title\":\"Hello World!\"}}");
            Log.i("cloud","====IPC_updateTitle==="+msg);
            try {
                JSONObject object=new JSONObject(msg);
                String title =object.getString("title");
                // Posted to the UI thread because bridge calls arrive on a background thread. With
                // {"title":"Home"} the header text becomes Home.
                _mActivity
                        .runOnUiThread(new Runnable() {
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
        public void IPC_goHome(String msg) {
            // Only posts an event addressed from DetailFragment to MainFragment; the message from
            // the page is not read.
            EventBus.getDefault().post(new EventBean("DetailFragment", "MainFragment"));
        }

        @JavascriptInterface
        public void IPC_callMe(String msg) {
            //拨打电话
            String phoneNum = "4000000000";
            Logger.i("IPC_callMe:" + msg);
            // The default number is kept when msg is null or empty, is not JSON, lacks "tel" or
            // has an empty one; {"tel":"123"} dials 123. ACTION_DIAL only opens the dialer with
            // the number filled in; it does not place the call.
            if (msg != null && !"".equals(msg)) {
                try {
                    JSONObject json = new JSONObject(msg);
                    String tel = json.getString("tel");

                    if (tel != null && !"".equals(tel)) {
                        phoneNum = tel;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            startActivity(dialIntent);

        }

        @JavascriptInterface
        public void IPC_goPayment(String msg) {
            Logger.i("IPC_goPayment: " + msg);
            if (msg == null) return;
            try {
                _mActivity
                        .runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsing happens on the UI thread inside the runnable. The bean
                                // goes to GeneralPayActivity as a Serializable extra named
                                // OrderPayInfoBean.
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

        @JavascriptInterface
        public void IPC_h5Login(String msg) {
            if (msg == null) return;
            try {
                JSONObject object = new JSONObject(msg);
                // Needs a non-empty "to" value, which LogInActivity receives as LOGINToURL
                // together with DetailFragment's class name as FRAG_NAME. Otherwise nothing opens.
                String to = object.getString("to");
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
}
