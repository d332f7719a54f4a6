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

    private final MLImageSegmentationSetting setting;

    /** Made by MLAnalyzerFactory.getImageSegmentationAnalyzer. */
    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        SegmentationTask task = new SegmentationTask();
        Bitmap input = frame.readBitmap();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (input == null) {
                task.fail(new IllegalArgumentException("The frame has no bitmap"));
                return;
            }
            Bitmap foreground;
            try {
                foreground = input.copy(Bitmap.Config.ARGB_8888, true);
            } catch (RuntimeException e) {
                task.fail(e);
                return;
            }
            if (foreground == null) {
                task.fail(new IllegalStateException("Could not copy the frame's bitmap"));
                return;
            }
            task.succeed(new MLImageSegmentation(foreground, input));
        });
        return task;
    }

    /** A task finished once, on the main thread; its listeners are called on the main thread. */
    private static final class SegmentationTask extends Task<MLImageSegmentation> {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private final List<OnSuccessListener<MLImageSegmentation>> successListeners = new ArrayList<>();

        private final List<OnFailureListener> failureListeners = new ArrayList<>();

        private boolean complete;

        private MLImageSegmentation result;

        private Exception exception;

        @Override
        public Task<MLImageSegmentation> addOnSuccessListener(OnSuccessListener<MLImageSegmentation> listener) {
            synchronized (this) {
                if (!complete) {
                    successListeners.add(listener);
                    return this;
                }
                if (exception != null) {
                    return this;
                }
            }
            mainHandler.post(() -> listener.onSuccess(result));
            return this;
        }

        @Override
        public Task<MLImageSegmentation> addOnFailureListener(OnFailureListener listener) {
            synchronized (this) {
                if (!complete) {
                    failureListeners.add(listener);
                    return this;
                }
                if (exception == null) {
                    return this;
                }
            }
            mainHandler.post(() -> listener.onFailure(exception));
            return this;
        }

        void succeed(MLImageSegmentation segmentation) {
            List<OnSuccessListener<MLImageSegmentation>> toCall;
            synchronized (this) {
                complete = true;
                result = segmentation;
                toCall = new ArrayList<>(successListeners);
                successListeners.clear();
                failureListeners.clear();
            }
            for (OnSuccessListener<MLImageSegmentation> listener : toCall) {
                listener.onSuccess(segmentation);
            }
        }

        void fail(Exception e) {
            List<OnFailureListener> toCall;
            synchronized (this) {
                complete = true;
                exception = e;
                toCall = new ArrayList<>(failureListeners);
                successListeners.clear();
                failureListeners.clear();
            }
            for (OnFailureListener listener : toCall) {
                listener.onFailure(e);
            }
        }
    }
}
