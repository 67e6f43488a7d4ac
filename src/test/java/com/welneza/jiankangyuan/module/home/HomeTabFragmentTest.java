package com.welneza.jiankangyuan.module.home;

import android.support.v7.widget.RecyclerView;

import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welneza.jiankangyuan.module.home.NewHomeFragmentTest.shows;
import static org.junit.Assert.assertTrue;

/** J5: the mall tab: settings in the header, the service list, and the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabFragmentTest {

    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void mallShowsTheSettingsAndTheListAndEachOpensItsPage() throws Exception {
        d = NewHomeFragmentTest.start();
        d.tap("商城");
        shows(d, "HomeTabFragment", "tv_cx1 \"长信技师\"", "tv_cx2 \"上门服务\"", "tv_cs1 \"健康超市\"", "\"体检\"", "\"会员\"");
        String[][] entries = {{"健康超市", "web page: https://lz.test/shop"}, {"长信技师", "lz/?#cx"}, {"理疗", "web page: https://lz.test/ll"},
                {"膳食", "lz/?#ss"}, {"会员", "lz/#/form/login/login"}, {"home_fragment_searchbar", "lz/#/form/login/login"}};
        for (String[] entry : entries) {
            d.tap(entry[0]);
            shows(d, "MainActivity > DetailFragment", entry[1]);
            d.back();
        }
        RecyclerView list = (RecyclerView) d.top().findViewById(R.id.recy);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.settle();
        assertTrue(d.top().findViewById(R.id.title_extra).getAlpha() > 0);
        d.tap("推拿按摩");
        shows(d, "MainActivity > DetailFragment", "gj/index.html#/service/views/service_detail?objectId=g2");
    }
}
