/*
 * Tests LoginTagActivity in two ways: through a full device, where a signed-in user reaches it
 * from the mine tab and has to finish the tags, and as a lone activity built by Robolectric whose
 * bridge methods are called directly. The bridge helper fetches the object the activity registers
 * on its WebView under the name "IPC", so the bridge tests need no device and no page script.
 */
package com.welneza.jiankangyuan.module.detail;

import android.content.Intent;
import android.webkit.WebView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.SPUtils;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.MainActivity;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.app.AppConstant;
import com.welneza.jiankangyuan.module.detail.view.LoginTagActivity;
import com.welneza.jiankangyuan.module.login.view.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginTagActivity: the register/tag page and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class LoginTagActivityTest {

    @Test
    public void signedInUserWithoutTagsFillsTagsThenReturns() throws Exception {
        // The device loads its data from the /login/data.json resource; the try and finally stop
        // it even when an assertion fails.
        Device d = Device.start(new InputStreamReader(getClass().getResourceAsStream("/login/data.json"), "UTF-8"));
        try {
            // Signs in with token t2, which makes 我的顾问 lead to the tag page instead of the usual
            // one.
            AVUser.becomeWithSessionTokenInBackground("t2", null);
            d.tap("我的");
            d.tap("我的顾问");
            assertTrue(d.top() instanceof LoginTagActivity);
            String screen = d.screen();
            assertTrue(screen, screen.contains("web page: " + AppConstant.web_url + "gj/#/register/views/register_index"));
            // Back does not leave the tag page; it only shows a toast urging the user on.
            d.back();
            assertTrue(d.top() instanceof LoginTagActivity);
            assertTrue(d.screen().contains("toast: 既然选择了，就走下去吧"));
            // Finishing the tags returns to MainActivity and stores hasTAG as true.
            d.js("IPC_FinishTagInfo", "");
            assertTrue(d.top() instanceof MainActivity);
            assertTrue(SPUtils.getInstance().getBoolean("hasTAG", false));
        } finally {
            d.stop();
        }
    }

    private static LoginTagActivity.IPC bridge(LoginTagActivity activity) {
        // The activity must hold a WebView with id webview, or the cast and the lookup fail.
        WebView web = (WebView) activity.findViewById(R.id.webview);
        // Returns the interface object the activity registered under "IPC"; the cast fails if
        // something else is registered under that name.
        return (LoginTagActivity.IPC) shadowOf(web).getJavascriptInterface("IPC");
    }

    @Test
    public void goBackCloses() {
        LoginTagActivity activity = Robolectric.setupActivity(LoginTagActivity.class);
        bridge(activity).IPC_goBack("");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutSignsOutAndClearsPreferences() throws Exception {
        // Loads the data straight into AVOSCloud, because no device is started here, so that token
        // t1 can resolve to a user.
        AVOSCloud.loadData(new InputStreamReader(getClass().getResourceAsStream("/login/data.json"), "UTF-8"));
        AVUser.becomeWithSessionTokenInBackground("t1", null);
        // hasTAG is set first, so that its removal by logout can be seen.
        SPUtils.getInstance().put("hasTAG", true);
        LoginTagActivity activity = Robolectric.setupActivity(LoginTagActivity.class);
        bridge(activity).IPC_logout("");
        assertNull(AVUser.getCurrentUser());
        assertFalse(SPUtils.getInstance().getBoolean("hasTAG", false));
    }

    @Test
    public void callMeDialsAndH5LoginOpensLogin() {
        LoginTagActivity activity = Robolectric.setupActivity(LoginTagActivity.class);
        bridge(activity).IPC_callMe("{\"tel\":\"13911112222\"}");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911112222", dial.getDataString());
        // An empty argument falls back to the default number.
        bridge(activity).IPC_callMe("");
        assertEquals("tel:4000000000", shadowOf(activity).getNextStartedActivity().getDataString());

        // The "to" value reaches LogInActivity unchanged as the LOGINToURL extra, and the tag
        // activity stays open under it.
        bridge(activity).IPC_h5Login("{\"to\":\"vue/index.html\"}");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("vue/index.html", login.getStringExtra("LOGINToURL"));
        assertFalse(activity.isFinishing());
    }
}
