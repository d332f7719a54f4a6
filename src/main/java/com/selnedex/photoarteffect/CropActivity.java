/*
 * Crop screen built on uCrop's crop view and overlay. It sizes the controls from the screen,
 * styles the overlay frame and grid, wires the rotate wheel, reset, rotate, flip and done buttons,
 * and loads appSettings.imagePath with an output JPEG path under getCachedFile. cropListener then
 * routes the written file: in result mode it goes back to ChangeActivity with code 26, otherwise
 * ProActivity is started. Result mode also fixes the aspect ratio to 1.
 */
package com.selnedex.photoarteffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.events.ProcessCallback;
import callback.OverlayChangeListener;
import app.events.ProcessListener;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import app.databinding.ActivityCropBinding;
import app.events.CancelListener;
import app.handlers.ToolbarClickListener;
import app.handlers.CropFlipClickListener;
import app.handlers.TdToggleClickListener;
import app.handlers.RedoClickListener;
import app.handlers.CropWheelListener;
import app.handlers.UndoClickListener;
import helpers.ActivityHelper;

import java.io.File;

import org.jalranix.base.BaseActivity;

public class CropActivity extends BaseActivity {
    public ActivityCropBinding binding;

    /**
     * Mirrors the crop view's current bitmap; vertical scales y by -1, otherwise x. createBitmap
     * with filtering makes a new bitmap that replaces the shown one, and nothing happens if the
     * view has no bitmap yet.
     */
    public final void flipBitmap(boolean vertical) {
        Bitmap bitmap = binding.cropView.getViewBitmap();
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            if (vertical) {
                matrix.preScale(1.0f, -1.0f);
            } else {
                matrix.preScale(-1.0f, 1.0f);
            }
            Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            binding.cropView.setImageBitmap(flippedBitmap);
        }
    }

    /**
     * Gets the crop written to the output path. ChangeActivity's own background (started for
     * result in the result mode) goes back with result 26; any other crop goes on to ProActivity.
     */
    public BitmapCropCallback cropListener = new BitmapCropCallback() {

        @Override
        public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
            helper.hide();
            String path = resultUri.getPath();
            if (appSettings.currentMode == appSettings.resultMode) {
                setResult(26, new Intent().putExtra("path", path));
                finish();
            } else {
                // This activity is not finished here, so it stays on the back stack under
                // ProActivity.
                Intent intent = new Intent(CropActivity.this, ProActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }
        }

        @Override
        public void onCropFailure(Throwable throwable) {
            // A failure only hides the progress, and the user stays on this screen.
            helper.hide();
        }
    };

    /**
     * Created in onCreate; cropListener uses it, so crop callbacks must not arrive before
     * onCreate.
     */
    public ActivityHelper helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop);

        binding.toolbar.setTitle("");
        binding.toolbar.setJazzyBarListener(new CancelListener(this, 3));

        showExitAd(false);

        loadBanner(binding.bannerFrame);

        helper = new ActivityHelper(this);

        // Button sides scale from a 1280-high reference: a 1920-pixel-tall screen gives 90-pixel
        // reset and rotate buttons.
        int tb = appSettings.screenHeight * 60 / 1280;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tb, tb);
        lp.leftMargin = appSettings.screenWidth * 10 / 720;
        lp.rightMargin = appSettings.screenWidth * 5 / 1280;
        binding.resetButton.setLayoutParams(lp);

        lp = new LinearLayout.LayoutParams(tb, tb);
        lp.leftMargin = appSettings.screenWidth * 5 / 720;
        lp.rightMargin = appSettings.screenWidth * 10 / 1280;
        binding.rotateButton.setLayoutParams(lp);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = appSettings.screenHeight * 10 / 1280;
        binding.angleText.setLayoutParams(lp);
        applyTextSize(binding.angleText, 27);

        tb = appSettings.screenHeight * 100 / 1280;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tb, 1);
        binding.rotateWheel.setLayoutParams(lp);

        tb = appSettings.screenHeight * 70 / 1280;
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(tb, tb, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        flp.rightMargin = appSettings.screenWidth * 5 / 720;
        binding.doneButton.setLayoutParams(flp);

        tb = appSettings.screenHeight * 50 / 1280;
        lp = new LinearLayout.LayoutParams(tb, tb);
        lp.leftMargin = lp.rightMargin = appSettings.screenWidth * 10 / 720;
        binding.flipVertical.setLayoutParams(lp);
        binding.flipHorizontal.setLayoutParams(lp);

        // When a banner size is known, the frame is set to its pixel height so the layout keeps
        // room for it.
        if (appSettings.bannerAdSize != null) {
            tb = appSettings.bannerAdSize.getHeightInPixels(this);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tb);
            binding.bannerFrame.setLayoutParams(lp);
        }


        // The overlay (CropOverlayView) has UCropView's styles (stroked frame, corners); these
        // set the same colours and widths again.
        binding.overlay.setCircleDimmedLayer(false);
        binding.overlay.setDimmedColor(binding.overlay.getResources().getColor(R.color.ucrop_color_default_dimmed));

        int lineWidth = binding.overlay.getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width);
        int cornerColor = binding.overlay.getResources().getColor(R.color.ucrop_color_default_crop_frame);

        binding.overlay.setCropFrameStrokeWidth(lineWidth);
        binding.overlay.setCropFrameColor(cornerColor);

        binding.overlay.setShowCropFrame(true);
        int gridWidth = binding.overlay.getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width);
        int gridColor = binding.overlay.getResources().getColor(R.color.ucrop_color_default_crop_grid);
        binding.overlay.setCropGridStrokeWidth(gridWidth);
        binding.overlay.setCropGridColor(gridColor);
        binding.overlay.setCropGridRowCount(2);
        binding.overlay.setCropGridColumnCount(2);

        binding.overlay.setShowCropGrid(true);
        // A ratio of 0 takes the image's own aspect ratio; square mode further down switches it to 1.
        binding.cropView.setTargetAspectRatio(0.0f);


        // The crop view and overlay each report changes through their own listeners, and the wheel
        // drives rotation through CropWheelListener.
        binding.cropView.setCropBoundsChangeListener(new ProcessCallback(this));

        binding.overlay.setOverlayViewChangeListener(new OverlayChangeListener(this));

        binding.cropView.setTransformImageListener(new ProcessListener(this));

        binding.rotateWheel.setScrollingListener(new CropWheelListener(this));

        binding.resetButton.setOnClickListener(new UndoClickListener(this, 0));

        binding.rotateButton.setOnClickListener(new RedoClickListener(this, 0));

        binding.flipHorizontal.setOnClickListener(new CropFlipClickListener(this, 0));

        binding.flipVertical.setOnClickListener(new TdToggleClickListener(this, 0));

        String namePrefix = "image";

        // The name uses seconds since the epoch, so two crops started within the same second get
        // the same output path.
        String outputFilePath = appSettings.getCachedFile(this, namePrefix, true) + File.separator +
                namePrefix + System.currentTimeMillis() / 1000 + ".jpg";

        // Set by ChangeActivity's result handler before it opens this screen in result mode.
        String inputPath = appSettings.imagePath;
        // ChangeActivity's own background (result mode) is cropped square.
        if (appSettings.currentMode == appSettings.resultMode) {
            binding.cropView.setTargetAspectRatio(1.0f);
        }
        // The crop view decodes the input (EXIF-rotated, at most its bitmap size) and keeps both
        // paths, so it can write its result to outputFilePath.
        try {
            // A failure is only printed, and no crop is loaded.
            binding.cropView.setImageUri(Uri.fromFile(new File(inputPath)), Uri.fromFile(new File(outputFilePath)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.doneButton.setOnClickListener(new ToolbarClickListener(this, 1));
    }
}
