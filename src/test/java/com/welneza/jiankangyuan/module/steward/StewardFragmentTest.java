/*
 * Drives the steward fragment's three ViewPager pages. Page 0 lists every item of the category,
 * page 1 filters by free tags and page 2 by duration labels, and tapping a tag narrows that page's
 * list. Further tests check that a query cut off by losing the network leaves the cleared list
 * empty, and that a failed load-more is retried by the next one until all thirteen items show.
 * page() finds a page's view through the tag FragmentPagerAdapter gives its fragments, and texts()
 * collects matching TextView texts depth-first.
 */
package com.welneza.jiankangyuan.module.steward;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.module.home.HomeTabFragmentTest;
import com.welneza.jiankangyuan.module.home.NewHomeFragmentTest;
import com.welneza.jiankangyuan.module.steward.view.StewardFragment;
import com.welneza.jiankangyuan.utils.event.EventBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.welneza.jiankangyuan.module.home.NewHomeFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The steward page of a category, its tag rows and their filters. */
@RunWith(RobolectricTestRunner.class)
public class StewardFragmentTest {

    /**
     * Set by each test and stopped in tearDown.
     */
    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void stewardListsItsCategoryAndATagFiltersTheList() throws Exception {
        // start() returns a device already running on the home fixture.
        d = NewHomeFragmentTest.start();
        d.tap("健康管家");
        // The three tab titles, with "全部" selected first.
        shows(d, "MainActivity > StewardFragment", "title \"健康管家\"", "\"全部\" [selected]", "\"功能主治\"", "\"时长疗效\"");
        // Page 0 lists the category's items in the order the list shows them.
        assertEquals(Arrays.asList("艾灸调理", "足疗", "推拿按摩"), texts(page(0), R.id.content_item));
        d.tap("功能主治");
        ViewGroup tags = (ViewGroup) page(1).findViewById(R.id.id_flowlayout);
        // The tag views carry no id, so passing View.NO_ID (-1) to texts() selects exactly them
        // inside the flow layout.
        assertEquals(Arrays.asList("养胃", "祛湿"), texts(tags, View.NO_ID));
        // Child 0 is "养胃". Clicking it filters page 1 to the items with that tag.
        tags.getChildAt(0).performClick();
        d.settle();
        assertEquals(Arrays.asList("足疗", "艾灸调理"), texts(page(1), R.id.content_item));
        d.tap("时长疗效");
        tags = (ViewGroup) page(2).findViewById(R.id.id_flowlayout);
        // The page shows number and unit joined, while UIItemModelTest's findTagForService returns
        // labels with a dot between them, such as "60.分钟".
        assertEquals(Arrays.asList("60分钟", "2小时", "45分钟"), texts(tags, View.NO_ID));
        // Child 2 is "45分钟", and only one item has that duration.
        tags.getChildAt(2).performClick();
        d.settle();
        assertEquals(Arrays.asList("推拿按摩"), texts(page(2), R.id.content_item));
        d.tap("推拿按摩");
        shows(d, "MainActivity > NewDetailFragment", "name \"推拿按摩\"");
        // The event names GeneralPaySuccessActivity with "Home", and the app answers it by
        // returning to NewHomeFragment.
        EventBus.getDefault().post(new EventBean("GeneralPaySuccessActivity", "Home"));
        d.settle();
        shows(d, "activity: MainActivity > MainFragment > NewHomeFragment");
    }

    @Test
    public void aTagOrARefreshNotAnsweredYetLeavesNoRowsOfTheListItCleared() throws Exception {
        d = NewHomeFragmentTest.start();
        d.tap("健康管家");
        d.tap("功能主治");
        // With no active network, the queries fail; UIOrderModelTest shows the message "Connection
        // failed: no network.".
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((ViewGroup) page(1).findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        d.settle();
        // The tag click emptied the list before its query failed, and nothing refilled it.
        assertEquals(Collections.emptyList(), texts(page(1), R.id.content_item));
        ((SmartRefreshLayout) page(0).findViewById(R.id.refreshLayout)).autoRefresh();
        d.settle();
        assertEquals(Collections.emptyList(), texts(page(0), R.id.content_item));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainByTheNext() throws Exception {
        // The fixture is parsed into a mutable JSONObject so that rows can be added before the
        // device starts.
        JSONObject data = JSON.parseObject(getClass().getResourceAsStream("/home/data.json"), StandardCharsets.UTF_8, JSONObject.class);
        // These ten items plus the three the category already has make thirteen, which is ten on
        // the first page and three on the second.
        for (int n = 1; n <= 10; n++) { // thirteen services of the category: two pages
            // Every added item points at category bc1, and each has a different createdAt day, so
            // they sort in a fixed order.
            data.getJSONArray("GJ_Item").add(JSON.parseObject("{\"name\":\"服务" + n + "\",\"state\":3,\"createdAt\":\"2025-12-" + (10 + n)
                    + "T10:00:00.000Z\",\"category\":{\"__type\":\"Pointer\",\"className\":\"BASE_Category\",\"objectId\":\"bc1\"}}"));
        }
        // The device is built from the edited JSON instead of through NewHomeFragmentTest.start().
        d = Device.start(new StringReader(data.toJSONString()));
        d.pass(300);
        d.tap("健康管家");
        RecyclerView list = (RecyclerView) page(0).findViewById(R.id.recy);
        // Only the first page of ten items is loaded at first.
        assertEquals(10, list.getAdapter().getItemCount());
        HomeTabFragmentTest.loadMoreFailingOnceThenAgain(d, (SmartRefreshLayout) page(0).findViewById(R.id.refreshLayout));
        // After the failed attempt and the retry, the list holds all 10 + 3 = 13 items.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    private View page(int position) {
        // Searches the top activity's fragments for the steward fragment, whose child fragment
        // manager holds the pages.
        for (Fragment f : ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof StewardFragment) {
                // "android:switcher:<viewpager id>:<position>" is the tag FragmentPagerAdapter
                // gives each page. A page that has not been created yet gives null here, and
                // getView then throws.
                return f.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
            }
        }
        throw new AssertionError("no steward page");
    }

    /** The texts of the text views with that id under root, in order. */
    public static List<String> texts(View root, int id) {
        // Walks the tree depth-first, so texts come in child order, such as the tags left to
        // right.
        List<String> texts = new ArrayList<>();
        // Any TextView, Buttons included, matches only by id. A TextView with another id adds
        // nothing, since it is not a ViewGroup.
        if (root instanceof TextView && root.getId() == id) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }
}
