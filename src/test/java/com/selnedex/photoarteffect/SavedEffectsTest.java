/*
 * Covers the saved effects screen and its viewer. The tests write files straight into the app's
 * saved folder, open MyActivity from the main menu, and check that each of the three tabs lists
 * the matching files or shows its empty text. They then open ViewActivity to check image loading,
 * looping video and sharing of the shown page. Expected lists come from listed, which reads the
 * same folder, so the tests hold whatever order the file system lists in. Helpers wait for view
 * holders to bind before reading or tapping them.
 */
package com.selnedex.photoarteffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PagerAdapterImpl;
import app.gallery.VideoListFragment;
import app.glide.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Jobs V1-V2: the saved effects tabs and the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedEffectsTest {
    final AppRunner app = new AppRunner();

    @After
    public void stop() {
        app.stop();
    }

    /** Writes a small picture under the name into the app's saved folder. */
    void save(String name) throws Exception {
        // Files go straight into the folder the tabs read, with no app code involved.
        File file = new File(AppSettings.getInstance().getExternalPath(true), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            // PNG for names ending in png, JPEG for all others. So "4.gif", "5.mp4" and "6.txt"
            // hold JPEG bytes, and the tabs are expected to sort by extension alone.
            bitmap.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The paths the tab of that extension lists: the folder's matching files in reverse listing order. */
    ArrayList<String> listed(String... extensions) {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles order depends on the file system; inserting each match at the front reverses
        // it.
        for (File file : new File(AppSettings.getInstance().getExternalPath(true)).listFiles()) {
            for (String extension : extensions) {
                if (file.getName().endsWith(extension)) {
                    // For a listing of 1.jpg, 2.png, 3.jpeg this gives [3.jpeg, 2.png, 1.jpg].
                    // That is why the tab and the viewer can be compared by position.
                    paths.add(0, file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    VideoListFragment tab(MyActivity my, int position) {
        // Reads the fragment from the pager's adapter, so its items and binding can be checked
        // without switching tabs.
        return (VideoListFragment) ((PagerAdapterImpl) my.binding.viewPager.getAdapter()).getItem(position);
    }

    /** Opens the saved effects from the main menu. */
    MyActivity openSaved() {
        MainActivity main = app.toMainMenu();
        app.click(main.binding.savedButton);
        return (MyActivity) app.followNext(5000);
    }

    /** Taps the cell at the position of the tab and opens the viewer. */
    ViewActivity tapCell(MyActivity my, int tab, int position) {
        RecyclerView grid = tab(my, tab).binding.recyclerView;
        app.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null, 5000);
        // The tap goes to the cell's main_frame child rather than to the item view.
        app.click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main_frame));
        return (ViewActivity) app.followNext(5000);
    }

    /** The viewer's page at the position, once laid out. */
    View page(ViewActivity view, int position) {
        // The pager's first child is a RecyclerView holding the pages, so a page is found by
        // adapter position, the same way as a grid cell.
        RecyclerView pages = (RecyclerView) view.binding.viewPager.getChildAt(0);
        app.waitFor(() -> pages.findViewHolderForAdapterPosition(position) != null, 5000);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabsListTheSavedFilesAndATapOpensTheViewer() throws Exception {
        for (String name : new String[]{"1.jpg", "2.png", "3.jpeg", "4.gif", "5.mp4", "6.txt"}) {
            save(name);
        }
        MyActivity my = openSaved();
        assertEquals("Created Effect", my.binding.toolbar.titleView.getText().toString());
        assertEquals(3, my.binding.tabLayout.getTabCount());
        assertEquals("Image", my.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("GIF", my.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Video", my.binding.tabLayout.getTabAt(2).getText().toString());
        // The image tab takes .jpg, .png and .jpeg, and .txt is on no tab.
        assertEquals(listed(".jpg", ".png", ".jpeg"), tab(my, 0).items);
        assertEquals(listed(".gif"), tab(my, 1).items);
        assertEquals(listed(".mp4"), tab(my, 2).items);

        ViewActivity view = tapCell(my, 0, 1);
        // A tap on cell 1 passes its position and the tab's whole list as "All", and the viewer
        // opens on that same page.
        assertEquals(1, view.getIntent().getIntExtra("position", -1));
        assertEquals(tab(my, 0).items, view.getIntent().getStringArrayListExtra("All"));
        assertEquals(1, view.binding.viewPager.getCurrentItem());
    }

    @Test
    public void emptyFolderShowsTheNoDataTextAndBackLeaves() {
        MyActivity my = openSaved();
        // With no files, each of the three tabs hides its grid and shows the no-data text.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, tab(my, i).binding.noDataText.getVisibility());
            assertEquals(View.GONE, tab(my, i).binding.recyclerView.getVisibility());
        }
        app.click(my.binding.toolbar.backButton);
        assertTrue(my.isFinishing());
    }

    @Test
    public void viewerShowsImagesLoopsVideosSharesTheShownPageAndGoesBack() throws Exception {
        for (String name : new String[]{"1.jpg", "a.mp4", "b.mp4"}) {
            save(name);
        }
        MyActivity my = openSaved();
        ViewActivity view = tapCell(my, 0, 0);
        View page = page(view, 0);
        ImageView image = page.findViewById(R.id.image);
        // The image loads after the page binds, so the test waits for a drawable; by then the
        // spinner is hidden.
        assertTrue(app.waitFor(() -> image.getDrawable() != null, 10000));
        assertEquals(View.GONE, page.findViewById(R.id.progress).getVisibility());
        app.click(view.binding.toolbar.backButton);
        assertTrue(view.isFinishing());

        app.current = my;
        // Tab 2 holds the two videos; cell 0 is whichever one listed puts first.
        view = tapCell(my, 2, 0);
        page = page(view, 0);
        ShadowVideoView video = shadowOf((VideoView) page.findViewById(R.id.video));
        String path = tab(my, 2).items.get(0);
        assertEquals(path, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Registers media info for the path so that the shadow player will prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo());
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // Calls the video view's prepared listener with this player; the app should set looping
        // and start playback from there.
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping() && player.isPlaying());
        // Once the video is prepared, the holder over it is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.video_holder).getVisibility());

        // Share acts on the page shown at the moment of the click, here page 1, the second video.
        view.binding.viewPager.setCurrentItem(1);
        app.click(view.binding.shareButton);
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share by...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // Unlike the menu's share, this text is only the store's web link, with no lead-in.
        assertEquals("http://play.google.com/store/apps/details?id=" + view.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        AppRunner.assertSharesFile(view, send, tab(my, 2).items.get(1));
    }
}
