package com.jalnelix.shared.shared.util.pictureselector;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectUtils {

    /**
     * 获取照片或拍照
     *
     * @param mPictureSelector
     * @param requestCode
     */
    public static void SelectPicSingleCircle(PictureSelector mPictureSelector, int requestCode) {
        // Single image with a 1:1 crop under a circular dimmed layer. The result comes back under
        // requestCode.
        mPictureSelector.openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)// 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩 默认showCropFrame(true)
                .showCropGrid(false)// 是否显示裁剪矩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .openClickSound(false)// 拍照是否开启声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);
    }

    /**
     * 获取照片或拍摄照片（开启多选，无剪切）
     *
     * @param mPictureSelector
     * @param selectMaxNum
     * @param requestCode
     */
    public static void SelectPicNoCrop(PictureSelector mPictureSelector, int selectMaxNum, int requestCode) {
        // Multiple images, up to selectMaxNum, with no crop. The result comes back under
        // requestCode.
        mPictureSelector.openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .maxSelectNum(selectMaxNum)// 最大选择数
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)// 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 裁剪压缩
                .cropCompressQuality(60)// 裁剪压缩质量
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅 会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 拍照是否开启声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);
    }
}
