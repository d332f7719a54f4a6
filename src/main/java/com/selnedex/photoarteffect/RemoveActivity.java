/*
 * Lets the user erase and restore parts of the image at the "path" extra, then passes the rendered
 * cut-out on through appSettings.bitmap. onCreate sizes the controls from a 720x1280 reference,
 * wires listeners and shows a progress helper. It then starts an asynchronous image segmentation
 * whose success and failure listeners are bound to this activity. onClick switches among erase,
 * restore and move and steps the EditorView through its undo history. After each history step it
 * calls applyMatrix(null), so the undo and redo buttons match the editor's mUndoStack and
 * mCurrentStateIdx, which both methods read.
 */
package com.selnedex.photoarteffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import bitmaps.BitmapLoader;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import app.handlers.FinalToolbarBackListener;
import app.handlers.ModeClickListenerEraser;
import app.handlers.RedoClickListener;
import app.handlers.SeekListener;
import app.handlers.ToolClickListener;
import app.handlers.ToolbarListener;
import app.handlers.UndoClickListener;
import app.handlers.UndoClickListenerEraser;

import app.databinding.ActivityCutBinding;

import app.imageedit.EditorView;
import app.imageedit.PaintView;

import app.input.AnalysisCallback;

import helpers.ActivityHelper;

import app.events.ActivityListener;

import org.jalranix.base.BaseActivity;

public class RemoveActivity extends BaseActivity {

    public ActivityCutBinding mBinding;
    public ActivityHelper progressHelper;
    /**
     * This class never assigns editorView or paintView, yet onClick and applyMatrix use them
     * without checks, so both must be set before any tab or history button is handled.
     */
    public EditorView editorView;
    public PaintView paintView;
    public Bitmap bitmap;
    public Bitmap resultBitmap;
    /**
     * Read from the "path" extra in onCreate and used to load the bitmap that is segmented.
     */
    public String path;

    /**
     * Mode 1 is erase, 2 is restore and 3 is move; any other value changes nothing. In move mode
     * the brush seek bar is made INVISIBLE, so it still takes up its space in the layout.
     */
    public final void highlightMode(int mode) {
        if (mode == 1) {
            mBinding.brushSeekBar.setVisibility(View.VISIBLE);
            mBinding.eraseTab.setTextColor(getColor(R.color.colorPrimary));
            mBinding.restoreTab.setTextColor(getColor(R.color.Aacho));
            mBinding.zoomTab.setTextColor(getColor(R.color.Aacho));
        } else if (mode == 2) {
            mBinding.brushSeekBar.setVisibility(View.VISIBLE);
            mBinding.eraseTab.setTextColor(getColor(R.color.Aacho));
            mBinding.restoreTab.setTextColor(getColor(R.color.colorPrimary));
            mBinding.zoomTab.setTextColor(getColor(R.color.Aacho));
        } else if (mode == 3) {
            mBinding.brushSeekBar.setVisibility(View.INVISIBLE);
            mBinding.eraseTab.setTextColor(getColor(R.color.Aacho));
            mBinding.restoreTab.setTextColor(getColor(R.color.Aacho));
            mBinding.zoomTab.setTextColor(getColor(R.color.colorPrimary));
        }
    }

