/*
 * Tests the card balance UIOrderModel computes for the signed-in user from the stored orders'
 * totalPrice, after a phone sign-in. balanceOf requests an SMS code, reads it back from the log,
 * signs in, and collects every balance the callback delivers. The list form also shows a second
 * report, which would break the single-element assertions. Offline, the callback gets no balance
 * but the error's message.
 */
package com.welneza.jiankangyuan.uimodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The card balance of the signed-in user from the stored orders' totalPrice, reported once. */
@RunWith(RobolectricTestRunner.class)
public class UIOrderModelTest {

    private List<Double> balanceOf(String phone) {
        // Requesting the code writes a message holding it to the log.
        AVOSCloud.requestSMSCodeInBackground(phone, null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Takes the newest log line, whose last six characters are the code.
        String msg = logs.get(logs.size() - 1).msg;
        AVUser.signUpOrLoginByMobilePhoneInBackground(phone, msg.substring(msg.length() - 6), AVUser.class, null);
        // Holds every balance reported, so a double report would show as a second element.
        final List<Double> results = new ArrayList<>();
        new UIOrderModel().getCardBalance(new HttpHelper.Callback<Double>() {
            @Override
            public void onResult(Double balance, Exception e) {
                results.add(balance);
            }
        });
        // Delivers the queued callbacks before the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void rechargeOrdersMinusCardPaidOnesWithoutStateOneOrOtherItemsOrUsers() throws Exception {
        AVOSCloud.resetData();
        // By the fixture, user u1 recharged 300 + 0.5 + 120.5 = 421.0 and paid 120.5 by card,
        // giving 421.0 − 120.5 = 300.5.
        AVOSCloud.loadData(new InputStreamReader(getClass().getResourceAsStream("/mine/data.json"), StandardCharsets.UTF_8));
        // u1: 300 + 0.5 + 120.5 (card) recharged, 120.5 paid by card; state 1, the goods order and u2's order left out.
        assertEquals(Arrays.asList(300.5), balanceOf("13800000000"));
        // A new user without orders.
        assertEquals(Arrays.asList(0.0), balanceOf("13600000000"));
        // Offline both queries fail: the error, not a balance, is reported.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Collects both the balance and the error's message, so that the assertion shows which of
        // the two was reported.
        final List<Object> results = new ArrayList<>();
        new UIOrderModel().getCardBalance(new HttpHelper.Callback<Double>() {
            @Override
            public void onResult(Double balance, Exception e) {
                results.add(balance);
                results.add(e == null ? null : e.getMessage());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The balance is null and the message is the library's "no network" text.
        assertEquals(Arrays.asList(null, "Connection failed: no network."), results);
    }
}
