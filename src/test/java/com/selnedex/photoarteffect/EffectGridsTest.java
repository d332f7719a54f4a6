/*
 * Robolectric tests that drive the app through AppRunner from the main menu into the art-style
 * grid (AActivity), the latest-effect grid (LActivity) and the choose-photo screen (PicActivity).
 * They check adapters, views, dialogs, toasts and started intents. They also read state the
 * screens leave in the AppSettings singleton, the "LOCK" preference and the ItemStateStore
 * database. Helpers wrap the repeated steps: tap empties the queue of started activities before
 * clicking, cell scrolls a grid until a holder is bound, and startedScreen skips intents addressed
 * to other apps. Loading, ad completion and grid rebuilds are asynchronous, so most checks poll
 * through app.waitFor with a timeout and assert that it succeeded.
 */
package com.selnedex.photoarteffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ArtListAdapter;
import app.adapter.ImagePickerAdapter;
import app.adapter.LatestGridAdapter;
import app.adapter.TextChipAdapter;
import app.gallery.ImagePickerFragment;
import app.glide.AppSettings;
import app.photo.task.BannerLoader;
import app.photo.task.ImageListLoader;
import app.photo.task.ItemStateStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Collections;
import java.util.TimeZone;

/**
 * Jobs E1-E3: the art and latest effect grids (locks and unlocking) and choosing a photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectGridsTest {
    /**
     * Drives the app for every test: it tracks the screen in front (app.current), follows started
     * screens and is stopped after each test.
     */
    final AppRunner app = new AppRunner();
    /**
     * The same singleton the screens write to, so tests can read indexes, paths and lock states
     * after a tap.
     */
    final AppSettings settings = AppSettings.getInstance();

    /**
     * Captured at construction so that stop() can undo the zone change made in
     * recentTabListsPicksNewestFirstAndOpensCropForLatest. The default zone is JVM-wide, so
     * leaving it changed would shift the times seen by later tests.
     */
    final TimeZone zone = TimeZone.getDefault();

    @After
    public void stop() {
        TimeZone.setDefault(zone);
        app.stop();
    }

    // ------------------------------------------------------------------ helpers

    /** Taps a view once the screen is in front (a house ad its entry opened is closed first). */
    void tap(View view) {
        // Pops every queued started-activity intent of the front screen. Later checks of
        // getNextStartedActivity then see only what this tap starts.
        while (shadowOf(app.current).getNextStartedActivity() != null) {
        }
        app.click(view);
    }

    @SuppressWarnings("unchecked")
    <T extends RecyclerView.ViewHolder> T cell(RecyclerView grid, int position) {
        // RecyclerView binds holders only for laid-out rows, so the grid is scrolled first. The
        // wait then covers the layout pass that binds the row.
        grid.scrollToPosition(position);
        assertTrue(app.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null, 5000));
        return (T) grid.findViewHolderForAdapterPosition(position);
    }

    AActivity openArtGrid() {
        tap(app.toMainMenu().binding.artEffectButton);
        AActivity art = (AActivity) app.followNext(10000);
        // A non-null adapter alone is not enough: the grid must also have laid out at least one
        // child before cells can be fetched.
        assertTrue(app.waitFor(() -> art.gridAdapter != null && art.binding.recyclerView.getChildCount() > 0, 20000));
        return art;
    }

    LActivity openLatestGrid() {
        tap(app.toMainMenu().binding.latestEffectButton);
        LActivity latest = (LActivity) app.followNext(10000);
        // Same readiness rule as the art grid: an adapter exists and at least one child has been
        // laid out.
        assertTrue(app.waitFor(() -> latest.gridAdapter != null && latest.binding.recyclerView.getChildCount() > 0, 20000));
        return latest;
    }

    /** Taps "Watch" in the unlock dialog and waits for the completed ad's toast. */
    void watchAdToUnlock() {
        // The dialog must already be showing from a tap on a locked cell. The title check guards
        // against picking up some other dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unlock effect", shadowOf(dialog).getTitle().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(app.waitFor(() -> "You have unlocked this effect!".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** The latest grid's "Oil Paint" chip, then its first (unlocked) effect. */
    PicActivity openPicFromLatest() {
        LActivity latest = openLatestGrid();
        // Position 2 of the categories list (Trending, Trending Art, Oil Paint, ...) is "Oil
        // Paint".
        tapChip(latest, 2);
        tap(((LatestGridAdapter.MediaViewHolder) cell(latest.binding.recyclerView, 0)).binding.mainFrame);
        return (PicActivity) app.followNext(10000);
    }

    void tapChip(LActivity latest, int position) {
        tap(((TextChipAdapter.TextChipViewHolder) cell(latest.binding.categoryList, position)).binding.mainFrame);
    }

    ImagePickerFragment allTab(PicActivity pic) {
        // Finds the All tab by type among the attached fragments, so the helper does not depend on
        // tab order.
        for (Object f : pic.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImagePickerFragment) {
                return (ImagePickerFragment) f;
            }
        }
        // Fails the calling test outright if the screen has not attached an ImagePickerFragment.
        throw new AssertionError("no All tab");
    }

    String startedScreen(ShadowActivity shadow) {
        // Intents for other apps (gallery, camera) have no component here.
        Intent next;
        // Consumes intents until it reaches one with a component or the queue is empty. The
        // skipped implicit intents are lost to later checks. The result is the started class name,
        // or null when nothing in-app was started.
        while ((next = shadow.getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    // ------------------------------------------------------------------ E1 art grid

    @Test
    public void artGridOpensTheStyleOnTheChoosePhotoScreen() {
        app.devicePhoto("p1.jpg", 8, 8);
        AActivity art = openArtGrid();
        // 40 styles from the configuration, newest name first, an ad cell after every 7th.
        assertEquals(46, art.gridAdapter.getItemCount());
        // Position 0 holds the newest name, a_140.jpg. Position 1 is therefore a_139.jpg, which
        // the tap below expects.
        assertEquals("a_140.jpg", settings.choices.get(0).path);
        // Type 1 marks an ad entry. Position 7 is the first slot after seven styles, matching the
        // NativeAdViewHolder checked below.
        assertEquals(1, settings.choices.get(7).type);
        ArtListAdapter.ArtViewHolder first = cell(art.binding.recyclerView, 0);
        assertTrue(app.waitFor(() -> first.binding.imageView.getDrawable() != null, 10000));
        assertEquals(View.GONE, first.binding.lockImageView.getVisibility());
        // Position 2 is a locked style. The next test unlocks it.
        assertEquals(View.VISIBLE, ((ArtListAdapter.ArtViewHolder) cell(art.binding.recyclerView, 2)).binding.lockImageView.getVisibility());
        assertTrue(cell(art.binding.recyclerView, 7) instanceof ArtListAdapter.NativeAdViewHolder);
        app.screenshot("art-grid");

        tap(((ArtListAdapter.ArtViewHolder) cell(art.binding.recyclerView, 1)).binding.mainFrame);
        PicActivity pic = (PicActivity) app.followNext(10000);
        // The NAME extra carries the full style URL on the test server, not just the file name.
        assertEquals(app.server.baseUrl() + "/blend/styles/a_139.jpg", pic.getIntent().getStringExtra("NAME"));
        // artIndex records the adapter position that was tapped.
        assertEquals(1, settings.artIndex);
        assertTrue(app.waitFor(() -> pic.binding.imageView.getDrawable() != null, 10000));
        app.screenshot("choose-photo");
        tap(pic.binding.toolbar.backButton);
        // The back button finishes the choose-photo screen itself.
        assertTrue(pic.isFinishing());
    }

    @Test
    public void lockedArtStyleOpensOnlyAfterAWatchedAd() {
        AActivity art = openArtGrid();
        ArtListAdapter.ArtViewHolder locked = cell(art.binding.recyclerView, 2);
        tap(locked.binding.mainFrame);
        // Close leaves it locked and opens nothing.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertNull(startedScreen(shadowOf(art)));
        // "1" means the style is still locked after Close.
        assertEquals("1", settings.lockStates[2]);

        tap(locked.binding.mainFrame);
        watchAdToUnlock();
        // The preference holds the lock list as text like "[1, 0, 1]". Brackets and spaces are
        // stripped before splitting on commas, giving one entry per style slot.
        String[] stored = MyApplication.preferences.getString("LOCK", "").replace("[", "").replace("]", "").replace(" ", "").split(",");
        assertEquals(150, stored.length);
        assertEquals("0", stored[2]);
        // Another slot keeps "1", so only the tapped entry was flipped.
        assertEquals("1", stored[10]);
        // The holder is fetched again because the unlock rebinds the cell.
        ArtListAdapter.ArtViewHolder unlocked = cell(art.binding.recyclerView, 2);
        assertEquals(View.GONE, unlocked.binding.lockImageView.getVisibility());
        tap(unlocked.binding.mainFrame);
        assertEquals(PicActivity.class.getName(), startedScreen(shadowOf(art)));
    }

    // ------------------------------------------------------------------ E2 latest grid

    @Test
    public void latestGridShowsTheCatalogueByCategory() {
        LActivity latest = openLatestGrid();
        assertEquals(Arrays.asList("Trending", "Trending Art", "Oil Paint", "Neon Glow", "Sketch"), latest.categories);
        // Trending: every catalogue file once (201 is in two categories), an ad cell at 11.
        assertEquals(16, latest.items.size());
        // Type 1 again marks the ad entry.
        assertEquals(1, latest.items.get(11).type);

        tapChip(latest, 2);
        // The chip replaces the item list with the Oil Paint files only.
        assertEquals(4, latest.items.size());
        // The space in the category name appears percent-encoded in the media URL.
        assertEquals(app.server.baseUrl() + "/latest/media/Oil%20Paint/211_x_480640.jpg", latest.items.get(0).path);
        LatestGridAdapter.MediaViewHolder first = cell(latest.binding.recyclerView, 0);
        // The cell is half the screen wide, as high as the file name's 480x640 says.
        int width = settings.screenWidth / 2;
        // The product is taken before the integer division. For example, a 720 px screen gives
        // width 360 and height 360 * 640 / 480 = 480.
        assertEquals(width * 640 / 480, first.binding.mainFrame.getLayoutParams().height);
        assertTrue(app.waitFor(() -> first.binding.imageView.getDrawable() != null, 10000));
        // A file without "_l_" in its name shows no lock badge.
        assertEquals(View.GONE, first.binding.badge.getVisibility());
        TextChipAdapter.TextChipViewHolder chip = cell(latest.binding.categoryList, 2);
        // The selected chip draws its name in white.
        assertEquals(latest.getColor(R.color.white), chip.binding.nameText.getCurrentTextColor());
        app.screenshot("latest-grid");

        tap(first.binding.mainFrame);
        PicActivity pic = (PicActivity) app.followNext(10000);
        assertEquals(latest.items.get(0).path, pic.getIntent().getStringExtra("NAME"));
        // fileSuffix is the part of the tapped file name before its first underscore.
        assertEquals("211", settings.fileSuffix);
        // followNext moved app.current to the choose-photo screen. It is pointed back at the grid
        // so that tap drains the right activity's queue.
        app.current = latest;
        tap(latest.binding.toolbar.backButton);
        assertTrue(latest.isFinishing());
    }

    @Test
    public void gridsWaitForCataloguesStillLoading() {
        MainActivity main = app.toMainMenu();
        // As if the startup loaders had not finished: each screen waits, then fills itself.
        settings.choices.clear();
        tap(main.binding.artEffectButton);
        AActivity art = (AActivity) app.followNext(10000);
        assertEquals(View.VISIBLE, art.binding.progressBar.getVisibility());
        // Building a new loader refills the choices. The waiting art screen then creates its
        // adapter with the full 46 cells.
        new ImageListLoader();
        assertTrue(app.waitFor(() -> art.gridAdapter != null, 5000));
        assertEquals(46, art.gridAdapter.getItemCount());
        assertEquals(View.GONE, art.binding.progressBar.getVisibility());
        tap(art.binding.toolbar.backButton);
        assertTrue(art.isFinishing());

        // The catalogue's groups are in, but its load has not completed: the grid shows them and
        // is built once more on completion.
        app.current = main;
        // Reset so that the wait below can only pass once the catalogue load has run again.
        settings.isPremium = false;
        tap(main.binding.latestEffectButton);
        LActivity latest = (LActivity) app.followNext(10000);
        // A non-null pollTimer shows the screen is polling for the catalogue to finish.
        assertNotNull(latest.pollTimer);
        new BannerLoader(latest);
        // Both conditions are required: the flag set by the completed load, and the timer cleared
        // once the grid has been rebuilt.
        assertTrue(app.waitFor(() -> settings.isPremium && latest.pollTimer == null, 10000));
        assertEquals(Arrays.asList("Trending", "Trending Art", "Oil Paint", "Neon Glow", "Sketch"), latest.categories);
        assertEquals(16, latest.items.size());
        assertEquals(View.GONE, latest.binding.progressBar.getVisibility());
    }

    @Test
    public void lockedLatestEffectUnlocksInTheDatabase() {
        LActivity latest = openLatestGrid();
        // Opens the same database the grid filled on its first run, to read each file's stored
        // state.
        ItemStateStore db = new ItemStateStore(latest);
        // The first run records each catalogue file: "_l_" locked.
        assertEquals("1", db.getState("213_l_360540.jpg"));
        // A name without "_l_" is recorded as "0" (unlocked).
        assertEquals("0", db.getState("211_x_480640.jpg"));

        tapChip(latest, 2);
        LatestGridAdapter.MediaViewHolder locked = cell(latest.binding.recyclerView, 2);
        // Guards the position: in the Oil Paint list, position 2 must be the locked 213 file.
        assertTrue(latest.items.get(2).path.endsWith("213_l_360540.jpg"));
        assertTrue(app.waitFor(() -> locked.binding.badge.getVisibility() == View.VISIBLE, 10000));
        tap(locked.binding.mainFrame);
        // A locked cell shows the unlock dialog and starts no in-app screen.
        assertNull(startedScreen(shadowOf(latest)));
        watchAdToUnlock();
        assertEquals("0", db.getState("213_l_360540.jpg"));
        // Unlocking one file leaves every other locked file at "1".
        assertEquals("1", db.getState("202_l_480480.jpg"));
        LatestGridAdapter.MediaViewHolder unlocked = cell(latest.binding.recyclerView, 2);
        assertTrue(app.waitFor(() -> unlocked.binding.badge.getVisibility() == View.GONE, 10000));
        tap(unlocked.binding.mainFrame);
        assertEquals(PicActivity.class.getName(), startedScreen(shadowOf(latest)));
    }

    // ------------------------------------------------------------------ E3 choose photo

    @Test
    public void devicePhotoIsKeptAsRecentAndOpensProcessingForArt() {
        String photo = app.pathOf(app.devicePhoto("p1.jpg", 8, 8));
        AActivity art = openArtGrid();
        tap(((ArtListAdapter.ArtViewHolder) cell(art.binding.recyclerView, 0)).binding.mainFrame);
        PicActivity pic = (PicActivity) app.followNext(10000);
        RecyclerView all = allTab(pic).binding.recyclerView;
        // The All tab starts with the camera and gallery tiles, so the first device photo sits at
        // position 2.
        assertEquals(Arrays.asList("camera", "gallery", photo), ((ImagePickerAdapter) all.getAdapter()).paths);
        // No pick has been recorded yet, so the Recent tab shows its empty text.
        assertEquals(View.VISIBLE, pic.recentFragment.binding.noDataText.getVisibility());
        ImagePickerAdapter.ImageViewHolder cell = cell(all, 2);
        tap(cell.binding.mainFrame);
        assertEquals(ProActivity.class.getName(), startedScreen(shadowOf(pic)));
        assertEquals(photo, settings.imagePath);
        // The pick is stored in the recent table of ItemStateStore.
        assertEquals(Collections.singletonList(photo), new ItemStateStore(pic).getRecentPaths());
    }

    @Test
    public void recentTabListsPicksNewestFirstAndOpensCropForLatest() {
        // An afternoon (15:xx local time), after a photo picked at 11:00 the same day.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset makes the local hour 15. With utcHour 10, (15 - 10 + 36) % 24 - 12 = 5 gives
        // GMT+5, and 10 + 5 = 15. With utcHour 2 it gives GMT-11, which is 15:00 of the previous
        // day. Offsets stay within -12 to +11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)));
        String older = app.pathOf(app.devicePhoto("older.jpg", 8, 8));
        String photo = app.pathOf(app.devicePhoto("p1.jpg", 8, 8));
        ContentValues row = new ContentValues();
        row.put("path", older);
        // The format is created after the zone change, so "today" is the same local day as the
        // 15:xx afternoon, and 11:00 is earlier that day.
        row.put("last", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 11:00:00");
        // Writes the older pick straight into the recent table, so the screen finds it when it
        // loads.
        new ItemStateStore(app.application()).getWritableDatabase().insert("recent", null, row);

        PicActivity pic = openPicFromLatest();
        RecyclerView all = allTab(pic).binding.recyclerView;
        // The position of the new photo among the device photos is looked up rather than assumed.
        tap(((ImagePickerAdapter.ImageViewHolder) cell(all, ((ImagePickerAdapter) all.getAdapter()).paths.indexOf(photo))).binding.mainFrame);
        assertEquals(photo, settings.imagePath);
        assertEquals(CropActivity.class.getName(), startedScreen(shadowOf(pic)));

        // Back on the screen, the Recent tab lists both, the latest pick first.
        pic.binding.tabLayout.getTabAt(1).select();
        // The condition never holds, so this waits out the whole 300 ms for the Recent tab to
        // reload before its list is read.
        app.waitFor(() -> false, 300);
        assertEquals(Arrays.asList(photo, older), pic.recentFragment.adapter.paths);
        // Cleared so that the next assertion proves the Recent tap set the path itself.
        settings.imagePath = "";
        tap(((ImagePickerAdapter.ImageViewHolder) cell(pic.recentFragment.binding.recyclerView, 1)).binding.mainFrame);
        assertEquals(older, settings.imagePath);
        assertEquals(CropActivity.class.getName(), startedScreen(shadowOf(pic)));
    }

    @Test
    public void galleryAndCameraTilesOpenTheEditor() {
        Uri picked = app.devicePhoto("p1.jpg", 8, 8);
        PicActivity pic = openPicFromLatest();
        RecyclerView all = allTab(pic).binding.recyclerView;

        tap(((ImagePickerAdapter.ImageViewHolder) cell(all, 1)).binding.mainFrame);
        ShadowActivity.IntentForResult pick = shadowOf(pic).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // A pick without data is refused; a picked photo opens the editor.
        shadowOf(pic).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Image not supported!", ShadowToast.getTextOfLatestToast());
        assertNull(startedScreen(shadowOf(pic)));
        // So is a pick from a documents app that gives no file path.
        ShadowToast.reset();
        tap(((ImagePickerAdapter.ImageViewHolder) cell(all, 1)).binding.mainFrame);
        shadowOf(pic).receiveResult(shadowOf(pic).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.documents/document/1")));
        assertEquals("Image not supported!", ShadowToast.getTextOfLatestToast());
        assertNull(startedScreen(shadowOf(pic)));
        tap(((ImagePickerAdapter.ImageViewHolder) cell(all, 1)).binding.mainFrame);
        // A MediaStore Uri with a real file path is accepted; its path becomes imagePath.
        shadowOf(pic).receiveResult(shadowOf(pic).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(app.pathOf(picked), settings.imagePath);
        assertEquals(CropActivity.class.getName(), startedScreen(shadowOf(pic)));

        // The camera: permissions asked (Allow), the photo written to the file handed over.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers a camera activity so that an ACTION_IMAGE_CAPTURE intent resolves on the test
        // device.
        shadowOf(pic.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The camera denied for good: it is not asked for again at once.
        shadowOf(app.application()).denyPermissions(Manifest.permission.CAMERA);
        tap(((ImagePickerAdapter.ImageViewHolder) cell(all, 0)).binding.mainFrame);
        ShadowActivity.PermissionsRequest asked = shadowOf(pic).getLastRequestedPermission();
        app.answerPermissions(0, 0, -1);
        // The same request object means no new permission request was made after the answer.
        assertSame(asked, shadowOf(pic).getLastRequestedPermission());
        tap(((ImagePickerAdapter.ImageViewHolder) cell(all, 0)).binding.mainFrame);
        ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        // The capture intent is polled for because it may start after the tap returns. Each poll
        // consumes one queued intent, so other intents are skipped.
        assertTrue(app.waitFor(() -> (capture[0] = shadowOf(pic).getNextStartedActivityForResult()) != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(capture[0].intent.getAction()), 5000));
        Uri output = capture[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri belongs to the app's FileProvider, and its last segment names the file.
        assertEquals("com.selnedex.photoarteffect.fileprovider", output.getAuthority());
        File file = new File(pic.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // The screen creates the target file before the camera runs.
        assertTrue(file.exists());
        // The result carries no data. The screen takes the photo from the file it handed to the
        // camera.
        shadowOf(pic).receiveResult(capture[0].intent, Activity.RESULT_OK, null);
        assertEquals(file.getPath(), settings.imagePath);
        assertEquals(CropActivity.class.getName(), startedScreen(shadowOf(pic)));
    }
}