    /**
     * A null matrix means refresh the undo and redo buttons. Any other matrix only goes to
     * paintView and leaves the buttons untouched.
     */
    public final void applyMatrix(Matrix matrix) {
        if (matrix == null) {
            // Undo is enabled only while the index is above 1, so index 1 is the lowest reachable
            // state: with 3 entries, index 2 enables undo and index 1 disables it.
            if (editorView.mUndoStack != null && editorView.mUndoStack.size() > 0 && editorView.mCurrentStateIdx > 1) {
                mBinding.undoButton.setEnabled(true);
                mBinding.undoButton.setColorFilter(getColor(R.color.white));
            } else {
                mBinding.undoButton.setEnabled(false);
                mBinding.undoButton.setColorFilter(getColor(R.color.Aacho));
            }
            // Redo is enabled while the index is below the last entry: with 3 entries, index 1
            // enables it and index 2 disables it. A null or empty stack disables both buttons.
            if (editorView.mUndoStack != null && editorView.mUndoStack.size() > 0 && editorView.mCurrentStateIdx < editorView.mUndoStack.size() - 1) {
                mBinding.redoButton.setEnabled(true);
                mBinding.redoButton.setColorFilter(getColor(R.color.white));
            } else {
                mBinding.redoButton.setEnabled(false);
                mBinding.redoButton.setColorFilter(getColor(R.color.Aacho));
            }
        } else {
            this.paintView.setMatrix(matrix);
        }
    }

