/*
 * Checks the home page built from the settings in the home resource data. It covers the banner
 * dots and auto-scroll, each entry image and button, the header that hands scrolling to the
 * selected tab list once it scrolls away, and that replies arriving after the home fragment is
 * removed do nothing. The start and shows helpers are public and static for reuse. start lets app
 * time pass before any tap, and shows returns the screen so callers can also check what is absent.
 */
package com.welneza.jiankangyuan.module.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVUser;
import com.welneza.jiankangyuan.Device;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.ScrollViewPagerAdapter;
import com.welneza.jiankangyuan.module.home.view.fragment.FirstPagerFragment;
import com.welneza.jiankangyuan.module.home.view.fragment.NewHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home page from the settings (data: src/test/resources/home/data.json). */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    private Device d;

    @After
    public void tearDown() {
        d.stop();
    }

    /** Starts the app on the home data and lets the home page size its tab pages. */
    public static Device start() throws Exception {
        Device d = Device.start(new InputStreamReader(NewHomeFragmentTest.class.getResourceAsStream("/home/data.json"), StandardCharsets.UTF_8));
        // Taps made before this pause could reach tab pages that have not been measured yet.
        d.pass(300);
        return d;
    }

    /** Asserts that the screen shows each part, and returns it. */
    public static String shows(Device d, String... parts) {
        String screen = d.screen();
        for (String part : parts) {
            assertTrue(part + " in\n" + screen, screen.contains(part));
        }
        // The screen dump is returned so a caller can also assert that something is missing, as
        // the header test does.
        return screen;
    }

    @Test
    public void settingsFillTheHeaderAndEachEntryOpensItsPage() throws Exception {
        d = start();
        ViewGroup dots = (ViewGroup) d.top().findViewById(R.id.zsq_banner);
        // Only state-1 banners get a dot, so the data yields two.
        assertEquals("one dot per state-1 banner", 2, dots.getChildCount());
        // The banner showing first is the first state-1 banner; a state-0 banner ahead of it in
        // the data is skipped.
        d.tap("pageImage"); // the banner on screen: the first state-1 banner (a state-0 one comes before it)
        shows(d, "MainActivity > DetailFragment", "web page: https://lz.test/spring");
        d.back();
        // After the auto-scroll interval the second banner is current: the selected dot is 35 wide
        // and the other is 20.
        d.pass(3000); // auto-scroll turns to the second banner; its dot is the wide one
        assertEquals(35, dots.getChildAt(1).getLayoutParams().width);
        assertEquals(20, dots.getChildAt(0).getLayoutParams().width);

        // Each row pairs a tap target with text expected on screen after the tap; back returns
        // home before the next row.
        String[][] entries = {{"ad_img", "web page: https://lz.test/ad"}, {"健康商城", "web page: https://lz.test/shop"},
                {"健康资讯", "lifeweekly"}, {"健康视频", "good_list"}, {"健康管家", "title \"健康管家\""}, {"订制管家", "title \"订制管家\""}};
        for (String[] entry : entries) {
            d.tap(entry[0]);
            shows(d, entry[1]);
            d.back();
        }
        // This entry only shows a toast.
        d.tap("礼赠有福");
        shows(d, "toast: 敬请期待");
        // Nobody is signed in, so the health-record entry leads to LogInActivity.
        d.tap("健康档案");
        assertEquals("LogInActivity", d.top().getClass().getSimpleName());
    }

    @Test
    public void scrollingTheHeaderAwayEnablesTheSelectedListUntilBackToTop() throws Exception {
        d = start();
        // Visits two other tabs first and lets each settle, so the list checked later is not the
        // first one shown.
        for (String tab : new String[]{"中医理疗", "营养膳食"}) {
            d.tap(tab);
            d.pass(1000);
        }
        View header = d.top().findViewById(R.id.lay_header);
        // Scrolls the root by exactly the header's measured height, which takes the header off
        // screen.
        d.top().findViewById(R.id.sv_root).scrollTo(0, header.getMeasuredHeight());
        d.pass(300);
        // Once the header is gone, a back button and the recommendation title replace the home
        // title.
        shows(d, "btn_back", "head_title \"定制推荐\"");
        d.tap("健康检测");
        ViewPager pages = (ViewPager) d.top().findViewById(R.id.vp_list);
        ScrollViewPagerAdapter adapter = (ScrollViewPagerAdapter) pages.getAdapter();
        // Index 3 is the tab just tapped; its list scrolls vertically only while the header is
        // away.
        assertTrue(adapter.getFragment(3).getRvList().getLayoutManager().canScrollVertically());
        // The back button returns to the top: the home title comes back, the button disappears and
        // the list stops scrolling on its own.
        d.tap("btn_back");
        String screen = shows(d, "head_title \"首页\"");
        assertTrue(screen, !screen.contains("btn_back"));
        assertTrue(!adapter.getFragment(3).getRvList().getLayoutManager().canScrollVertically());
    }

    @Test
    public void repliesThatComeAfterTheHomePageHasGoneAreDropped() throws Exception {
        // A signed-in user is needed so that the feed request below has a current user.
        d = MineTabFragmentTest.signedIn("13800000000");
        d.tap("tab_home");
        // Page 0 of the tab list is the feed; its parent fragment is the home page.
        FirstPagerFragment feed = ((ScrollViewPagerAdapter) ((ViewPager) d.top().findViewById(R.id.vp_list)).getAdapter()).getFragment(0);
        NewHomeFragment home = (NewHomeFragment) feed.getParentFragment();
        home.getPresneter().getSetingData(); // the settings and the user's feed are under way
        feed.getPresneter().getHomeFristData(1, AVUser.getCurrentUser());
        // The removal commits at once, so the home page is gone before any reply is delivered.
        home.getFragmentManager().beginTransaction().remove(home).commitNowAllowingStateLoss(); // the home page goes
        d.settle(); // the replies come
        // The test passes if delivering the late replies throws nothing and the main screen stays.
        shows(d, "activity: MainActivity > MainFragment");
    }
}
