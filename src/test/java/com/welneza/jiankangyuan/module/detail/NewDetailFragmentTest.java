/*
 * Opens a service's detail page from the home feed and walks through its parts: the name, price,
 * time and tag chips, the store tab's image list, dialing, and the buy button with and without a
 * signed-in user. It reuses the home test's device, shows and texts helpers, and MainFragment from
 * DetailFragmentTest to push a page that has no item.
 */
package com.welneza.jiankangyuan.module.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.module.detail.view.NewDetailFragment;
import com.welneza.jiankangyuan.module.home.NewHomeFragmentTest;
import com.welneza.jiankangyuan.utils.event.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.welneza.jiankangyuan.module.detail.DetailFragmentTest.main;
import static com.welneza.jiankangyuan.module.home.NewHomeFragmentTest.shows;
import static com.welneza.jiankangyuan.module.steward.StewardFragmentTest.texts;
import static org.junit.Assert.assertEquals;

/** A service's detail page, opened from the home feed. */
@RunWith(RobolectricTestRunner.class)
public class NewDetailFragmentTest {

    /**
     * Each test assigns the device itself; tearDown stops it.
     */
    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void detailShowsTheServiceAndBuyingNeedsASignedInUser() throws Exception {
        d = NewHomeFragmentTest.start();
        d.tap("艾灸调理");
        shows(d, "MainActivity > NewDetailFragment", "name \"艾灸调理\"", "price \"￥ 128.00\"", "service_time \"60分钟\"",
                "\"服务详情\" [selected]", "\"店铺详情\"");
        // The texts of the tag row's children, in order, come from the item's description tags.
        assertEquals(Arrays.asList("祛湿", "养胃"), texts(d.top().findViewById(R.id.left_fl), View.NO_ID));
        d.tap("店铺详情");
        // The store tab lists two detail images for this service.
        assertEquals(2, ((RecyclerView) d.top().findViewById(R.id.rv_detail_images)).getAdapter().getItemCount());
        d.tap("call");
        shows(d, "started: Intent { act=android.intent.action.DIAL dat=tel:");
        // Buying while signed out opens LogInActivity.
        d.tap("buy");
        assertEquals("LogInActivity", d.top().getClass().getSimpleName());
        d.back();
        // Once user t1 is signed in, buy opens the order page for item g1 in a DetailFragment.
        AVUser.becomeWithSessionTokenInBackground("t1", null);
        d.tap("buy");
        shows(d, "MainActivity > DetailFragment", "gj/#/order/views/order_submit?objectId=g1");
        d.back();
        // A payment success event addressed to Home brings the app back to the home page.
        EventBus.getDefault().post(new EventBean("GeneralPaySuccessActivity", "Home"));
        d.settle();
        shows(d, "activity: MainActivity > MainFragment > NewHomeFragment");
        main(d).startBrotherFragment(NewDetailFragment.newInstance(null)); // no item: nothing to order
        d.settle();
        d.tap("buy");
        // With no item, buy does nothing and the detail page stays on top.
        shows(d, "activity: MainActivity > NewDetailFragment");
    }
}
