/*
 * Drives the health record screen on a signed-in device, entering it from the home tab's "jkda"
 * entry and checking the rendered vitals and assessment. The history button opens
 * RecordHistoryActivity. One test forces a failed load through the activity's own callback,
 * retries from the failure text, then loads data with no record and checks that the screen toasts
 * and closes on a timed schedule. Each test assigns the shared Device field, and tearDown stops it
 * after every test.
 */
package com.welneza.jiankangyuan.module.record;

import com.avos.avoscloud.AVOSCloud;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.module.record.view.HealthRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import static com.welneza.jiankangyuan.module.home.MineTabFragmentTest.assertShows;
import static com.welneza.jiankangyuan.module.home.MineTabFragmentTest.signedIn;
import static org.junit.Assert.assertEquals;

/** The signed-in customer's health record, from 健康档案 on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordActivityTest {

    /**
     * Consultant-customer rows that both point at customer c9 and carry no consultant pointer, so
     * a signed-in customer loses any link to a record. RecordHistoryActivityTest reuses this for
     * its empty state.
     */
    static final String NO_RECORDS = "{\"GJ_Consultant_Customer\":["
            + "{\"objectId\":\"cc1\",\"customer\":{\"__type\":\"Pointer\",\"className\":\"BASE_Customer\",\"objectId\":\"c9\"}},"
            + "{\"objectId\":\"cc2\",\"customer\":{\"__type\":\"Pointer\",\"className\":\"BASE_Customer\",\"objectId\":\"c9\"}}]}";

    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void showsTheFirstRecordAndOpensTheHistory() throws Exception {
        d = signedIn("13800000000");
        d.tap("tab_home");
        d.tap("jkda");
        // Each expected fragment pairs a view id with its full text, so the label, its spacing and
        // the decimal formatting of the loaded values all have to match.
        assertShows(d, "HealthRecordActivity", "tv_title_center \"健康档案\"", "tv_record_height \"身高(cm)  172.0\"",
                "tv_record_weight \"体重(kg)  65.5\"", "tv_record_pulse \"脉搏(次/分)  72\"",
                "tv_record_info_systolic \"收缩压(mmHg)  135.0\"", "tv_record_assessment \"血压偏高，注意休息\"");
        // The title bar's right-hand button is the way into the history screen.
        d.tap("ll_title_right");
        assertEquals("RecordHistoryActivity", d.top().getClass().getSimpleName());
    }

    @Test
    public void noRecordToastsAndClosesAfterTwoSecondsAndAnErrorReloads() throws Exception {
        d = signedIn("13800000000");
        d.tap("tab_home");
        d.tap("jkda");
        ((HealthRecordActivity) d.top()).getRecordData(null, new Exception("offline"));
        d.settle();
        assertShows(d, "\"加载失败，点击重试\"");
        // Tapping the failure text retries the query, and because the data is unchanged, the same
        // assessment comes back.
        d.tap("加载失败，点击重试");
        assertShows(d, "tv_record_assessment \"血压偏高，注意休息\"");

        // NO_RECORDS is loaded only after the successful retry, so the screen opened next finds no
        // record.
        AVOSCloud.loadData(new StringReader(NO_RECORDS));
        // Going back and tapping "jkda" again creates a new activity, which queries again against
        // the data just loaded.
        d.back();
        d.tap("jkda");
        assertShows(d, "HealthRecordActivity", "toast: 您还没有进行体检");
        // At 500 ms the toast has shown but the activity is still on top.
        d.pass(500);
        assertEquals("HealthRecordActivity", d.top().getClass().getSimpleName());
        // After another 1500 ms, 2000 ms in total, the activity has closed and NewHomeFragment
        // shows again, which bounds the close delay between 500 and 2000 ms.
        d.pass(1500);
        assertShows(d, "NewHomeFragment");
    }
}
