/*
 * Hosts a WebView that loads the registration page under AppConstant.web_url and lets that page
 * drive the app through the IPC methods exposed to JavaScript as "IPC". setmWebview must run
 * before loadUrl so the client, settings and bridge are in place for the first load. Through the
 * bridge the page can close the activity, set the hasTAG preference, log out, open the dialer or
 * open the native login screen, while the hardware back key never closes it.
 */
package com.welneza.jiankangyuan.module.detail.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.app.AppConstant;
import com.welneza.jiankangyuan.module.login.view.LogInActivity;
import com.orhanobut.logger.Logger;

import me.yokeyword.fragmentation.SupportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTagActivity extends SupportActivity{
    private WebView mWebview;

    private String url;
    private ProgressBar progressBar;

    private RelativeLayout head_rl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_fragment);
        url = AppConstant.web_url+"gj/#/register/views/register_index";
        mWebview = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBarHorizontal);
        head_rl = (RelativeLayout)findViewById(R.id.head_rl);
        // The layout's header row is hidden, so closing the screen is left to the page's bridge
        // calls.
        head_rl.setVisibility(View.GONE);
        setmWebview();
        mWebview.loadUrl(url);
    }

    public void setmWebview() {
        //设置webview加载监听
        mWebview.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true marks every link navigation as handled without loading it, so the
                // WebView stays on the page opened in onCreate; loadUrl calls made from Java do
                // not pass through here.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        //WebView 的基本设置
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许使用JS
        webSettings.setBlockNetworkImage(false);//不阻止加载网络图片
        webSettings.setAllowFileAccess(true);//维持打开文件的操作
        webSettings.setDomStorageEnabled(true);//设置DOM是可用的

        // setMixedContentMode exists only from API 21; compatibility mode lets a secure page load
        // some insecure subresources such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // JS调用原生（1）
        mWebview.addJavascriptInterface(new IPC(), "IPC");

        // With no cache, every load of the page is fetched from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        //设置WebChromeClient类
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, matching the progress bar's default maximum.
                progressBar.setProgress(newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                // Returning true tells WebView the app shows the alert itself; the script stays
                // blocked until OK calls result.confirm. A null message falls back to WebView's
                // default handling.
                if (message != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginTagActivity.this);
                    builder.setMessage(message);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    builder.create().show();
                    return true;
                } else {
                    return super.onJsAlert(view, url, message, result);
                }
            }
        });
    }

    //JS调用原生接口
    public class IPC {
        /**
         * Bridge methods run on WebView's JavaScript thread, not the UI thread.
         */
        @JavascriptInterface
        public void IPC_login(String msg) {
            System.out.println("JS调用了Android的hello方法" + msg);
        }

        //        退出登录
        @JavascriptInterface
        public void IPC_logout(String msg) {
            Log.i("cloud", "=======退出登陆=====");
            // Signs out the cached user, then clears every key in the default SPUtils file,
            // including the hasTAG flag that IPC_FinishTagInfo sets.
            AVUser.logOut();// 清除缓存用户对象
            SPUtils.getInstance().clear();
        }


        /**
         * 微信支付
         */
        @JavascriptInterface
        public void IPC_weiXinPay(String msg) {
            Logger.i("微信支付参数:" + msg);

        }

        /**
         * 支付宝支付
         */
        @JavascriptInterface
        public void IPC_aliPay(String msg) {
        }


        @JavascriptInterface
        public void IPC_updateTitle(String msg) {
            Log.i("cloud","====IPC_updateTitle==="+msg);
        }

        @JavascriptInterface
        public void IPC_goHome(String msg) {
        }

        @JavascriptInterface
        public void IPC_goBack(String msg) {
            finish();
        }

        //完成标签，关闭当前页面
        @JavascriptInterface
        public void IPC_FinishTagInfo(String msg) {
            // Writes hasTAG=true to the same default SPUtils file that IPC_logout clears, then
            // closes the activity.
            SPUtils.getInstance().put("hasTAG",true);
            finish();
        }

        //拨打电话
        @JavascriptInterface
        public void IPC_callMe(String msg) {
            // Default number used when msg is empty, is not JSON, or has no non-empty tel. For
            // example, {"tel":"12345"} dials tel:12345, while {} makes getString throw
            // JSONException, which is caught and leaves the default.
            String phoneNum = "4000000000";
            Logger.i("IPC_callMe:" + msg);
            if (msg != null && !"".equals(msg)) {
                try {
                    JSONObject json = new JSONObject(msg);
                    String tel = json.getString("tel");
                    if(tel !=null && !"".equals(tel)){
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

        //购买
        @JavascriptInterface
        public void IPC_goPayment(String msg) {
            Logger.i("IPC_goPayment: " + msg);
        }


        //H5的登陆页面
        @JavascriptInterface
        public void IPC_h5Login(String msg) {
            // For example, {"to":"/a"} opens LogInActivity with "/a" under LOGINToURL and
            // TagDetailFragment's class name under FRAG_NAME. A missing to throws JSONException,
            // which is caught, and an empty to opens nothing.
            if(msg !=null){
                try {
                    JSONObject json = new JSONObject(msg);
                    String to = json.getString("to");
                    if(to != null && !to.equals("")){
                        final Bundle bundle= new Bundle();
                        bundle.putString("LOGINToURL",to);

                        bundle.putString("FRAG_NAME", TagDetailFragment.class.getName());
                        ActivityUtils.startActivity(bundle,LogInActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onBackPressedSupport() {
        // super is not called, so back presses only show a toast; leaving depends on IPC_goBack or
        // IPC_FinishTagInfo.
        Toast.makeText(this,"既然选择了，就走下去吧",Toast.LENGTH_SHORT).show();

    }
}
