/*
 * Shows a grid of media items where type 0 entries are image or video cells and every other type
 * is a native ad slot filled by AdManager. Cells start as half-screen squares, and on bind a media
 * cell's height is reset from a width and height parsed out of its file name. Images load through
 * Glide with MediaImageLoadListener, and videos play in a VideoView with VideoPreparedListener;
 * both hide the spinner and show the badge when the ItemStateStore state for the item's path is
 * "1". Taps go through MediaItemClickListener to the owning LActivity.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NativeViewBinding;
import app.databinding.ListLatestBinding;

import com.selnedex.photoarteffect.LActivity;
import com.selnedex.photoarteffect.R;

import java.util.ArrayList;

import app.events.ActivityListener;
import ads.manager.AdManager;
import app.photo.task.ItemStateStore;
import base.BaseRecyclerAdapter;
import model.MediaItem;

import com.bumptech.glide.Glide;

public final class LatestGridAdapter extends BaseRecyclerAdapter {

    public Context context;
    /**
     * Built once per adapter from the context; the load listeners read getState(path) through the
     * holder's outer reference.
     */
    public ItemStateStore store;

    /**
     * Positions handed to the listeners index into this list when their callbacks run, so the list
     * has to hold the same item at that position by then.
     */
    public ArrayList<MediaItem> items;
    /**
     * Although typed as this interface, it is cast to ActivityListener and its owner to LActivity
     * on bind and on click, so anything else passed here throws ClassCastException.
     */
    public OnMediaClickListener listener;

    /**
     * Declares no methods; the adapter reaches the activity only through the casts.
     */
    public interface OnMediaClickListener {
    }

    public LatestGridAdapter(Context context, ArrayList<MediaItem> items, OnMediaClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.store = new ItemStateStore(this.context);
    }

    // region ViewHolder

    public final class MediaViewHolder extends RecyclerView.ViewHolder {

        public ListLatestBinding binding;
        // Enclosing adapter, used by the listeners bound to this holder
        public final LatestGridAdapter outer = LatestGridAdapter.this;

        public MediaViewHolder(ListLatestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The settings field comes from BaseRecyclerAdapter; with screenWidth 720 the cell
            // starts at 360 by 360, and onBindViewHolder later replaces the height.
            int width = LatestGridAdapter.this.settings.screenWidth / 2;

            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(width, width, Gravity.CENTER);
            this.binding.mainFrame.setLayoutParams(flParams);

            // Sizes scale from a 720-pixel reference width: at 1080 the badge is 75*1080/720 = 112
            // after integer division.
            int badgeSize = (75 * LatestGridAdapter.this.settings.screenWidth) / 720;
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.RIGHT | Gravity.TOP);
            this.binding.badge.setLayoutParams(badgeParams);

            // At 1080 these come to 4 and 7 pixels (4.5 and 7.5 truncated).
            int outerPadding = (3 * LatestGridAdapter.this.settings.screenWidth) / 720;
            int innerPadding = (5 * LatestGridAdapter.this.settings.screenWidth) / 720;

            this.binding.mainFrame.setPadding(outerPadding, outerPadding, outerPadding, outerPadding);
            this.binding.imageFrame.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
            this.binding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public final class NativeViewHolder extends RecyclerView.ViewHolder {

        public NativeViewBinding binding;

        public NativeViewHolder(NativeViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            int width = LatestGridAdapter.this.settings.screenWidth / 2;

            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(width, width, Gravity.CENTER);
            this.binding.mainFrame.setLayoutParams(flParams);

            int outerPadding = (3 * LatestGridAdapter.this.settings.screenWidth) / 720;
            int innerPadding = (5 * LatestGridAdapter.this.settings.screenWidth) / 720;

            this.binding.mainFrame.setPadding(outerPadding, outerPadding, outerPadding, outerPadding);
            this.binding.adFrame.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
        }
    }

    // endregion

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the item's type field from getItemViewType, so 0 gets a media cell and any
        // other value an ad cell.
        if (viewType == 0) {
            ListLatestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_latest, parent, false);

            return new MediaViewHolder(binding);
        } else {
            NativeViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.native_view, parent, false);

            return new NativeViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (this.getItemViewType(position) == 0) {
            final MediaViewHolder mediaHolder = (MediaViewHolder) holder;

            int width = this.settings.screenWidth / 2;

            // Third "_" part of the file name holds the size: three digits of width, then the height
            String imagePath = this.items.get(position).path;
            // Example: ".../a_b_360640.jpg" splits into a, b and "360640.jpg", giving w 360 and h
            // 640. A name with fewer than three parts, no dot, non-digits or a zero width throws
            // here or in the division below.
            String[] splits = imagePath.substring(imagePath.lastIndexOf("/") + 1).split("_");
            String sizeAndExtension = splits[2];
            String wxh = sizeAndExtension.substring(0, sizeAndExtension.lastIndexOf("."));
            int w = Integer.parseInt(wxh.substring(0, 3));
            int h = Integer.parseInt(wxh.substring(3));

            // Keeps the aspect ratio at half-screen width: with width 360, w 360 and h 640, ih is
            // 360*640/360 = 640.
            int ih = (width * h) / w;

            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(width, ih, Gravity.CENTER);
            mediaHolder.binding.mainFrame.setLayoutParams(flParams);

            String imageUri = this.items.get(position).path;

            // Shown on every bind, including recycled holders; only the image and video listeners
            // hide it again.
            mediaHolder.binding.progressBar.setVisibility(View.VISIBLE);

            // The case-sensitive suffix check alone picks the video path.
            if (imageUri.endsWith("mp4")) {
                mediaHolder.binding.imageView.setVisibility(View.GONE);
                mediaHolder.binding.videoView.setVisibility(View.VISIBLE);
                mediaHolder.binding.videoHolder.setVisibility(View.VISIBLE);

                String fileName = imageUri.substring(imageUri.lastIndexOf('/') + 1);
                // The key is the last path segment, the same file name the media was listed under.
                String p = this.settings.getCachedFile(this.context, fileName, false);
                // Plays the local copy when getCachedFile returns one; otherwise the activity is
                // told to fetch it, and the remote path is played for now.
                if (!p.equals("")) {
                    imageUri = this.settings.getCachedFile(this.context, fileName, false);
                } else {
                    ((LActivity) ((ActivityListener) this.listener).owner).onItemClick(position, true);
                }

                final Uri videoUri = Uri.parse(imageUri);
                mediaHolder.binding.videoView.setVideoURI(videoUri);
                mediaHolder.binding.videoView.start();
                // Registered after start(); the listener carries holder and position so it can
                // hide the spinner and set the badge once the player is prepared.
                mediaHolder.binding.videoView.setOnPreparedListener(new VideoPreparedListener(mediaHolder, position));
            } else {
                mediaHolder.binding.imageView.setVisibility(View.VISIBLE);
                mediaHolder.binding.videoView.setVisibility(View.GONE);
                mediaHolder.binding.videoHolder.setVisibility(View.GONE);

                // The listener hides the spinner and sets the badge only after a successful load.
                Glide.with(this.context)
                        .load(imageUri)
                        .listener(new MediaImageLoadListener(mediaHolder, position))
                        .into(mediaHolder.binding.imageView);
            }

            // A fresh listener per bind, so a recycled holder reports its current position.
            mediaHolder.binding.mainFrame.setOnClickListener(new MediaItemClickListener(mediaHolder, position));
        } else {
            NativeViewHolder holder1 = (NativeViewHolder) holder;
            // Runs on every bind of an ad cell, asking the AdManager singleton to fill adFrame
            // again.
            AdManager.getInstance().showNativeGridAd(this.context, holder1.binding.adFrame);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's own type field decides the cell kind, so ad slots are entries in the same
        // items list.
        return this.items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
