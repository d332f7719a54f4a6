/*
 * Robolectric tests for the gallery screen (MediaActivity), reached from the main menu's 3D and
 * change-background buttons, and for the cut-out editor (RemoveActivity) it opens. Photos are
 * inserted as MediaStore rows with rising DATE_MODIFIED values, so they must be added before the
 * gallery opens and loads its albums. Editor checks draw the EditorView into a bitmap and read
 * pixel alpha: 0 where a stroke erased, 255 where the photo remains. Touch helpers send events
 * with the finger 100 dp below the brush line, and the screen qualifier fixes xhdpi, where 100 dp
 * is 200 px.
 */
package com.selnedex.photoarteffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.AppSettings;
import app.imageedit.EditorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Jobs G1 (gallery picker) and C1 (cut-out editor), from the main menu's 3D and change-background
 * buttons, with photos inserted into MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryEditorTest {
    final AppRunner app = new AppRunner();

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Static and never reset, so values keep rising across the tests of one run; only their
     * relative order matters.
     */
    static int modified;

    /**
     * A solid colour (40, 120, 200) saved as JPEG at quality 90. The channels are lossy, which is
     * why the blue check later allows a tolerance.
     */
    static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Adds a MediaStore row, each newer than the last, and unless content is null writes its file;
     * returns its path.
     */
    static String addPhoto(AppRunner app, String dir, String name, byte[] content) throws Exception {
        ContentResolver resolver = app.application().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        // Each row gets a larger DATE_MODIFIED than the one before, so the last one added is the
        // newest in the gallery.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, ++modified);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The DATA column gives the file path MediaStore assigned from RELATIVE_PATH and
        // DISPLAY_NAME.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            // With null content the row exists but no file is written. This gives an entry whose
            // file is missing.
            if (content != null) {
                // The album directory may not exist yet on the test file system.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(content);
                }
            }
            return file.getPath();
        }
    }

    /** From the main menu through a menu button to the gallery, its albums loaded. */
    static MediaActivity openGallery(AppRunner app, int button) {
        MainActivity main = app.toMainMenu();
        app.click(main.findViewById(button));
        MediaActivity media = (MediaActivity) app.followScreen(10000);
        // The done button is taken as the sign that the albums have finished loading.
        assertTrue(app.waitFor(() -> media.binding.doneButton.getVisibility() == View.VISIBLE, 10000));
        return media;
    }

    /** Taps the photo at this position of the grid. */
    static void tapPhoto(AppRunner app, MediaActivity media, int position) {
        RecyclerView grid = media.binding.recyclerView;
        app.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null, 2000);
        // Clicks the cell's main_frame child, the view the adapter listens on, rather than the
        // item view.
        app.click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main_frame));
    }

    /** Chooses an album from the spinner's dropdown. */
    void chooseAlbum(MediaActivity media, int position) {
        app.click(media.binding.spinner);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
        app.waitFor(() -> true, 0);
    }

    /** From the start through the 3D button to the editor with the photo segmented. */
    static RemoveActivity openEditor(AppRunner app) throws Exception {
        // The photo is added first so the gallery finds it as its newest entry, at position 0.
        String photo = addPhoto(app, "DCIM/Camera/", "a.jpg", jpeg(400, 300));
        MediaActivity media = openGallery(app, R.id.td_effect);
        tapPhoto(app, media, 0);
        RemoveActivity remove = (RemoveActivity) app.followScreen(5000);
        assertEquals(photo, remove.getIntent().getStringExtra("path"));
        // editorView is set once segmentation has finished, so a non-null value means the editor
        // is ready for strokes.
        assertTrue(app.waitFor(() -> remove.editorView != null, 5000));
        return remove;
    }

    @Test
    public void galleryListsAlbumsRefusesUnsupportedFilesAndOpensThePick() throws Exception {
        addPhoto(app, "DCIM/Camera/", "a.jpg", jpeg(400, 300));
        addPhoto(app, "Pictures/Screenshots/", "b.gif", jpeg(20, 20));
        addPhoto(app, "Pictures/Screenshots/", "c.jpg", new byte[0]);
        addPhoto(app, "Pictures/Screenshots/", "d.jpg", null);
        String newest = addPhoto(app, "Pictures/Screenshots/", "e.jpg", jpeg(300, 300));
        MediaActivity media = openGallery(app, R.id.td_effect);
        assertEquals("All", media.binding.spinner.getText().toString());
        // All lists all five rows, including the unreadable ones; files are refused only when
        // tapped.
        assertEquals(5, media.binding.recyclerView.getAdapter().getItemCount());

        // Albums follow "All" by name; the grid keeps the newest first.
        chooseAlbum(media, 2);
        assertEquals("Screenshots", media.binding.spinner.getText().toString());
        // Screenshots holds b, c, d and e; newest first, e.jpg is at 0 and d, c, b at 1 to 3.
        assertEquals(4, media.binding.recyclerView.getAdapter().getItemCount());
        for (int i = 1; i < 4; i++) {
            ShadowToast.reset();
            tapPhoto(app, media, i);
            // The GIF, the empty file and the missing file each give the same toast.
            assertEquals("Image not supported!", ShadowToast.getTextOfLatestToast());
        }
        // A zero timeout confirms none of the refused taps started a screen.
        assertNull(app.followScreen(0));
        tapPhoto(app, media, 0);
        assertEquals(newest, app.followScreen(5000).getIntent().getStringExtra("path"));
    }

    @Test
    public void cameraPhotoOpensTheEditor() throws Exception {
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.application().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        MediaActivity media = openGallery(app, R.id.td_effect);
        // The camera denied for good: it is not asked for again at once.
        shadowOf(app.application()).denyPermissions(Manifest.permission.CAMERA);
        // On this screen the done button requests the camera.
        app.click(media.binding.doneButton);
        ShadowActivity.PermissionsRequest asked = shadowOf(media).getLastRequestedPermission();
        app.answerPermissions(0, 0, -1);
        assertSame(asked, shadowOf(media).getLastRequestedPermission());
        app.click(media.binding.doneButton);
        // The condition never holds, so this waits the full 300 ms for the capture intent to
        // start.
        app.waitFor(() -> false, 300);
        ShadowActivity.IntentForResult capture;
        do {
            // Skips other queued for-result intents until the capture intent is reached.
            capture = shadowOf(media).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()));
        // The camera app writes the photo where EXTRA_OUTPUT points (the app's Pictures files).
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(media.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg(300, 400));
        }
        // The system may close the gallery while the camera is open: the photo still comes back.
        app.controller.recreate();
        app.current = app.controller.get();
        shadowOf(app.current).callOnActivityResult(201, Activity.RESULT_OK, null);
        RemoveActivity remove = (RemoveActivity) app.followScreen(5000);
        assertEquals(photo.getPath(), remove.getIntent().getStringExtra("path"));
        assertTrue(app.waitFor(() -> remove.editorView != null, 5000));
    }

    @Test
    public void changeBackgroundPicksBackWithResult25() throws Exception {
        String photo = addPhoto(app, "DCIM/Camera/", "a.jpg", jpeg(400, 300));
        MediaActivity media = openGallery(app, R.id.change);
        tapPhoto(app, media, 0);
        RemoveActivity remove = (RemoveActivity) app.followScreen(5000);
        assertTrue(app.waitFor(() -> remove.editorView != null, 5000));
        app.click(remove.mBinding.doneButton);
        ChangeActivity change = (ChangeActivity) app.followScreen(5000);
        // The cut-out handed to the change screen is read through the AppSettings singleton.
        assertEquals(710, AppSettings.getInstance().bitmap.getWidth());
        app.click(change.binding.galleryButton);
        MediaActivity picker = (MediaActivity) app.followScreen(5000);
        assertTrue(app.waitFor(() -> picker.binding.doneButton.getVisibility() == View.VISIBLE, 10000));
        tapPhoto(app, picker, 0);
        // Opened for a result, the picker finishes on the tap instead of opening the editor.
        assertTrue(picker.isFinishing());
        assertEquals(25, shadowOf(picker).getResultCode());
        assertEquals(photo, shadowOf(picker).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void unreadablePhotoSaysTryAgainAndCloses() throws Exception {
        addPhoto(app, "DCIM/Camera/", "bad.jpg", "not a photo".getBytes());
        MediaActivity media = openGallery(app, R.id.td_effect);
        tapPhoto(app, media, 0);
        RemoveActivity remove = (RemoveActivity) app.followScreen(5000);
        // The wait's result is not checked here; the assertions below check the toast and the
        // finished state.
        app.waitFor(remove::isFinishing, 5000);
        assertEquals("Try again...", ShadowToast.getTextOfLatestToast());
        assertTrue(remove.isFinishing());
    }

    /** Draws a frame of the view as the screen would, and returns it. */
    static Bitmap frame(View view) {
        // The bitmap matches the view's laid-out size, so coordinates in it are view coordinates.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are equal, with no meta state. The event is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger moved from (x1, y) to (x2, y), with a frame drawn after each move. */
    void drag(View view, int x1, int x2, int y) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y);
        for (int i = 0; i <= 10; i++) {
            // Eleven moves, i from 0 to 10. For 100 to 300 the x values step by 20 px: 100, 120,
            // ..., 300.
            touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10f, y);
            // Drawing after each move lets the view render the stroke as it progresses, as on
            // screen.
            frame(view);
        }
        touch(view, MotionEvent.ACTION_UP, x2, y);
        app.waitFor(() -> true, 0);
        frame(view);
    }

    /** A brush stroke whose line falls on row y: the finger is 100 dp below it. */
    void stroke(EditorView editor, int x1, int x2, int y) {
        // At xhdpi the density is 2, so stroke(editor, 100, 300, 500) drags the finger along y =
        // 700.
        drag(editor, x1, x2, y + (int) (editor.getResources().getDisplayMetrics().density * 100));
    }

    static int alphaAt(View view, int x, int y) {
        return Color.alpha(frame(view).getPixel(x, y));
    }

    @Test
    public void editorCutsOutAndDoneOpens3D() throws Exception {
        RemoveActivity remove = openEditor(app);
        EditorView editor = remove.editorView;
        // Before any stroke, the segmented photo is opaque at this point.
        assertEquals(255, alphaAt(editor, 150, 500));
        stroke(editor, 100, 300, 500);
        assertEquals(0, alphaAt(editor, 150, 500));
        // A row 30 px below the stroke line is beyond the default brush and stays opaque.
        assertEquals(255, alphaAt(editor, 150, 530));
        // A tap erases a dot under it (where the brush's cursor now stands).
        int below = (int) (editor.getResources().getDisplayMetrics().density * 100);
        // With the finger at 450 plus 100 dp, the dot is erased on row 450. This is checked in the
        // cut-out below.
        touch(editor, MotionEvent.ACTION_DOWN, 200, 450 + below);
        touch(editor, MotionEvent.ACTION_UP, 200, 450 + below);
        app.click(remove.mBinding.doneButton);
        assertEquals(TdActivity.class, app.followScreen(5000).getClass());
        // The cut-out is the photo at the editor's size, transparent where it was erased.
        Bitmap cutOut = AppSettings.getInstance().bitmap;
        // The cut-out is centred vertically in the editor, so editor rows are shifted by top to
        // get bitmap rows; columns are used unchanged.
        int top = (editor.getHeight() - cutOut.getHeight()) / 2;
        assertEquals(0, Color.alpha(cutOut.getPixel(150, 500 - top)));
        assertEquals(0, Color.alpha(cutOut.getPixel(200, 450 - top)));
        int kept = cutOut.getPixel(150, 530 - top);
        assertEquals(255, Color.alpha(kept));
        // Blue is compared within 8 because JPEG encoding alters the 200 of the source colour.
        assertEquals(200, Color.blue(kept), 8);
    }

    @Test
    public void undoAndRedoStepThroughTheStrokes() throws Exception {
        RemoveActivity remove = openEditor(app);
        EditorView editor = remove.editorView;
        stroke(editor, 100, 300, 400);
        assertTrue(remove.mBinding.undoButton.isEnabled());
        stroke(editor, 100, 300, 600);
        app.click(remove.mBinding.undoButton);
        // The first undo removes only the later stroke at row 600.
        assertEquals(255, alphaAt(editor, 150, 600));
        assertEquals(0, alphaAt(editor, 150, 400));
        assertTrue(remove.mBinding.redoButton.isEnabled());
        app.click(remove.mBinding.undoButton);
        assertEquals(255, alphaAt(editor, 150, 400));
        // The segmented photo is the oldest state undo goes back to.
        assertFalse(remove.mBinding.undoButton.isEnabled());
        app.click(remove.mBinding.redoButton);
        // Redo brings back the stroke at 400. The stroke at 600 is still ahead in the history, so
        // redo stays enabled.
        assertEquals(0, alphaAt(editor, 150, 400));
        assertTrue(remove.mBinding.redoButton.isEnabled());
        // A new stroke drops the undone one from the history.
        stroke(editor, 100, 300, 500);
        // Redo is disabled once the new stroke has dropped the undone stroke at 600.
        assertFalse(remove.mBinding.redoButton.isEnabled());
        app.click(remove.mBinding.undoButton);
        assertEquals(255, alphaAt(editor, 150, 500));
        assertEquals(255, alphaAt(editor, 150, 600));
        // Undo now removes the stroke at 500. The stroke at 600 never returns, and the one at 400
        // remains.
        assertEquals(0, alphaAt(editor, 150, 400));
    }

    @Test
    public void restoreMoveAndBrushSize() throws Exception {
        RemoveActivity remove = openEditor(app);
        EditorView editor = remove.editorView;
        stroke(editor, 100, 300, 500);
        // Restore shows the red-tinted photo underneath and paints the cut-out back.
        app.click(remove.mBinding.restoreTab);
        assertEquals(View.VISIBLE, remove.paintView.getVisibility());
        stroke(editor, 100, 300, 500);
        // Restoring over the erased line makes the pixel opaque again.
        assertEquals(255, alphaAt(editor, 150, 500));
        // Move hides the brush slider; a drag moves the photo and its tint together, erasing nothing.
        app.click(remove.mBinding.zoomTab);
        assertEquals(View.INVISIBLE, remove.mBinding.brushSeekBar.getVisibility());
        // The left edge is opaque before the move.
        assertEquals(255, alphaAt(editor, 5, 500));
        stroke(editor, 100, 140, 500);
        // A 40 px drag to the right uncovers the left edge of the editor, so the pixel there turns
        // transparent.
        assertEquals(0, alphaAt(editor, 5, 500));
        // The tint layer shows the same gap, so it moved with the photo.
        assertEquals(0, alphaAt(remove.paintView, 5, 500));
        // The drag erased nothing: the restored point is still opaque.
        assertEquals(255, alphaAt(editor, 150, 500));
        // Erase again with the slider at 80: a 90 px brush.
        app.click(remove.mBinding.eraseTab);
        assertEquals(View.INVISIBLE, remove.paintView.getVisibility());
        remove.mBinding.brushSeekBar.setProgress(80);
        stroke(editor, 100, 300, 600);
        // Row 630 is 30 px below the line; it stayed opaque with the default brush but is erased
        // by the larger one.
        assertEquals(0, alphaAt(editor, 150, 630));
    }
}