    /**
     * These editor modes are EditorView values and are distinct from the highlight numbers. Erase
     * is ERASE, restore is COPY and move is PAN.
     */
    public void onClick(View view) {
        // Views are matched by identity against the bound controls; a view that matches none does
        // nothing.
        if (view == mBinding.eraseTab) {
            highlightMode(1);
            this.editorView.setMode(EditorView.ERASE);
            // The paint overlay is hidden for erase and shown for restore; move leaves its
            // visibility as the previous mode set it.
            this.paintView.setVisibility(View.INVISIBLE);
        } else if (view == mBinding.restoreTab) {
            highlightMode(2);
            this.editorView.setMode(EditorView.COPY);
            this.paintView.setVisibility(View.VISIBLE);
        } else if (view == mBinding.zoomTab) {
            highlightMode(3);
            this.editorView.setMode(EditorView.PAN);
        } else if (view == mBinding.redoButton) {
            EditorView editor = this.editorView;
            // Pending paths are dropped before stepping through history, so onDraw does not paint
            // them again over the restored pixels.
            editor.resetCustomPaths();
            // This test matches the redo check in applyMatrix, so a click that arrives while redo
            // is not possible changes nothing.
            if (editor.mUndoStack != null && editor.mUndoStack.size() > 0 && editor.mCurrentStateIdx < editor.mUndoStack.size() - 1) {
                editor.mCurrentStateIdx++;
                // Each history entry must hold mImageWidth * mImageHeight pixels, because the
                // whole working bitmap is overwritten with stride mImageWidth.
                editor.mImageWorking.setPixels(editor.mUndoStack.get(editor.mCurrentStateIdx), 0, editor.mImageWidth, 0, 0, editor.mImageWidth, editor.mImageHeight);
                editor.invalidate();
            }
            // Called whether or not the index moved, so the buttons always reflect the current
            // index.
            applyMatrix(null);
        } else if (view == mBinding.undoButton) {
            EditorView editor = this.editorView;
            editor.resetCustomPaths();
            // Undo stops at index 1, the same bound applyMatrix uses to disable the undo button.
            if (editor.mUndoStack != null && editor.mUndoStack.size() > 0 && editor.mCurrentStateIdx > 1) {
                editor.mCurrentStateIdx--;
                editor.mImageWorking.setPixels(editor.mUndoStack.get(editor.mCurrentStateIdx), 0, editor.mImageWidth, 0, 0, editor.mImageWidth, editor.mImageHeight);
                editor.invalidate();
            }
            applyMatrix(null);
        } else if (view == mBinding.doneButton) {
            // The tdEffectMode branch returns early, so only one of the two activities is started.
            // Both branches store the exported cut-out first.
            if (this.appSettings.currentMode == this.appSettings.tdEffectMode) {
                appSettings.bitmap = editorView.renderFinalImage();
                startActivity(new Intent(this, TdActivity.class));
                return;
            }
            appSettings.bitmap = editorView.renderFinalImage();
            // This activity is not finished after starting the next one, so going back returns to
            // the editor with its history.
            startActivity(new Intent(this, ChangeActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_cut);
        mBinding.jazzyBar.setTitle("");
        // An interstitial may show on entering this screen, and the banner container is set up.
        showExitAd(false);
        loadBanner(mBinding.adContainer);
        // The starting intent must carry extras with a "path" entry, since getExtras() is
        // dereferenced directly.
        path = getIntent().getExtras().getString("path");
        mBinding.jazzyBar.setJazzyBarListener(new ToolbarListener(this));
        // Button sides are 70 of 1280 reference heights, e.g. 105 pixels on a 1920-high screen.
        // The done button is pinned right and vertically centred.
        int buttonSize = 70 * appSettings.screenHeight / 1280;
        FrameLayout.LayoutParams doneButtonLayoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize, 
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        doneButtonLayoutParams.rightMargin = 5 * appSettings.screenWidth / 720;
        mBinding.doneButton.setLayoutParams(doneButtonLayoutParams);
        LinearLayout.LayoutParams undoButtonLayoutParams = 
            new LinearLayout.LayoutParams(buttonSize, buttonSize);
        undoButtonLayoutParams.leftMargin = 5 * appSettings.screenWidth / 720;
        undoButtonLayoutParams.rightMargin = undoButtonLayoutParams.leftMargin;
        // One LayoutParams object is shared by redo and undo, so a later change to it affects both
        // buttons.
        mBinding.redoButton.setLayoutParams(undoButtonLayoutParams);
        mBinding.undoButton.setLayoutParams(undoButtonLayoutParams);
        // The bottom bar is 100 of 1280 reference heights tall, e.g. 150 pixels on a 1920-high
        // screen.
        int bottomLinearHeight = 100 * appSettings.screenHeight / 1280;
        LinearLayout.LayoutParams bottomLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bottomLinearHeight);
        bottomLinearLayoutParams.topMargin = 5 * appSettings.screenHeight / 1280;
        mBinding.bottomLayout.setLayoutParams(bottomLinearLayoutParams);
        applyTextSize(mBinding.eraseTab, 35);
        applyTextSize(mBinding.restoreTab, 35);
        applyTextSize(mBinding.zoomTab, 35);
        LinearLayout.LayoutParams seekBarLayoutParams = 
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        seekBarLayoutParams.topMargin = 15 * appSettings.screenHeight / 1280;
        seekBarLayoutParams.bottomMargin = 30 * appSettings.screenHeight / 1280;
        mBinding.brushSeekBar.setLayoutParams(seekBarLayoutParams);
        // The brush bar spans 0 to 90 and starts at 10; changes go to SeekListener.
        mBinding.brushSeekBar.setMax(90);
        mBinding.brushSeekBar.setProgress(10);
        mBinding.brushSeekBar.setOnSeekBarChangeListener(new SeekListener(this));
        mBinding.eraseTab.setOnClickListener(new ToolClickListener(this, 1));
        mBinding.restoreTab.setOnClickListener(new FinalToolbarBackListener(this, 2));
        mBinding.zoomTab.setOnClickListener(new ModeClickListenerEraser(this, 4));
        mBinding.redoButton.setOnClickListener(new UndoClickListenerEraser(this, 2));
        mBinding.undoButton.setOnClickListener(new UndoClickListener(this, 1));
        mBinding.doneButton.setOnClickListener(new RedoClickListener(this, 2));
        progressHelper = new ActivityHelper(this);
        // The progress indicator is shown before the asynchronous segmentation starts. The success
        // and failure listeners are called on the main thread.
        progressHelper.show();
        // The bitmap is loaded from path on the main thread, where onCreate runs, before the
        // segmentation request is queued.
        MLAnalyzerFactory.getInstance()
                .getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setExact(true).setAnalyzerType(0).setScene(2).create())
                .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(BitmapLoader.load(path)).create())
                .addOnSuccessListener(new AnalysisCallback(this, 7))
                .addOnFailureListener(new ActivityListener(this, 6));
        // Only the erase tab is highlighted here; onCreate sets no editor mode.
        highlightMode(1);
    }
}
