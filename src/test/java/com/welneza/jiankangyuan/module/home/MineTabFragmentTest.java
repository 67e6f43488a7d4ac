/*
 * Drives the "me" tab through a Device loaded from the mine resource data in three states: signed
 * out, signed in with a customer record that supplies the name and balance, and signed in as a
 * user without tags whose name falls back to the phone number. Other test classes reuse signedIn
 * and assertShows, so both are public and static. signedIn only works in its fixed order: open the
 * tab, open the head card, type the phone number, request a code, read the code back from the log,
 * then log in and answer the token script. Each test stores its Device in d for tearDown.
 */
package com.welneza.jiankangyuan.module.home;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVOSCloud;
import com.jalnelix.shared.shared.ctrl.NoDoubleClickUtils;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.MineRecyclerAdapter;
import com.welneza.jiankangyuan.uimodule.ECItemBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab signed out and signed in (data: src/test/resources/mine/data.json). */
@RunWith(RobolectricTestRunner.class)
public class MineTabFragmentTest {

    /**
     * Every test must assign this before it can fail, because tearDown calls stop on it with no
     * null check.
     */
    private Device d;

    @After
    public void tearDown() {
        // Stops the running Device after each test.
        d.stop();
    }

    /** Starts the app on the mine data and signs phone in through the login screen (the head card opens it). */
    public static Device signedIn(String phone) throws Exception {
        Device d = Device.start(new InputStreamReader(MineTabFragmentTest.class.getResourceAsStream("/mine/data.json"), StandardCharsets.UTF_8));
        // The signed-out head card opens the login screen, so the next two steps type into
        // LogInActivity.
        d.tap("tab_mine");
        d.tap("cv_mine_head");
        d.type("add_phone", phone);
        d.tap("send_tv");
        // Every captured log entry is scanned and the last SMS one wins; its final six characters
        // are taken as the code, so a message ending in "… 123456" yields "123456". With no SMS
        // entry, code stays null.
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("SMS".equals(item.tag)) {
                code = item.msg.substring(item.msg.length() - 6);
            }
        }
        d.type("add_code", code);
        // The login tap comes right after the send tap, so the double-tap guard is reset first;
        // otherwise the tap could be dropped as a double click.
        NoDoubleClickUtils.initLastClickTime();
        d.tap("login");
        // Answers the web login page's script call as a successful token login, which ends the
        // login flow.
        d.js("IPC_tokenLoginSuccess", "{}");
        return d;
    }

    private void grantCameraAndStorage() {
        // The tests call this before tapping the signed-in head card.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Asserts that the screen (and what happened since the last look) shows each part. */
    public static void assertShows(Device d, String... parts) {
        // Each part is matched as a substring of one screen dump; a failure message shows both the
        // missing part and the whole screen.
        String screen = d.screen();
        for (String part : parts) {
            assertTrue(part + " in\n" + screen, screen.contains(part));
        }
    }

    @Test
    public void signedOutShowsNotLoggedInAndEveryEntryOpensLogin() throws Exception {
        // No one signs in here, so the tab shows the not-logged-in name and a zero balance.
        d = Device.start(new InputStreamReader(getClass().getResourceAsStream("/mine/data.json"), StandardCharsets.UTF_8));
        d.tap("tab_mine");
        assertShows(d, "tv_mine_name \"未登录\"", "tv_mine_balance \"0.00\"");
        // Each of these entries needs a login. The test checks that each one puts LogInActivity on
        // top, and back returns to the tab before the next tap.
        for (String entry : new String[]{"cv_mine_head", "ll_mine_balance", "地址管理", "我的顾问"}) {
            d.tap(entry);
            assertEquals(entry, "LogInActivity", d.top().getClass().getSimpleName());
            d.back();
        }
        // The contact entry works without a login; it starts a dial intent rather than the login
        // screen.
        d.tap("联系我们");
        assertShows(d, "MineTabFragment", "started: Intent { act=android.intent.action.DIAL");
    }

    @Test
    public void signedInShowsCustomerBalanceGoodsAndOpensEachPage() throws Exception {
        // The balance works out as 300 + 0.5 + 120.5 = 421 recharged, less 120.5 paid by card,
        // which gives 300.50 with two decimals.
        d = signedIn("13800000000");
        // 300 + 0.5 + 120.5 recharged, 120.5 paid by card; the state-1 order, the goods order and u2's are left out.
        assertShows(d, "MineTabFragment", "tv_mine_name \"张三\"", "tv_mine_balance \"300.50\"");
        // Scrolls the recycler so that the goods card is laid out and can be found.
        d.scroll("mine_recycler");
        assertShows(d, "title_mine \"体检套餐\"", "tv1_mine \"¥ 99.00\"");
        d.tap("体检套餐");
        // The goods card opens a DetailFragment on the goods-detail page for that card's goods id.
        assertShows(d, "DetailFragment", "web page: http://127.0.0.1:8360/vue/#/item/goods_detail/goods_detail?goodsId=i1");
        d.back();

        d.tap("地址管理");
        assertShows(d, "DetailFragment", "web page: http://127.0.0.1:8360/lz/index.html#/form/address/address_ecv4");
        d.back();
        d.tap("联系我们");
        assertShows(d, "started: Intent { act=android.intent.action.DIAL", "tel:4000000000");
        d.tap("联我金融");
        // Both this entry and the wallet entry below only show the same toast and open nothing.
        assertShows(d, "toast: 敬请期待");
        d.tap("ll_mine_wallet");
        assertShows(d, "toast: 敬请期待");
        d.tap("ll_mine_balance");
        assertShows(d, "DetailFragment", "web page: http://127.0.0.1:8360/vue/index.html#/customer/member_card/member_card");
        d.back();
        // Permissions are granted first, so the head card goes straight to the person-info page.
        grantCameraAndStorage();
        d.tap("cv_mine_head");
        assertShows(d, "DetailFragment", "web page: http://127.0.0.1:8360/lz/?#/form/user_info/user_info");
        d.back();
        d.tap("我的顾问");
        // This user has tags, so the consultant entry opens MyConsultantActivity rather than the
        // tag page.
        assertEquals("MyConsultantActivity", d.top().getClass().getSimpleName());
        // Offline, the balance query on the way back fails: the balance shown stays.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved here so it can be restored afterwards.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network info, the app sees no connection while it returns from the
        // consultant page.
        shadowOf(cm).setActiveNetworkInfo(null);
        d.back();
        assertShows(d, "MineTabFragment", "tv_mine_balance \"300.50\"");
        // Restores the saved network so that the later page loads in this test run online.
        shadowOf(cm).setActiveNetworkInfo(network);
        d.tap("tab_order");
        // The logout comes from the order tab's page. Coming back to the "me" tab then needs a
        // trip through the login screen before it redraws signed out.
        d.js("IPC_logout", ""); // the order page signs out; the tab resumes after the login screen
        d.tap("tab_mine");
        d.tap("cv_mine_head");
        d.back();
        assertShows(d, "MineTabFragment", "tv_mine_name \"未登录\"", "tv_mine_balance \"0.00\"");
    }

    /**
     * Runs at xhdpi, where dp dimensions convert to pixels at a density other than 1, so comparing
     * margins against the dimension resources tells them apart from raw numbers.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void aCardBoundAgainToGoodsWithoutAPictureShowsTheEmptyImageAndItsMarginsAreTheDimensions() throws Exception {
        // Nobody signs in; the running activity only serves as the adapter's context.
        d = Device.start(new InputStreamReader(getClass().getResourceAsStream("/mine/data.json"), StandardCharsets.UTF_8));
        // The first item has a rotation picture and the second has none. The card from rebound is
        // checked after binding to the picture-less goods, so it must show the empty drawable
        // instead of the earlier picture.
        ECItemBean goods = new ECItemBean();
        goods.setRotationpic1(new AVFile("r.png", "http://img.test/r.png", null));
        View card = FirstPagerFragmentTest.rebound(d, new MineRecyclerAdapter(d.top(), R.layout.mine_item, Arrays.asList(goods, new ECItemBean())));
        assertEquals(R.drawable.ic_empty, FirstPagerFragmentTest.image(card, R.id.img_mine));
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) card.findViewById(R.id.cv_mine_itme).getLayoutParams();
        // Left margin equals base4dp and top margin equals base2dp, both read in pixels from
        // resources.
        assertEquals(d.top().getResources().getDimensionPixelSize(R.dimen.base4dp), margins.leftMargin);
        assertEquals(d.top().getResources().getDimensionPixelSize(R.dimen.base2dp), margins.topMargin);
    }

    @Test
    public void nameFallsBackToPhoneThenNotLoggedInAndRedrawsAfterThePersonInfoPage() throws Exception {
        // This phone number belongs to u2, who has no tags.
        d = signedIn("13700000000");
        // u2 has no tags: login goes on to the tag page (only its page closes it), and 我的顾问 goes there too.
        assertEquals("LoginTagActivity", d.top().getClass().getSimpleName());
        // The tag page's own go-back script is the only thing that closes it and returns to the
        // tab.
        d.js("IPC_goBack", "");
        // u2's customer has no name, so the name shows the phone number; the balance is 500.00.
        assertShows(d, "tv_mine_name \"13700000000\"", "tv_mine_balance \"500.00\"");
        d.tap("我的顾问");
        assertEquals("LoginTagActivity", d.top().getClass().getSimpleName());
        d.js("IPC_goBack", "");

        // The person-info page changed the customer; closing it reloads the customer from the store.
        AVOSCloud.loadData(new StringReader("{\"BASE_Customer\":[{\"objectId\":\"c2\","
                + "\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"u2\"}}]}"));
        // The reloaded c2 has neither a name nor a phone number. After the person-info page closes
        // and the customer is reloaded, the name falls all the way through to the not-logged-in
        // text.
        grantCameraAndStorage();
        d.tap("cv_mine_head");
        d.back();
        assertShows(d, "MineTabFragment", "tv_mine_name \"未登录\"");
    }
}
