/*
 * Maps an image file to a content Uri through the MediaStore. It first looks the file up by path,
 * then inserts a new entry when the file exists. On Android 10 and later the insert is followed by
 * copying the bytes into the new entry through the private copy helper.
 */
package com.welneza.jiankangyuan.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri helpers.
 */
public class UriUtils {

    /**
     * Returns the content:// Uri of a local image file: its MediaStore entry if there is one,
     * otherwise a new entry for it (from Android 10 on, which refuses an app's file path, a copy
     * of it). Returns null when the file does not exist or the MediaStore cannot be used.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=? ",
                    new String[]{filePath}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    }
                } finally {
                    // Closed in finally, so the cursor is released whether or not a row was found,
                    // including on the early return.
                    cursor.close();
                }
            }
            // Checked only after the lookup, so a path that is still indexed returns its entry
            // even if the file itself is gone.
            if (!imageFile.exists()) {
                return null;
            }
            ContentValues values = new ContentValues();
            // Before Q the entry just records the path and the MediaStore refers to the file in
            // place, so no bytes are copied.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                copy(imageFile, context.getContentResolver().openOutputStream(uri));
            }
            return uri;
        } catch (SecurityException | IOException e) {
            // No permission to read or write external storage, or the copy failed.
            return null;
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1, then closes both streams, including the output
     * stream the caller opened, even when reading or writing throws.
     */
    private static void copy(File from, OutputStream to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                to.write(buffer, 0, n);
            }
        } finally {
            in.close();
            to.close();
        }
    }
}
