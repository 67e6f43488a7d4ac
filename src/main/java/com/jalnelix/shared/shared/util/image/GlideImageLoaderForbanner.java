/*
 * Adapts Banner's image callback to Glide: whatever path object the banner holds is passed
 * straight to Glide's load and drawn into the given ImageView.
 */
package com.jalnelix.shared.shared.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.jalnelix.shared.shared.util.glide.GlideApp;

/**
 * Image loader for com.youth.banner.Banner: loads each banner image (a URL) with Glide.
 */
public class GlideImageLoaderForbanner extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context).load(path).into(imageView);
    }
}
