/*
 * Checks with Robolectric that ConfigManager uses a non-empty cached preference without starting
 * anything, and that with an empty one it reads the bundled asset and starts ConfigServer. It also
 * checks that running ConfigServer empties the cache again. In these tests checkConfig gives true
 * when the cached value is empty and false when it is not.
 */
package com.welneza.jiankangyuan.utils.config;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.welneza.jiankangyuan.app.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Configs come from preferences, else from assets/<key>.metaui.json while ConfigServer blanks the cache. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void readsPreferencesFirstThenTheAssetAndStartsTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager manager = ConfigManager.getInstance(app);

        // A cached value is used as it is (here it is not JSON, so there is no bean) and no update starts.
        SPUtils.getInstance().put(AppConstant.Config.HOME, "not json");
        assertFalse(manager.checkConfig(AppConstant.Config.HOME));
        // getConfig parses the cached text, and "not json" gives no bean rather than an exception.
        assertNull(manager.getConfig(AppConstant.Config.HOME));
        // Null means checkConfig started no service.
        assertNull(shadowOf(app).getNextStartedService());

        // With no cached value the asset home.metaui.json is read and ConfigServer is started.
        SPUtils.getInstance().put(AppConstant.Config.HOME, "");
        assertTrue(manager.checkConfig(AppConstant.Config.HOME));
        assertNotNull(manager.getConfig(AppConstant.Config.HOME));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ConfigServer.class.getName(), started.getComponent().getClassName());
        // A non-null resolution shows that ConfigServer is declared in the manifest Robolectric
        // loads, so the started intent would reach it.
        assertNotNull(app.getPackageManager().resolveService(started, 0));
        // A key with no asset gives no bean.
        assertNull(manager.getConfig("nokey"));
    }

    @Test
    public void configServerBlanksEveryCachedConfig() {
        SPUtils.getInstance().put(AppConstant.Config.HOME, "{}");
        // handleIntent runs the service's work on the test thread, so its effect can be checked
        // right after.
        Robolectric.buildIntentService(ConfigServer.class, new Intent()).create().handleIntent();
        // True shows that the "{}" stored above no longer counts as cached.
        assertTrue(ConfigManager.getInstance(RuntimeEnvironment.getApplication()).checkConfig(AppConstant.Config.HOME));
    }
}
