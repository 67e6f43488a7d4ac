/* Stand-in for PictureSelector 2.x (not served by any registry here): the picker options; it
 * starts the system image picker (ACTION_GET_CONTENT, image/*) for the fragment's result. The
 * system picker has no camera button, cropper or compressor, so those options are only kept. */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private boolean previewImage;
    private boolean previewVideo;
    private boolean enablePreviewAudio;
    private boolean isCamera;
    private boolean enableCrop;
    private boolean compress;
    private int cropCompressQuality;
    private int minimumCompressSize;
    private int overrideWidth;
    private int overrideHeight;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean hideBottomControls;
    private boolean isGif;
    private boolean freeStyleCropEnabled;
    private boolean circleDimmedLayer;
    private boolean showCropFrame;
    private boolean showCropGrid;
    private boolean scaleEnabled;
    private boolean openClickSound;
    private boolean previewEggs;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        maxSelectNum = num;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        previewVideo = enable;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        enablePreviewAudio = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        isCamera = enable;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        compress = enable;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        cropCompressQuality = quality;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        hideBottomControls = hide;
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        isGif = enable;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        freeStyleCropEnabled = enable;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        circleDimmedLayer = enable;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        showCropFrame = show;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        showCropGrid = show;
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        scaleEnabled = enable;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        openClickSound = enable;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        previewEggs = enable;
        return this;
    }

    /** Starts the system image picker; several images may be picked in MULTIPLE mode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker does not stop at maxSelectNum, while the library's own gallery caps
        // the selection at that count, so more images than maxSelectNum can come back here.
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // mimeType is never read here: the library filters its gallery by it, while this stub
        // always asks for images only.
        selector.getFragment().startActivityForResult(intent, requestCode);
    }
}
