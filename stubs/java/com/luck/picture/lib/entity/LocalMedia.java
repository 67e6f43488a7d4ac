/* Stand-in for PictureSelector 2.x (not served by any registry here): one picked image. There is
 * no cropper or compressor here, so the cut and compressed paths are the picked path itself. */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * The library returns null here for an image that was not cropped, but this stub always
     * returns the picked path.
     */
    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
