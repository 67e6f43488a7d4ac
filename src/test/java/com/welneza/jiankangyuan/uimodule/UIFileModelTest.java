/*
 * Tests UIFileModel's three ways of uploading a file (a local path, a byte array, a remote URL)
 * and its delete, through one shared callback. The callback records the latest result and error,
 * and await() runs the main looper so that the callback has fired before a value is read. Uploaded
 * content is read back through the file: URL the store returns.
 */
package com.welneza.jiankangyuan.uimodule;

import android.os.Looper;

import com.avos.avoscloud.AVOSCloud;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** UIFileModel's uploads (path, bytes, URL) and delete against the cloud store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UIFileModelTest {

    /**
     * One model and one callback are shared by all the calls in the test.
     */
    private final UIFileModel model = new UIFileModel();
    private Object result;
    private Exception error;

    /**
     * Each call overwrites both fields, so a read sees only the most recent callback.
     */
    private final HttpHelper.Callback<UIFile> callback = new HttpHelper.Callback<UIFile>() {
        @Override
        public void onResult(UIFile f, Exception e) {
            result = f;
            error = e;
        }
    };

    private UIFile await() {
        // Runs queued main-looper tasks, where the model delivers its callback. If no callback
        // came, the previous result is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (UIFile) result;
    }

    /** The bytes the file's URL reads back. */
    private static byte[] read(String url) throws Exception {
        // Paths.get(URI) accepts only file: URIs, so this works for stored uploads but not for the
        // http URL of a net-URL upload.
        return Files.readAllBytes(Paths.get(new URI(url)));
    }

    @Test
    public void uploadsFromPathBytesAndUrlThenDeletes() throws Exception {
        // Clears the store so that the uploads and the delete start from nothing.
        AVOSCloud.resetData();
        File local = File.createTempFile("report", ".txt");
        Files.write(local.toPath(), "from path".getBytes("UTF-8"));
        model.subFileByLocationPath("report.txt", local.getAbsolutePath(), callback);
        UIFile fromPath = await();
        assertEquals("report.txt", fromPath.getName());
        assertArrayEquals("from path".getBytes("UTF-8"), read(fromPath.getUrl()));

        model.subFileByBytes("b.bin", new byte[]{7, 8, 9}, callback);
        UIFile fromBytes = await();
        assertArrayEquals(new byte[]{7, 8, 9}, read(fromBytes.getUrl()));

        model.subFileByNetUrl("remote.png", "http://example.org/remote.png", callback);
        UIFile fromUrl = await();
        // A net-URL upload keeps the given URL unchanged and still receives an objectId.
        assertEquals("http://example.org/remote.png", fromUrl.getUrl());
        assertNotNull(fromUrl.getObjectId());

        // Deletes the bytes upload by its objectId.
        model.deleteFileInBackground(fromBytes.getObjectId(), callback);
        // A successful delete reports a null file and no error.
        assertNull(await());
        assertNull(error);
        // The stored bytes behind the URL are removed as well.
        assertEquals(false, new File(new URI(fromBytes.getUrl())).exists());
        // Deleting it again fails: the file is gone from the store.
        model.deleteFileInBackground(fromBytes.getObjectId(), callback);
        // The returned file does not matter here. error was null after the first delete, so a
        // non-null value now can only come from this call.
        await();
        assertNotNull(error);
    }
}
