/*
 * Tests UIItemModel's queries against the home fixture: the home feed, with the hasTAG preference
 * off and on, the steward's free tags and duration labels, tag and duration filtering within a
 * category, and errors when the network drops. Result collects what a callback delivers and runs
 * the main looper before the collected value is read. The store is reset and reloaded before every
 * test.
 */
package com.welneza.jiankangyuan.uimodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.SPUtils;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home and steward lists' rules (data: src/test/resources/home/data.json). */
@RunWith(RobolectricTestRunner.class)
public class UIItemModelTest {

    /**
     * A new model for each test instance.
     */
    private final UIItemModel model = new UIItemModel();

    @Before
    public void load() throws Exception {
        // Reset comes before load so that data from an earlier test cannot remain.
        AVOSCloud.resetData();
        AVOSCloud.loadData(new InputStreamReader(getClass().getResourceAsStream("/home/data.json"), StandardCharsets.UTF_8));
    }

    @Test
    public void tagFeedOfASignedInUserWithHasTagListsItemsTaggedLikeTheirTagsOnce() {
        // Signs in as the user whose session token is "t1", who owns the tags used below.
        AVUser.becomeWithSessionTokenInBackground("t1", null);
        Result<UIItemBean> feed = new Result<>();
        model.findHomeFristData(1, AVUser.getCurrentUser(), feed);
        assertEquals(Arrays.asList("艾灸调理", "定制体检", "足疗", "推拿按摩"), feed.texts()); // hasTAG not set: the plain feed
        // Setting hasTAG switches findHomeFristData from the plain feed to the tag feed.
        SPUtils.getInstance().put("hasTAG", true);
        feed = new Result<>();
        model.findHomeFristData(1, AVUser.getCurrentUser(), feed);
        // Only items that share a tag with the user remain, each listed once even if it matches
        // several of the user's tags.
        assertEquals(Arrays.asList("足疗", "艾灸调理"), feed.texts());
    }

    @Test
    public void stewardTagsAreFreeTagsAndDurationLabels() {
        Result<UITagBean> tags = new Result<>();
        model.findTagForSteward(tags);
        // Free tags report a name, so texts() shows the name.
        assertEquals(Arrays.asList("养胃", "祛湿"), tags.texts());
        tags = new Result<>();
        model.findTagForService(tags);
        // Duration labels join number and unit with a dot. The steward page shows them without it.
        assertEquals(Arrays.asList("60.分钟", "2.小时", "45.分钟"), tags.texts());
    }

    @Test
    public void tagFiltrationKeepsTheCategorysItemsWithThatTagOrDuration() {
        Result<UIItemBean> items = new Result<>();
        // The arguments are category, free tag, duration unit, duration number and page. With only
        // a tag given, the result is the category's items carrying "养胃".
        model.tagFiltration("健康管家", "养胃", null, null, 1, items);
        assertEquals(Arrays.asList("足疗", "艾灸调理"), items.texts());
        items = new Result<>();
        // With only a unit and a number given, "分钟" with "45" keeps the single 45-minute item.
        model.tagFiltration("健康管家", null, "分钟", "45", 1, items);
        assertEquals(Arrays.asList("推拿按摩"), items.texts());
    }

    @Test
    public void anUnknownCategoryGivesNoItemsAndFailedQueriesTheirError() {
        Result<UIItemBean> items = new Result<>();
        // An unknown category yields an empty list rather than an error.
        model.findItemData(1, "无此分类", items);
        assertEquals(Arrays.asList(), items.texts());
        AVUser.becomeWithSessionTokenInBackground("t1", null);
        SPUtils.getInstance().put("hasTAG", true);
        Result<UIItemBean> feed = new Result<>();
        model.findHomeFristData(1, AVUser.getCurrentUser(), feed);
        // The user's tags are found; the network goes before the query over their names runs.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // error() runs the looper only now, so the name query runs after the network is gone and
        // fails.
        assertNotNull(feed.error());
        items = new Result<>();
        model.findItemData(1, "健康管家", items);
        // A plain category query also reports an error when offline.
        assertNotNull(items.error());
    }

    @Test
    public void setPic1SetsTheCarouselPicture() {
        UIItemBean item = new UIItemBean();
        AVFile pic = new AVFile("r.png", "http://img.test/r.png", null);
        // setPic1 fills the carousel picture only. The detail picture stays null.
        item.setPic1(pic);
        assertEquals(pic, item.getPic1());
        assertNull(item.getDetailPic1());
    }

    /** What a model call hands its callback: item names or tag names/labels, or its error. */
    private static class Result<T> extends HttpHelper.Callback<List<T>> {
        /**
         * Both fields are overwritten by each callback.
         */
        private List<T> list;
        private Exception error;

        @Override
        public void onResult(List<T> result, Exception e) {
            list = result;
            error = e;
        }

        Exception error() {
            // Runs the main looper first so the callback has delivered its values.
            shadowOf(Looper.getMainLooper()).idle();
            return error;
        }

        /**
         * Throws if the callback gave a null list, as it does on an error.
         */
        List<String> texts() {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = new ArrayList<>();
            for (T o : list) {
                // An item shows its name. A tag shows its name, or its tag when the name is null.
                texts.add(o instanceof UIItemBean ? ((UIItemBean) o).getName()
                        : ((UITagBean) o).getName() != null ? ((UITagBean) o).getName() : ((UITagBean) o).getTag());
            }
            return texts;
        }
    }
}
