/*
 * Stand-in for Huawei ML Kit's MLImageSegmentationAnalyzer (the SDK is not served here; no served
 * package does person segmentation): it hands back the input bitmap as `original` and, as
 * `foreground`, an ARGB_8888 copy of it of the same size, so the whole image counts as the person.
 * The result comes to the success listener on the main thread; a frame without a bitmap goes to
 * the failure listener instead.
 */
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.List;

public class MLImageSegmentationAnalyzer {

    /** Made by MLAnalyzerFactory.getImageSegmentationAnalyzer. */
    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
    }

    /** The listeners the caller adds right after this call hear the result on the main thread. */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        SegmentationTask task = new SegmentationTask();
        Bitmap input = frame.readBitmap();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (input == null) {
                Exception missing = new IllegalArgumentException("The frame has no bitmap");
                for (OnFailureListener listener : task.failureListeners) {
                    listener.onFailure(missing);
                }
                return;
            }
            MLImageSegmentation segmentation = new MLImageSegmentation(input.copy(Bitmap.Config.ARGB_8888, true), input);
            for (OnSuccessListener<MLImageSegmentation> listener : task.successListeners) {
                listener.onSuccess(segmentation);
            }
        });
        return task;
    }

    private static final class SegmentationTask extends Task<MLImageSegmentation> {
        final List<OnSuccessListener<MLImageSegmentation>> successListeners = new ArrayList<>();
        final List<OnFailureListener> failureListeners = new ArrayList<>();

        @Override
        public Task<MLImageSegmentation> addOnSuccessListener(OnSuccessListener<MLImageSegmentation> listener) {
            successListeners.add(listener);
            return this;
        }

        @Override
        public Task<MLImageSegmentation> addOnFailureListener(OnFailureListener listener) {
            failureListeners.add(listener);
            return this;
        }
    }
}
