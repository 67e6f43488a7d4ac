/*
 * Checks the pager lists on the home page: tab 0 holds the GJ_Item services and the other tabs
 * hold the goods of their category, and each kind of row opens its own detail page. A paging test
 * scrolls the list to its end with the network cut and then restored, checking pages of ten, the
 * retry of a failed page, the stop at an empty page, and the reset on refresh. The rebound and
 * image helpers bind one adapter row to two items in turn so the second binding can be checked for
 * leftovers, and HomeTabFragmentTest uses them too.
 */
package com.welneza.jiankangyuan.module.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.avos.avoscloud.AVFile;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.CategoryRvAdapter;
import com.welneza.jiankangyuan.adapter.HomeRvAdapter;
import com.welneza.jiankangyuan.adapter.ScrollViewPagerAdapter;
import com.welneza.jiankangyuan.uimodule.ECItemBean;
import com.welneza.jiankangyuan.uimodule.UIItemBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.util.Arrays;

import static com.welneza.jiankangyuan.module.home.NewHomeFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs' lists: tab 0 the GJ_Item feed, the others the goods of their category. */
@RunWith(RobolectricTestRunner.class)
public class FirstPagerFragmentTest {

    /**
     * Assigned by the test and stopped in tearDown.
     */
    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void tabZeroListsServicesAndOtherTabsTheirCategoryGoods() throws Exception {
        d = NewHomeFragmentTest.start();
        shows(d, "content_item \"艾灸调理\"", "price \"¥ 128.00\"", "tv1 \"祛湿\"", "content_item \"定制体检\"");
        // Another tab lists goods with two prices each; a goods row opens its vue detail page by
        // goodsId.
        d.tap("中医理疗");
        shows(d, "title_mine \"枸杞\"", "tv1_mine \"¥ 35.00\"", "tv2_mine \"¥ 50.00\"", "title_mine \"艾条\"");
        d.tap("枸杞");
        shows(d, "MainActivity > DetailFragment", "vue/#/item/goods_detail/goods_detail?goodsId=e1");
        d.back();
        // Back on the services tab, a service row opens NewDetailFragment instead.
        d.tap("套餐保健");
        d.tap("艾灸调理");
        shows(d, "MainActivity > NewDetailFragment", "name \"艾灸调理\"");
    }

    @Test
    public void loadMoreAppendsPagesUntilAnEmptyOneAndRefreshRestartsAtPageOne() throws Exception {
        // Twelve items with state 3 plus one draft with state 1; the counts below never go past
        // 12, so the draft is never listed.
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            items.append(i > 1 ? "," : "").append("{\"name\":\"n").append(i).append("\",\"state\":3}");
        }
        d = Device.start(new StringReader("{\"BASE_Setting\":[{\"prj\":\"lz\",\"code\":\"lz_home_gj\",\"obj\":{}}],"
                + "\"GJ_Item\":[" + items + ",{\"name\":\"draft\",\"state\":1}]}"));
        // Lets 300 ms of device time pass, so the first page can load.
        d.pass(300);
        d.top().findViewById(R.id.sv_root).scrollTo(0, d.top().findViewById(R.id.lay_header).getMeasuredHeight());
        d.pass(300); // the header is away: the list scrolls and refreshes
        ScrollViewPagerAdapter pages = (ScrollViewPagerAdapter) ((ViewPager) d.top().findViewById(R.id.vp_list)).getAdapter();
        LRecyclerView list = (LRecyclerView) pages.getFragment(0).getRvList();
        // The first page holds ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        scrollToEnd(list); // page 2 fails without a network
        assertEquals(10, list.getAdapter().getItemCount());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Going back to the top before the next scroll to the end lets load-more fire again.
        list.scrollToPosition(0);
        d.settle();
        scrollToEnd(list); // the next load-more asks for page 2 again
        // The retried page 2 brings the two remaining items, making 12.
        assertEquals(12, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // Page 3 is empty, so the count stays at 12.
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        d.settle();
        list.refresh(); // a pull at the top of the list
        d.settle();
        // Refresh drops the later pages and shows page one again, ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        shows(d, "content_item \"n12\"");
        scrollToEnd(list);
        assertEquals(12, list.getAdapter().getItemCount());
        for (int tab : new int[]{3, 0}) { // the first tab leaves the pager, then comes back with a new list
            ((ViewPager) d.top().findViewById(R.id.vp_list)).setCurrentItem(tab, false);
            d.settle();
        }
        // The new list loads its first page only, ten rows.
        assertEquals(10, pages.getFragment(0).getRvList().getAdapter().getItemCount());
    }

    @Test
    public void aRowBoundAgainToAnItemWithoutTagsOrPictureKeepsNoneOfTheLastOnes() throws Exception {
        d = NewHomeFragmentTest.start();
        // The first item has a picture and one tag and the second has neither, so after the second
        // binding the tag view is hidden and the image is the empty placeholder.
        UIItemBean service = new UIItemBean();
        service.setPic1(new AVFile("r.png", "http://img.test/r.png", null));
        service.put("serviceDescTags", Arrays.asList("祛湿"));
        View row = rebound(d, new HomeRvAdapter(d.top(), Arrays.asList(service, new UIItemBean())));
        assertEquals(View.GONE, row.findViewById(R.id.tv1).getVisibility());
        assertEquals(R.drawable.ic_empty, image(row, R.id.img));
        // The same check for goods rows in CategoryRvAdapter.
        ECItemBean goods = new ECItemBean();
        goods.setPic1(new AVFile("d.png", "http://img.test/d.png", null));
        assertEquals(R.drawable.ic_empty, image(rebound(d, new CategoryRvAdapter(d.top(), Arrays.asList(goods, new ECItemBean()))), R.id.img_mine));
    }

    /** Binds a new row of the adapter to its first item, lets the image load end, then binds the row to the second item. */
    @SuppressWarnings("unchecked")
    static View rebound(Device d, RecyclerView.Adapter adapter) {
        // Creates the row with a FrameLayout as its parent and view type 0.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(d.top()), 0);
        adapter.bindViewHolder(row, 0);
        d.settle();
        adapter.bindViewHolder(row, 1);
        // Lets any work started by the second binding run before the row is inspected.
        d.settle();
        return row.itemView;
    }

    /** The drawable resource the image view id in row shows. */
    static int image(View row, int id) {
        // Reads the resource id the shown drawable was created from, for comparing with
        // R.drawable.ic_empty.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void scrollToEnd(RecyclerView list) {
        // Moving to the last adapter position is what brings on load-more; settle lets the request
        // and its result run.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.settle();
    }
}
