/*
 * Phone and SMS-code login screen. It checks the phone number, the code and the agreement button,
 * then has LoginPersenter log in. If the resulting user has a session token, the WebView loads the
 * login page and receives that token through IPC_tokenLogin once the page finishes loading. The
 * page answers through IPC_tokenLoginSuccess, which fetches the customer and then the tags. The
 * tag result decides whether LoginTagActivity opens or the screen just finishes. Without a token,
 * the screen finishes right after login.
 */
package com.welneza.jiankangyuan.module.login.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.app.AppConstant;
import com.welneza.jiankangyuan.base.BaseActivity;
import com.welneza.jiankangyuan.module.detail.view.LoginTagActivity;
import com.welneza.jiankangyuan.module.login.persenter.LoginPersenter;
import com.welneza.jiankangyuan.uimodule.UITagBean;
import com.welneza.jiankangyuan.utils.event.EventBean;
import com.jalnelix.shared.shared.ctrl.NoDoubleClickUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own LoginView through createView, and as the click listener wired up in
 * initistener.
 */
public class LogInActivity extends BaseActivity<LoginView, LoginPersenter> implements LoginView<Exception>, View.OnClickListener {
    @BindView(R.id.add_phone)
    EditText addPhone;
    @BindView(R.id.add_code)
    EditText addCode;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.send_tv)
    TextView send_tv;
    @BindView(R.id.bg_login)
    LinearLayout bg_login;

    @BindView(R.id.rb_user_agreement)
    RadioButton rbUserAgreement;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;


    /**
     * Read from the launching intent in initData. They stay null when the intent has no extras.
     */
    private String frag_name;
    private String loginToURL;

    /**
     * Created on each login tap that passes all checks, and dismissed in signRrror or onDestroy.
     */
    private ProgressDialog loadingDialog;

    private String smsCode;
    private String phoneNum;

    private InputMethodManager imm;

    @BindView(R.id.login_phone)
    LinearLayout loginPhone;
    @BindView(R.id.login_code)
    LinearLayout loginCode;
    @BindView(R.id.wv_login)
    WebView wvLogin;
    /**
     * isLoginPage compares only the scheme, host and port of this address, so any path on the same
     * origin counts as the login page.
     */
    private final String URL_LOGIN = AppConstant.web_url + "lz/static/html/mixapp_login.html"; //登录使用的网址WebView

    /**
     * Tracks the agreement button's checked state. It starts true to match setChecked(true) in
     * onCreate, and the button's listener toggles it.
     */
    private boolean rbSelect=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        ButterKnife.bind(this);

        rbUserAgreement.setSelected(true);

        // Extras are read and listeners attached after ButterKnife.bind, because the bound fields
        // are null until then.
        initData();
        initistener();

        //关闭键盘
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // The settings and the client are installed before any page loads. The first load happens
        // only in signSuccess.
        setWebSettings();
        setWebClient();
        rbUserAgreement.setChecked(true);
        // Tapping a RadioButton cannot uncheck it, so this listener toggles it by hand and keeps
        // rbSelect in step.
        rbUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbSelect){
                    rbSelect=false;
                    rbUserAgreement.setChecked(false);
                }else {
                    rbSelect=true;
                    rbUserAgreement.setChecked(true);
                }
            }
        });
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loginToURL = extras.getString("LOGINToURL");
            frag_name = extras.getString("FRAG_NAME");
        }
    }

    public void initistener() {
        login.setOnClickListener(this);
        send_tv.setOnClickListener(this);
        bg_login.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSettings() {
        WebSettings settings = wvLogin.getSettings();
        settings.setJavaScriptEnabled(true); //允许JS的使用
        // The IPC instance is visible to page scripts as window.IPC. The page reports a successful
        // token login through it.
        wvLogin.addJavascriptInterface(new IPC(), "IPC");//允许JS调用java

        settings.setJavaScriptCanOpenWindowsAutomatically(false); //禁止JS打开新页面
        settings.setSupportZoom(false);//不支持缩放
        settings.setBuiltInZoomControls(false);//内置缩放
        settings.setDisplayZoomControls(true);//显示缩放图标
        settings.setDomStorageEnabled(true);//允许Dom存储
        settings.setAllowFileAccess(false);//禁止访问文件
        settings.setAllowFileAccessFromFileURLs(false);//禁止从File URL加载的JS获取File资源文件
        settings.setAllowUniversalAccessFromFileURLs(false);//禁止从File URL加载而来的文件获取其他资源
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//禁止启用缓存
    }

    private void setWebClient() {
        wvLogin.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.i("加载完成");
                // The token is injected only on pages from the login origin. Other pages finish
                // loading without it.
                if (!isLoginPage(url)) {
                    return;
                }
                AVUser loginUser = AVUser.getCurrentUser();
                String token = loginUser.getSessionToken();
                // Builds a JavaScript string literal that contains JSON. For the token abc, the
                // script becomes IPC_tokenLogin("{\"token\": \"abc\"}"), and the page receives the
                // string {"token": "abc"}.
                String msg = "\"{\\\"token\\\": \\\"" + token + "\\\"}\"";
                // The return value is ignored. The page answers through IPC_tokenLoginSuccess
                // instead.
                wvLogin.evaluateJavascript("IPC_tokenLogin(" + msg + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    /**
     * Returns false for a null url, or when URL_LOGIN has no scheme or host.
     */
    private boolean isLoginPage(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri login = Uri.parse(URL_LOGIN);
        // Uri.getPort is -1 when no port is written, so an explicit :443 does not match an address
        // without a port, even on https.
        return login.getScheme() != null && login.getScheme().equalsIgnoreCase(target.getScheme())
                && login.getHost() != null && login.getHost().equalsIgnoreCase(target.getHost())
                && login.getPort() == target.getPort();
    }

    @Override
    public LoginPersenter createPresneter() {
        return new LoginPersenter();
    }

    @Override
    public LoginView createView() {
        return this;
    }

    @Override
    protected boolean closeMvp() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not the login succeeded.
        EventBus.getDefault().post(new EventBean( "LoginActivity" ));
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (imm != null) {
            imm = null;
        }

        // The WebView is removed from its parent before destroy() and then released.
        if (wvLogin != null) {
            wvLogin.loadUrl(null);
            ((ViewGroup) wvLogin.getParent()).removeView(wvLogin);
            wvLogin.destroy();
            wvLogin = null;
        }
        super.onDestroy();
    }

    @Override
    public void sendCodeResult(Exception e) {
        if (e == null) {
            ToastUtils.showShort("发送成功");
        } else {
            ToastUtils.showShort("发送失败");
        }
    }

    @Override
    public void signSuccess() {
        // With a session token, the web login starts here and continues in onPageFinished. Without
        // one, the screen only shows a toast and finishes.
        AVUser user= AVUser.getCurrentUser();
        if (user!=null && user.getSessionToken()!=null ) {
            wvLogin.loadUrl(URL_LOGIN);
        }else {
            ToastUtils.showShort("登录成功");
            finish();
        }
    }

    @Override
    public void signRrror(Exception e) {
        // Closes the dialog that onClick showed before calling login.
        loadingDialog.dismiss();
        ToastUtils.showShort("登录失败");
    }

    @Override
    public void getTag(Exception e, List<UITagBean> list) {
        // The tag result picks the exit. An empty list stores hasTAG=false and opens
        // LoginTagActivity, a non-empty list stores true, and a null list stores false. An
        // exception stores nothing. Every branch finishes this activity.
        if (e == null) {
            if (list != null && list.size() == 0) {
                SPUtils.getInstance().put("hasTAG", false);
                Log.i("cloud", "=======这个成功了=========" + list.size());
                Intent intent = new Intent(this, LoginTagActivity.class);
                startActivity(intent);
                finish();
            } else if (list != null && list.size() > 0) {
                SPUtils.getInstance().put("hasTAG", true);
                finish();
            } else {
                SPUtils.getInstance().put("hasTAG", false);
                finish();
                Log.i("cloud", "========这是个失败的地方========");
            }
        }else {
            finish();
        }
    }

    @OnClick({R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                ActivityUtils.startActivity(UserAgreementAactivity.class);
                break;
        }
    }

    /**
     * Taps on bg_login hide the keyboard. The login and send_tv taps ignore quick repeats through
     * NoDoubleClickUtils before checking any input.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg_login:
                if (imm!=null){
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                break;
            case R.id.login:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    break;
                }
                // Both fields are trimmed, so spaces around the input neither fail the checks nor
                // reach the server.
                phoneNum = addPhone.getEditableText().toString().trim();
                smsCode = addCode.getEditableText().toString().trim();
                // The checks run in order: phone, then code, then agreement. The first failure
                // shows its toast and stops, and only when all pass does the login request go out.
                boolean matchesPhone = RegexUtils.isMobileExact(phoneNum);
                if (!matchesPhone) {
                    ToastUtils.showShort("请输入正确的手机号");
                    break;
                }
                if (EmptyUtils.isEmpty(smsCode)) {
                        ToastUtils.showShort("请填写验证码");
                    break;
                }

                if (!rbSelect){
                    ToastUtils.showShort("请同意用户协议");
                    break;
                }

                // The dialog is indeterminate and cannot be cancelled, so it stays up until
                // signRrror or onDestroy dismisses it.
                loadingDialog = ProgressDialog.show(this, "正在登录", null, true, false);

                getPresneter().login(phoneNum, smsCode);
                break;
            case R.id.send_tv:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    break;
                }
                // Sending a code needs only a valid phone number. The agreement button is not
                // checked here.
                phoneNum = addPhone.getEditableText().toString().trim();
                boolean matchesPhone1 = RegexUtils.isMobileExact(phoneNum);
                if (!matchesPhone1) {
                    ToastUtils.showShort("请输入正确的手机号");
                    break;
                }
                getPresneter().sendSmsCode(phoneNum);
                break;
        }
    }

    /**
     * The page script calls these methods on a WebView background thread, not on the UI thread.
     */
    public class IPC {
        @JavascriptInterface
        public void IPC_tokenLoginSuccess(String data) {
            Logger.i("IPC_tokenLoginSuccess:"+data);
            AVUser user = AVUser.getCurrentUser();
            // Does nothing if no user is logged in. Otherwise the customer fetch leads to getTag
            // and then to the view's getTag callback, which navigates.
            if (user!=null){
                getPresneter().getCustome(user);
            }
        }
    }
}
