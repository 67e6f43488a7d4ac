/*
 * Hosts three lazily loading pages in a ViewPager under Robolectric, moves between them, and
 * checks the order of the first-visible, visible and hidden callbacks that each page records in
 * the shared calls list. Every step idles the main looper, so the pager's fragment transactions
 * and the callbacks they cause have run before the next move.
 */
package com.jalnelix.shared.shared.base;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalnelix.shared.shared.base.options.BaseFragmentOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** BaseFragment's lazy loading, as pages of a ViewPager report it. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Static so that every Page built by the adapter writes to one list; it outlives a single
     * test, so the test clears it first.
     */
    static final List<String> calls = new ArrayList<>();

    /** A page that records its lazy-load callbacks. */
    public static class Page extends BaseFragment {
        @Override
        public int onCreateFragmentLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public BaseFragmentOptions setOption() {
            return new BaseFragmentOptions().openLazyLoading(new LazyLoadInterface() {
                // The pager adapter tags each page with a name ending in its position, so the last
                // character is the page number, 0 to 2.
                public void onUserFirstVisible() { calls.add(getTag().substring(getTag().length() - 1) + " first"); }
                public void onUserVisiible() { calls.add(getTag().substring(getTag().length() - 1) + " visible"); }
                public void onUserInVisiible() { calls.add(getTag().substring(getTag().length() - 1) + " hidden"); }
            });
        }
    }

    @Test
    public void pagesReportFirstVisibleThenVisibleAndHidden() {
        calls.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The adapter adds its pages to the container by the container's id, so the pager needs
        // one.
        pager.setId(android.R.id.list);
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new Page();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 lost its view on the way (one page is kept on each side); coming back shows it again.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first seven calls are compared: going to page 2 hides page 1, coming back to 0
        // hides page 2, and page 0 is then reported visible, not first, even though its view was
        // rebuilt.
        assertEquals("[0 first, 0 hidden, 1 first, 1 hidden, 2 first, 2 hidden, 0 visible]",
                calls.subList(0, 7).toString());
    }
}
