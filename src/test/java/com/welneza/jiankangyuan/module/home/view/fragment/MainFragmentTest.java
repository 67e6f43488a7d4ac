/*
 * Starts the app from the shared settings and checks how MainFragment reacts to events on the
 * default EventBus and to tab choices. post publishes an event and then settles the device, so
 * everything the handler schedules has run before the assertions. showing matches only the start
 * of the screen dump, so the named fragment must sit directly under MainFragment in MainActivity.
 * A new Device is started before each test and stopped after it.
 */
package com.welneza.jiankangyuan.module.home.view.fragment;

import android.webkit.WebView;

import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.module.pay.data.OrderPayInfoBean;
import com.welneza.jiankangyuan.utils.event.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The events MainFragment answers, and the loads it asks of the order and category tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        device = Device.start(new StringReader(com.welneza.jiankangyuan.StartTest.SETTINGS));
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private void post(EventBean event) {
        EventBus.getDefault().post(event);
        // Settling after posting lets any work the handler queued on the main thread finish before
        // the screen is read.
        device.settle();
    }

    private boolean showing(String fragment) {
        return device.screen().startsWith("activity: MainActivity > MainFragment > " + fragment);
    }

    @Test
    public void homeEventsShowTheHomeTab() {
        // Another tab is chosen before each event so that a switch to home is visible. The third
        // event arrives while home already shows and must leave it there.
        device.tap("我的");
        post(new EventBean("DetailFragment", "MainFragment"));
        assertTrue(showing("NewHomeFragment"));
        device.tap("我的");
        post(new EventBean("GeneralPaySuccessActivity", "Home"));
        assertTrue(showing("NewHomeFragment"));
        post(new EventBean("DetailFragment", "MineTabFragment"));
        assertTrue(showing("NewHomeFragment"));
    }

    @Test
    public void orderEventShowsTheOrderTabOnThatOrder() {
        // The event carries an order bean; its class name and id decide which order detail page
        // the order tab loads.
        OrderPayInfoBean order = new OrderPayInfoBean();
        order.setClassName("GJ_Order");
        order.setOrderId("o1");
        post(new EventBean<>("GeneralPaySuccessActivity", "Order", order));
        assertTrue(showing("OrderTabFragment"));
        // The order tab's last loaded URL ends with the detail page for o1.
        assertTrue(shadowOf(device.webView()).getLastLoadedUrl().endsWith("order_detail_gj?orderInfo=o1"));
    }

    @Test
    public void choosingOrderAndCategoryTabsLoadsTheirPages() {
        device.tap("订单");
        // Choosing the order tab loads the order list page.
        assertTrue(shadowOf(device.webView()).getLastLoadedUrl().endsWith("order/views/order_list_gj"));
        device.tap("分类");
        WebView category = device.webView();
        // The category tab reloads its web view each time it is chosen: once on the first visit,
        // twice after leaving and coming back.
        assertEquals(1, shadowOf(category).getReloadInvocations());
        device.tap("首页");
        device.tap("分类");
        assertEquals(2, shadowOf(category).getReloadInvocations());
    }

    @Test
    public void pagesStartOverTheTabsAndBackReturns() {
        // A home entry opens a DetailFragment directly under MainActivity, above the tabs. Back
        // returns to the home tab and leaves no dialog open.
        device.tap("健康资讯");
        assertTrue(device.screen().startsWith("activity: MainActivity > DetailFragment"));
        device.back();
        assertTrue(showing("NewHomeFragment"));
        assertNull(device.dialog());
    }
}
