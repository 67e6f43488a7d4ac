/*
 * Loads a whole text asset, such as a JSON config, into one string. It decodes as UTF-8 and turns
 * read errors into an empty string.
 */
package com.welneza.jiankangyuan.utils.config;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads files from assets.
 */
public class AssetsUtils {

    /**
     * Returns the whole asset fileName as UTF-8 text, or "" if it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        // try-with-resources closes the reader and the asset stream on every path, including the
        // error return.
        try (InputStream in = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            char[] buffer = new char[4096];
            int count;
            // Reads up to 4096 chars per pass until read returns -1 at the end.
            while ((count = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, count);
            }
        } catch (IOException e) {
            return "";
        }
        return builder.toString();
    }
}
