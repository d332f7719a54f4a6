package com.selnedex.photoarteffect;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only stand-in for GPUImage's offscreen render. Robolectric has no OpenGL ES: GPUImage refuses
 * a device without GLES 2.0 (IllegalStateException), and where the GLES version is set, EGL's native
 * set-up fails. This applies no GL: it records the filter of each render and hands back a copy of
 * the input, the input's size.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    /** The filter of each render, in order. */
    public static final List<GPUImageFilter> renders = new ArrayList<>();
    /** Runs in the middle of each render, as something arriving while it runs. */
    public static Runnable duringRender;

    /**
     * Null until setFilter is called, so a render before that records null.
     */
    GPUImageFilter filter;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Recorded before duringRender runs, so any render that the hook starts comes after this
        // one in the list.
        renders.add(filter);
        if (duringRender != null) {
            duringRender.run();
        }
        // The output is only an immutable copy, so it always has the input's size.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
