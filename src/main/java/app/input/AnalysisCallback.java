/*
 * Routes callbacks from a toolbar, an item grid, an ad dialog, an image segmentation task and an
 * image picker to the screen held in owner. onItemPicked opens ViewActivity at the picked position
 * with the fragment's item list. onAdClosed resets matching rows of the data table and refreshes
 * the selected grid cell. handleBack forwards back presses. onSuccess scales the segmentation
 * output into a box sized from the screen and builds the erase views.
 */
package app.input;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImagePickerAdapter;
import app.gallery.AssetGridFragment;
import app.gallery.VideoListFragment;
import app.glide.AppSettings;
import app.handlers.ToolbarListener;
import app.imageedit.EditorView;
import app.imageedit.PaintView;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.selnedex.photoarteffect.AActivity;
import com.selnedex.photoarteffect.LActivity;
import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.RemoveActivity;
import com.selnedex.photoarteffect.ResultActivity;
import com.selnedex.photoarteffect.ViewActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;

import ads.manager.AdLoadingDialog;

/**
 * One callback that serves several listener interfaces. Each method casts owner to the type it
 * expects, so only the method matching the owner may be called. kind is used only by handleBack.
 */
public final class AnalysisCallback implements
        JazzyToolbar.ToolbarListener,
        AssetGridFragment.ItemListener,
        AdLoadingDialog.AdClosedListener,
        OnSuccessListener<MLImageSegmentation>,
        ImagePickerAdapter.ImagePickerListener {

    /**
     * Picks the owner type in handleBack; no other method reads it.
     */
    public final int kind;
    public final Object owner;

    public AnalysisCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemPicked(int pos) {
        // Throws ClassCastException if the owner is not a VideoListFragment.
        VideoListFragment videoListFragment = (VideoListFragment) owner;
        Intent intent = new Intent(videoListFragment.getActivity(), ViewActivity.class);
        intent.putExtra("position", pos);
        intent.putStringArrayListExtra("All", videoListFragment.items);
        videoListFragment.startActivity(intent);
    }

    @Override
    public void onAdClosed() {
        LActivity activity = (LActivity) owner;
        SQLiteOpenHelper helper = activity.stateStore;
        // Path of the selected item; any row whose key occurs anywhere in it is reset.
        String keys = activity.items.get(activity.selectedIndex).path;
        SQLiteDatabase database = helper.getWritableDatabase();
        // Reads every row of the data table, taking column 1 as the key.
        Cursor cursor = database.rawQuery("Select * from data", null);
        // The getCount check means an empty table skips the loop.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                String key = cursor.getString(1);
                // A substring match, so the path "/a/frame12.png" matches both the key "frame1"
                // and the key "frame12".
                if (keys.contains(key)) {
                    ContentValues contentValues = new ContentValues();
                    // Sets value to "0"; the update by key changes every row that has that key.
                    contentValues.put("value", "0");
                    database.update("data", contentValues, "key = ?", new String[]{key});
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        RecyclerView.Adapter adapter = activity.gridAdapter;
        // The grid adapter may not be set yet; in that case only the toast is shown.
        if (adapter != null) {
            adapter.notifyItemChanged(activity.selectedIndex);
        }
        Toast.makeText(activity, activity.getLocalizedString(R.string.you_have_unlocked), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleBack() {
        // kind 4 expects an AActivity owner. Any other kind expects a ResultActivity.
        switch (kind) {
            case 4:
                ((AActivity) owner).onBackPressed();
                break;
            default:
                ((ResultActivity) owner).onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccess(MLImageSegmentation segmentation) {
        RemoveActivity removeActivity = (RemoveActivity) owner;
        // With a null foreground nothing is built and the progress helper is not hidden.
        Bitmap bitmap = segmentation.foreground;
        if (bitmap != null) {
            removeActivity.resultBitmap = segmentation.original;
            removeActivity.bitmap = bitmap;
            removeActivity.progressHelper.hide();
            AppSettings appSettings = removeActivity.appSettings;
            // The box is scaled from a 720x1280 reference: a 1080x1920 screen gives 1065 wide and
            // 1500 high.
            int outputWidth = (appSettings.screenWidth * 710) / 720;
            int outputHeight = (appSettings.screenHeight * 1000) / 1280;
            // The foreground's height-to-width ratio, compared with the box's ratio to find which
            // side limits the fit.
            double ratio = (double) removeActivity.bitmap.getHeight() / removeActivity.bitmap.getWidth();
            double maxHeight = outputHeight;
            // By default the height fills the box and the width follows the aspect ratio.
            int scaledWidth = (int) ((double) removeActivity.bitmap.getWidth() / removeActivity.bitmap.getHeight() * maxHeight);
            double maxWidth = outputWidth;
            int scaledHeight;
            // The image is relatively wider than the box, so the width limits: a 1000x500 image in
            // 1065x1500 has ratio 0.5 < 1.408, giving 1065x532.
            if (ratio < maxHeight / maxWidth) {
                scaledHeight = (int) ((double) removeActivity.bitmap.getHeight() / removeActivity.bitmap.getWidth() * maxWidth);
                scaledWidth = outputWidth;
            } else {
                // A taller image fills the box height: 500x1000 has ratio 2, giving 750x1500.
                scaledHeight = outputHeight;
            }
            removeActivity.bitmap = Bitmap.createScaledBitmap(removeActivity.bitmap, scaledWidth, scaledHeight, false);
            // The original is scaled to the same size, so both layers line up pixel for pixel.
            removeActivity.resultBitmap = Bitmap.createScaledBitmap(removeActivity.resultBitmap, scaledWidth, scaledHeight, false);
            removeActivity.paintView = new PaintView(removeActivity, removeActivity.resultBitmap, scaledWidth, scaledHeight, outputWidth, outputHeight);
            removeActivity.editorView = new EditorView(removeActivity, removeActivity.resultBitmap, removeActivity.bitmap, scaledWidth, scaledHeight, outputWidth, outputHeight, new ToolbarListener(removeActivity));
            // The container takes the full box and is centered; the scaled bitmaps may be smaller
            // than it.
            removeActivity.mBinding.container.setLayoutParams(new FrameLayout.LayoutParams(outputWidth, outputHeight, Gravity.CENTER));
            removeActivity.mBinding.container.addView(removeActivity.paintView);
            // Added after the paint view, so the editor view is drawn above it.
            removeActivity.mBinding.container.addView(removeActivity.editorView);
            removeActivity.editorView.setMode(EditorView.ERASE);
            removeActivity.editorView.setEraseRadius(20);
            // Only the editor view shows at first.
            removeActivity.paintView.setVisibility(View.INVISIBLE);
            removeActivity.applyMatrix(null);
        }
    }

}
