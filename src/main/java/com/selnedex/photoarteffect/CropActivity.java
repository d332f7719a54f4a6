package com.selnedex.photoarteffect;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import bounds.ProcessCallback;
import callback.OverlayChangeListener;
import callback.ProcessListener;
import crop.CropCallback;
import app.databinding.CropBaseBinding;
import events.CancelListener;
import imaging.BitmapLoader;
import listeners.ClickDispatcher;
import listeners.DoneClickListener;
import listeners.FlipClickListener;
import listeners.RedoClickListener;
import listeners.RotateScrollListener;
import listeners.UndoClickListener;
import ui.ActivityHelper;

import java.io.File;

import org.jalranix.base.BaseActivity;

public class CropActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    public CropBaseBinding binding;

    /**
     * Flips the current image in place; does nothing when the view has no bitmap yet.
     */
    public final void flipBitmap(boolean vertical) {
        Bitmap bitmap = binding.cropView.getViewBitmap();
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            if (vertical) {
                // Negative y scale mirrors top to bottom, while negative x scale mirrors left to
                // right.
                matrix.preScale(1.0f, -1.0f);
            } else {
                matrix.preScale(-1.0f, 1.0f);
            }
            // Filtering is turned on, and the result replaces the view's bitmap rather than being
            // stored separately.
            Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            binding.cropView.setImageBitmap(flippedBitmap);
        }
    }

    public CropCallback cropListener = new CropCallback() {

    };

    public ActivityHelper helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (CropBaseBinding) androidx.databinding.d_2.d(this, R.layout.activity_crop);

        binding.toolbar.setTitle("");
        binding.toolbar.setJazzyBarListener(new CancelListener(this, 3));

        setupWindow(false);

        loadBanner(binding.bannerFrame);

        helper = new ActivityHelper(this);

        int tb = appSettings.screenHeight * 60 / 1280;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tb, tb);
        lp.leftMargin = appSettings.screenWidth * 10 / 720;
        // The right margin is divided by 1280 while the left uses 720, so the two margins differ.
        lp.rightMargin = appSettings.screenWidth * 5 / 1280;
        binding.resetButton.setLayoutParams(lp);

        lp = new LinearLayout.LayoutParams(tb, tb);
        lp.leftMargin = appSettings.screenWidth * 5 / 720;
        lp.rightMargin = appSettings.screenWidth * 10 / 1280;
        binding.rotateButton.setLayoutParams(lp);

        lp = new LinearLayout.LayoutParams(-2, -2);
        lp.topMargin = appSettings.screenHeight * 10 / 1280;
        binding.angleText.setLayoutParams(lp);
        applyTextSize(binding.angleText, 27);

        tb = appSettings.screenHeight * 100 / 1280;
        lp = new LinearLayout.LayoutParams(-1, tb, 1);
        binding.rotateWheel.setLayoutParams(lp);

        tb = appSettings.screenHeight * 70 / 1280;
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(tb, tb, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        flp.rightMargin = appSettings.screenWidth * 5 / 720;
        binding.flipHorizontal.setLayoutParams(flp);

        tb = appSettings.screenHeight * 50 / 1280;
        lp = new LinearLayout.LayoutParams(tb, tb);
        lp.leftMargin = lp.rightMargin = appSettings.screenWidth * 10 / 720;
        binding.flipVertical.setLayoutParams(lp);
        binding.doneButton.setLayoutParams(lp);

        // Banner height follows the ad size only once one is known; otherwise the layout height is
        // kept.
        if (appSettings.bannerSize != null) {
            tb = appSettings.bannerSize.getHeightPixels(this);
            lp = new LinearLayout.LayoutParams(-1, tb);
            binding.bannerFrame.setLayoutParams(lp);
        }


        binding.overlay.circleDimmedLayer = false;
        binding.overlay.dimmedColor = binding.overlay.getResources().getColor(R.color.ucrop_color_default_dimmed);
        binding.overlay.dimmedStrokePaint.setColor(binding.overlay.dimmedColor);
        binding.overlay.dimmedStrokePaint.setStyle(Paint.Style.STROKE);
        binding.overlay.dimmedStrokePaint.setStrokeWidth(1);

        int lineWidth = binding.overlay.getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width);
        // Corner marks are drawn three times as thick as the frame line.
        int cornerWidth = lineWidth * 3;
        int cornerColor = binding.overlay.getResources().getColor(R.color.ucrop_color_default_crop_frame);

        binding.overlay.cropFramePaint.setStrokeWidth(lineWidth);
        binding.overlay.cropFramePaint.setColor(cornerColor);
        binding.overlay.cropFramePaint.setStyle(Paint.Style.STROKE);

        binding.overlay.cropFrameCornersPaint.setStrokeWidth(cornerWidth);
        binding.overlay.cropFrameCornersPaint.setColor(cornerColor);
        binding.overlay.cropFrameCornersPaint.setStyle(Paint.Style.STROKE);

        binding.overlay.showCropFrame = true;
        int gridWidth = binding.overlay.getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width);
        int gridColor = binding.overlay.getResources().getColor(R.color.ucrop_color_default_crop_grid);
        binding.overlay.cropGridPaint.setStrokeWidth(gridWidth);
        binding.overlay.cropGridPaint.setColor(gridColor);
        // Two rows and two columns of grid lines give a 3x3 grid.
        binding.overlay.gridRowCount = 2;
        binding.overlay.gridColumnCount = 2;

        binding.overlay.showCropGrid = true;
        // A ratio of 0 leaves the crop free; square mode further down switches it to 1.
        binding.cropView.targetAspectRatio = 0.0f;


        binding.cropView.setCropBoundsChangeListener(new ProcessCallback(this));

        binding.overlay.setOverlayViewChangeListener(new OverlayChangeListener(this));

        binding.cropView.setTransformImageListener(new ProcessListener(this));

        binding.rotateWheel.setScrollingListener(new RotateScrollListener(this));

        binding.resetButton.setOnClickListener(new UndoClickListener(this, defaultFlag));

        binding.rotateButton.setOnClickListener(new RedoClickListener(this, defaultFlag));

        binding.doneButton.setOnClickListener(new DoneClickListener(this, defaultFlag));

        binding.flipVertical.setOnClickListener(new FlipClickListener(this, defaultFlag));

        String namePrefix = "image";

        // The output name uses seconds since the epoch, so two crops within the same second get
        // the same file path.
        String outputFilePath = appSettings.getDirectory(this, namePrefix, true) + File.separator +
                namePrefix + System.currentTimeMillis() / 1000 + ".jpg";

        String inputPath = appSettings.imagePath;
        if (appSettings.cropMode == appSettings.squareCropMode) {
            binding.cropView.setTargetAspectRatio(1.0f);
        }
        // Paths and the flag are set before the bitmap so the crop view can write its result to
        // outputFilePath.
        binding.cropView.imageInputPath = inputPath;
        binding.cropView.imageOutputPath = outputFilePath;
        binding.cropView.imagePathsSet = true;
        binding.cropView.setImageBitmap(BitmapLoader.loadBitmap(inputPath));

        binding.flipHorizontal.setOnClickListener(new ClickDispatcher(this, 1));
    }
}
