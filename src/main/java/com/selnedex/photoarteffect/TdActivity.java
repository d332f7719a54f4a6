package com.selnedex.photoarteffect;

import actions.DelayedAction;

import app.adapter.MediaAdapter;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import bindings.TdBinding;

import callbacks.CancelListener;

import colors.ColorPair;
import colors.RgbColor;

import gpu.FilterRenderer;
import gpu.ImageFilter;
import gpu.PixelBuffer;
import gpu.SetImageTask;
import gpu.ThreeDFilter;

import helpers.ActivityHelper;

import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLSurface;

import listeners.ButtonClickListener;
import listeners.IntensityChangeListener;
import listeners.RedoClickListener;
import listeners.ViewClickListener;

import org.jalranix.base.BaseActivity;

import tasks.RendererTask;

/**
 * Screen that applies a two-colour gradient 3D effect to the selected bitmap using an offscreen
 * OpenGL ES 2.0 render.
 */
public class TdActivity extends BaseActivity {
    public TdBinding binding;
    public ActivityHelper helper;
    public ColorPair selectedGradient;
    public Bitmap originalBitmap, scaledBitmap, previewBitmap, resultBitmap;
    public boolean isRendering = false;


    public boolean isCenterMode = true;
    public final static int DEFAULT_MODE = 0;
    public ArrayList<ColorPair> gradientList = new ArrayList<>();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_td);

        setupWindow(false);
        loadBanner(binding.bannerFrame);

        helper = new ActivityHelper(this);


        // The first six pairs use pure RGB primaries and their complements, each pair also added
        // reversed.
        gradientList.add(new ColorPair(new RgbColor(0.0f, 1.0f, 1.0f),new RgbColor(1.0f, 0.0f, 0.0f)));
        gradientList.add(new ColorPair(new RgbColor(1.0f, 0.0f, 0.0f),new RgbColor(0.0f, 1.0f, 1.0f)));
        gradientList.add(new ColorPair(new RgbColor(1.0f, 1.0f, 0.0f),new RgbColor(0.0f, 0.0f, 1.0f)));
        gradientList.add(new ColorPair(new RgbColor(0.0f, 0.0f, 1.0f),new RgbColor(1.0f, 1.0f, 0.0f)));
        gradientList.add(new ColorPair(new RgbColor(1.0f, 0.0f, 1.0f),new RgbColor(0.0f, 1.0f, 0.0f)));
        gradientList.add(new ColorPair(new RgbColor(0.0f, 1.0f, 0.0f),new RgbColor(1.0f, 0.0f, 1.0f)));

        gradientList.add(new ColorPair(parseHexColor("#000fff"), parseHexColor("#fff000")));
        gradientList.add(new ColorPair(parseHexColor("#fff000"), parseHexColor("#000fff")));
        gradientList.add(new ColorPair(parseHexColor("#ff000f"), parseHexColor("#00fff0")));
        gradientList.add(new ColorPair(parseHexColor("#00fff0"), parseHexColor("#ff000f")));
        gradientList.add(new ColorPair(parseHexColor("#f000ff"), parseHexColor("#0fff00")));
        gradientList.add(new ColorPair(parseHexColor("#0fff00"), parseHexColor("#f000ff")));
        gradientList.add(new ColorPair(parseHexColor("#f0f000"), parseHexColor("#0f0fff")));
        gradientList.add(new ColorPair(parseHexColor("#0f0fff"), parseHexColor("#f0f000")));
        gradientList.add(new ColorPair(parseHexColor("#00f0f0"), parseHexColor("#ff0f0f")));
        gradientList.add(new ColorPair(parseHexColor("#ff0f0f"), parseHexColor("#00f0f0")));
        gradientList.add(new ColorPair(parseHexColor("#000ff0"), parseHexColor("#fff00f")));
        gradientList.add(new ColorPair(parseHexColor("#fff00f"), parseHexColor("#000ff0")));
        gradientList.add(new ColorPair(parseHexColor("#0ff000"), parseHexColor("#f00fff")));
        gradientList.add(new ColorPair(parseHexColor("#f00fff"), parseHexColor("#0ff000")));
        gradientList.add(new ColorPair(parseHexColor("#f0000f"), parseHexColor("#0ffff0")));
        gradientList.add(new ColorPair(parseHexColor("#0ffff0"), parseHexColor("#f0000f")));

        // DEFAULT_MODE index 0 selects the cyan to red pair at start.
        selectedGradient = gradientList.get(DEFAULT_MODE);
        binding.gradientRecycler.setAdapter(new MediaAdapter(this, gradientList, new CancelListener(this, 8)));

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Seek bar margins are 20 * screenHeight / 1280, so 30 px on a 1920-tall screen.
        param1.topMargin = param1.bottomMargin = 20 * appSettings.screenHeight / 1280;
        binding.intensitySeekBar.setLayoutParams(param1);

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.bottomMargin = 20 * appSettings.screenHeight / 1280;
        binding.gradientRecycler.setLayoutParams(param2);

        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70 * appSettings.screenHeight / 1280);
        // This width margin divides by 1280 rather than 720, so it is smaller than the other
        // width-based sizes.
        param3.leftMargin = param3.rightMargin = 50 * appSettings.screenWidth / 1280;
        binding.modeLayout.setLayoutParams(param3);

        applyTextSize(binding.modeOneButton, 27);
        applyTextSize(binding.modeTwoButton, 27);

        binding.intensitySeekBar.setOnSeekBarChangeListener(new IntensityChangeListener(this));
        binding.actionButton.setOnClickListener(new RedoClickListener(this, 3));
        binding.modeOneButton.setOnClickListener(new ViewClickListener(this, 2));
        binding.modeTwoButton.setOnClickListener(new ButtonClickListener(this, 2));

        binding.modeOneButton.setBackgroundResource(R.drawable.center_btn);
        binding.modeOneButton.setTextColor(getColor(R.color.white));
        binding.modeTwoButton.setBackgroundResource(R.drawable.default_btn);
        binding.modeTwoButton.setTextColor(getColor(R.color.colorPrimary));

        originalBitmap = previewBitmap = appSettings.selectedBitmap;
        binding.originalImage.setImageBitmap(originalBitmap);

        // The preview fits inside 710/720 of the width and 800/1280 of the height, keeping aspect
        // ratio; a 1000x2000 bitmap on 720x1280 gets 710x1420, capped to 400x800.
        int max_width = 710 * appSettings.screenWidth / 720;
        int max_height = 800 * appSettings.screenHeight / 1280;

        int new_width = max_width;
        int new_height = (previewBitmap.getHeight() * new_width / previewBitmap.getWidth());
        if (new_height > max_height) {
            new_height = max_height;
            new_width = (previewBitmap.getWidth() * new_height / previewBitmap.getHeight());
        }

        FrameLayout.LayoutParams param5 = new FrameLayout.LayoutParams(new_width, new_height, Gravity.CENTER_HORIZONTAL);
        param5.topMargin = 5 * appSettings.screenHeight / 1280;
        binding.imageFrame.setLayoutParams(param5);

        int size = 70 * appSettings.screenHeight / 1280;
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        param.rightMargin = 5 * appSettings.screenWidth / 720;
        binding.actionButton.setLayoutParams(param);

        // The effect renders at half resolution to cut GPU work and memory; a 4000x3000 source
        // renders at 2000x1500.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2, false);

        applyEffect();

        binding.toolbar.setTitle(getLocalizedString(R.string.threed_effect));
        binding.toolbar.setJazzyBarListener(new DelayedAction(this, 7));
    }

    /**
     * Swaps the highlighted button and re-renders, since mode sets which bound gets the intensity.
     */
    public final void updateModeButtons() {
        if (isCenterMode) {
            binding.modeOneButton.setBackgroundResource(R.drawable.center_btn);
            binding.modeOneButton.setTextColor(getColor(R.color.white));
            binding.modeTwoButton.setBackgroundResource(R.drawable.default_btn);
            binding.modeTwoButton.setTextColor(getColor(R.color.colorPrimary));
        } else {
            binding.modeOneButton.setBackgroundResource(R.drawable.default_btn);
            binding.modeOneButton.setTextColor(getColor(R.color.colorPrimary));
            binding.modeTwoButton.setBackgroundResource(R.drawable.center_btn);
            binding.modeTwoButton.setTextColor(getColor(R.color.white));
        }
        applyEffect();
    }

    public final RgbColor parseHexColor(String hex) {
        // Color.parseColor throws IllegalArgumentException on a malformed hex string; channels are
        // scaled to 0 to 1.
        int color = Color.parseColor(hex);
        return new RgbColor(
                Color.red(color) / 255.0f,
                Color.green(color) / 255.0f,
                Color.blue(color) / 255.0f);
    }

    /**
     * Renders synchronously on the calling thread, creating and tearing down a whole EGL context
     * each call.
     */
    public final void applyEffect() {
        isRendering = true;

        // Progress 0 to 100 maps to an amount of 0 to 0.2; 50 gives 0.1.
        float amount = 0.2f * binding.intensitySeekBar.getProgress() / 100.0f;
        // Center mode sends the amount to the first bound, the other mode to the second; the
        // unused one is 0.
        float lower = isCenterMode ? amount : 0.0f;
        float upper = isCenterMode ? 0.0f : amount;

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // 0x00020000 encodes GLES version 2.0 in reqGlEsVersion.
        boolean supportsEs2 = activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x00020000;

        if (!supportsEs2) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }

        ImageFilter previewMesh = new ImageFilter();
        FilterRenderer previewRenderer = new FilterRenderer(previewMesh);

        // Colour channels are passed blue, green, red for each end of the gradient.
        ImageFilter resultMesh = new ThreeDFilter(lower, upper, selectedGradient.first.blue, selectedGradient.first.green, selectedGradient.first.red, selectedGradient.second.blue, selectedGradient.second.green, selectedGradient.second.red);
        previewRenderer.runOnDraw(new RendererTask(previewRenderer, resultMesh, 1));

        FilterRenderer renderer = new FilterRenderer(resultMesh);
        renderer.flipHorizontal = previewRenderer.flipHorizontal;
        renderer.flipVertical = previewRenderer.flipVertical;
        renderer.rotation = 1;
        renderer.adjustImageScaling();
        renderer.scaleType = 2;

        PixelBuffer pixelBuffer = new PixelBuffer(scaledBitmap.getWidth(), scaledBitmap.getHeight());

        pixelBuffer.renderer = renderer;
        // The pixel buffer answers only on the thread that created it; elsewhere it logs and the
        // result bitmap stays null.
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
            // Drawn twice so that tasks queued by runOnDraw have run before the frame is read.
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
            int pixelCount = pixelBuffer.width * pixelBuffer.height;
            int[] flipped = new int[pixelCount];
            IntBuffer buffer = IntBuffer.allocate(pixelCount);
            // 6408 and 5121 are GL_RGBA and GL_UNSIGNED_BYTE, giving one int per pixel.
            pixelBuffer.gl.glReadPixels(0, 0, pixelBuffer.width, pixelBuffer.height, 6408, 5121, buffer);
            int[] source = buffer.array();
            // OpenGL rows start at the bottom, so flip them vertically
            for (int row = 0; row < pixelBuffer.height; row++) {
                for (int col = 0; col < pixelBuffer.width; col++) {
                    // A 4-row image maps source row 0 to destination row 3.
                    flipped[(pixelBuffer.height - row - 1) * pixelBuffer.width + col] = source[pixelBuffer.width * row + col];
                }
            }
            pixelBuffer.bitmap = Bitmap.createBitmap(pixelBuffer.width, pixelBuffer.height, Bitmap.Config.ARGB_8888);
            pixelBuffer.bitmap.copyPixelsFromBuffer(IntBuffer.wrap(flipped));
            bitmap = pixelBuffer.bitmap;
        } else {
            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
        }

        // The program is released and the image deleted before the EGL context is torn down; the
        // two draws that follow run the queued delete.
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

        previewRenderer.runOnDraw(new RendererTask(previewRenderer, resultMesh, 1));

        // May be null when rendering was not done on the owning thread, leaving the image view
        // empty.
        resultBitmap = bitmap;
        binding.effectImage.setImageBitmap(resultBitmap);

        isRendering = false;
    }
}
