/*
 * Opens the 3D screen (TdActivity) from the cut-out editor and checks the ThreeDFilter passed to
 * each render that ShadowGPUImage records. The checks cover the colour pair, the shift set by the
 * direction buttons and the intensity slider, and a save that writes a PNG into Pictures/Photo Art
 * Effect before FinalActivity opens. ShadowGPUImage.renders and duringRender are static, so
 * @Before resets both; otherwise one test's renders or hook would carry into the next. lastRender
 * reads the newest filter, so every check reads the state after the latest render.
 */
package com.selnedex.photoarteffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.AppSettings;

import gpu.ThreeDFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

/**
 * Job C2: the 3D colour effect after the cut-out editor in 3D mode. The GPU render is
 * ShadowGPUImage's (Robolectric has no OpenGL ES); the screen's own code runs as the app joins it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ThreeDEffectTest {
    final AppRunner app = new AppRunner();

    @Before
    public void clearRenders() {
        // The static list outlives each test, so without clearing it the size counts and the
        // lastRender reads would include earlier tests' renders.
        ShadowGPUImage.renders.clear();
        ShadowGPUImage.duringRender = null;
    }

    @After
    public void stop() {
        app.stop();
    }

    TdActivity open3D() throws Exception {
        RemoveActivity remove = GalleryEditorTest.openEditor(app);
        // Pressing done in the editor leads to the 3D screen within 5000 ms.
        app.click(remove.mBinding.doneButton);
        return (TdActivity) app.followScreen(5000);
    }

    static ThreeDFilter lastRender() {
        // This throws if nothing has rendered yet, or if the newest filter is not a ThreeDFilter.
        return (ThreeDFilter) ShadowGPUImage.renders.get(ShadowGPUImage.renders.size() - 1);
    }

    void tapColour(TdActivity td, int position) {
        RecyclerView strip = td.binding.gradientRecycler;
        // The RecyclerView binds only the rows on screen, so the strip is scrolled and the holder
        // is polled, because an off-screen position has no holder.
        strip.scrollToPosition(position);
        app.waitFor(() -> strip.findViewHolderForAdapterPosition(position) != null, 2000);
        app.click(strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main_frame));
    }

    @Test
    public void colourPairDirectionAndSaveOpenFinal() throws Exception {
        TdActivity td = open3D();
        Bitmap cutOut = AppSettings.getInstance().bitmap;
        // The first pair (cyan, red), horizontal, at the slider's 50: a 0.1 horizontal shift.
        assertArrayEquals(new float[]{0.1f, 0f}, lastRender().shift, 1e-6f);
        // Colours are RGB triples in 0..1 and are compared exactly (delta 0): cyan is {0,1,1}.
        assertArrayEquals(new float[]{0f, 1f, 1f}, lastRender().firstColor, 0f);
        assertArrayEquals(new float[]{1f, 0f, 0f}, lastRender().secondColor, 0f);
        Bitmap shown = ((BitmapDrawable) td.binding.effectImage.getDrawable()).getBitmap();
        // ShadowGPUImage returns a bitmap of its input's size, so the halving (integer division,
        // e.g. 801×600 → 400×300) happens before the render.
        assertEquals(cutOut.getWidth() / 2, shown.getWidth());
        assertEquals(cutOut.getHeight() / 2, shown.getHeight());

        tapColour(td, 2);
        // Position 2 holds the yellow {1,1,0} and blue {0,0,1} pair.
        assertArrayEquals(new float[]{1f, 1f, 0f}, lastRender().firstColor, 0f);
        assertArrayEquals(new float[]{0f, 0f, 1f}, lastRender().secondColor, 0f);
        RecyclerView strip = td.binding.gradientRecycler;
        // The condition is already true, so this only gives the tap's pending updates a chance to
        // run before the selected row's colorPrimary background is read.
        app.waitFor(() -> true, 0);
        assertEquals(td.getColor(R.color.colorPrimary), ((ColorDrawable) strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.main_frame).getBackground()).getColor());

        app.click(td.binding.verticalButton);
        // Vertical moves the same 0.1 magnitude from x to y, and the chosen button's text turns
        // white.
        assertArrayEquals(new float[]{0f, 0.1f}, lastRender().shift, 1e-6f);
        assertEquals(td.getColor(R.color.white), td.binding.verticalButton.getCurrentTextColor());
        app.click(td.binding.horizontalButton);
        assertArrayEquals(new float[]{0.1f, 0f}, lastRender().shift, 1e-6f);

        app.click(td.binding.actionButton);
        FinalActivity done = (FinalActivity) app.followScreen(10000);
        String path = done.getIntent().getStringExtra("path");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Art Effect");
        assertEquals(folder, new File(path).getParentFile());
        assertTrue(path.endsWith(".png"));
        try (FileInputStream in = new FileInputStream(path)) {
            // The saved PNG has the preview's halved width, not the cut-out's full width.
            assertEquals(shown.getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void intensityMapsToTheShiftAndChangesDuringARenderAreDropped() throws Exception {
        TdActivity td = open3D();
        td.binding.intensitySeekBar.setProgress(100);
        // The shift values here fit progress × 0.002 (50 → 0.1, 100 → 0.2, 25 → 0.05, 90 → 0.18),
        // and each setProgress renders at once.
        assertArrayEquals(new float[]{0.2f, 0f}, lastRender().shift, 1e-6f);
        app.click(td.binding.verticalButton);
        td.binding.intensitySeekBar.setProgress(25);
        assertArrayEquals(new float[]{0f, 0.05f}, lastRender().shift, 1e-6f);
        td.binding.intensitySeekBar.setProgress(0);
        assertArrayEquals(new float[]{0f, 0f}, lastRender().shift, 1e-6f);

        // The slider moves while a colour's render runs: that change starts no render of its own.
        ShadowGPUImage.duringRender = () -> td.binding.intensitySeekBar.setProgress(80);
        int before = ShadowGPUImage.renders.size();
        tapColour(td, 1);
        // Exactly one render is added: the colour's own. The slider change to 80 made during that
        // render added none.
        assertEquals(before + 1, ShadowGPUImage.renders.size());
        ShadowGPUImage.duringRender = null;
        td.binding.intensitySeekBar.setProgress(90);
        assertArrayEquals(new float[]{0f, 0.18f}, lastRender().shift, 1e-6f);

        // A file where the saved effects' folder should be: the save fails and no saved screen opens.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file holding the folder's name keeps the folder from being created;
        // createNewFile returns true only if nothing was there before.
        assertTrue(new File(pictures, "Photo Art Effect").createNewFile());
        // The started activities recorded so far are drained, so the assertNull below sees only
        // what the failed save started.
        while (shadowOf(td).getNextStartedActivity() != null) {
        }
        app.click(td.binding.actionButton);
        // The save's dialog closing shows the save has ended before the check that it opened no
        // screen.
        assertTrue(app.waitFor(() -> !td.helper.dialog.isShowing(), 10000));
        assertNull(shadowOf(td).getNextStartedActivity());
    }
}
