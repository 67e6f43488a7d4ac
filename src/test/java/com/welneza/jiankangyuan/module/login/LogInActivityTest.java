/*
 * Each test loads the login resource data, taps the "me" tab and the signed-out head card, and
 * begins with LogInActivity on top. tap resets the double-tap guard before tapping. sendCode
 * requests a code and reads it from the last SMS log entry, and signIn types that code and logs
 * in. The tests cover input checks and their order, the agreement page, a wrong code, a tagless
 * login that ends on the tag page, and a failed tag lookup.
 */
package com.welneza.jiankangyuan.module.login;

import android.widget.RadioButton;

import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.SPUtils;
import com.jalnelix.shared.shared.ctrl.NoDoubleClickUtils;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.MainActivity;
import com.welneza.jiankangyuan.app.AppConstant;
import com.welneza.jiankangyuan.module.detail.view.LoginTagActivity;
import com.welneza.jiankangyuan.module.login.view.LogInActivity;
import com.welneza.jiankangyuan.module.login.view.UserAgreementAactivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** LogInActivity and UserAgreementAactivity, from the 我的 tab's head card of a signed-out user. */
@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    private Device d;

    @Before
    public void openLogin() throws Exception {
        d = Device.start(new InputStreamReader(getClass().getResourceAsStream("/login/data.json"), "UTF-8"));
        d.tap("我的");
        d.tap("cv_mine_head");
        assertTrue(d.top() instanceof LogInActivity);
    }

    @After
    public void stop() {
        d.stop();
    }

    /** Taps as a user would, not within the double-tap interval of the last tap. */
    private void tap(String id) {
        // Without the reset, a tap right after another could be ignored as a double click.
        NoDoubleClickUtils.initLastClickTime();
        d.tap(id);
    }

    private void shows(String text) {
        String screen = d.screen();
        assertTrue(screen, screen.contains(text));
    }

    /** Requests a code for phone and returns the code the SMS gateway logged. */
    private String sendCode(String phone) {
        d.type("add_phone", phone);
        tap("send_tv");
        shows("toast: 发送成功");
        // Takes the newest SMS entry and returns the text after its last space, so "… 123456"
        // gives "123456"; with no SMS entry the get throws.
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        String line = sms.get(sms.size() - 1).msg;
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    private void signIn(String phone) {
        d.type("add_code", sendCode(phone));
        tap("login");
    }

    @Test
    public void signInWithoutTagsOpensTagPageAndCachesCustomer() throws Exception {
        signIn("13700000000");
        // After the code check, login moves to the web login page, which is given a token-login
        // script carrying u2's token t2.
        shows("web page: " + AppConstant.web_url + "lz/static/html/mixapp_login.html\n"
                + "web script: IPC_tokenLogin(\"{\\\"token\\\": \\\"t2\\\"}\")");
        // u2 has no tags, so success opens LoginTagActivity with no progress dialog left. c2 is
        // cached, and hasTAG reads false even though the default passed in is true, so false was
        // written.
        d.js("IPC_tokenLoginSuccess", "");
        assertTrue(d.top() instanceof LoginTagActivity);
        assertNull(d.dialog());
        assertTrue(SPUtils.getInstance().getString("SAVE_KEY_USER_CUSTOMER_MY_JSON").contains("\"objectID\":\"c2\""));
        assertFalse(SPUtils.getInstance().getBoolean("hasTAG", true));
    }

    @Test
    public void agreementOpensAndCloses() {
        // The agreement page closes both through its own back icon and through system back.
        d.tap("tv_user_agreement");
        assertTrue(d.top() instanceof UserAgreementAactivity);
        shows("tv_agreement \"欢迎使用健康园");
        d.tap("iv_agreement_back");
        assertTrue(d.top() instanceof LogInActivity);
        d.tap("tv_user_agreement");
        d.back();
        assertTrue(d.top() instanceof LogInActivity);
    }

    @Test
    public void inputChecksInOrderAndAgreementToggle() {
        // Checks run phone first, then code, then agreement. An empty or 7-digit number is
        // rejected, and sending a code rejects the short number too.
        tap("login");
        shows("toast: 请输入正确的手机号");
        d.type("add_phone", "1380000");
        tap("send_tv");
        shows("toast: 请输入正确的手机号");
        d.type("add_phone", "13800000000");
        tap("login");
        shows("toast: 请填写验证码");
        d.type("add_code", "123456");
        RadioButton agreement = (RadioButton) d.top().findViewById(com.welneza.jiankangyuan.R.id.rb_user_agreement);
        // The agreement starts checked, so this tap unchecks it, and the login then stops with a
        // toast and no dialog.
        d.tap("rb_user_agreement");
        assertFalse(agreement.isChecked());
        tap("login");
        shows("toast: 请同意用户协议");
        assertNull(d.dialog());
        // Tapping again checks it once more.
        d.tap("rb_user_agreement");
        assertTrue(agreement.isChecked());
    }

    @Test
    public void wrongCodeFails() {
        String code = sendCode("13800000000");
        // Picks a code certain to differ from the one that was sent.
        d.type("add_code", code.equals("111111") ? "222222" : "111111");
        tap("login");
        // A failed login shows a toast, leaves no dialog or current user, and stays on the login
        // screen.
        shows("toast: 登录失败");
        assertNull(d.dialog());
        assertNull(AVUser.getCurrentUser());
        assertTrue(d.top() instanceof LogInActivity);
    }

    @Test
    public void tagLookupErrorClosesAndTagsCloseBackToTab() throws Exception {
        ((LogInActivity) d.top()).getTag(new Exception("offline"), null);
        d.settle();
        assertTrue(d.top() instanceof MainActivity);

        d.tap("cv_mine_head");
        // u1 has tags, so success returns to the tab showing the customer's name. hasTAG is true
        // against a default of false, c1 is cached and u1 is the current user.
        signIn("13800000000");
        d.js("IPC_tokenLoginSuccess", "");
        assertTrue(d.top() instanceof MainActivity);
        shows("tv_mine_name \"张三\"");
        assertTrue(SPUtils.getInstance().getBoolean("hasTAG", false));
        assertTrue(SPUtils.getInstance().getString("SAVE_KEY_USER_CUSTOMER_MY_JSON").contains("\"objectID\":\"c1\""));
        assertEquals("u1", AVUser.getCurrentUser().getObjectId());
    }
}
