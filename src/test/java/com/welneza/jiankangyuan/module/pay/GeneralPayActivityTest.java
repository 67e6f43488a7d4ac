/*
 * Checks the pay screen opened from the order tab with the web resource data: the request it
 * builds, WeChat pay results delivered through the SDK's message channel, cancelling, the
 * 15-minute expiry, a screen closed before its order loads, and the success screen's buttons. pay
 * walks the usual path of order tab, payment bridge call and confirm button. state reads an
 * order's state back from the store after settling. start, assertShows, weChatResult and O1 are
 * public for other test classes.
 */
package com.welneza.jiankangyuan.module.pay;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.module.pay.data.OrderPayInfoBean;
import com.welneza.jiankangyuan.module.pay.view.GeneralPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay screen, the WeChat result and the success screen (data: src/test/resources/web/data.json). */
@RunWith(RobolectricTestRunner.class)
public class GeneralPayActivityTest {

    /**
     * A GJ_Order with id o1 and payment id p1, in the JSON form the payment bridge call takes.
     */
    public static final String O1 = "{\"className\":\"GJ_Order\",\"orderId\":\"o1\",\"payId\":\"p1\"}";

    private Device d;

    @Before
    public void setUp() throws Exception {
        d = start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    public static Device start() throws Exception {
        return Device.start(new InputStreamReader(GeneralPayActivityTest.class.getResourceAsStream("/web/data.json"), StandardCharsets.UTF_8));
    }

    public static void assertShows(Device d, String... parts) {
        String screen = d.screen();
        for (String part : parts) {
            assertTrue(part + " in\n" + screen, screen.contains(part));
        }
    }

    /** WeChat hands the app its pay result: the SDK's own channel opens WXPayEntryActivity with it. */
    public static void weChatResult(Device d, int errCode) {
        // Packs a PayResp with the given errCode and the SDK token into a bundle and sends it to
        // the app's WXPayEntryActivity. send returning true means it was dispatched; after
        // settling, that activity must already have finished.
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        assertTrue(MMessageActV2.send(app, args));
        d.settle();
        assertFalse("WXPayEntryActivity".equals(d.top().getClass().getSimpleName())); // handled and closed
    }

    private void pay(String order) throws Exception {
        // The order tab has to be open so that its page can make the payment call; the confirm
        // button then sends the pay request.
        d.tap("tab_order");
        d.js("IPC_goPayment", order);
        d.tap("bottom_tv");
    }

    private int state(String className, String id) {
        // A one-element array lets the anonymous callback hand the state back. It stays 0 unless
        // the callback ran during settle.
        final int[] state = {0};
        AVQuery.getQuery(className).getInBackground(id, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject order, AVException e) {
                state[0] = order.getInt("state");
            }
        });
        d.settle();
        return state[0];
    }

    @Test
    public void paysAnOrderByWeChatThenChecksItInTheOrderTab() throws Exception {
        pay(O1);
        // The price 12.345 becomes totalFee 1235 in fen (1234.5 rounded up). bookingNo and
        // paymentId come from the order and payment ids, and GJ_Order maps to projectName gj.
        assertShows(d, "activity: GeneralPayActivity", "price_tv \"￥12.345\"", "bottom_tv \"确认支付 12.345元\"",
                "wx_unified_order?body=lztogether&bookingNo=o1&totalFee=1235&paymentId=p1&projectName=gj",
                "PAY: wxPayBean:WeiXinPayBean{partnerid='1230000001', prepayid='wx", "WXApiImplV10: sendReq");
        weChatResult(d, 0);
        assertShows(d, "activity: GeneralPaySuccessActivity", "\"支付成功\"");
        d.tap("pay_bt_success_checkorder");
        assertShows(d, "activity: MainActivity > MainFragment > OrderTabFragment", "tab_order \"订单\" [selected]",
                "web page: " + com.welneza.jiankangyuan.app.AppConstant.web_url + "lz/?#/order/views/order_detail_gj?orderInfo=o1");
    }

    @Test
    public void totalFeeIsThePriceInFenRoundedUp() throws Exception {
        pay("{\"className\":\"EC_Order\",\"orderId\":\"o2\",\"payId\":\"p2\"}");
        // 1.1 is exactly 110 fen, so no rounding happens; EC_Order maps to projectName ec.
        assertShows(d, "price_tv \"￥1.1\"", "bookingNo=o2&totalFee=110&paymentId=p2&projectName=ec");
        // The other pay option only shows a toast saying it is not open.
        d.tap("rb_zfb");
        d.tap("bottom_tv");
        assertShows(d, "toast: 支付宝支付暂未开通");
    }

    @Test
    public void weChatResultsCancelledOrFailedStayOnThePayScreen() throws Exception {
        pay(O1);
        // Reading the screen here uses up earlier events, so the check after the cancel result
        // sees only what followed it.
        d.screen();
        // errCode -2 (cancelled) keeps the pay screen with no toast; -1 keeps it and shows the
        // failure toast.
        weChatResult(d, -2);
        String screen = d.screen();
        assertTrue(screen, screen.startsWith("activity: GeneralPayActivity") && !screen.contains("toast:"));
        weChatResult(d, -1);
        assertShows(d, "activity: GeneralPayActivity", "toast: 支付失败");
    }

    @Test
    public void backAsksToCancelAndCancellingCancelsTheOrder() throws Exception {
        pay(O1);
        // Back asks whether to cancel. Declining leaves the order at state 0; the cancel button
        // followed by confirming sets it to -1 and returns to MainActivity.
        d.back();
        assertShows(d, "\"确认取消支付?\"");
        d.tap("取消");
        assertEquals(0, state("GJ_Order", "o1"));
        d.tap("skill_out");
        d.tap("确定");
        assertShows(d, "activity: MainActivity", "toast: 订单取消成功");
        assertEquals(-1, state("GJ_Order", "o1"));
    }

    @Test
    public void theOrderExpires15MinutesAfterItWasMade() throws Exception {
        pay(O1);
        // At 14 minutes of main-looper time the countdown still runs; one more minute marks the
        // order as expired.
        shadowOf(Looper.getMainLooper()).idleFor(14, TimeUnit.MINUTES); // the app's clock, not the wall's
        d.settle();
        assertShows(d, "tv_pay_time_dec \"支付剩余时间\"");
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);
        d.settle();
        assertShows(d, "tv_pay_time_dec \"订单已过期\"");
        // After expiry the confirm button asks to cancel instead; confirming leaves the screen
        // while the stored order stays at state 0.
        d.tap("bottom_tv");
        assertShows(d, "\"订单已过期,确认取消支付?\"");
        d.tap("确定");
        assertShows(d, "activity: MainActivity");
        assertEquals(0, state("GJ_Order", "o1"));
    }

    @Test
    public void aPayScreenClosedBeforeItsOrderComesTakesTheAnswerQuietly() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralPayActivity.class)
                .putExtra("OrderPayInfoBean", JSON.parseObject(O1, OrderPayInfoBean.class));
        // The activity is created and destroyed before its order query answers.
        Robolectric.buildActivity(GeneralPayActivity.class, intent).create().destroy();
        d.settle(); // the order query answers now
        String screen = d.screen();
        // The late answer must not show a toast or bring the pay screen back.
        assertTrue(screen, screen.startsWith("activity: MainActivity") && !screen.contains("toast:"));
    }

    @Test
    public void successScreenCallsAndReturnsHome() throws Exception {
        pay(O1);
        weChatResult(d, 0);
        // The call button dials the service number, and the return button goes to the home tab
        // with it selected.
        d.tap("pay_bt_success_call");
        assertShows(d, "started: Intent { act=android.intent.action.DIAL", "tel:4000000000");
        d.tap("pay_bt_success_return");
        assertShows(d, "activity: MainActivity > MainFragment > NewHomeFragment", "tab_home \"首页\" [selected]");
    }
}
