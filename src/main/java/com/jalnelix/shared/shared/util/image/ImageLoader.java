/*
 * Hands out Glide request builders with preset transforms and clears Glide's caches. One shared
 * instance keeps the GlideRequests most recently passed to getInstance, so every builder method
 * uses the lifecycle of the last caller, and calls from different screens replace each other's
 * request manager. Each builder method returns a GlideRequest that the caller still has to finish,
 * for example with into(...), before anything loads.
 */
package com.jalnelix.shared.shared.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jalnelix.shared.R;
import com.jalnelix.shared.shared.util.glide.GlideRequest;
import com.jalnelix.shared.shared.util.glide.GlideRequests;

/**
 * 类描述：Glide加载图片的工具类
 */

public class ImageLoader {

    /**
     * Volatile so the double-checked locking in getInstance cannot publish a partly constructed
     * instance to another thread.
     */
    private static volatile ImageLoader imageLoader;
    private GlideRequests request;

    private ImageLoader() {
    }

    /**
     * 单例
     *
     * @return 单例ImageLoader
     */
    public static ImageLoader getInstance(@NonNull GlideRequests request) {
        if (imageLoader == null) {
            synchronized (ImageLoader.class) {
                if (imageLoader == null) {
                    imageLoader = new ImageLoader();
                }
            }
        }
        // Runs on every call outside the lock, so the request manager is replaced even when the
        // instance already exists.
        imageLoader.request = request;//传入 生命周期上下文
        return imageLoader;
    }

    /**
     * 默认加载
     *
     * @param imgUrl 图片地址或者图片资源
     */
    public GlideRequest defaultLoad(String imgUrl) {
        return request.load(imgUrl);
    }
    public GlideRequest defaultLoad(@DrawableRes int drawableRes) {
        return request.load(drawableRes);
    }

    /**
     * 加载成为Drawable带加载效果
     *
     * @param imgUrl 图片地址或者图片资源
     */
    public GlideRequest crossLoadDrawable(String imgUrl) {
        // This fallback replaces the module's default ic_empty fallback for this request; the 800
        // ms cross-fade runs as the image appears.
        RequestOptions requestOptions1 = new RequestOptions()
                .fallback(R.drawable.ic_error);//错误图片

        return request.load(imgUrl)
                .apply(requestOptions1)
                .transition(new DrawableTransitionOptions().crossFade(800));
    }
    public GlideRequest crossLoadBitmap(String imgUrl, Bitmap bitmap) {
        RequestOptions requestOptions1 = new RequestOptions()
                .fallback(R.drawable.ic_error);//错误图片

        // asBitmap makes the request decode to a Bitmap, which BitmapTransitionOptions needs; the
        // given Bitmap is the model loaded.
        return request.asBitmap()
                .load(bitmap)
                .apply(requestOptions1)
                .transition(new BitmapTransitionOptions().crossFade(800));
    }

    /**
     * 转换成圆形
     *
     * @param imgUrl 图片地址或者图片资源
     */
    public GlideRequest circleCropLoadDrawable(String imgUrl) {
        return request.load(imgUrl)
                .circleCrop();
    }
    public GlideRequest circleCropLoadDrawable(@DrawableRes int imgUrl) {
        return request.load(imgUrl)
                .circleCrop();
    }

    /**
     * 居中裁剪
     *
     * @param imgUrl 图片地址或者图片资源
     */
    public GlideRequest centerCropLoadDrawable(String imgUrl) {
        return request.load(imgUrl)
                .centerCrop();
    }

    /**
     * 适应ImageView的宽高加载（推荐使用）
     *
     * @param imgUrl 图片地址或者图片资源
     */
    public GlideRequest fitLoadDrawable(String imgUrl) {
        return request.load(imgUrl)
                .fitCenter();
    }

    /**
     * 适应ImageView的宽高加载
     *
     * @param imgUrl 图片地址或者图片资源
     */
    public GlideRequest fitLoadDrawablet(String imgUrl) {
        // Builds the same fitCenter request as fitLoadDrawable.
        return request.load(imgUrl)
                .fitCenter();
    }

    /**
     * 清除磁盘缓存
     */
    public void cleanDiskCache(Context context) {
        // Glide requires this off the main thread and throws otherwise.
        Glide.get(context).clearDiskCache();
    }

    /**
     * 清除内存缓存
     */
    public void cleanMemoryCache(Context context) {
        // Glide requires this on the main thread and throws otherwise.
        Glide.get(context).clearMemory();
    }

    /**
     * 清除内存和磁盘缓存
     */
    public void cleanDoubleCache(final Context context) {
        // Each clear runs on the thread Glide requires, whichever thread this is called on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                cleanDiskCache(context);
            }
        }).start();
        // The two clears run independently, so their order is not fixed and this method returns
        // before either finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cleanMemoryCache(context);
            }
        });
    }

    /**
     * 取消请求 Glide 通过 ViewTarget的效果绑定了 Fragment/Activity 的生命周期
     */
    public void cancleRequest() {
        // onDestroy clears the loads tracked by the GlideRequests most recently passed to
        // getInstance, since the instance is shared.
        if (request != null)
            request.onDestroy();
    }
}
