/*
 * Previews one file, passed as the NAME extra, above a two-tab pager of image lists. A path ending
 * in mp4 plays in the VideoView, from a cached copy when appSettings has one, with the progress
 * bar shown; any other path is loaded into the ImageView. Selecting a page re-reads recent paths
 * from the recent fragment's storage and pushes them into its adapter.
 */
package com.selnedex.photoarteffect;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.events.ProcessCallback;

import org.jalranix.base.BaseActivity;

import app.handlers.PicPreparedListener;

import app.adapter.PagerAdapterImpl;

import app.databinding.ActivityPicBinding;

import app.gallery.ImageListFragment;
import app.gallery.ImagePickerFragment;

import image.ImageLoader;

public class PicActivity extends BaseActivity {
    public String imagePath;

    public ActivityPicBinding binding;
    public ImageListFragment recentFragment;

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pic);
        binding.toolbar.setTitle(getLocalizedString(R.string.choose_photo));
        binding.toolbar.setJazzyBarListener(new ProcessCallback(this));
        showExitAd(false);

        loadBanner(binding.bannerFrame);

        // Preview height follows the width at 400/720, e.g. 600 px on a 1080-wide screen, so its
        // shape stays fixed across devices.
        LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.screenWidth * 400 / 720);
        videoParams.topMargin = videoParams.bottomMargin = appSettings.screenHeight * 5 / 1280;

        binding.previewFrame.setLayoutParams(videoParams);

        // The intent must carry extras with NAME; otherwise this line or the endsWith check below
        // throws.
        imagePath = getIntent().getExtras().getString("NAME");

        if (imagePath.endsWith("mp4")) {

            binding.imageView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoHolder.setVisibility(View.VISIBLE);

            String videoPath = imagePath;
            // Only the name after the last slash is looked up, so /a/b/clip.mp4 is looked up as
            // clip.mp4; a non-empty result replaces the original path.
            if (!appSettings.getCachedFile(this, imagePath.substring(imagePath.lastIndexOf('/') + 1), false).equals("")) {
                videoPath = appSettings.getCachedFile(this, imagePath.substring(imagePath.lastIndexOf('/') + 1), false);
            }
            // The spinner stays visible until PicPreparedListener hides it.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.videoView.setVideoURI(Uri.parse(videoPath));
            binding.videoView.start();
            binding.videoView.setOnPreparedListener(new PicPreparedListener(this));
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoHolder.setVisibility(View.GONE);

            binding.progressBar.setVisibility(View.GONE);

            ImageLoader.getInstance().load(this, imagePath, binding.imageView);
        }


        // Kept in a field so the page-change listener can refresh it later.
        recentFragment = new ImageListFragment();

        PagerAdapterImpl adapter = new PagerAdapterImpl(getSupportFragmentManager());
        adapter.addFragment(new ImagePickerFragment(), getLocalizedString(R.string.all));
        adapter.addFragment(recentFragment, getLocalizedString(R.string.recent));

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        // setOnPageChangeListener replaces any earlier listener rather than adding one.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                // reload the recent list and refresh its adapter
                if (recentFragment != null) {
                    recentFragment.items = recentFragment.storage.getRecentPaths();
                    if (recentFragment.adapter != null) {
                        recentFragment.adapter.paths = recentFragment.items;
                        recentFragment.adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public final void onPageScrollStateChanged(int position) {

            }

            @Override
            public final void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(binding.tabLayout);
    }
}
