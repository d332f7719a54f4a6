/*
 * Hosts three tabs, one per file extension (.jpg, .gif, .mp4), each a VideoListFragment that
 * receives its extension under the argument key name. onCreate binds the layout, sets a localized
 * title and toolbar listener, loads the banner, builds the pager and ties the tab layout to it.
 */
package com.selnedex.photoarteffect;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import org.jalranix.base.BaseActivity;

import app.events.ResultListener;

import app.adapter.PagerAdapterImpl;

import app.databinding.ActivityMyBinding;

import app.gallery.VideoListFragment;

public class MyActivity extends BaseActivity {

    public ActivityMyBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my);

        binding.toolbar.setTitle(getLocalizedString(R.string.created_effect));
        binding.toolbar.setJazzyBarListener(new ResultListener(this, 4));

        showExitAd(false);

        loadBanner(binding.bannerFrame);

        PagerAdapterImpl pagerAdapter = new PagerAdapterImpl(getSupportFragmentManager());
        pagerAdapter.addFragment(createMediaFragment(".jpg"), getLocalizedString(R.string.image));
        pagerAdapter.addFragment(createMediaFragment(".gif"), getLocalizedString(R.string.gif));
        pagerAdapter.addFragment(createMediaFragment(".mp4"), getLocalizedString(R.string.video));

        binding.viewPager.setAdapter(pagerAdapter);

        // Keeping as many off-screen pages as there are tabs (3) means no tab's fragment is torn
        // down when swiping.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(binding.tabLayout);
    }

    /**
     * Passing the extension in the arguments Bundle rather than a constructor lets it survive when
     * the framework recreates the fragment.
     */
    public final VideoListFragment createMediaFragment(String extension) {
        Bundle bundle = new Bundle();

        bundle.putString("name", extension);

        VideoListFragment mediaFragment = new VideoListFragment();

        mediaFragment.setArguments(bundle);

        return mediaFragment;
    }
}
