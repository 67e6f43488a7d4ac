/* Stand-in for PictureSelector 2.x (not served by any registry here): opens the system image
 * picker for a fragment's result and reads the picked images back from the result intent. */
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Where picked content is copied to, as the library hands back local files. */
    private static Context sContext;

    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        sContext = fragment.getContext().getApplicationContext();
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Fragment getFragment() {
        return mFragment;
    }

    /**
     * The images of a picker result: the clip data items, else the data Uri. A file: Uri gives
     * its path; content is copied to a local file first, whose path it gives.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library returns the LocalMedia list that its own gallery put into an intent extra;
        // this stub rebuilds the list from the picker's Uris instead.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(new LocalMedia(pathOf(uri)));
                }
            }
        } else if (data.getData() != null) {
            result.add(new LocalMedia(pathOf(data.getData())));
        }
        return result;
    }

    private static String pathOf(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme()) || sContext == null) {
            return uri.getPath();
        }
        try {
            // Every copy gets a .jpg name, whatever the picked content really is.
            File copy = new File(sContext.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            InputStream in = sContext.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            return uri.toString();
        }
    }
}
