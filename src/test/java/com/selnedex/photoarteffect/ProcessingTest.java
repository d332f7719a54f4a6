/*
 * Runs the photo effects end to end, from the main menu through processing, the result screen and
 * the final screen. The work goes through app.server, whose counters and flags make the next
 * requests fail in set ways; the tests check that the counters reach zero. Helpers build the path
 * in stages: artPicker reaches the photo picker, templateRender goes from picker to crop to
 * ProActivity, and blendToFinal runs an art effect all the way to the final screen. Native
 * graphics give real pixels, so colours of the photo, the effect and the saved file can be
 * compared. Before picking, each test puts a 480x640 photo in place with devicePhoto.
 */
package com.selnedex.photoarteffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import app.glide.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Jobs E5 (processing), E6 (result) and E7 (final), from the main menu, against the replacement
 * server's real effects.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProcessingTest {
    /**
     * JUnit makes a new instance for each test, so every test has its own runner and server.
     */
    final AppRunner app = new AppRunner();

    @After
    public void stop() {
        app.stop();
    }

    /** Main menu, art effects, the first unlocked style: the photo picker. */
    PicActivity artPicker() {
        app.click(app.toMainMenu().binding.artEffectButton);
        AActivity art = (AActivity) app.followScreen(20000);
        AppSettings settings = AppSettings.getInstance();
        // The grid adapter is set after the screen opens, so the choices are read only after
        // waiting for it.
        assertTrue(app.waitFor(() -> art.gridAdapter != null, 20000));
        int pick = 0;
        // Moves forward to the first choice with type 0 and lock state "0". The loop has no bound,
        // so at least one such choice must exist. For example, if choices 0 and 1 are locked and
        // choice 2 is an unlocked type 0, pick ends at 2.
        while (settings.choices.get(pick).type != 0 || !settings.lockStates[pick].equals("0")) {
            pick++;
        }
        app.tapCell(art.binding.recyclerView, pick);
        return (PicActivity) app.followScreen(20000);
    }

    /** Art effect on the photo, processed, shown and saved as it comes. */
    FinalActivity blendToFinal() {
        // The photo is put in place before the picker opens, so that pickPhoto can choose it.
        app.devicePhoto(480, 640);
        app.pickPhoto(artPicker());
        ResultActivity result = (ResultActivity) app.followScreen(30000);
        // Saves at once, leaving the slider where it starts.
        app.click(result.mBinding.saveButton);
        return (FinalActivity) app.followScreen(20000);
    }

    /** The template effect on the photo from the picker: crop, then the render. */
    ProActivity templateRender(PicActivity pic) {
        // On the template path pickPhoto lands on the crop screen, while on the art path it lands
        // on ProActivity.
        CropActivity crop = (CropActivity) app.pickPhoto(pic);
        // Done is pressed only once the crop view holds a bitmap; pressing it earlier would leave
        // nothing to crop.
        assertTrue(app.waitFor(() -> crop.binding.cropView.getViewBitmap() != null, 20000));
        app.click(crop.binding.doneButton);
        return (ProActivity) app.followScreen(20000);
    }

    static Bitmap shown(android.widget.ImageView view) {
        // Expects the image view to hold a BitmapDrawable; any other drawable makes the cast
        // throw.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void artEffectIsProcessedMixedAndSaved() throws Exception {
        File photo = app.devicePhoto(480, 640);
        ProActivity pro = (ProActivity) app.pickPhoto(artPicker());
        assertEquals(View.VISIBLE, pro.mBinding.progressView.getVisibility());
        ResultActivity result = (ResultActivity) app.followScreen(30000);
        // ProActivity finishes once the result opens, so back from the result does not go back to
        // the spinner.
        assertTrue(pro.isFinishing());
        // The server's effect of the photo, same shape; the slider mixes it with the photo.
        Bitmap effect = shown(result.mBinding.resultImage);
        assertEquals(480, effect.getWidth());
        assertEquals(640, effect.getHeight());
        // Compares the photo and the effect at pixel (20, 20).
        int red = ImageIO.read(photo).getRGB(20, 20), styled = effect.getPixel(20, 20);
        // Adds up the red and green differences. For photo (200, 30) and effect (120, 90) that is
        // 80 + 60 = 140, over 60, which shows the effect really changed the colour.
        assertTrue(Math.abs((red >> 16 & 255) - (styled >> 16 & 255)) + Math.abs((red >> 8 & 255) - (styled >> 8 & 255)) > 60);
        SeekBar slider = result.mBinding.effectSeekBar;
        slider.setProgress(0);
        // The listener is called directly with fromUser true, the way a drag would call it.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 0, true);
        // At progress 0 the mix shows the photo's own colour.
        AppRunner.assertColor(red, shown(result.mBinding.resultImage).getPixel(20, 20));
        slider.setProgress(50);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 50, true);
        Bitmap mixed = shown(result.mBinding.resultImage);
        // The label shows the slider's value as plain digits.
        assertEquals("50", result.mBinding.seekBarLabel.getText().toString());

        app.click(result.mBinding.saveButton);
        FinalActivity fin = (FinalActivity) app.followScreen(20000);
        BufferedImage saved = ImageIO.read(new File(fin.getIntent().getStringExtra("path")));
        assertEquals(480, saved.getWidth());
        // The saved pixel matches the mixed bitmap, so saving keeps the current mix and not the
        // raw effect.
        assertEquals(mixed.getPixel(20, 20), saved.getRGB(20, 20));
    }

    @Test
    public void templateEffectIsRenderedDownloadedAndSaved() throws Exception {
        app.devicePhoto(480, 640);
        templateRender(app.latestPicker());
        ResultActivity result = (ResultActivity) app.followScreen(30000);
        // For a template the path extra holds a server URL under /tpl/files/ rather than a local
        // file.
        String url = result.getIntent().getStringExtra("path");
        assertTrue(url, url.startsWith(app.server.baseUrl() + "/tpl/files/") && url.endsWith(".jpg"));
        // savedPath is set only when the download finishes, and by then the spinner is gone and
        // the image is shown.
        assertTrue(app.waitFor(() -> result.savedPath != null, 20000));
        assertEquals(View.GONE, result.mBinding.circularProgress.getVisibility());
        assertEquals(View.VISIBLE, result.mBinding.imageView.getVisibility());
        byte[] rendered = Files.readAllBytes(new File(result.savedPath).toPath());
        // 480 / 640 = 0.75, so the render keeps the photo's shape.
        assertEquals(0.75, ImageIO.read(new File(result.savedPath)).getWidth() / (double) ImageIO.read(new File(result.savedPath)).getHeight(), 0.01);

        app.click(result.mBinding.saveButton);
        FinalActivity fin = (FinalActivity) app.followScreen(20000);
        File saved = new File(fin.getIntent().getStringExtra("path"));
        assertTrue(saved.getPath(), saved.getParentFile().getName().equals("Photo Art Effect") && saved.getName().endsWith(".jpg"));
        // The final file, in the "Photo Art Effect" folder, is byte for byte the download, with no
        // re-encoding.
        assertTrue(java.util.Arrays.equals(rendered, Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void templateResultPageAndFileFaults() throws Exception {
        app.devicePhoto(480, 640);
        PicActivity pic = app.latestPicker();
        // A page with only its og:image tag, answers without their length: that image is the
        // result, downloaded whole, with no percent shown.
        app.server.imageOnlyPages = 1;
        app.server.noLength = true;
        templateRender(pic);
        ResultActivity result = (ResultActivity) app.followScreen(30000);
        String url = result.getIntent().getStringExtra("path");
        assertTrue(url, url.startsWith(app.server.baseUrl() + "/tpl/files/"));
        assertTrue(app.waitFor(() -> result.savedPath != null, 20000));
        assertEquals("0%", result.mBinding.progressText.getText().toString());
        // Fetches the URL again and compares the bytes, showing that the file was downloaded in
        // full even without a length.
        try (java.io.InputStream served = new java.net.URL(url).openStream()) {
            assertTrue(java.util.Arrays.equals(served.readAllBytes(), Files.readAllBytes(new File(result.savedPath).toPath())));
        }
        // Length headers come back on, so the later renders get normal responses.
        app.server.noLength = false;
        // The result page lost: the user is told.
        app.server.lostPages = 1;
        ProActivity pro = templateRender(pic);
        // Losing the result page finishes ProActivity and shows a toast instead of opening a
        // result.
        assertTrue(app.waitFor(pro::isFinishing, 20000));
        assertEquals("Problem occurred, Please try again!", ShadowToast.getTextOfLatestToast());
        assertNoResult(pro);
        // The result file lost: the result screen has no file to save.
        app.server.lostFiles = 2;
        templateRender(pic);
        ResultActivity lost = (ResultActivity) app.followScreen(30000);
        // The spinner disappears even though the file never arrives, so the screen does not hang.
        assertTrue(app.waitFor(() -> lost.mBinding.circularProgress.getVisibility() == View.GONE, 20000));
        assertNull(lost.savedPath);
    }

    @Test
    public void finalScreenShowsSharesAndAsksForARating() throws Exception {
        FinalActivity fin = blendToFinal();
        String path = fin.getIntent().getStringExtra("path");
        assertEquals(View.VISIBLE, fin.finalActivityBinding.imageView.getVisibility());
        // By the time the final screen is checked, its ad container has content.
        assertTrue(fin.finalActivityBinding.adContainer.getChildCount() > 0);
        app.click(fin.finalActivityBinding.actionButton);
        // Skips any house ad started first and takes the share chooser's inner intent.
        Intent share = started(fin).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        AppRunner.assertSharesFile(fin, share, path);
        // The rating prompt comes on about every other visit while the app is not rated.
        Intent intent = fin.getIntent();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        // Rebuilds the final screen from the same intent, up to 30 times, until a prompt shows. At
        // about even odds per visit, all 30 missing is roughly one chance in a billion.
        for (int i = 0; i < 30 && (rate == null || !rate.isShowing()); i++) {
            fin = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
            rate = ShadowAlertDialog.getLatestAlertDialog();
        }
        // Rate in the prompt opens the store's market: link.
        app.click(rate.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=" + fin.getPackageName(), started(fin).getDataString());
    }

    @Test
    public void undecodablePhotoGetsNoJobIdAndGivesUp() throws Exception {
        File photo = app.devicePhoto(480, 640);
        // Overwrites the photo with text so it cannot be decoded as an image; processing then ends
        // with the try_again toast and no result.
        Files.write(photo.toPath(), "not a picture".getBytes());
        ProActivity pro = (ProActivity) app.pickPhoto(artPicker());
        assertTrue(app.waitFor(pro::isFinishing, 20000));
        assertEquals(pro.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertNoResult(pro);
    }

    /** The screen opened no result screen. */
    static void assertNoResult(Activity activity) {
        // Fails if the activity started anything besides house ads.
        assertNull(started(activity));
    }

    /** The next screen the activity started, past any house ad. */
    static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Skips house ad launches. Returns null when nothing else was started, which is what
        // assertNoResult checks for.
        while (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(AdsActivity.class.getName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void blendResultIsRetriedOnceThenGivenUp() {
        app.devicePhoto(480, 640);
        PicActivity pic = artPicker();
        // A result without its URL once: the retry finds it.
        app.server.blankUrls = 1;
        app.pickPhoto(pic);
        // One blank URL is absorbed by the retry, and the result still opens.
        assertEquals(ResultActivity.class, app.followScreen(30000).getClass());
        // The result image lost twice: the retry fails too, and the user is told.
        app.server.lostFiles = 2;
        ProActivity pro = (ProActivity) app.pickPhoto(pic);
        assertTrue(app.waitFor(pro::isFinishing, 20000));
        assertEquals(pro.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertNoResult(pro);
        // A count of zero shows both losses were used: one by the first try and one by the single
        // retry.
        assertEquals(0, app.server.lostFiles);
        // The result image unreadable twice: given up the same way.
        app.server.brokenFiles = 2;
        ProActivity broken = (ProActivity) app.pickPhoto(pic);
        assertTrue(app.waitFor(broken::isFinishing, 20000));
        assertNoResult(broken);
        // The same holds for unreadable files: two failures use up the first try and its one
        // retry.
        assertEquals(0, app.server.brokenFiles);
    }
}
