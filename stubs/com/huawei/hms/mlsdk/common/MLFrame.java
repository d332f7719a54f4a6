/*
 * Stand-in for Huawei ML Kit's MLFrame (the SDK is not served here): an image to analyse, made
 * from a bitmap with MLFrame.Creator.
 */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

public class MLFrame {

    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap the frame was made from, or null. */
    public Bitmap readBitmap() {
        return bitmap;
    }

    public static class Creator {

        private Bitmap bitmap;

        public Creator() {
        }

        public Creator setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public MLFrame create() {
            return new MLFrame(bitmap);
        }
    }
}
