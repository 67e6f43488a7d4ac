/*
 * Checks the consultant screen opened from "我的顾问": the greeting with the consultant's nickname,
 * the working hours converted to local time, and the call button that starts a DIAL intent. A
 * second test swaps in data step by step to reach the empty state, a consultant without a nickname
 * or end time, and a forced error. Each state is left by tapping its own message, which reloads
 * the screen. The local() helper turns UTC hours into the text the device shows, so the assertions
 * hold in any default time zone.
 */
package com.welneza.jiankangyuan.module.record;

import com.avos.avoscloud.AVOSCloud;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.module.record.view.MyConsultantActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import static com.welneza.jiankangyuan.module.home.MineTabFragmentTest.assertShows;
import static com.welneza.jiankangyuan.module.home.MineTabFragmentTest.signedIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The consultant of the signed-in customer, from 我的顾问 on the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MyConsultantActivityTest {

    /**
     * Set by each test and stopped in tearDown.
     */
    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    /** Local HH:mm of a UTC time of day. */
    private static String local(String utc) throws Exception {
        // Parsing uses Locale.US so the input digits parse the same whatever the default locale
        // is.
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A full date is parsed because the offset of a zone with daylight saving depends on the
        // day. Formatting in the default zone gives what the device shows, so in UTC+8 "01:00"
        // becomes "09:00" and "09:30" becomes "17:30".
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(in.parse("2026-01-02 " + utc));
    }

    @Test
    public void showsTheConsultantAndCallsItsNumber() throws Exception {
        d = signedIn("13800000000");
        d.tap("我的顾问");
        // The consultant's nickname appears inside the quote marks, and the hours read start " - "
        // end in local time.
        assertShows(d, "MyConsultantActivity", "tv_consultant_name \"您好,我是您的专属顾问‘“小李”\"",
                "tv_consultant_time \"" + local("01:00") + " - " + local("09:30") + "\"");
        d.tap("bt_consultant_call");
        // Only the started intent is checked: a DIAL action with a tel: URI holding the
        // consultant's number.
        assertShows(d, "started: Intent { act=android.intent.action.DIAL", "tel:13900000000");
    }

    @Test
    public void nameWithoutNicknameNoHoursWithoutAnEndAndEmptyAndErrorStatesReload() throws Exception {
        d = signedIn("13800000000");
        // The customer's only consultant records now belong to someone else.
        String moved = "{\"GJ_Consultant_Customer\":[{\"objectId\":\"cc1\",\"customer\":{\"__type\":\"Pointer\",\"className\":\"BASE_Customer\",\"objectId\":\"c9\"}},"
                + "{\"objectId\":\"cc2\",\"customer\":{\"__type\":\"Pointer\",\"className\":\"BASE_Customer\",\"objectId\":\"c9\"}}]}";
        // Both of the customer's consultant-customer rows now point at customer c9, so the screen
        // opened next finds no consultant.
        AVOSCloud.loadData(new StringReader(moved));
        d.tap("我的顾问");
        // The empty state shows the "暂无数据" text.
        assertShows(d, "\"暂无数据\"");

        // The new data holds a consultant with an empty nickname and a startTime but no endTime,
        // linked to customer c1 through row cc3.
        AVOSCloud.loadData(new StringReader("{\"GJ_Consultant\":[{\"objectId\":\"k2\",\"name\":\"王五\",\"nickname\":\"\","
                + "\"startTime\":{\"__type\":\"Date\",\"iso\":\"2026-01-02T01:00:00.000Z\"}}],"
                + "\"GJ_Consultant_Customer\":[{\"objectId\":\"cc3\",\"customer\":{\"__type\":\"Pointer\",\"className\":\"BASE_Customer\",\"objectId\":\"c1\"},"
                + "\"consultant\":{\"__type\":\"Pointer\",\"className\":\"GJ_Consultant\",\"objectId\":\"k2\"}}]}"));
        // Tapping the empty-state text reloads the screen against the new data.
        d.tap("暂无数据");
        // An empty nickname falls back to the consultant's name, and a missing end time shows "--"
        // in place of both hours.
        assertShows(d, "tv_consultant_name \"您好,我是您的专属顾问‘“王五”\"", "tv_consultant_time \"--\"");

        ((MyConsultantActivity) d.top()).getMyConsultant(null, new Exception("offline"));
        // Lets the forced failure reach the screen before it is read.
        d.settle();
        String screen = d.screen();
        assertTrue(screen, screen.contains("\"加载失败，点击重试\""));
        // The error state replaces the consultant content instead of overlaying it, so the name
        // view must be absent from the screen.
        assertFalse(screen, screen.contains("tv_consultant_name"));
        // Retrying from the failure text brings the consultant back, because the data is
        // unchanged.
        d.tap("加载失败，点击重试");
        assertShows(d, "tv_consultant_name \"您好,我是您的专属顾问‘“王五”\"");
    }
}
