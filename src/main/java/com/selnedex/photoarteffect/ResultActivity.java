/*
 * Shows the processed image and leads on to FinalActivity. In art-effect mode onCreate displays
 * appSettings.overlayBitmap, decodes a reduced preview of appSettings.imagePath through
 * decodeScaledBitmap, and hooks up the effect seek bar and save button. In other modes it reads
 * the "path" extra, keeps its extension, resets a circular progress display to 0% and constructs a
 * PathLoadTask with a listener bound to this activity. openFinalScreen hides the loader made in
 * onCreate, passes a path to FinalActivity and finishes, so it must not run before onCreate.
 */
package com.selnedex.photoarteffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.handlers.FinalToolbarBackListener;
import app.handlers.ResultSeekListener;
import app.handlers.ToolClickListener;

import app.databinding.ActivityResultBinding;

import app.input.AnalysisCallback;

import helpers.ActivityHelper;

import app.events.ActivityListener;

import org.jalranix.base.BaseActivity;

import app.photo.task.PathLoadTask;

public class ResultActivity extends BaseActivity {

    /**
     * The default has no leading dot, while the value taken from path in onCreate keeps it, e.g.
     * ".png".
     */
    public String extension = "jpg";
    public ActivityResultBinding mBinding;
    public Bitmap originalBitmap, previewBitmap;
    public String path, savedPath;
    public ActivityHelper loader;

    /**
     * Decodes the image at most 612x816 while keeping its aspect ratio, then applies the EXIF
     * rotation. Returns null if the final bitmap cannot be allocated.
     * An image that cannot be decoded gives null too.
     */
    public final Bitmap decodeScaledBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight. The sampling math below reads these as the source size.
        options.inJustDecodeBounds = true;
        Bitmap placeholderBitmap = BitmapFactory.decodeFile(imagePath, options);

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        try {
            float width = imageWidth;
            if (width <= 0.0f) {
                width = placeholderBitmap.getWidth();
            }
            imageWidth = (int) width;
            float height = imageHeight;
            if (height <= 0.0f) {
                height = placeholderBitmap.getHeight();
            }
            imageHeight = (int) height;
        } catch (Exception e) {
            e.printStackTrace();
        }

        float maxWidth = 612;
        float maxHeight = 816;

        // The 0.75 threshold is 612 / 816, the target's own aspect. A 2000x4000 image (ratio 0.5)
        // becomes 408x816, a 4000x3000 image becomes 612x459, and an exact 0.75 image becomes
        // 612x816. An image within both limits keeps its size.
        float ratio = (float) imageWidth / (float) imageHeight;
        if (imageHeight > maxHeight || imageWidth > maxWidth) {
            if (ratio < .75) {
                imageWidth = (int) ((maxHeight / imageHeight) * imageWidth);
                imageHeight = (int) maxHeight;
            } else if (ratio > .75) {
                imageHeight = (int) ((maxWidth / imageWidth) * imageHeight);
                imageWidth = (int) maxWidth;
            } else {
                imageWidth = (int) maxWidth;
                imageHeight = (int) maxHeight;
            }
        }

