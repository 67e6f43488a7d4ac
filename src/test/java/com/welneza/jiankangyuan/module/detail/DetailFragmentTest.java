/*
 * Drives the in-app web page host through a device started by GeneralPayActivityTest.start: it
 * opens pages by tapping entries or by pushing DetailFragment instances onto MainFragment, then
 * plays the page's side by calling the bridge through Device.js and the WebView clients through
 * their Robolectric shadows. Each test checks the screen text, the loaded URL, started intents,
 * the signed-in user or cached preferences. main and follow are shared helpers that other page
 * tests import, so their behaviour must stay stable. Every test gets a fresh device in setUp, and
 * tearDown stops it.
 */
package com.welneza.jiankangyuan.module.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.SPUtils;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.module.detail.view.DetailFragment;
import com.welneza.jiankangyuan.module.home.view.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.welneza.jiankangyuan.app.AppConstant.web_url;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.O1;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.assertShows;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.start;
import static com.welneza.jiankangyuan.module.pay.GeneralPayActivityTest.weChatResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page host and its bridge (the page's calls are made as its script would). */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentTest {

    /**
     * A fresh device for each test, created in setUp and stopped in tearDown.
     */
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    public static MainFragment main(Device d) {
        // Searches the fragments of the top activity's support manager for MainFragment; it only
        // works while a FragmentActivity is on top, and it fails with an AssertionError rather
        // than returning null.
        for (Fragment fragment : ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                return (MainFragment) fragment;
            }
        }
        throw new AssertionError("no MainFragment");
    }

    /** The page follows a link, as a tap on it would. */
    public static void follow(Device d, String url) {
        // Takes the WebView that the device currently shows, so a page must be open before this is
        // called.
        WebView web = d.webView();
        // Calls the installed WebViewClient directly, as the engine would for a link tap; the
        // settle afterwards lets any load or started intent finish before the caller checks the
        // screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        d.settle();
    }

    @Test
    public void healthNewsOpensItsPageWhichShowsTheHeaderOffVueAndGoesBack() throws Exception {
        d.tap("健康资讯");
        String screen = d.screen();
        // A vue page hides the header row, so head_rl must be missing from the screen dump.
        assertTrue(screen, screen.contains("web page: " + web_url + "vue/?#/lifeweekly/lifeweekly/lifeweekly") && !screen.contains("head_rl"));
        follow(d, web_url + "lz/#/news/1");
        follow(d, "https://other.test/p"); // a site of others goes to the system, out of reach of the bridge
        assertShows(d, "act=android.intent.action.VIEW", "https://other.test/p", "web page: " + web_url + "lz/#/news/1");
        // The host keeps mixed content blocked on the page it opens.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, d.webView().getSettings().getMixedContentMode());
        // The page sets its title through the bridge, which brings the header back with that text
        // while the news page stays loaded.
        d.js("IPC_updateTitle", "{\"title\":\"资讯\"}");
        assertShows(d, "head_rl", "skill_tv \"资讯\"", "web page: " + web_url + "lz/#/news/1");
        // IPC_goBack with an empty argument closes the page and returns to the home fragment.
        d.js("IPC_goBack", "");
        assertShows(d, "activity: MainActivity > MainFragment > NewHomeFragment");
    }

    @Test
    public void eachTypeOpensItsUrlAndVuePagesHideTheHeader() {
        // Each row gives the type, the string argument, the project and the URL expected; for
        // example item "i1" becomes web_url +
        // "gj/index.html#/service/views/service_detail?objectId=i1", module "/m1" with project
        // "gj" becomes web_url + "gj/?#/m1", and a banner URL is loaded unchanged.
        Object[][] types = {
                {DetailFragment.TYPE_FOR_ITEM, "i1", null, web_url + "gj/index.html#/service/views/service_detail?objectId=i1"},
                {DetailFragment.TYPE_FOR_MODULE, "/m1", "gj", web_url + "gj/?#/m1"},
                {DetailFragment.TYPE_FOR_BANNER, "http://x.test/b", null, "http://x.test/b"},
                {DetailFragment.TYPE_FOR_CX, "/c1", "lz", web_url + "lz/?#/c1"},
                {DetailFragment.TYPE_FOR_MINE_ADDRESS, web_url + "lz/a", null, web_url + "lz/a"},
                {DetailFragment.TYPE_FOR_MINE_BANK, web_url + "vue/b", null, web_url + "vue/b"},
                {DetailFragment.TYPE_FOR_MINE_EC_COMMODITY, "g1", null, web_url + "vue/#/item/goods_detail/goods_detail?goodsId=g1"},
                {DetailFragment.TYPE_FOR_LOGIN, null, null, web_url + "lz/#/form/login/login"},
                {DetailFragment.TYPE_FOR_SEARCHBAR, null, null, web_url + "vue/?#/item/goods_search_c/goods_search"},
                {DetailFragment.TYPE_FOR_MINE_PERSONINFO, null, null, web_url + "lz/?#/form/user_info/user_info"},
                {DetailFragment.TYPE_FOR_NEW_DETAIL, "g1", null, web_url + "gj/#/order/views/order_submit?objectId=g1"},
                {DetailFragment.TYPE_FOR_JKSP, null, null, web_url + "vue/?#/home/model-four/good_list?index=0&name=%E6%8A%9A%E5%8F%82%E5%A0%82"},
                {DetailFragment.TYPE_FOR_ZX, null, null, web_url + "vue/?#/lifeweekly/lifeweekly/lifeweekly"}};
        for (Object[] type : types) {
            // newInstance takes the argument first, then the type, then the project, which is not
            // the order of the table's columns.
            DetailFragment page = DetailFragment.newInstance((String) type[1], (Integer) type[0], (String) type[2]);
            main(d).startBrotherFragment(page);
            d.settle();
            String url = (String) type[3];
            // The last URL loaded into the page's WebView must equal the expected one exactly.
            assertEquals(url, shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals(url, url.contains("vue") ? View.GONE : View.VISIBLE, page.getView().findViewById(R.id.head_rl).getVisibility());
            // Pops the page so that the next row again starts from the home screen that main(d)
            // needs.
            d.back();
        }
    }

    @Test
    public void pageLoginSignsInCachesTheCustomerAndGoesBackAndLogoutSignsOut() throws Exception {
        d.tap("tab_mall");
        d.tap("home_fragment_searchbar"); // signed out: the login page
        // An unknown session token signs nobody in, yet the page still closes back to the mall
        // tab.
        d.js("IPC_login", "{\"sessionToken\":\"unknown\"}");
        assertShows(d, "activity: MainActivity > MainFragment > HomeTabFragment");
        assertNull(AVUser.getCurrentUser());

        d.tap("home_fragment_searchbar");
        assertShows(d, "web page: " + web_url + "lz/#/form/login/login");
        // Token t1 resolves to user u1, and the customer record is cached as JSON under
        // SAVE_KEY_USER_CUSTOMER_MY_JSON, which the mine tab then shows by name.
        d.js("IPC_login", "{\"sessionToken\":\"t1\"}");
        assertShows(d, "activity: MainActivity > MainFragment > HomeTabFragment");
        assertEquals("u1", AVUser.getCurrentUser().getObjectId());
        assertTrue(SPUtils.getInstance().getString("SAVE_KEY_USER_CUSTOMER_MY_JSON").contains("王小明"));
        d.tap("tab_mine");
        assertShows(d, "tv_mine_name \"王小明\"");

        d.tap("tab_mall");
        d.tap("home_fragment_searchbar"); // signed in: the search page
        // Logout clears the current user and leaves the cached customer JSON as an empty string.
        d.js("IPC_logout", "");
        assertNull(AVUser.getCurrentUser());
        assertEquals("", SPUtils.getInstance().getString("SAVE_KEY_USER_CUSTOMER_MY_JSON"));
    }

    @Test
    public void pageDialsGoesHomeAndOpensLogin() throws Exception {
        d.tap("tab_mall");
        d.tap("home_fragment_searchbar");
        // Without a tel field the page dials the default number; with one, it dials the number
        // given.
        d.js("IPC_callMe", "");
        assertShows(d, "act=android.intent.action.DIAL", "tel:4000000000");
        d.js("IPC_callMe", "{\"tel\":\"02112345678\"}");
        assertShows(d, "tel:02112345678");
        // IPC_h5Login opens LogInActivity over the page, and back returns to it so goHome can run.
        d.js("IPC_h5Login", "{\"to\":\"" + web_url + "lz/#/cart\"}");
        assertShows(d, "activity: LogInActivity");
        d.back();
        // goHome closes the page and selects the home tab.
        d.js("IPC_goHome", "");
        assertShows(d, "activity: MainActivity > MainFragment > NewHomeFragment", "tab_home \"首页\" [selected]");
    }

    @Test
    public void goPaymentClosesThePageAndOpensThePayScreen() throws Exception {
        d.tap("健康资讯");
        // O1 is the order that GeneralPayActivityTest also uses; the pay screen shows its price
        // with three decimals.
        d.js("IPC_goPayment", O1);
        assertShows(d, "activity: GeneralPayActivity", "price_tv \"￥12.345\"");
        // Leaving the pay screen asks for confirmation, and confirming returns to the home page
        // rather than to the web page.
        d.tap("skill_out");
        d.tap("确定");
        assertShows(d, "activity: MainActivity > MainFragment > NewHomeFragment");
    }

    @Test
    public void weChatPayFromThePageHandsTheResultBackToIt() throws Exception {
        d.tap("健康资讯");
        // The bridge turns the JSON into a WeiXinPayBean and sends the request through the WeChat
        // API.
        d.js("IPC_weiXinPay", "{\"partnerid\":\"1230000001\",\"prepayid\":\"wx42\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"S\"}");
        assertShows(d, "wxPayBean:WeiXinPayBean{partnerid='1230000001', prepayid='wx42'", "WXApiImplV10: sendReq");
        // A result of -2 is handed back to the open page as a call to IPC_wxPayComplete with that
        // result, and the DetailFragment stays on top.
        weChatResult(d, -2);
        assertShows(d, "activity: MainActivity > DetailFragment", "web script: IPC_wxPayComplete(\"{\\\"result\\\": -2}\")");
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() throws Exception {
        d.tap("健康资讯");
        WebView web = d.webView();
        // A one-cell array lets the anonymous callback store the URIs, because it can only capture
        // effectively final locals.
        final Uri[][] picked = {null};
        // Calls the WebChromeClient as the engine would for a file input, with no file chooser
        // parameters.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] uris) {
                picked[0] = uris;
            }
        }, null);
        d.settle();
        // The picker is a GET_CONTENT intent for openable images.
        assertShows(d, "started: Intent { act=android.intent.action.GET_CONTENT cat=[android.intent.category.OPENABLE] typ=image/* }");
        File image = File.createTempFile("head", ".png");
        // Built to match the started intent, so that the shadow can deliver the result to the
        // request that is waiting for it.
        Intent request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(d.top()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        d.settle();
        assertEquals(1, picked[0].length);
        assertTrue(picked[0][0].toString(), picked[0][0].toString().startsWith("content://media/"));
    }
}
