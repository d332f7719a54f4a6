/*
 * The current scaled bitmap is rendered off screen through a ThreeDFilter and read back as a new
 * bitmap. The shift (lower, upper) and the selected gradient's two colours, passed blue, green,
 * red, configure the filter. A FilterRenderer for that filter is attached to a PixelBuffer sized
 * to the bitmap, the image is set, frames are drawn and the pixels are read back. The filter's
 * program and image are then deleted, the EGL surface, context and display are released, and the
 * preview renderer is given the filter once more.
 */
package com.selnedex.photoarteffect;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import gpu.FilterRenderer;
import gpu.ImageFilter;
import gpu.PixelBuffer;
import gpu.SetImageTask;
import gpu.ThreeDFilter;
import java.nio.IntBuffer;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLSurface;
import tasks.RendererTask;

/**
 * GPUImage's own off-screen render (its getBitmapWithFilterApplied), which R8 had inlined into
 * TdActivity.applyEffect; TdActivity now calls GPUImage's public API. Kept out of the build.
 */
final class TdActivityLibraryParts {

    Bitmap render(float lower, float upper) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // reqGlEsVersion holds the major version in its upper 16 bits, so anything below 2.0, such
        // as 0x00010001 for 1.1, throws before any GL work is done.
        boolean supportsEs2 = activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x00020000;

        if (!supportsEs2) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }

        ImageFilter previewMesh = new ImageFilter();
        FilterRenderer previewRenderer = new FilterRenderer(previewMesh);

        ImageFilter resultMesh = new ThreeDFilter(lower, upper, selectedGradient.first.blue, selectedGradient.first.green, selectedGradient.first.red, selectedGradient.second.blue, selectedGradient.second.green, selectedGradient.second.red);
        // runOnDraw only queues the task, so the preview switches to the result filter on its next
        // drawn frame.
        previewRenderer.runOnDraw(new RendererTask(previewRenderer, resultMesh, 1));

        FilterRenderer renderer = new FilterRenderer(resultMesh);
        renderer.flipHorizontal = previewRenderer.flipHorizontal;
        renderer.flipVertical = previewRenderer.flipVertical;
        renderer.rotation = 1;
        renderer.adjustImageScaling();
        renderer.scaleType = 2;

        PixelBuffer pixelBuffer = new PixelBuffer(scaledBitmap.getWidth(), scaledBitmap.getHeight());

        pixelBuffer.renderer = renderer;
        // The surface callbacks run only when the calling thread's name matches the buffer's owner
        // thread; otherwise an error is logged and the renderer never sees a surface.
        if (Thread.currentThread().getName().equals(pixelBuffer.threadOwner)) {
            pixelBuffer.renderer.onSurfaceCreated(pixelBuffer.gl, pixelBuffer.eglConfig);
            pixelBuffer.renderer.onSurfaceChanged(pixelBuffer.gl, pixelBuffer.width, pixelBuffer.height);
        } else {
            Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
        }

        renderer.runOnDraw(new SetImageTask(renderer, scaledBitmap));

        GLSurfaceView.Renderer bufferRenderer = pixelBuffer.renderer;
        Bitmap bitmap = null;
        if (bufferRenderer == null) {
            Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
        } else if (Thread.currentThread().getName().equals(pixelBuffer.threadOwner)) {
            // Two frames are drawn before reading, because queued tasks such as SetImageTask run
            // at the start of a frame.
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
            int pixelCount = pixelBuffer.width * pixelBuffer.height;
            int[] flipped = new int[pixelCount];
            IntBuffer buffer = IntBuffer.allocate(pixelCount);
            pixelBuffer.gl.glReadPixels(0, 0, pixelBuffer.width, pixelBuffer.height, 6408, 5121, buffer);
            int[] source = buffer.array();
            // OpenGL rows start at the bottom, so flip them vertically
            for (int row = 0; row < pixelBuffer.height; row++) {
                for (int col = 0; col < pixelBuffer.width; col++) {
                    // For a height of 4, source row 0 lands in row 3 and row 3 lands in row 0,
                    // while columns keep their place.
                    flipped[(pixelBuffer.height - row - 1) * pixelBuffer.width + col] = source[pixelBuffer.width * row + col];
                }
            }
            pixelBuffer.bitmap = Bitmap.createBitmap(pixelBuffer.width, pixelBuffer.height, Bitmap.Config.ARGB_8888);
            pixelBuffer.bitmap.copyPixelsFromBuffer(IntBuffer.wrap(flipped));
            bitmap = pixelBuffer.bitmap;
        } else {
            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
        }

        // The program is deleted directly, but the image deletion is only queued, so the two
        // frames drawn below run that task before the EGL context is released.
        resultMesh.initialized = false;
        GLES20.glDeleteProgram(resultMesh.programId);
        renderer.runOnDraw(renderer.new DeleteImageTask());

        pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
        pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
        EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
        pixelBuffer.egl.eglMakeCurrent(pixelBuffer.eglDisplay, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
        pixelBuffer.egl.eglDestroySurface(pixelBuffer.eglDisplay, pixelBuffer.eglSurface);
        pixelBuffer.egl.eglDestroyContext(pixelBuffer.eglDisplay, pixelBuffer.eglContext);
        pixelBuffer.egl.eglTerminate(pixelBuffer.eglDisplay);

        // The same filter is queued on the preview again after its program was deleted here. The
        // returned bitmap is null if no renderer was set or a thread check failed.
        previewRenderer.runOnDraw(new RendererTask(previewRenderer, resultMesh, 1));
        return bitmap;
    }
}
