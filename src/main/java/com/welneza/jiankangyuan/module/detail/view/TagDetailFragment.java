/*
 * Hosts an H5 page in a WebView inside a swipe-back fragment, picks that page's address from a
 * numeric type, and links the page to native login, payment, image picking, dialing and
 * navigation. onCreateView reads the arguments, builds n_url, sets up the WebView through
 * setmWebview and loads it. The page then calls methods on the IPC object. Results come back to
 * the page through EventBus subscribers (WeChat pay result, login finished) or through
 * onActivityResult, which passes the picked image to the file-chooser callback stored earlier.
 * EventBus is registered in onCreateView and unregistered in onDestroy, which also tears down the
 * WebView and may open the pay screen.
 */
package com.welneza.jiankangyuan.module.detail.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.app.AppConstant;
import com.welneza.jiankangyuan.module.home.view.fragment.BaseBackFragment;
import com.welneza.jiankangyuan.module.login.view.LogInActivity;
import com.welneza.jiankangyuan.module.pay.data.EventTransmitBean;
import com.welneza.jiankangyuan.module.pay.data.OrderPayInfoBean;
import com.welneza.jiankangyuan.module.pay.data.WeiXinPayBean;
import com.welneza.jiankangyuan.module.pay.view.GeneralPayActivity;
import com.welneza.jiankangyuan.uimodule.UICustomerBean;
import com.welneza.jiankangyuan.uimodule.UICustomerModel;
import com.welneza.jiankangyuan.utils.UriUtils;
import com.welneza.jiankangyuan.utils.event.EventBean;
import com.welneza.jiankangyuan.utils.http.HttpHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalnelix.shared.shared.util.pictureselector.PictureSelectUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TagDetailFragment extends BaseBackFragment {
    // 微信开放平台 AppID
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Found in onCreateView and set to null in onDestroy after destroy(); setmWebview, the
     * listeners and the event handlers all expect it to be present.
     */
    private WebView mWebview;
    /**
     * Test button; onCreateView wires it to call click1 in the page.
     */
    private Button button;
    /**
     * Driven by onProgressChanged with the page's 0 to 100 load progress.
     */
    private ProgressBar progressBar;

    /**
     * Title text, set from the page through IPC_updateTitle; skill_out is the header's back arrow.
     */
    private TextView skill_tv;
    private ImageView skill_out;
    /**
     * Header bar, hidden whenever the current URL contains "vue" and shown otherwise.
     */
    private RelativeLayout relativeLayout;

    /**
     * Built in onCreateView from type, url and from; no branch assigns it for a type outside 0 to
     * 11.
     */
    private String n_url;
    private String c_url = "http://mixapp-host.example/mixapp/";

    /**
     * Read from the arguments; it picks the URL, and onLoginDispose and onDestroy also branch on
     * TYPE_FOR_LOGIN and TYPE_FOR_MINE_PERSONINFO.
     */
    private int type;
    /**
     * Set to true on the UI thread by IPC_goPayment and read in onDestroy, together with
     * orderPayInfoBean, to decide whether to open GeneralPayActivity.
     */
    private boolean isPop =false; //客户端H5 是否需要返回支付页面
    private OrderPayInfoBean orderPayInfoBean; //返回支付页面的参数
    //Pictureselector 上传图片 h5 webview 打开相册截取图片  客户端把 file 转换成 uri
    ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Single-URI file-chooser callback from openFileChooser. At most one of the two callbacks is
     * answered in onActivityResult, and both are cleared after use so onResume does not answer
     * them a second time.
     */
    ValueCallback<Uri> mUploadFile;

    /**
     * Last result from the picker; only its first entry is used.
     */
    private List<LocalMedia> selectList;



    // type
    public static int TYPE_FOR_ITEM = 0;
    /**
     * onCreateView compares type with the literals 0 to 3 directly, so changing these values does
     * not change those branches.
     */
    public static int TYPE_FOR_MODULE = 1;
    public static int TYPE_FOR_BANNER = 2;
    public static int TYPE_FOR_CX = 3;
    public static int TYPE_FOR_MINE_ADDRESS = 4;
    public static int TYPE_FOR_MINE_BANK = 5;
    public static int TYPE_FOR_MINE_EC_COMMODITY = 6;
    public static int TYPE_FOR_LOGIN = 7;
    public static int TYPE_FOR_SEARCHBAR = 8;
    public static int TYPE_FOR_MINE_PERSONINFO = 9;
    public static int TYPE_FOR_NEW_DETAIL = 10;
    public static int TYPE_FOR_TAG = 11;

    /**
     * The meaning of url depends on type: a path fragment for 1 and 3, an objectId for 0 and 10, a
     * goodsId for 6, a full URL for 2, 4 and 5, and unused for 7, 8, 9 and 11. from is used only
     * for types 1 and 3.
     */
    public static TagDetailFragment newInstance(String url, int type, String from) {


        Bundle args = new Bundle();
        TagDetailFragment fragment = new TagDetailFragment();
        args.putInt("type", type);
        args.putString("url", url);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     *  h5 登录后处理
     */
    private void onLoginDispose() {
        // Posted on every login outcome, before any navigation happens.
        EventBus.getDefault().post(new EventBean("DetailFragment"));

        // A fragment opened just for login closes itself. Other types step back one page in the
        // WebView history, and do nothing if there is no history.
        if(type == TYPE_FOR_LOGIN) {
            _mActivity.onBackPressed();
        }else {
            if (mWebview != null && mWebview.canGoBack()) {
                mWebview.goBack(); // goBack()表示返回WebView的上一页面
            }
        }

    }

    /**
     * 订单页面 h5 登录后 再次加载 通知h5
     */
    private void onLoginForDD(){
        // Called after every login attempt, whether it worked or not, with a separate event name
        // from onLoginDispose.
        EventBus.getDefault().post(new EventBean("DetailFragment2"));

    }


    /**
     * 微信支付
     * @param wxPayBean
     */
    private void sendPayRequest(WeiXinPayBean wxPayBean) {
        // Copies the server-signed fields from the bean into a PayReq under the fixed app id.
        // packageValue is the constant the WeChat SDK expects. It runs on the JavaScript bridge
        // thread because IPC_weiXinPay calls it.
        IWXAPI api = WXAPIFactory.createWXAPI(_mActivity,WX_APP_ID);
        PayReq request = new PayReq();
        request.appId = WX_APP_ID;
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId = wxPayBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();
        Logger.i("wxPayBean:" + wxPayBean.toString());
        api.sendReq(request);
}


    /**
     * 接收微信支付的结果 并通知h5
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventToPay(EventTransmitBean<Integer> bean){
        // Handles only events sent by WXPayEntryActivity. msg is JavaScript source for a string
        // literal that holds JSON, so the page receives text to parse. For code 0 the call becomes
        // IPC_wxPayComplete("{\"result\": 0}").
        if("WXPayEntryActivity".equals(bean.getFromName()) ) {
            //这里获得code 的int值
            Integer weixinCode =  bean.getData();
          String  msg = "\"{\\\"result\\\": "+weixinCode+"}\"";

            // The return value from the page is ignored.
            mWebview.evaluateJavascript("IPC_wxPayComplete(" + msg + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // A chooser callback still pending at this point means the picker returned nothing usable.
        // It is answered with an empty array or null so the page is not left waiting and can open
        // the chooser again. A successful pick has already been delivered and cleared in
        // onActivityResult.
        if(mFilePathCallback != null){
            mFilePathCallback.onReceiveValue(new Uri[]{});
            mFilePathCallback = null;
        }
        if(mUploadFile != null) {
            mUploadFile.onReceiveValue(null);
            mUploadFile = null;
        }

    }


    @Override
    public void onDestroy() {

        // Unregisters before the WebView is destroyed, so the subscriber methods cannot reach it
        // afterwards.
        EventBus.getDefault().post(new EventBean("DetailFragment1"));
        EventBus.getDefault().unregister(this);
        // 个人信息页面 返回后 通知 MineTabFragment
        if(type == TYPE_FOR_MINE_PERSONINFO) {
            // Leaving the personal-info page sends a second event addressed to MineTabFragment.
            EventBus.getDefault().post(new EventBean("DetailFragment",  "MineTabFragment"));
        }

        if (mWebview != null) {
            // Loading an empty document stops the current page. The WebView is then taken out of
            // its parent before destroy() and the field is cleared.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        //返回支付
        if (isPop && orderPayInfoBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("OrderPayInfoBean", orderPayInfoBean);
            ActivityUtils.startActivity(bundle, GeneralPayActivity.class);
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are not handled here; onResume answers the pending callback later.
        if( resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                // Matches the request code that selectImage passes to the picker.
                case 188:
                    ArrayList<Uri> uriArrayList = new ArrayList<>();
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // An empty selection returns without answering the callback, which leaves that
                    // to onResume.
                    if(selectList == null || selectList .size() == 0 ){
                        return;
                    }
                    LocalMedia localMedia = selectList.get(0);
                    Logger.i("\n 元图片-----》" + localMedia.getPath()
                            + "\n 裁剪片-----》" + localMedia.getCutPath()
                            + "\n 压缩片-----》" + localMedia.getCompressPath()
                    );
                    localMedia.getPath();
                    localMedia.getCutPath();
                    // Only the compressed file is handed on, as a content URI made by UriUtils. A
                    // null URI leaves the callback pending for onResume.
                    String compressPath = localMedia.getCompressPath();
                    Uri compressPathUri = UriUtils.getImageContentUri(_mActivity, new File(compressPath));
                    Logger.i("图片路径:" + compressPath + "**URI:" + compressPathUri);

                    if(compressPathUri!=null) {
                        uriArrayList.add(compressPathUri);
                        int size = uriArrayList.size();

                        Uri[] uris = uriArrayList.toArray(new Uri[size]);
                        // The array callback takes every URI, and the older single callback takes
                        // only the first. Whichever one is answered is nulled at once.
                        if (mFilePathCallback != null) {

                            mFilePathCallback.onReceiveValue(uris);
                            mFilePathCallback = null;
                        } else if (mUploadFile != null) {
                            mUploadFile.onReceiveValue(uris[0]);
                            mUploadFile = null;

                        }
                    }

                    break;
            }
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_fragment, container, false);
        // 启动 eventbus
        EventBus.getDefault().register(this);
        String url = (String) getArguments().get("url");
        // Unboxed from the arguments, so newInstance must always have been used to supply "type".
        type = (int) getArguments().get("type");
        String from = (String) getArguments().get("from");

        relativeLayout = view.findViewById(R.id.head_rl);


        //module
        if (type == 1) {
            // Example: from "shop" and url "/home" give web_url + "shop/?#/home". Type 3 uses the
            // same formula.
            n_url = AppConstant.web_url + from + "/?#" + url;

        }
        //item
        else if (type == 0) {

            // The objectId is appended as given, with no encoding.
            n_url = AppConstant.web_url+ "gj/index.html#/service/views/service_detail?objectId="+url;

        }
        //banner(营销)
        else if (type == 2) {
            n_url = url;
        }
        // 车险
        else if (type == 3) {
            n_url = AppConstant.web_url + from + "/?#" + url;
        }
        //收货地址
        else if (type == TYPE_FOR_MINE_ADDRESS) {
            n_url = url;
        }
        //支付编辑
        else if (type == TYPE_FOR_MINE_BANK) {
            n_url = url;
        }
        //商品详情
        else if (type == TYPE_FOR_MINE_EC_COMMODITY) {
            n_url = AppConstant.web_url + "vue/#/item/goods_detail/goods_detail?goodsId=" + url;
        }
        //登录
        else if (type == TYPE_FOR_LOGIN) {
            n_url = AppConstant.web_url + "lz/#/form/login/login";
        }

        //搜索
        else if (type == TYPE_FOR_SEARCHBAR) {
            n_url = AppConstant.web_url + "vue/?#/item/goods_search_c/goods_search";
        }
        //个人信息
        else if (type == TYPE_FOR_MINE_PERSONINFO) {
            n_url = AppConstant.web_url + "lz/?#/form/user_info/user_info";
        }
        //订单详情页
        else if (type == TYPE_FOR_NEW_DETAIL) {
            n_url = AppConstant.web_url + "gj/#/order/views/order_submit?objectId="+url;

        } else if(type == TYPE_FOR_TAG) {
            n_url = AppConstant.web_url + "gj/#/register/views/register_index";
        }

        // vue 嵌套页面 隐藏顶部栏
        if(n_url .contains("vue")) {
            relativeLayout.setVisibility(View.GONE);
        }else {
            relativeLayout.setVisibility(View.VISIBLE);
        }


        Logger.i("URL:" + n_url);

        mWebview = (WebView) view.findViewById(R.id.webview);
        button = (Button) view.findViewById(R.id.button);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarHorizontal);

        skill_tv = view.findViewById(R.id.skill_tv);
        skill_out = view.findViewById(R.id.skill_out);

        // The clients and the bridge have to be in place before loadUrl so that the first page can
        // already use IPC.
        setmWebview();
        mWebview.loadUrl(n_url);

        //测试按钮
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same quoting as eventToPay, so click1 receives a JSON string. The
                // page's return value is shown in a toast.
                String msg = "\"{\\\"code\\\": 0,\\\"config\\\":1,\\\"key3\\\":true}\"";

                mWebview.evaluateJavascript("click1(" + msg + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        Toast.makeText(getContext(), "ok" + result, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        return attachToSwipeBack(view);
    }


    /**
     * Sets up navigation filtering, the header update, settings, the IPC bridge, progress, alerts,
     * file choosing and back handling. It needs mWebview, relativeLayout, skill_out and
     * progressBar to be found first.
     */
    public void setmWebview() {

        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.i("cloud", "========shouldOverrideUrlLoading=========" + url);
                try {
                    // Addresses outside AppConstant.web_url, plus one specific external host, go
                    // to an external VIEW intent; addresses under web_url load in this WebView. If
                    // no app can handle the intent and it throws, returning false lets the WebView
                    // load the URL itself.
                    if (url.startsWith("https://active.clewm.net") || !url.startsWith(AppConstant.web_url)) {
                        Intent intent = new Intent(
                                "android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                view.loadUrl(url);
                return true;
            }

             @Override
             public void onPageFinished(WebView view, String url) {
                 super.onPageFinished(view, url);
                 Log.i("cloud", "========onPageFinished=========" + url);
                 // Keeps the header in step with in-page navigation, using the same "vue" rule as
                 // onCreateView.
                 if(url .contains("vue")) {
                     relativeLayout.setVisibility(View.GONE);
                 }else {
                     relativeLayout.setVisibility(View.VISIBLE);
                 }

             }
         }
        );


        WebSettings settings = mWebview.getSettings();

        // JavaScript is needed for the IPC bridge and for evaluateJavascript; mixed content is
        // blocked on Lollipop and above.
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setBlockNetworkImage(false);// 解决图片不显示
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);// 开启本地DOM存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //配置JAVA桥接
        mWebview.addJavascriptInterface(new IPC(), "IPC");
        // Every load goes to the network and skips the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        mWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // Shows JavaScript alert() as a native dialog. OK confirms and dismissing cancels,
                // so the page's alert call always returns. A null message falls back to default
                // handling.
                if (message != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
                    builder.setMessage(message);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.confirm();
                                }
                            });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });
                    builder.create().show();
                    return true;
                } else {
                    return super.onJsAlert(view, url, message, result);
                }
            }

            //Android 5.0 以上
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // Returning true tells the WebView the app will answer the callback later, from
                // onActivityResult or onResume.
                mFilePathCallback = filePathCallback;
                selectImage();


                return true;
            }
            // Hidden callback used by older WebView versions
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Stores the single-URI callback, which gets uris[0] in onActivityResult.
                mUploadFile = uploadMsg;
                selectImage();

            }

        });
        //监听键
        mWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps the key-up from stepping back a second time.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
                        mWebview.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });

        //左上角的返回键
        skill_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果回退的时候 有回退的页面 就退回到它上一个页面
                if( mWebview.canGoBack()) {
                    mWebview.goBack();
                }else {
                    _mActivity.onBackPressed();
                }

            }
        });

    }

    private void selectImage(){
        // Launches the picker from this fragment with request code 188, so the result comes back
        // to onActivityResult.
        PictureSelectUtils.SelectPicSingleCircle(PictureSelector.create(this), 188);
    }

    /**
     * 登录页面登录后 刷新当前页面
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLogin(EventBean<String> bean) {
        // Reloads the page once LogInActivity reports a login, typically after IPC_h5Login opened
        // it.
        if ("LoginActivity".equals(bean.getFrom())) {
            mWebview.reload();
        }
    }


    /**
     * h5 返回的js交互
     */
    public class IPC {


        @JavascriptInterface
        public void IPC_login(String data) {
            //将json转成对象
            System.out.println("JS调用了Android的hello方法");

            try {
                // A missing "sessionToken" throws JSONException, which is caught, so no login
                // event is posted. Otherwise the session is restored in the background, then the
                // customer record is fetched and cached before onLoginDispose runs.
                JSONObject jsonObject = new JSONObject(data);
                String sessionToken = jsonObject.getString("sessionToken");
                Log.i("cloud", "=======token=====");

                AVUser.becomeWithSessionTokenInBackground(sessionToken, new LogInCallback<AVUser>() {
                    @Override
                    public void done(AVUser user, AVException e) {
                        Log.i("cloud", "=======登陆=====");
                        if(e == null && user != null) {
                             new UICustomerModel().getUserCustomerByObjectID(
                                    user.getObjectId(),
                                    new HttpHelper.Callback<List<UICustomerBean>>() {
                                        @Override
                                        public void onResult(List<UICustomerBean> uiCustomerBeans, Exception e) {
                                            super.onResult(uiCustomerBeans, e);

                                            // Only the first customer record is cached, as
                                            // fastjson JSON under
                                            // "SAVE_KEY_USER_CUSTOMER_MY_JSON".
                                            if( e == null &&uiCustomerBeans != null && uiCustomerBeans .size()>0  && uiCustomerBeans .get(0) != null ) {
                                               UICustomerBean uiCustomerBean = uiCustomerBeans .get(0);
                                                final  String uiCustomerJson = JSON.toJSONString(uiCustomerBean);
                                                SPUtils.getInstance().put("SAVE_KEY_USER_CUSTOMER_MY_JSON", uiCustomerJson);

                                            }
                                            onLoginDispose();

                                        }
                                    }
                            );
                        }else{
                            // A failed session restore still runs the post-login steps, so the
                            // page moves on either way.
                            onLoginDispose();
                        }
                        //针对订单页面的再次load
                        onLoginForDD();


                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void IPC_logout(String data) {
            Log.i("cloud", "=======退出登陆=====");
            AVUser.logOut();
            // Clears every key in the default SPUtils store, including the cached customer JSON.
            SPUtils.getInstance().clear();

        }

        /**
         * h5 微信支付调起
         * @param data
         */
        @JavascriptInterface
        public void IPC_weiXinPay(String data) {
            Logger.i("微信支付参数:"+ data);
            // Null or empty data is dropped silently; a bean that parses to null gives a short
            // toast.
            if(data == null || data .equals("")) {
                return;
            }
            WeiXinPayBean weiXinPayBean =  JSON.parseObject(data,WeiXinPayBean .class);
            if(weiXinPayBean != null) {
                sendPayRequest(weiXinPayBean);
            }else {
                ToastUtils.showShort("微信支付失败");
            }

        }
        /**
         * h5 支付宝支付调起
         * @param msg
         */
        @JavascriptInterface
        public void IPC_aliPay(String msg) {
        }


        // 更新标题
        @JavascriptInterface
        public void IPC_updateTitle(String data) {
            Log.i("cloud", "====IPC_updateTitle===" +data);

            try {
                JSONObject jsonObject = new JSONObject(data);
                // A missing "title" key throws before the UI update, so the title stays as it was.
                String title  = jsonObject.getString("title");

                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        skill_tv .setText(title);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void IPC_goHome(String data) {
            // Posts an event addressed to MainFragment, then pops this fragment on the UI thread.
            EventBus.getDefault().post(new EventBean("DetailFragment","MainFragment"));
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _mActivity.onBackPressed();
                }
            });

        }

        /**
         * 返回上个页面
         *
         * @param data
         */
        @JavascriptInterface
        public void IPC_goBack(String data) {

            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _mActivity.onBackPressed();
                }
            });
        }

        /**
         * 拨打电话
         *
         * @param data
         */
        @JavascriptInterface
        public void IPC_callMe(String data) {
            // The default number is used when data is empty, is not valid JSON, or has an empty or
            // missing "tel". A DIAL intent opens the dialer without placing the call.
            String number = "4000000000";

            Logger.i("IPC_callMe:" + data);

            if (data != null && !"".equals(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String telFromH5 = jsonObject.getString("tel");
                    if (telFromH5 != null && !"".equals(telFromH5)) {
                        number = telFromH5;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
            startActivity(dialIntent);

        }

        /**
         * 客户端 订单支付页面 入口 传入支付信息
         * @param data
         */
        @JavascriptInterface
        public void IPC_goPayment(String data) {
            Logger.i("IPC_goPayment: " +  data);
            if(data != null) {
                try {

                    // On the UI thread it pops the fragment and then stores isPop and the parsed
                    // order, which onDestroy reads to open the pay screen.
                    _mActivity .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _mActivity.onBackPressed();
                            isPop = true;
                            //转bean
                            orderPayInfoBean = JSON.parseObject(data,OrderPayInfoBean.class);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


        /**
         * 客户端 h5 用户登录 入口
         * @param data
         */
        @JavascriptInterface
        public void IPC_h5Login(String data) {

            if(data != null) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Needs a non-empty "to" field; the target URL and this class's name go to
                    // LogInActivity as "LOGINToURL" and "FRAG_NAME".
                    String toUrl = jsonObject.getString("to");
                    if (toUrl == null || toUrl .equals("")) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("LOGINToURL", toUrl);
                    bundle.putString("FRAG_NAME", TagDetailFragment.class.getName());

                    ActivityUtils.startActivity(bundle, LogInActivity.class);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
