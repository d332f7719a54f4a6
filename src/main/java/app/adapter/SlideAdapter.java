/*
 * Shows a list of URI strings as full-size pages. An entry ending in "mp4" plays in a VideoView
 * that SlideVideoPreparedListener loops once prepared; any other entry loads into the ImageView
 * through Glide with SlideImageLoadListener. Both listeners hide the spinner, which each bind
 * makes visible again.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListSlideBinding;

import com.selnedex.photoarteffect.R;

import java.util.ArrayList;

import base.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;

public final class SlideAdapter extends BaseRecyclerAdapter {

    public Context context;
    public ArrayList<String> items;

    public SlideAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    // region ViewHolder

    public final class SlideViewHolder extends RecyclerView.ViewHolder {

        public ListSlideBinding binding;

        public SlideViewHolder(ListSlideBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The page root fills its parent.
            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            this.binding.mainFrame.setLayoutParams(flParams);

            // A separate params object for the inner views, adding an even margin: 5 pixels at
            // screenWidth 720, 7 at 1080.
            flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            int margin = (5 * SlideAdapter.this.settings.screenWidth) / 720;
            flParams.bottomMargin = margin;
            flParams.topMargin = margin;
            flParams.rightMargin = margin;
            flParams.leftMargin = margin;

            this.binding.imageView.setLayoutParams(flParams);
            // The same params object is set on both views, so the image and the video share one
            // size and margin.
            this.binding.videoView.setLayoutParams(flParams);
        }
    }

    // endregion

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListSlideBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_slide, parent, false);

        return new SlideViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SlideViewHolder slideHolder = (SlideViewHolder) holder;

        String uri = this.items.get(position);

        // Shown on every bind; it stays visible until a listener hides it, so a failed load leaves
        // it up.
        slideHolder.binding.progressBar.setVisibility(View.VISIBLE);

        // Case-sensitive suffix check; the whole string is parsed as the video URI.
        if (uri.endsWith("mp4")) {
            slideHolder.binding.imageView.setVisibility(View.GONE);
            slideHolder.binding.videoView.setVisibility(View.VISIBLE);
            slideHolder.binding.videoHolder.setVisibility(View.VISIBLE);

            Uri videoUri = Uri.parse(uri);
            slideHolder.binding.videoView.setVideoURI(videoUri);
            slideHolder.binding.videoView.start();
            // Registered after start(); the prepared listener turns on looping and clears the
            // overlays.
            slideHolder.binding.videoView.setOnPreparedListener(new SlideVideoPreparedListener(slideHolder));
        } else {
            slideHolder.binding.imageView.setVisibility(View.VISIBLE);
            slideHolder.binding.videoView.setVisibility(View.GONE);
            slideHolder.binding.videoHolder.setVisibility(View.GONE);

            // Glide sets the image itself, because the listener returns false on success.
            Glide.with(this.context).load(uri).listener(new SlideImageLoadListener(slideHolder)).into(slideHolder.binding.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
