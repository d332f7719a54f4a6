/*
 * Lets the user pick a photo for an effect while previewing the item named by the "NAME" extra.
 * loadMedia plays that item as a looping video, preferring a locally cached copy, or shows it as
 * an image, and records its file name and video flag in AppSettings. Below the preview, a
 * ViewPager with the tabs All and Recent hosts the photo-list fragments through TabPagerAdapter.
 * Selecting any page calls w1 on the Recent fragment. A face warning appears on the first two
 * openings when effectMode is 1.
 */
package com.beldarex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import c.a.a.a_2;
import c.a.a.h_2;
import c.a.a.i_2;
import c.a.a.t.d_2;
import c.a.a.t.h.j;

import com.google.android.material.tabs.TabLayout;
import com.selnedex.photoarteffect.AppSettings;
import com.selnedex.photoarteffect.R;

import helper.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.java.f.AllPhotosFragment;
import org.java.f.RecentPhotosFragment;

public class SelectPic extends AppCompatActivity {

    Toolbar toolbar;
    FrameLayout previewFrame;
    ImageView mainImage;
    String videoPath;
    FrameLayout adBar;
    VideoView mainVideo;
    ProgressBar progressBar;
    AppSettings appHelper = AppSettings.getInstance();
    TabLayout tabLayout;
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    RecentPhotosFragment recentFragment;
    /**
     * Covers the video area from the start of loading until the player is prepared.
     */
    ImageView videoHolder;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The true flag here pairs with the false passed in onCreate.
        appHelper.onScreenChange(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_select_pic);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        appHelper.onScreenChange(this, false);

        appHelper.loadBanner(this, (ImageView) findViewById(R.id.banner_ad));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Choose Photo");

        previewFrame = (FrameLayout) findViewById(R.id.preview_frame);
        mainImage = (ImageView) findViewById(R.id.main_image);
        mainVideo = (VideoView) findViewById(R.id.main_video);
        videoHolder = findViewById(R.id.video_holder);
        progressBar = (ProgressBar) findViewById(R.id.main_progress);
        adBar = (FrameLayout) findViewById(R.id.adbar);
        tabLayout = (TabLayout) findViewById(R.id.htab_tabs);
        viewPager = (ViewPager) findViewById(R.id.htab_viewpager);

        // The preview height is 400/1280 of the screen height, 600 px on a 1920 px screen, with 15
        // px margins above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, appHelper.screenHeight * 400 / 1280);
        params.setMargins(0, appHelper.screenHeight * 10 / 1280, 0, appHelper.screenHeight * 10 / 1280);
        previewFrame.setLayoutParams(params);

        // The preview starts loading before the tabs are built.
        loadMedia();

        // Tab order follows the order of addFragment calls: All at index 0 and Recent at 1.
        // recentFragment is kept in a field so the page listener can reach it.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        recentFragment = new RecentPhotosFragment();
        pagerAdapter.addFragment(new AllPhotosFragment(), "All");
        pagerAdapter.addFragment(recentFragment, "Recent");
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int i) {
                // Runs on every page selection, whichever tab was chosen.
                if (recentFragment != null)
                    recentFragment.w1();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

        });

        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        appHelper.styleToolbar(toolbar);
        appHelper.styleTabs(tabLayout);

        // The counter rises on every opening; for example, it reads 1 and 2 on the first two
        // openings, so the warning can appear only then.
        MyApplication.setSelectCount(MyApplication.getSelectCount()+1);
        if(MyApplication.getSelectCount() <= 2)
        {
            // Only effectMode 1 gets the warning; other modes skip it even on early openings.
            if(appHelper.effectMode==1) {
                AlertDialog.Builder warningDialog = new AlertDialog.Builder(this);
                warningDialog.setTitle("Attention!");
                warningDialog.setMessage("Please select picture with clearly visible your FACE!");
                warningDialog.setCancelable(true);
                warningDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                warningDialog.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadMedia() {
        // NAME must be present in the extras.
        videoPath = getIntent().getExtras().getString("NAME");
        // Keeps the text after the last '/', so "media/clip.mp4" gives "clip.mp4". With no '/',
        // lastIndexOf returns -1 and the whole string is kept.
        String file_name = videoPath.substring(videoPath.lastIndexOf('/') + 1);
        appHelper.setFileName(file_name);

        if (videoPath.endsWith("mp4")) {
            mainImage.setVisibility(View.GONE);
            mainVideo.setVisibility(View.VISIBLE);
            // The holder stays over the video until onPrepared hides it.
            videoHolder.setVisibility(View.VISIBLE);
            // isVideo is set in both branches, so it always reflects the current preview.
            appHelper.isVideo = true;

            // Plays the locally cached copy when one exists
            String fileName = videoPath.substring(videoPath.lastIndexOf('/') + 1);
            String returnedUrl = getCachedFilePath(fileName);
            Uri vid;
            // An empty result means there is no cached copy or the lookup threw, so the original
            // path is played.
            if (returnedUrl.equals(""))
                vid = Uri.parse(videoPath);
            else
                vid = Uri.parse(returnedUrl);
            mainVideo.setVideoURI(vid);
            mainVideo.start();
            mainVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // These views are hidden even if starting the player threw above.
                    progressBar.setVisibility(View.GONE);
                    videoHolder.setVisibility(View.GONE);
                }
            });
        } else {
            mainImage.setVisibility(View.VISIBLE);
            mainVideo.setVisibility(View.GONE);
            videoHolder.setVisibility(View.GONE);
            appHelper.isVideo = false;

            if(videoPath.endsWith("gif")) {
                h_2<String> gifRequest = i_2.v(this)
                        .u(videoPath)
                        .J();
                gifRequest.A(c.a.a.p.i.b_2.SOURCE);
                // Both callbacks return false; only a hides the progress bar.
                gifRequest.C(new d_2<String, c.a.a.p.k.h.b_2>() {
                    @Override
                    public boolean b(Exception e, String model, j<c.a.a.p.k.h.b_2> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean a(c.a.a.p.k.h.b_2 resource, String model, j<c.a.a.p.k.h.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });

                gifRequest.k(mainImage);
            } else {
                a_2 imgRequest = i_2.v(this)
                        .u(videoPath)
                        .I();
                imgRequest.z(c.a.a.p.i.b_2.SOURCE);
                // As with the gif request, only a hides the progress bar, and both callbacks
                // return false.
                imgRequest.B(new d_2<String, Bitmap>() {

                    @Override
                    public boolean b(Exception e, String model, j<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean a(Bitmap resource, String model, j<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
                imgRequest.k(mainImage);
            }
        }
    }

    /**
     * Looks in the app-private directory that getDir returns for "PTLB" and returns the absolute
     * path of fileName there. Returns "" when the file is missing or any step throws.
     */
    public String getCachedFilePath(String fileName) {
        try {
            ContextWrapper cw = new ContextWrapper(this);
            File directory = cw.getDir("PTLB", Context.MODE_PRIVATE);

            if (!directory.exists()) directory.mkdirs();
            File f = new File(directory.getAbsolutePath(), fileName);
            if (f.exists())
                return f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Holds fragments and titles in two parallel lists, so index i pairs the i-th fragment with
     * its tab title.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be below the number of addFragment calls; a larger index throws
            // IndexOutOfBoundsException.
            return titles.get(position);
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Both lists grow together, keeping each fragment and its title at the same index.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

}
