/*
 * Checks the mall tab, whose header shows the settings' sub modules and entries and whose list
 * below shows services. Every entry and row opens a DetailFragment at its URL, and rows rebound to
 * a service without a picture show the empty image. Another test cuts and restores the network
 * through the ConnectivityManager shadow to show that a failed refresh empties the list without
 * breaking it and that a failed load-more is retried by the next one. loadMoreFailingOnceThenAgain
 * is public so that other tests can run the same sequence.
 */
package com.welneza.jiankangyuan.module.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVFile;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.HomeRecyclerAdapter;
import com.welneza.jiankangyuan.uimodule.UIItemBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static com.welneza.jiankangyuan.module.home.NewHomeFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall tab: settings in the header, the service list, and the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabFragmentTest {

    /**
     * Assigned by the test and stopped in tearDown.
     */
    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void mallShowsTheSettingsAndTheListAndEachOpensItsPage() throws Exception {
        // Five older services make nine rows: row 1 stands at the https module's index, row 8 past the eight modules.
        JSONObject data = JSON.parseObject(getClass().getResourceAsStream("/home/data.json"), StandardCharsets.UTF_8, JSONObject.class);
        // Adds services x5 to x9; the higher n, the earlier their createdAt, so x9 is the oldest
        // and lands on the last row.
        for (int n = 5; n <= 9; n++) {
            data.getJSONArray("GJ_Item").add(JSON.parseObject("{\"objectId\":\"x" + n + "\",\"name\":\"服务" + n + "\",\"price\":10,\"state\":3,\"createdAt\":\"2025-12-1" + (9 - n) + "T10:00:00.000Z\"}"));
        }
        d = Device.start(new StringReader(data.toJSONString()));
        // Lets 300 ms of device time pass, so the data can load before the mall tab is opened.
        d.pass(300);
        d.tap("商城");
        shows(d, "HomeTabFragment", "tv_cx1 \"长信技师\"", "tv_cx2 \"上门服务\"", "tv_cs1 \"健康超市\"", "\"体检\"", "\"会员\"");
        // Each pair is what to tap and the text expected on the page it opens; https links load
        // unchanged, the others go under the lz project, and while signed out 会员 and the search
        // bar open the login page.
        String[][] entries = {{"健康超市", "web page: https://lz.test/shop"}, {"长信技师", "lz/?#cx"}, {"理疗", "web page: https://lz.test/ll"},
                {"膳食", "lz/?#ss"}, {"会员", "lz/#/form/login/login"}, {"home_fragment_searchbar", "lz/#/form/login/login"}};
        for (String[] entry : entries) {
            d.tap(entry[0]);
            shows(d, "MainActivity > DetailFragment", entry[1]);
            d.back();
        }
        RecyclerView list = (RecyclerView) d.top().findViewById(R.id.recy);
        // Scrolling to the last row makes the extra title fade in, so its alpha is above zero.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.settle();
        assertTrue(d.top().findViewById(R.id.title_extra).getAlpha() > 0);
        String[][] rows = {{"推拿按摩", "g2", "4"}, {"定制体检", "g4", "2"}, {"服务9", "x9", "9"}}; // adapter positions: the header is 0
        for (String[] row : rows) {
            // Brings the row on screen first, because the tap finds it by its shown text.
            list.scrollToPosition(Integer.parseInt(row[2]));
            d.settle();
            d.tap(row[0]);
            // Tapping a service row opens its service_detail page by objectId.
            shows(d, "MainActivity > DetailFragment", "gj/index.html#/service/views/service_detail?objectId=" + row[1]);
            d.back();
        }
    }

    @Test
    public void aRowBoundAgainToAServiceWithoutAPictureShowsTheEmptyImage() throws Exception {
        d = NewHomeFragmentTest.start();
        UIItemBean service = new UIItemBean();
        service.setPic1(new AVFile("r.png", "http://img.test/r.png", null));
        // The row is made from home_item_layout, and its image view is imgview.
        View row = FirstPagerFragmentTest.rebound(d, new HomeRecyclerAdapter(d.top(), R.layout.home_item_layout, Arrays.asList(service, new UIItemBean())));
        assertEquals(R.drawable.ic_empty, FirstPagerFragmentTest.image(row, R.id.imgview));
    }

    @Test
    public void oneSubModuleAndFailedRequestsLeaveTheMallWorking() throws Exception {
        JSONObject data = JSON.parseObject(getClass().getResourceAsStream("/home/data.json"), StandardCharsets.UTF_8, JSONObject.class);
        // Eight more services join the four in the resource to make twelve.
        for (int n = 5; n <= 12; n++) { // twelve services: two pages
            data.getJSONArray("GJ_Item").add(JSON.parseObject("{\"name\":\"服务" + n + "\",\"state\":3}"));
        }
        // Drops the second sub-module entry from the render config, so only one is left.
        data.getJSONArray("BASE_Setting").getJSONObject(0).getJSONObject("obj").getJSONObject("cfg")
                .getJSONObject("renderConfig").getJSONArray("subModuleList").remove(1); // one sub module entry
        d = Device.start(new StringReader(data.toJSONString()));
        d.tap("商城");
        d.tap("jiankangchaoshi_icon"); // the second entry has nothing to open
        shows(d, "MainFragment > HomeTabFragment", "tv_cx1 \"长信技师\"");

        // The adapter's own data list, so the size checks below see every later change to it.
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) d.top().findViewById(R.id.recy)).getAdapter()).getData();
        SmartRefreshLayout refresh = (SmartRefreshLayout) d.top().findViewById(R.id.refreshLayout);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Before any refresh, the first page holds ten rows.
        assertEquals(10, rows.size());
        shadowOf(cm).setActiveNetworkInfo(null);
        refresh.autoRefresh(); // a pull to refresh fails: the list is empty and still scrolls
        d.settle();
        // Scrolling the list while it is empty must not throw.
        d.scroll("recy");
        assertEquals(0, rows.size());
        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back, the refresh loads page one again.
        refresh.autoRefresh();
        d.settle();
        loadMoreFailingOnceThenAgain(d, refresh);
        // The retried page 2 brings the last two, making twelve.
        assertEquals(12, rows.size());
    }

    /** Pulls up to load more with the network cut, then again with the network back. */
    public static void loadMoreFailingOnceThenAgain(Device d, SmartRefreshLayout refresh) {
        // Reads the service from the application context, whose shadow decides what the app sees
        // as the network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so that it can be restored after the failed load.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        refresh.autoLoadmore(); // the next page fails, then comes with the next load-more
        d.settle();
        // Restores the network, so the second load-more asks for the same page again.
        shadowOf(cm).setActiveNetworkInfo(network);
        refresh.autoLoadmore();
        // Lets the retried load finish before the caller checks the list.
        d.settle();
    }
}
