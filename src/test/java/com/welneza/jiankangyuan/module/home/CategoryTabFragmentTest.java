/*
 * Walks the category tab: choosing the tab loads its page and reloads it once, the bridge sets the
 * title, links to another site leave for the browser, and a paid order brings the success screen
 * and a second reload. The reload count is read from the shadow of the same WebView throughout, so
 * the fragment keeps that view across the payment.
 */
package com.welneza.jiankangyuan.module.home;

import android.webkit.WebView;

import com.welneza.jiankangyuan.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welneza.jiankangyuan.app.AppConstant.web_url;
import static com.welneza.jiankangyuan.module.detail.DetailFragmentTest.follow;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.O1;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.assertShows;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.start;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.weChatResult;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The category tab's page and bridge; it reloads when chosen and after a payment. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabFragmentTest {

    /**
     * Assigned by the test and stopped in tearDown.
     */
    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void categoryPagePaysAnOrderAndReloadsAfterwards() throws Exception {
        d = start();
        d.tap("tab_category");
        WebView web = d.webView();
        // The category page always opens with isSellect=1.
        assertShows(d, "web page: " + web_url + "lz/#/category/views/category_gj?isSellect=1");
        // Choosing the tab reloads the page once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        d.js("IPC_updateTitle", "{\"title\":\"活动\"}");
        assertShows(d, "skill_tv \"活动\"");
        follow(d, "https://other.test/"); // a link to another site opens in the browser, not under the bridge
        assertShows(d, "started: Intent { act=android.intent.action.VIEW", "https://other.test/", "web page: " + web_url + "lz/#/category");
        d.js("IPC_goPayment", O1);
        // Taps the pay button on the pay screen, and the WeChat result 0 then leads to the success
        // screen.
        d.tap("bottom_tv");
        weChatResult(d, 0);
        assertShows(d, "activity: GeneralPaySuccessActivity");
        // A completed payment reloads the category page, so the count goes from one to two.
        assertEquals(2, shadowOf(web).getReloadInvocations());
        d.back();
        // From the category page, goHome selects the home tab again.
        d.js("IPC_goHome", "");
        assertShows(d, "activity: MainActivity > MainFragment > NewHomeFragment", "tab_home \"首页\" [selected]");
    }
}
