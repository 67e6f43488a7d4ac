/*
 * Shows one in-app web page inside a swipe-back fragment and links that page to native features.
 * The type code given to newInstance picks a URL template, and onCreateView fills it in, sets up
 * the WebView through setmWebview and loads it. Page JavaScript calls native code through the IPC
 * object for login, logout, payment, dialing, title changes and navigation. EventBus events bring
 * login and pay results back, and pay results are passed to the page with evaluateJavascript. File
 * inputs open a picture selector whose result returns through onActivityResult, and onDestroy
 * tears down the WebView and may open the pay screen that IPC_goPayment queued.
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

public class DetailFragment extends BaseBackFragment {
    private WebView mWebview;
    private Button button;
    private String c_url = "http://webapp.example/mixapp/";
    /**
     * Final URL built once in onCreateView from type, url and from; it also sets the first
     * visibility of the native header.
     */
    private String n_url;

    /**
     * Set together with orderPayInfoBean by IPC_goPayment; only when both are set does onDestroy
     * open GeneralPayActivity.
     */
    private boolean isPop = false;
    private OrderPayInfoBean orderPayInfoBean;
    private RelativeLayout relativeLayout;

    /**
     * Type codes passed to newInstance, each selecting a URL template in onCreateView; the defined
     * values are 0 to 10, 12 and 13.
     */
    public static int TYPE_FOR_ITEM = 0;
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
    public static int TYPE_FOR_JKSP = 12;
    public static int TYPE_FOR_ZX = 13;

    private List<LocalMedia> selectList;
    /**
     * Pending file-chooser answers from the WebView, the array form and the single-Uri form; each
     * is answered once and then set to null, in onActivityResult or onResume.
     */
    ValueCallback<Uri[]> mFilePathCallback;
    ValueCallback<Uri> mUploadFile;

    private ProgressBar progressBar;

    /**
     * Read from the arguments; besides the URL it decides how onLoginDispose closes the page and
     * whether onDestroy notifies MineTabFragment.
     */
    private int type;

    private TextView skill_tv;
    private ImageView skill_out;

    /**
     * The meaning of url depends on type: an objectId, a hash route or a full URL; from is a path
     * segment used only by the MODULE and CX types.
     */
    public static DetailFragment newInstance(String url, int type, String from) {
        Bundle args = new Bundle();
        DetailFragment fragment = new DetailFragment();
        args.putInt("type", type);
        args.putString("url", url);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_fragment, container, false);

        EventBus.getDefault().register(this);

        // Arguments must come from newInstance, because "type" is unboxed from an Integer and a
        // missing key would fail here.
        String url = (String) getArguments().get("url");
        type = (Integer) getArguments().get("type");
        String from = (String) getArguments().get("from");

         relativeLayout=(RelativeLayout)view.findViewById(R.id.head_rl);
        // For example, MODULE with from "shop" and url "/list" gives web_url + "shop/?#/list".
        // BANNER, MINE_ADDRESS and MINE_BANK use url as given, and LOGIN, SEARCHBAR, PERSONINFO,
        // JKSP and ZX ignore it.
        if (type == TYPE_FOR_MODULE) {
            n_url = AppConstant.web_url + from + "/?#" + url;
        } else if (type == TYPE_FOR_ITEM) {
            n_url = AppConstant.web_url + "gj/index.html#/service/views/service_detail?objectId=" + url;
        } else if (type == TYPE_FOR_BANNER) {
            n_url = url;
        } else if (type == TYPE_FOR_CX) {
            n_url = AppConstant.web_url + from + "/?#" + url;
        } else if (type == TYPE_FOR_MINE_ADDRESS) {
            n_url = url;
        } else if (type == TYPE_FOR_MINE_BANK) {
            n_url = url;
        } else if (type == TYPE_FOR_MINE_EC_COMMODITY) {
            n_url = AppConstant.web_url + "vue/#/item/goods_detail/goods_detail?goodsId=" + url;
        } else if (type == TYPE_FOR_LOGIN) {
            n_url = AppConstant.web_url + "lz/#/form/login/login";
        } else if (type == TYPE_FOR_SEARCHBAR) {
            n_url = AppConstant.web_url + "vue/?#/item/goods_search_c/goods_search";
        } else if (type == TYPE_FOR_MINE_PERSONINFO) {
            n_url = AppConstant.web_url + "lz/?#/form/user_info/user_info";
        } else if (type == TYPE_FOR_NEW_DETAIL) {
            n_url = AppConstant.web_url + "gj/#/order/views/order_submit?objectId=" + url;
        } else if (type == TYPE_FOR_JKSP) {
            n_url = AppConstant.web_url + "vue/?#/home/model-four/good_list?index=0&name=%E6%8A%9A%E5%8F%82%E5%A0%82";
        }
        else if(type == TYPE_FOR_ZX)
        {
            n_url=AppConstant.web_url+"vue/?#/lifeweekly/lifeweekly/lifeweekly";
        }
        // URLs containing "vue" hide the native header and all others show it; onPageFinished
        // repeats this check for every page loaded later.
        if(n_url.contains("vue"))
        {
            relativeLayout.setVisibility(View.GONE);
        }
        else
        {
            relativeLayout.setVisibility(View.VISIBLE);
        }

        Logger.i("URL:"+n_url);

        mWebview = (WebView) view.findViewById(R.id.webview);
        button = (Button) view.findViewById(R.id.button);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarHorizontal);
        skill_tv = (TextView) view.findViewById(R.id.skill_tv);
        skill_out = (ImageView) view.findViewById(R.id.skill_out);

            // setmWebview must run before loadUrl so the clients, settings and JS bridge already
            // apply to the first load.
            setmWebview();
            mWebview.loadUrl(n_url);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The triple backslashes become backslash-quote inside the JS string literal, so
                // click1 receives the JSON text as one string argument; the toast shows whatever
                // JS returns, prefixed with "ok".
                String arg = "{\\\"code\\\": 0,\\\"config\\\":1,\\\"key3\\\":true}";
                mWebview.evaluateJavascript("click1(" + "\"" + arg + "\"" + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Toast.makeText(getContext(), "ok" + s, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Returns the view wrapped by BaseBackFragment's attachToSwipeBack instead of the inflated
        // layout itself.
        return attachToSwipeBack(view);
    }


    /**
     * Installs navigation handling, settings, the IPC bridge, the chrome client and back handling;
     * mWebview, progressBar, skill_out and relativeLayout must already be found.
     */
    public void setmWebview() {
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("cloud", "========shouldOverrideUrlLoading=========" + url);
                try {
                    // URLs outside AppConstant.web_url, plus the one listed host, are handed to
                    // another app with ACTION_VIEW. If startActivity throws, returning false lets
                    // the WebView try to load the URL itself.
                    if (url.startsWith("https://active.clewm.net") || !url.startsWith(AppConstant.web_url)) {
                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(it);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Loading here and returning true keeps in-site navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("cloud", "========onPageFinished=========" + url);
                // Checked again for every finished page so the header follows navigation between
                // vue and non-vue routes.
                if (url.contains("vue")) {
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });


        WebSettings setting = mWebview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        setting.setAllowFileAccess(true);
        setting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http subresources on https pages; the setting exists only from API 21.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Exposes IPC's @JavascriptInterface methods to the page as window.IPC. These calls arrive
        // on a WebView background thread, which is why the methods that touch views post to
        // runOnUiThread.
        mWebview.addJavascriptInterface(new IPC(), "IPC");
        // Every load fetches from the network instead of the cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);


        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100 and goes straight to the horizontal bar.
                progressBar.setProgress(newProgress);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The JsResult must be confirmed or cancelled or the page's script stays blocked:
                // OK confirms and dismissing cancels. Returning true tells the WebView the alert
                // is handled.
                boolean res = false;
                if (message != null) {
                    res = true;
                    AlertDialog.Builder b = new AlertDialog.Builder(_mActivity);
                    b.setMessage(message);
                    b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });
                    b.create().show();
                } else {
                    res = super.onJsAlert(view, url, message, result);
                }
                return res;
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Stored until onActivityResult delivers the picked image or onResume answers with
                // nothing; returning true claims the request.
                mFilePathCallback = valueCallback;
                selectImage();
                return true;
            }

            // Hidden callback used by older WebView versions
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Single-Uri form, answered with result[0] in onActivityResult.
                mUploadFile = valueCallback;
                selectImage();
            }

        });


        mWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only on ACTION_DOWN makes one press go back one step. With no history
                // it returns false, so back falls through to the fragment and activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
                        mWebview.goBack();   //后退
                        return true;    //已处理
                    }
                }
                return false;
            }
        });


        skill_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back image steps through page history first and leaves the fragment
                // only when there is none.
                if(mWebview.canGoBack()) {
                    mWebview.goBack();
                }
                else
                {
                    _mActivity.onBackPressed();
                }

            }
        });


    }


    /**
     * 登陆(注册)成功 掉回到宿主Activity 调对应webview
     */
    private void onLoginDispose() {
        // Posts "DetailFragment" so listeners can refresh. A login-type page closes itself, and
        // other pages go back one history step, to the page before the login form.
        EventBus.getDefault().post(new EventBean<>("DetailFragment"));
        if(type == TYPE_FOR_LOGIN)
        {
            _mActivity.onBackPressed();
        }
        else
        {
            if (mWebview != null) {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                }
            }
        }

    }

    private void onLoginForDD() {
        // Posted after every login attempt, whether it succeeded or failed.
        EventBus.getDefault().post(new EventBean<>("DetailFragment2"));
    }


    /**
     * Bridge object called from page JavaScript; each method receives one string, usually JSON.
     */
    public class IPC {
        @JavascriptInterface
        public void IPC_login(String arg) {
            System.out.println("JS调用了Android的hello方法");
            // Expects {"sessionToken": ...}; a missing key or bad JSON throws JSONException, which
            // is only printed, so no login event is posted.
            try {//{“sessionToken”:"toktoktoktok"}
                JSONObject obj = new JSONObject(arg);
                String token = obj.getString("sessionToken");

                Log.i("cloud", "=======token=====");
                // The token is turned into the current AVUser in the background. On success the
                // customer record is fetched by objectId before onLoginDispose runs; on failure
                // onLoginDispose runs at once.
                AVUser.becomeWithSessionTokenInBackground(token, new LogInCallback<AVUser>() {
                    @Override
                    public void done(AVUser avUser, AVException e) {
                        Log.i("cloud", "=======登陆=====");
                        if (e == null && avUser != null) {
                            //先查动态的
                            new UICustomerModel().getUserCustomerByObjectID(avUser.getObjectId(), new HttpHelper.Callback<List<UICustomerBean>>() {
                                @Override
                                public void onResult(List<UICustomerBean> o, Exception e) {
                                    super.onResult(o, e);
                                    if (e == null) {
                                        // Only the first customer is cached; an error or an empty
                                        // list keeps whatever was stored before, and
                                        // onLoginDispose still runs.
                                        if (o != null && o.size() > 0) {
                                            UICustomerBean uiCustomerBean = o.get(0);
                                            if (uiCustomerBean != null) {
                                                String json = JSON.toJSONString(uiCustomerBean);
                                                SPUtils.getInstance().put("SAVE_KEY_USER_CUSTOMER_MY_JSON", json);
                                            }
                                        }
                                    }

                                    onLoginDispose();
                                }
                            });

                        } else {
                            onLoginDispose();
                        }
                        // Runs right after the customer query starts, so on success
                        // "DetailFragment2" is posted before "DetailFragment".
                        onLoginForDD();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //退出登陆
        @JavascriptInterface
        public void IPC_logout(String arg) {
            Log.i("cloud", "=======退出登陆=====");
            // Logs out and then clears all default SPUtils entries, including the cached customer
            // JSON.
            AVUser.logOut();

            SPUtils.getInstance().clear();
        }

        @JavascriptInterface
        public void IPC_weiXinPay(String arg) {
            Logger.i("微信支付参数:"+arg);
            // Null or empty input is ignored silently; only a null parse result shows the failure
            // toast.
            if(arg != null && !arg.equals(""))
            {
                WeiXinPayBean weiXinPayBean = JSON.parseObject(arg,WeiXinPayBean.class);
                if(weiXinPayBean != null)
                {
                    sendPayRequest(weiXinPayBean);
                }
                else
                {
                    ToastUtils.showShort("微信支付失败");
                }
            }
        }

        @JavascriptInterface
        public void IPC_aliPay(String arg) {
        }


        //更标标题
        @JavascriptInterface
        public void IPC_updateTitle(String arg) {
            Log.i("cloud", "====IPC_updateTitle===" + arg);
            try {
                JSONObject obj = new JSONObject(arg);
                final String title = obj.getString("title");

                // Posted to the UI thread because bridge calls do not run on it.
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
        public void IPC_goHome(String arg) {
            // Tells MainFragment to take over, then closes this page on the UI thread.
            EventBus.getDefault().post(new EventBean<>("DetailFragment","MainFragment"));
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _mActivity.onBackPressed();
                }
            });
        }

        @JavascriptInterface
        public void IPC_goBack(String arg) {
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _mActivity.onBackPressed();
                }
            });
        }

        @JavascriptInterface
        public void IPC_callMe(String arg) {
            Logger.i("IPC_callMe:"+arg);
            // Default number, used when arg is empty, is not JSON, lacks "tel" or has an empty
            // "tel".
            String phoneNum = "4000000000";
            if(arg != null && !"".equals(arg))
            {
                //{tel:""}
                try {
                    JSONObject obj = new JSONObject(arg);
                    String tel = obj.getString("tel");
                    if(tel != null && !"".equals(tel))
                    {
                        phoneNum = tel;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // ACTION_DIAL only fills in the dialer and does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNum));
            startActivity(intent);
        }


        //电子商城唤起收银台界面
        @JavascriptInterface
        public void IPC_goPayment(final  String arg) {
            Logger.i("IPC_goPayment: "+arg);
            if(arg != null)
            {
                try{
                    // On the UI thread the fragment is popped and the order is stored;
                    // GeneralPayActivity is opened later, in onDestroy.
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _mActivity.onBackPressed();
                            isPop = true;
                            orderPayInfoBean = JSON.parseObject(arg,OrderPayInfoBean.class);
                        }
                    });

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }


        //唤起h5登陆界面 arg:{to:scheme地址}
        @JavascriptInterface
        public void IPC_h5Login(String arg) {
            // Expects {"to": ...}; LogInActivity gets the target under LOGINToURL and this class
            // name under FRAG_NAME. An empty "to" does nothing.
            if(arg != null)
            {
                try {
                    JSONObject obj = new JSONObject(arg);
                    String to = obj.getString("to");

                    if(to != null && !to.equals(""))
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("LOGINToURL",to);
                        bundle.putString("FRAG_NAME",DetailFragment.class.getName()); //标识从哪里来的准备怎么去
                        ActivityUtils.startActivity(bundle,LogInActivity.class);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //调起微信支付
    private void sendPayRequest(WeiXinPayBean wxPayBean) {

        // Copies the server-prepared prepay fields into a PayReq with the fixed package value and
        // hands it to the WeChat SDK. The payment outcome comes back later as an EventTransmitBean
        // handled by eventToPay.
        IWXAPI api = WXAPIFactory.createWXAPI(_mActivity,"YOUR_WX_APP_ID");

        PayReq req = new PayReq();

        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = wxPayBean.getPartnerid();
        req.prepayId = wxPayBean.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayBean.getNoncestr();
        req.timeStamp = wxPayBean.getTimestamp();
        req.sign = wxPayBean.getSign();


        Logger.i("wxPayBean:"+wxPayBean.toString());

        api.sendReq(req);

    }



    /**
     * onActivityResult runs before onResume, so a delivered pick has already cleared the callback.
     * A chooser cancelled or left unanswered is answered here with an empty array or null, so the
     * page's file input can be used again.
     */
    @Override
    public void onResume()
    {
            super.onResume();
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[0]);
                mFilePathCallback = null;
            }


            if (mUploadFile != null) {
                mUploadFile.onReceiveValue(null);
                mUploadFile = null;
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used by selectImage; any result other than RESULT_OK leaves the
        // callback for onResume.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    ArrayList<Uri> uriArrayList = new ArrayList<Uri>();
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }

                    // Only the first selected item is used.
                    LocalMedia oneMedia = selectList.get(0);

                    String imgPath = null;
                    Uri imgUri = null;

                    Logger.i("\n 元图片-----》" + oneMedia.getPath() + "\n 裁剪片-----》" + oneMedia.getCutPath() + "\n 压缩片-----》" + oneMedia.getCompressPath());

                    String origin = oneMedia.getPath();
                    String crop = oneMedia.getCutPath();
                    String compre = oneMedia.getCompressPath();

                    // The compressed file is the one uploaded; the original and cropped paths are
                    // only logged.
                    imgPath = compre;

                    imgUri = UriUtils.getImageContentUri(_mActivity, new File(imgPath));

                    Uri _uri = imgUri;

                    Logger.i("图片路径:" + imgPath + "**URI:" + _uri);


                    // A null Uri leaves the callback pending, and onResume then answers it with
                    // nothing.
                    if (_uri != null) {
                        uriArrayList.add(_uri);
                        int size = uriArrayList.size();
                        Uri[] result = uriArrayList.toArray(new Uri[size]);

                        // The array callback takes priority; the single-Uri callback gets the
                        // first element.
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(result);
                            mFilePathCallback = null;
                        } else if (mUploadFile != null) {
                            mUploadFile.onReceiveValue(result[0]);
                            mUploadFile = null;
                        }
                    }
                    break;
            }
        }
    }



    @Override
    public void onDestroy() {
        // Posts "DetailFragment1" and unregisters before the WebView is destroyed, so no event
        // handler can reach mWebview after this.
        EventBus.getDefault().post(new EventBean<>("DetailFragment1"));
        EventBus.getDefault().unregister(this);

        if (type == TYPE_FOR_MINE_PERSONINFO) {

            EventBus.getDefault().post(new EventBean<>("DetailFragment","MineTabFragment"));
        }

        if (mWebview != null) {
            // Blanks the page and clears history, then detaches the view from its parent before
            // destroy.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }

        // The pay screen opens only after the fragment is gone, using the order stored by
        // IPC_goPayment.
        if(isPop && orderPayInfoBean != null)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("OrderPayInfoBean",orderPayInfoBean);
            ActivityUtils.startActivity(bundle,GeneralPayActivity.class);
        }

        super.onDestroy();
    }


    private void selectImage() {
        // Single circular-crop pick; the result returns to onActivityResult with request code 188.
        PictureSelectUtils.SelectPicSingleCircle(PictureSelector.create(this),188);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLogin(EventBean<String> eventBean) {
        String name = eventBean.getFrom();
        // Reloads the page after LoginActivity reports, so it picks up the new session.
        if ("LoginActivity".equals(name)) {
            mWebview.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventToPay(EventTransmitBean<Integer> eventBean) {
        String from = eventBean.getFromName();
        if ("WXPayEntryActivity".equals(from)) {
            Integer wxCode = (Integer) eventBean.getData();
            // For example, wxCode 0 builds IPC_wxPayComplete("{\"result\": 0}"), so the page
            // receives the text {"result": 0}.
            String params = "\"{\\\"result\\\": " + wxCode + "}\"";
            mWebview.evaluateJavascript("IPC_wxPayComplete(" + params + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }

    }

}
