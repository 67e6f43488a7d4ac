/*
 * Configures Glide for the app: a 20 MiB in-memory LRU cache from LZAppConstant and default
 * options applied to every load. The @GlideModule annotation lets Glide's annotation processor
 * generate the GlideRequests and GlideRequest types that ImageLoader uses.
 */
package com.jalnelix.shared.shared.util.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.jalnelix.shared.R;
import com.jalnelix.shared.shared.util.app.LZAppConstant;

/**
 * Glide配置
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setMemoryCache(new LruResourceCache(LZAppConstant.Catch.CATCH_SIZE_MEMORY));//内存缓存

        // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha; the placeholder shows
        // while loading, fallback when the model is null, error when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)//图片格式
                .placeholder(R.drawable.ic_placeholder)//占位图片
                .fallback(R.drawable.ic_empty)//空图片
                .error(R.drawable.ic_error);//错误图片

        builder.setDefaultRequestOptions(requestOptions);
    }

    /**
     * 配置直接通过代码设置，不解析Manifest中的GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Glide then skips looking for modules in the manifest metadata.
        return false;
    }
}
