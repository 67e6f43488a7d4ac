/*
 * Starts the app on a device built from an inline settings document, taps each bottom tab in turn
 * and checks the fragment path and the selected label, then presses back twice from the home page.
 * The order of the tab table matters: it ends on the home tab, so the first back press shows the
 * exit toast and the second one leaves no activity on top.
 */
package com.welneza.jiankangyuan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launcher shows the tabs, each tab shows its fragment, back twice on home exits. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * One BASE_Setting record whose render config has empty banner, module and ad lists and only
     * two sub modules, which is all the launcher needs to reach the home page.
     */
    public static final String SETTINGS = "{\"BASE_Setting\":[{\"prj\":\"lz\",\"code\":\"lz_home_gj\",\"obj\":{\"cfg\":{\"renderConfig\":{"
            + "\"bannerList\":[],\"moduleList\":[],\"adList\":[],"
            + "\"subModuleList\":[{\"title\":\"a\",\"link\":\"s0\"},{\"title\":\"b\",\"link\":\"s1\"}]}}}}]}";

    /**
     * Set by the test itself and stopped in tearDown, so every test must assign it before anything
     * can fail.
     */
    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void startShowsTabsAndBackTwiceExits() throws Exception {
        device = Device.start(new StringReader(SETTINGS));
        assertTrue(device.screen().contains("MainActivity > MainFragment > NewHomeFragment"));

        // Each pair is the label to tap and the fragment expected under MainFragment; the home tab
        // comes last so the back presses below start from the home page.
        String[][] tabs = {{"商城", "HomeTabFragment"}, {"分类", "CategoryTabFragment"},
                {"订单", "OrderTabFragment"}, {"我的", "MineTabFragment"}, {"首页", "NewHomeFragment"}};
        for (String[] tab : tabs) {
            device.tap(tab[0]);
            String screen = device.screen();
            assertTrue(screen, screen.startsWith("activity: MainActivity > MainFragment > " + tab[1]));
            assertTrue(screen, screen.contains("\"" + tab[0] + "\" [selected]"));
        }

        // The first back press on home only shows the toast and stays on NewHomeFragment; the
        // second one finishes the activity, so top() becomes null.
        device.back();
        String screen = device.screen();
        assertTrue(screen, screen.contains("toast: 再按一次退出") && screen.contains("NewHomeFragment"));
        device.back();
        assertNull(device.top());
    }
}