        // Worked case: 4000x3000 targeting 612x459 gives ratios that both round to 7, so 7 is
        // used. An image already within limits keeps 1.
        int scaleFactor = 1;
        if (options.outHeight > imageHeight || options.outWidth > imageWidth) {
            // Determine how much to scale down the image
            final int heightRatio = Math.round((float) options.outHeight / (float) imageHeight);
            final int widthRatio = Math.round((float) options.outWidth / (float) imageWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            scaleFactor = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // Grow the sample size until the decoded pixels fit twice the target area
        float allocation = (float) options.outHeight * options.outWidth;
        float targetAllocation = (float) 2 * imageHeight * imageWidth;
        float currentAllocation = allocation / (scaleFactor * scaleFactor);
        // Example: 870x1160 targets 612x816 and both ratios round to 1, but 1,009,200 pixels
        // exceed 2 * 612 * 816 = 998,784, so the loop raises the sample size to 2, leaving
        // 252,300. The 4000x3000 case gives 12,000,000 / 49 = 244,898, under 561,816, so 7 stays.
        while (currentAllocation > targetAllocation) {
            scaleFactor++;
            currentAllocation = allocation / (scaleFactor * scaleFactor);
        }

        // The decoder may round the sample size down to a power of two, so the decoded bitmap can
        // be larger than the division suggests. The matrix below scales it to the exact target
        // either way.
        options.inSampleSize = scaleFactor;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;

        options.inTempStorage = new byte[16 * 1024];

        Bitmap decodedBitmap = null;
        try {
            // An OutOfMemoryError is caught so a failed decode falls through to the null check
            // below rather than ending the app.
            decodedBitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }


        // Create new Bitmap with the desired size (maintaining aspect ratio)
        Bitmap scaledBitmap = null;
        try {
            // The target bitmap is ARGB_8888 at 4 bytes per pixel, e.g. 612 * 816 * 4 = 1,997,568
            // bytes.
            scaledBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (decodedBitmap == null || scaledBitmap == null) {
            return null;
        }

        // After the full decode, outWidth and outHeight hold the sampled size, so these scales map
        // the decoded bitmap onto the target. For example, 870x1160 sampled by 2 gives 435x580 and
        // a horizontal scale of 612 / 435, about 1.41.
        float scale = 1;

        // Re-draw the already decoded bitmap into a new Bitmap of the exact and desired size
        float scaleX = scale * imageWidth / options.outWidth;
        float scaleY = scale * imageHeight / options.outHeight;
        float pivotPointX = scale * imageWidth / 2;
        float pivotPointY = scale * imageHeight / 2;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);

        // The bitmap is drawn centred on the pivot, and the canvas matrix scales around that same
        // pivot, so it fills the target. At 435 wide it starts at 306 - 217 = 89, which maps to
        // about 0, and its right edge maps to about 612.
        canvas.drawBitmap(decodedBitmap, pivotPointX - decodedBitmap.getWidth() / 2, pivotPointY - decodedBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        // correct the bitmap if camera image is sometimes being turned
        try {
            // Only the 90, 180 and 270 degree EXIF orientations rotate the image. Any other value
            // gives an identity matrix, which still copies the bitmap.
            ExifInterface exif = new ExifInterface(imagePath);
            // An unreadable file makes the ExifInterface constructor throw, which is caught and
            // keeps the unrotated bitmap. A 90 or 270 degree rotation swaps the sides, e.g.
            // 612x816 becomes 816x612.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            Bitmap bmRotated = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            scaledBitmap = bmRotated;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * The loader must already exist from onCreate. Finishing after startActivity removes this
     * screen, so going back from FinalActivity does not return here.
     */
    public final void openFinalScreen(String path) {
        loader.hide();
        Intent intent = new Intent(this, FinalActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_result);
        mBinding.jazzyBar.setTitle(getLocalizedString(R.string.result));
        mBinding.jazzyBar.setJazzyBarListener(new AnalysisCallback(this, 8));
        showExitAd(true);
        loadBanner(mBinding.adContainer);
        loader = new ActivityHelper(this);
        // Both branches size the save button as a square of 60 of 1280 heights, e.g. 90 pixels on
        // a 1920-high screen, with a right margin of 15 of 720 widths.
        if (appSettings.currentMode == appSettings.artEffectMode) {
            mBinding.artEffectLayout.setVisibility(View.VISIBLE);
            int viewSize = (60 * appSettings.screenHeight / 1280);
            LinearLayout.LayoutParams topBarLayoutParams = new LinearLayout.LayoutParams(viewSize, viewSize);
            topBarLayoutParams.rightMargin = (15 * appSettings.screenWidth / 720);
            mBinding.saveButton.setLayoutParams(topBarLayoutParams);
            LinearLayout.LayoutParams seekBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            seekBarLayoutParams.setMargins(5 * appSettings.screenWidth / 720, 5 * appSettings.screenWidth / 720, 5 * appSettings.screenWidth / 720, 5 * appSettings.screenWidth / 720);
            mBinding.artEffectLayout.setLayoutParams(seekBarLayoutParams);
            mBinding.effectSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color1), PorterDuff.Mode.MULTIPLY);
            mBinding.effectSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.color1), PorterDuff.Mode.SRC_ATOP);
            applyTextSize(mBinding.seekBarLabel, 30);
            try {
                // A null return from decodeScaledBitmap passes through and leaves previewBitmap
                // null; the try only guards against exceptions.
                previewBitmap = decodeScaledBitmap(appSettings.imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The shared overlay bitmap is shown as is; previewBitmap is kept in a field but not
            // displayed in onCreate.
            originalBitmap = appSettings.overlayBitmap;
            mBinding.resultImage.setImageBitmap(originalBitmap);
            mBinding.effectSeekBar.setOnSeekBarChangeListener(new ResultSeekListener(this));
            mBinding.saveButton.setOnClickListener(new FinalToolbarBackListener(this, 3));
        } else {
            mBinding.latestEffectLayout.setVisibility(View.VISIBLE);
            int viewSize = (60 * appSettings.screenHeight / 1280);
            LinearLayout.LayoutParams topBarLayoutParams = new LinearLayout.LayoutParams(viewSize, viewSize);
            topBarLayoutParams.rightMargin = 15 * appSettings.screenWidth / 720;
            mBinding.saveButton.setLayoutParams(topBarLayoutParams);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

            int linearLayoutMargin = 5 * appSettings.screenWidth / 720;
            linearLayoutParams.setMargins(linearLayoutMargin, linearLayoutMargin, linearLayoutMargin, linearLayoutMargin);
            mBinding.latestEffectLayout.setLayoutParams(linearLayoutParams);

            // The circular progress is a centred square of 350 of 720 reference widths, e.g. 525
            // pixels on a 1080-wide screen.
            viewSize = (350 * appSettings.screenWidth / 720);
            FrameLayout.LayoutParams circularProgressBarLayoutParams =
                    new FrameLayout.LayoutParams(viewSize, viewSize, Gravity.CENTER);
            mBinding.circularProgress.setLayoutParams(circularProgressBarLayoutParams);
            mBinding.circularProgress.setStrokeWidth(15 * appSettings.screenWidth / 720);

            applyTextSize(mBinding.progressText, 42);

            path = getIntent().getExtras().getString("path");
            // path must contain a dot, because lastIndexOf returns -1 otherwise and substring(-1)
            // throws. If the only dot is in a folder name, the tail from that folder is taken.
            extension = path.substring(path.lastIndexOf("."));
            mBinding.circularProgress.setProgress(0);
            mBinding.progressText.setText("0%");

            // The task is not stored in a field, so this activity keeps no reference with which to
            // cancel it.
            new PathLoadTask(path, new ActivityListener(this, 7));

            mBinding.saveButton.setOnClickListener(new ToolClickListener(this, 2));

        }
    }
}
