/*
 * Builds the 3D color-shift editor: a fixed list of gradient color pairs feeds a GradientAdapter,
 * a seek bar sets intensity, and two buttons switch the mode held in isCenterMode. applyEffect
 * reads the seek bar, isCenterMode and selectedGradient each time it runs and re-renders a
 * half-size copy of the input bitmap through ThreeDFilter on GPUImage, so a change to that state
 * shows only after applyEffect is called again. originalImage shows the input and effectImage the
 * latest result, inside a frame sized to fit the screen.
 */
package com.selnedex.photoarteffect;

import app.events.DelayedAction;

import app.adapter.GradientAdapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityTdBinding;

import app.events.CancelListener;

import colors.ColorPair;
import colors.RgbColor;

import gpu.ThreeDFilter;

import helpers.ActivityHelper;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import app.handlers.CropFlipClickListener;
import app.handlers.TdSeekBarListener;
import app.handlers.RedoClickListener;
import app.handlers.TdToggleClickListener;

import org.jalranix.base.BaseActivity;

public class TdActivity extends BaseActivity {
    public ActivityTdBinding binding;
    public ActivityHelper helper;
    public ColorPair selectedGradient;
    /**
     * originalBitmap and previewBitmap both refer to the input from appSettings; scaledBitmap is
     * the half-size copy every render uses, and resultBitmap holds the latest render.
     */
    public Bitmap originalBitmap, scaledBitmap, previewBitmap, resultBitmap;
    /**
     * Set at the start of applyEffect and cleared once the result has been placed in effectImage.
     */
    public boolean isRendering = false;


