/*
 * Puts a file into the app's image disk cache and checks that cleanDoubleCache removes it, first
 * when called on the test's own thread and then when called from a separate thread. The clean may
 * finish in the background, so the test polls for the file, then runs the main looper's pending
 * work, and fails on any exception the call threw.
 */
package com.jalnelix.shared.shared.util.image;

import android.content.Context;
import android.os.Looper;

import com.jalnelix.shared.shared.util.glide.GlideApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void cleanDoubleCacheEmptiesTheDiskCacheCalledOnTheMainThreadOrAnother() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final ImageLoader loader = ImageLoader.getInstance(GlideApp.with(context));
        // image_manager_disk_cache is Glide's default folder under the cache directory.
        File cached = new File(context.getCacheDir(), "image_manager_disk_cache/a.0");
        for (int round = 0; round < 2; round++) {
            // Recreated each round, since the first clean may have removed the folder.
            cached.getParentFile().mkdirs();
            assertTrue(cached.createNewFile());
            // A one-element array lets the anonymous Runnable report a throwable from any thread
            // back to this method.
            final Throwable[] thrown = {null};
            Runnable clean = new Runnable() {
                @Override
                public void run() {
                    try {
                        loader.cleanDoubleCache(context);
                    } catch (Throwable t) {
                        thrown[0] = t;
                    }
                }
            };
            if (round == 0) {
                clean.run();
            } else {
                Thread other = new Thread(clean);
                other.start();
                other.join();
            }
            // Waits up to 100 × 20 ms = 2 s for the file to go.
            for (int i = 0; i < 100 && cached.exists(); i++) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(thrown[0]);
            assertFalse(cached.exists());
        }
    }
}
