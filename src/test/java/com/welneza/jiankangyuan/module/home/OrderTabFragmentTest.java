/*
 * Opens the order tab on the web resource data through GeneralPayActivityTest.start. It checks
 * that the tab loads the order list with mixed content disallowed, and that its JavaScript bridge
 * acts only while the loaded page is on the app's own server at web_url. follow navigates by link,
 * and O1 is the order payload for the payment call.
 */
package com.welneza.jiankangyuan.module.home;

import android.webkit.WebSettings;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order tab loads its list when chosen; its bridge answers only the app's own pages. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabFragmentTest {

    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void orderListOpensThePayScreen() throws Exception {
        d = start();
        d.tap("tab_order");
        assertShows(d, "web page: " + web_url + "lz/#/order/views/order_list_gj");
        // The web view is expected never to load http content inside the page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, d.webView().getSettings().getMixedContentMode());
        // The payment call with O1 opens the pay screen showing that order's price.
        d.js("IPC_goPayment", O1);
        assertShows(d, "activity: GeneralPayActivity", "price_tv \"￥12.345\"");
    }

    @Test
    public void bridgeIgnoresPagesOutsideTheAppsServer() throws Exception {
        d = start();
        d.tap("tab_order");
        // The outside URL has web_url only after another host, so it counts as outside only if the
        // check looks at where the URL begins. Following it as a link hands it to a browser
        // intent, and the order list stays loaded.
        follow(d, "http://other.test/" + web_url); // a link to another site opens in the browser
        assertShows(d, "started: Intent { act=android.intent.action.VIEW", "web page: " + web_url + "lz/#/order/views/order_list_gj");
        // Loading the outside page directly, without a link, leaves it in the web view, so the
        // three bridge calls below come from a foreign page.
        d.webView().loadUrl("http://other.test/" + web_url); // another site reached without a link (a form posted there)
        d.settle();
        d.js("IPC_updateTitle", "{\"title\":\"外部\"}");
        d.js("IPC_callMe", "");
        d.js("IPC_goPayment", O1);
        String screen = d.screen();
        // None of those calls took effect: the tab, its title and the absence of a dial intent are
        // all unchanged.
        assertTrue(screen, screen.startsWith("activity: MainActivity > MainFragment > OrderTabFragment")
                && screen.contains("skill_tv \"订单\"") && !screen.contains("DIAL"));
        // Back on an app page the bridge answers again, so the call request dials.
        follow(d, web_url + "lz/#/order/views/order_detail_gj?orderInfo=o1");
        d.js("IPC_callMe", "");
        assertShows(d, "tel:4000000000");
    }
}
