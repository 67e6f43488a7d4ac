/*
 * Checks the history screen reached from the health record's title button: its title, and one row
 * per past record pairing the record's date with its assessment. The second test loads NO_RECORDS
 * to get the empty state, then forces the error state through the activity's own callback.
 */
package com.welneza.jiankangyuan.module.record;

import com.avos.avoscloud.AVOSCloud;
import com.blankj.utilcode.util.ActivityUtils;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.module.record.view.RecordHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import static com.welneza.jiankangyuan.module.home.MineTabFragmentTest.assertShows;
import static com.welneza.jiankangyuan.module.home.MineTabFragmentTest.signedIn;

/** The signed-in customer's past records, from the health record's title button. */
@RunWith(RobolectricTestRunner.class)
public class RecordHistoryActivityTest {

    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void listsEachRecordWithItsDateAndReview() throws Exception {
        d = signedIn("13800000000");
        d.tap("tab_home");
        d.tap("jkda");
        // Same route as HealthRecordActivityTest: home tab, "jkda", then the title bar's
        // right-hand button.
        d.tap("ll_title_right");
        // The "\n  " in each expected fragment means the date and assessment must sit next to each
        // other in the same row, not just somewhere on screen.
        assertShows(d, "RecordHistoryActivity", "tv_title_center \"历史档案\"",
                "tv_record_history_time \"2026-03-04\"\n  tv_record_history_details \"血压偏高，注意休息\"",
                "tv_record_history_time \"2025-12-01\"\n  tv_record_history_details \"各项正常\"");
    }

    @Test
    public void emptyAndErrorStates() throws Exception {
        d = signedIn("13800000000");
        // With NO_RECORDS loaded, the health record screen would toast and close, as
        // HealthRecordActivityTest shows.
        AVOSCloud.loadData(new StringReader(HealthRecordActivityTest.NO_RECORDS));
        // For that reason the history screen is started directly, bypassing the health record
        // screen.
        ActivityUtils.startActivity(RecordHistoryActivity.class);
        d.settle();
        assertShows(d, "RecordHistoryActivity", "\"暂无数据\"");
        ((RecordHistoryActivity) d.top()).getRecordHistory(null, new Exception("offline"));
        d.settle();
        assertShows(d, "\"加载失败，点击重试\"");
    }
}