    /**
     * True puts the intensity into the filter's first amount and styles horizontalButton as
     * selected; false puts it into the second amount and selects verticalButton.
     */
    public boolean isCenterMode = true;
    public final static int DEFAULT_GRADIENT = 0;
    public ArrayList<ColorPair> gradientList = new ArrayList<>();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_td);

        showExitAd(false);
        loadBanner(binding.bannerFrame);

        helper = new ActivityHelper(this);


        // The 22 pairs come in mirrored twos, each followed by the same two colors swapped, so a
        // pair at an even index has its reverse at the next index.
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

        // DEFAULT_GRADIENT index 0 selects the cyan to red pair at start.
        selectedGradient = gradientList.get(DEFAULT_GRADIENT);
        // The adapter receives the list and a CancelListener bound to this activity.
        binding.gradientRecycler.setAdapter(new GradientAdapter(this, gradientList, new CancelListener(this, 8)));

        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins scale from a 1280-pixel reference height: a 1920-pixel screen gives 30-pixel top
        // and bottom margins.
        seekBarParams.topMargin = seekBarParams.bottomMargin = 20 * appSettings.screenHeight / 1280;
        binding.intensitySeekBar.setLayoutParams(seekBarParams);

        LinearLayout.LayoutParams gradientParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gradientParams.bottomMargin = 20 * appSettings.screenHeight / 1280;
        binding.gradientRecycler.setLayoutParams(gradientParams);

        LinearLayout.LayoutParams modeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70 * appSettings.screenHeight / 1280);
        modeParams.leftMargin = modeParams.rightMargin = 50 * appSettings.screenWidth / 1280;
        binding.modeLayout.setLayoutParams(modeParams);

        applyTextSize(binding.horizontalButton, 27);
        applyTextSize(binding.verticalButton, 27);

        binding.intensitySeekBar.setOnSeekBarChangeListener(new TdSeekBarListener(this));
        binding.actionButton.setOnClickListener(new RedoClickListener(this, 3));
        binding.horizontalButton.setOnClickListener(new TdToggleClickListener(this, 2));
        binding.verticalButton.setOnClickListener(new CropFlipClickListener(this, 2));

        // Initial styling matches the starting isCenterMode of true, the same state
        // updateModeButtons produces for it.
        binding.horizontalButton.setBackgroundResource(R.drawable.center_btn);
        binding.horizontalButton.setTextColor(getColor(R.color.white));
        binding.verticalButton.setBackgroundResource(R.drawable.default_btn);
        binding.verticalButton.setTextColor(getColor(R.color.colorPrimary));

        originalBitmap = previewBitmap = appSettings.bitmap;
        binding.originalImage.setImageBitmap(originalBitmap);

        // Fits the frame to the image's aspect ratio inside a box scaled from the screen: on 1080
        // x 1920 the box is 1065 x 1200; a 1000 x 2000 bitmap first gets height 2000 * 1065 / 1000
        // = 2130, which exceeds 1200, so it becomes 600 x 1200.
        int max_width = 710 * appSettings.screenWidth / 720;
        int max_height = 800 * appSettings.screenHeight / 1280;

        int new_width = max_width;
        int new_height = (previewBitmap.getHeight() * new_width / previewBitmap.getWidth());
        if (new_height > max_height) {
            new_height = max_height;
            new_width = (previewBitmap.getWidth() * new_height / previewBitmap.getHeight());
        }

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(new_width, new_height, Gravity.CENTER_HORIZONTAL);
        frameParams.topMargin = 5 * appSettings.screenHeight / 1280;
        binding.imageFrame.setLayoutParams(frameParams);

        int size = 70 * appSettings.screenHeight / 1280;
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        buttonParams.rightMargin = 5 * appSettings.screenWidth / 720;
        binding.actionButton.setLayoutParams(buttonParams);

        // Renders use a half-size copy, so a 1000 x 2000 input is filtered at 500 x 1000;
        // createScaledBitmap rejects a zero size, so each side needs at least 2 pixels.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2, false);

        // The first render happens here, on the main thread, before the toolbar is set up.
        applyEffect();

        binding.toolbar.setTitle(getLocalizedString(R.string.threed_effect));
        binding.toolbar.setJazzyBarListener(new DelayedAction(this, 7));
    }

    /**
     * Restyles the two buttons from isCenterMode, giving the selected one center_btn with white
     * text, then re-renders with the new mode.
     */
    public final void updateModeButtons() {
        if (isCenterMode) {
            binding.horizontalButton.setBackgroundResource(R.drawable.center_btn);
            binding.horizontalButton.setTextColor(getColor(R.color.white));
            binding.verticalButton.setBackgroundResource(R.drawable.default_btn);
            binding.verticalButton.setTextColor(getColor(R.color.colorPrimary));
        } else {
            binding.horizontalButton.setBackgroundResource(R.drawable.default_btn);
            binding.horizontalButton.setTextColor(getColor(R.color.colorPrimary));
            binding.verticalButton.setBackgroundResource(R.drawable.center_btn);
            binding.verticalButton.setTextColor(getColor(R.color.white));
        }
        applyEffect();
    }

    /**
     * Converts a color string to channels in 0..1 by dividing each 0..255 component by 255:
     * #000fff gives red 0, green 15 / 255 ≈ 0.059 and blue 1.0; alpha is dropped, and
     * Color.parseColor throws IllegalArgumentException on an unknown string.
     */
    public final RgbColor parseHexColor(String hex) {
        int color = Color.parseColor(hex);
        return new RgbColor(
                Color.red(color) / 255.0f,
                Color.green(color) / 255.0f,
                Color.blue(color) / 255.0f);
    }

    public final void applyEffect() {
        isRendering = true;

        // A progress of 50 gives 0.2 * 50 / 100 = 0.1, which goes to lower in center mode and to
        // upper otherwise, the other being 0.
        float amount = 0.2f * binding.intensitySeekBar.getProgress() / 100.0f;
        float lower = isCenterMode ? amount : 0.0f;
        float upper = isCenterMode ? 0.0f : amount;

        // GPUImage throws IllegalStateException "OpenGL ES 2.0 is not supported on this phone." when
        // the device lacks GLES 2.0.
        GPUImage gpuImage = new GPUImage(this);

        // Each color's channels are passed in blue, green, red order, the first color's three
        // before the second color's three.
        GPUImageFilter filter = new ThreeDFilter(lower, upper, selectedGradient.first.blue, selectedGradient.first.green, selectedGradient.first.red, selectedGradient.second.blue, selectedGradient.second.green, selectedGradient.second.red);
        gpuImage.setFilter(filter);

        // Renders into an offscreen pixel buffer owned by this thread at the size of scaledBitmap,
        // then releases the filter, the image and the EGL context.
        resultBitmap = gpuImage.getBitmapWithFilterApplied(scaledBitmap);

        // effectImage shows the half-size result while originalImage keeps the full input.
        binding.effectImage.setImageBitmap(resultBitmap);

        isRendering = false;
    }
}
