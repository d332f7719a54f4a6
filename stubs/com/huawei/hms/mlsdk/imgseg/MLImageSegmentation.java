/*
 * Stand-in for Huawei ML Kit's MLImageSegmentation (the SDK is not served here): the result of a
 * segmentation, read through its public fields.
 */
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {

    /** The cut-out, the size of the input, transparent where there is no foreground. */
    public Bitmap foreground;

    /** The input image. */
    public Bitmap original;

    MLImageSegmentation(Bitmap foreground, Bitmap original) {
        this.foreground = foreground;
        this.original = original;
    }
}
