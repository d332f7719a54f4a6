/*
 * Tests that walk two paths: the change-background path (a device photo, through MediaActivity and
 * RemoveActivity, to ChangeActivity) and the crop path (latest effects, then the photo picker,
 * then CropActivity). They check pixels of views rendered to bitmaps and of the images saved to
 * disk. Helpers render a view, send a horizontal drag, find the background tab whose fragment
 * argument "position" matches, and fetch a cell's view holder after scrolling to it. Each test
 * starts with a fresh AppRunner that is stopped afterwards.
 */
package com.selnedex.photoarteffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.adapter.BackgroundAdapter;
import app.gallery.AssetGridFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Jobs C3 (change background) and E4 (crop), from the main menu, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangeCropTest {
    /**
     * One runner per test instance, so each test resets the app singletons and starts its own
     * server.
     */
    final AppRunner app = new AppRunner();

    @After
    public void stop() {
        app.stop();
    }

    /** Main menu, change background, the photo in the gallery, the cut-out as it comes, done. */
    ChangeActivity openChange() {
        // The 480x640 quartered photo is put in the media store first, so it is the first cell the
        // gallery shows.
        app.devicePhoto(480, 640);
        app.click(app.toMainMenu().binding.changeButton);
        MediaActivity media = (MediaActivity) app.followScreen(20000);
        assertTrue(app.waitFor(() -> media.binding.recyclerView.getChildCount() > 0, 20000));
        app.tapCell(media.binding.recyclerView, 0);
        RemoveActivity remove = (RemoveActivity) app.followScreen(20000);
        // Waits until the editor view exists, then accepts the cut-out unchanged.
        assertTrue(app.waitFor(() -> remove.editorView != null, 20000));
        app.click(remove.mBinding.doneButton);
        ChangeActivity change = (ChangeActivity) app.followScreen(20000);
        // Waits for ChangeActivity's loader dialog to close, so the preview has its first
        // background.
        assertTrue(app.waitFor(() -> !change.helper.dialog.isShowing(), 20000));
        return change;
    }

    static Bitmap drawn(View view) {
        // Renders the view's current state at its own size. The view must already be laid out,
        // since Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    void drag(View view, float x, float y, float dx) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up events sent 50 ms apart, all at the same y. drag(preview, 300, 300,
        // 60) goes from x 300 to x 360.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        // The condition never holds, so this just runs the looper for the full 100 ms.
        app.waitFor(() -> false, 100);
    }

    AssetGridFragment tab(ChangeActivity change, int position) {
        for (Fragment f : change.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by their "position" argument, not by fragment order. The method
            // returns null if that tab's fragment has not been created yet.
            if (f instanceof AssetGridFragment && f.getArguments().getInt("position") == position) {
                return (AssetGridFragment) f;
            }
        }
        return null;
    }

    BackgroundAdapter.BackgroundViewHolder cell(AssetGridFragment tab, int position) {
        // RecyclerView only has holders for laid-out rows, so it scrolls first; the result is null
        // if the row never appears within 5 s.
        tab.binding.recyclerView.scrollToPosition(position);
        app.waitFor(() -> tab.binding.recyclerView.findViewHolderForAdapterPosition(position) != null, 5000);
        return (BackgroundAdapter.BackgroundViewHolder) tab.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void changeBackgroundAndSave() throws Exception {
        ChangeActivity change = openChange();
        assertEquals(4, change.binding.tabLayout.getTabCount());
        assertEquals("Abstract", change.binding.tabLayout.getTabAt(2).getText().toString());
        // The cut-out (the whole photo here) stands in the middle of the first background.
        View preview = change.previewView;
        // Pixel (20, 20) lies outside the cut-out, so it shows the background.
        int first = drawn(preview).getPixel(20, 20);

        app.tapCell(tab(change, 0).binding.recyclerView, 2);
        // The new background loads asynchronously, so the test waits until that pixel changes.
        assertTrue(app.waitFor(() -> drawn(preview).getPixel(20, 20) != first, 20000));
        // Dragging moves the cut-out: its left edge goes right, the background shows there.
        int photoLeft = drawn(preview).getPixel(100, 100);
        drag(preview, 300, 300, 60);
        assertNotEquals(photoLeft, drawn(preview).getPixel(100, 100));
        // After a 60 px drag, the photo pixel once at x 100 is now at 100 + 60 = 160.
        assertEquals(photoLeft, drawn(preview).getPixel(160, 100));

        // The blur slider's value plus one reaches the blur as its radius; the preview shows the blur's
        // output, the background as it was under the stand-in.
        int background = drawn(preview).getPixel(20, 20);
        change.binding.seekBar.setProgress(20);
        // The listener is also called directly, with fromUser true, as a user's drag of the slider
        // would.
        shadowOf(change.binding.seekBar).getOnSeekBarChangeListener().onProgressChanged(change.binding.seekBar, 20, true);
        // Progress 20 gives radius 20 + 1 = 21, read from the last radius the blur shadow
        // recorded.
        assertEquals(21f, ShadowScriptIntrinsicBlur.radii.get(ShadowScriptIntrinsicBlur.radii.size() - 1), 0f);
        Bitmap blurred = drawn(preview);
        assertEquals(background, blurred.getPixel(20, 20));

        app.click(change.binding.saveButton);
        Activity result = app.followScreen(20000);
        assertEquals(FinalActivity.class, result.getClass());
        // FinalActivity receives the saved PNG's path as its "path" extra.
        File saved = new File(result.getIntent().getStringExtra("path"));
        BufferedImage png = ImageIO.read(saved);
        assertEquals(preview.getWidth(), png.getWidth());
        // The saved PNG has the preview's width, and its pixel matches the blurred preview.
        assertEquals(blurred.getPixel(20, 20), png.getRGB(20, 20));
    }

    @Test
    public void lockedBackgroundOpensAfterTheAdAndStaysUnlocked() throws Exception {
        ChangeActivity change = openChange();
        AssetGridFragment nature = tab(change, 0);
        // Nature 4 and 5 are locked by the configuration: their cells carry the badge.
        assertEquals(View.VISIBLE, cell(nature, 3).binding.badge.getVisibility());
        // Position 2 is Nature 3, which stays open; positions count from 0, so position 3 is
        // Nature 4.
        assertEquals(View.GONE, cell(nature, 2).binding.badge.getVisibility());
        int before = drawn(change.previewView).getPixel(20, 20);
        app.tapCell(nature.binding.recyclerView, 3);
        // Tapping a locked cell opens the unlock alert instead of changing the background.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unlock effect", shadowOf(dialog).getTitle().toString());
        app.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Waits until the stored lock value for b_Nature_4 becomes 20, after the ad.
        assertTrue(app.waitFor(() -> MyApplication.getLock("b_Nature_4") == 20, 15000));
        assertTrue(app.waitFor(() -> drawn(change.previewView).getPixel(20, 20) != before, 20000));
        assertEquals(View.GONE, cell(nature, 3).binding.badge.getVisibility());
        // The next start's configuration locks again only what was never unlocked.
        app.launch(SplashActivity.class);
        // On a fresh launch, followScreen closes any house ad on the way.
        assertNotNull(app.followScreen(30000));
        assertEquals(20, MyApplication.getLock("b_Nature_4"));
        // b_Nature_4 keeps the value the ad set, while b_Nature_5 keeps the configured 19.
        assertEquals(19, MyApplication.getLock("b_Nature_5"));
    }

    @Test
    public void ownBackgroundIsCroppedSquare() throws Exception {
        ChangeActivity change = openChange();
        // The gallery button opens the picker for the user's own background.
        app.click(change.binding.galleryButton);
        MediaActivity media = (MediaActivity) app.followScreen(20000);
        assertTrue(app.waitFor(() -> media.binding.recyclerView.getChildCount() > 0, 20000));
        app.tapCell(media.binding.recyclerView, 0);
        // The picker ends with code 25; receiveResult hands its result to ChangeActivity, as the
        // system would.
        assertEquals(25, shadowOf(media).getResultCode());
        shadowOf(change).receiveResult(media.getIntent(), 25, shadowOf(media).getResultIntent());
        // current is set back to ChangeActivity so that followScreen catches the CropActivity it
        // starts.
        app.current = change;
        CropActivity crop = (CropActivity) app.followScreen(20000);
        assertTrue(app.waitFor(() -> crop.binding.cropView.getViewBitmap() != null, 20000));
        // A target ratio of 1 forces a square crop for backgrounds.
        assertEquals(1f, crop.binding.cropView.getTargetAspectRatio(), 0f);
        app.click(crop.binding.doneButton);
        assertTrue(app.waitFor(crop::isFinishing, 20000));
        // Crop ends with code 26 and a "path" extra naming the square image.
        assertEquals(26, shadowOf(crop).getResultCode());
        File square = new File(shadowOf(crop).getResultIntent().getStringExtra("path"));
        BufferedImage out = ImageIO.read(square);
        assertEquals(out.getWidth(), out.getHeight());
        shadowOf(change).receiveResult(crop.getIntent(), 26, shadowOf(crop).getResultIntent());
        // The square crop (red, green / blue, yellow quarters) becomes the background.
        AppRunner.assertColor(0xE02020, drawn(change.previewView).getPixel(20, 20));
        // With the network gone, a background that cannot come down (not kept from its thumbnail)
        // leaves no progress up.
        app.server.stop();
        com.bumptech.glide.Glide.get(change).clearMemory();
        // Glide's clearDiskCache must run off the main thread, so it runs on a worker, and the
        // test joins it before going on.
        Thread clear = new Thread(() -> com.bumptech.glide.Glide.get(change).clearDiskCache());
        clear.start();
        clear.join();
        // Cell 1 of the first tab now cannot download.
        app.tapCell(tab(change, 0).binding.recyclerView, 1);
        // Even though that load fails, the loader dialog must close.
        assertTrue(app.waitFor(() -> !change.helper.dialog.isShowing(), 20000));
    }

    /** Main menu, latest effects, an unlocked effect, the photo from the "All" tab. */
    CropActivity openCrop() {
        app.devicePhoto(480, 640);
        // latestPicker picks the first unlocked effect, and pickPhoto taps cell 2, the photo.
        CropActivity crop = (CropActivity) app.pickPhoto(app.latestPicker());
        assertTrue(app.waitFor(() -> crop.binding.cropView.getViewBitmap() != null, 20000));
        return crop;
    }

    @Test
    public void cropRotateFlipAndGoOn() throws Exception {
        CropActivity crop = openCrop();
        // Runs the looper 500 ms before the frame is rendered.
        app.waitFor(() -> false, 500);
        // The crop frame is an outline over the photo (red top left), and free: the photo's shape.
        View frame = (View) crop.binding.overlay.getParent();
        AppRunner.assertColor(0xE02020, drawn(frame).getPixel(frame.getWidth() / 4, frame.getHeight() / 4));
        // A free crop takes the photo's shape: 480 / 640 = 0.75.
        assertEquals(0.75f, crop.binding.cropView.getTargetAspectRatio(), 0.01f);
        app.click(crop.binding.rotateButton);
        assertEquals("90.0°", crop.binding.angleText.getText().toString());
        app.click(crop.binding.resetButton);
        // The minus sign is stripped so that a reset showing either 0.0° or -0.0° passes.
        assertEquals("0.0°", crop.binding.angleText.getText().toString().replace("-", ""));
        // 42 px of wheel turn one degree.
        drag(crop.binding.rotateWheel, 400, 20, -420);
        // A leftward drag of 420 px gives 420 / 42 = 10 degrees, shown as 10.0°.
        assertEquals("10.0°", crop.binding.angleText.getText().toString());
        app.click(crop.binding.resetButton);
        // Runs the looper 800 ms between the reset and the flip.
        app.waitFor(() -> false, 800);
        app.click(crop.binding.flipHorizontal);
        app.click(crop.binding.doneButton);
        Activity pro = app.followScreen(20000);
        // Done leads on to ProActivity, which receives the cropped image as its "path" extra.
        assertEquals(ProActivity.class, pro.getClass());
        BufferedImage out = ImageIO.read(new File(pro.getIntent().getStringExtra("path")));
        // After rotating and resetting, the output keeps the photo's 0.75 ratio.
        assertEquals(0.75, out.getWidth() / (double) out.getHeight(), 0.01);
        // Mirrored left to right: green top left, red top right.
        AppRunner.assertColor(0x20C020, out.getRGB(20, 20));
    }
}
