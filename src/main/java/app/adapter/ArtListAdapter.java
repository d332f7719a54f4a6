/*
 * Shows a list of MediaItem entries in which each item's type picks its cell: type 0 gets an art
 * tile and any other value gets a native ad cell. getItemViewType reads that type,
 * onCreateViewHolder inflates the matching layout and sizes it from the inherited settings screen
 * width, and onBindViewHolder either loads the art image with its lock badge or asks AdManager to
 * fill the ad frame. Art tiles get an ArtClickListener carrying the position, which reaches back
 * to this adapter through the holder's adapter field and then to the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.R;

import java.util.ArrayList;

import ads.manager.AdManager;
import app.databinding.NativeViewBinding;
import app.databinding.ListArtBinding;
import base.BaseRecyclerAdapter;
import image.ImageLoader;
import model.MediaItem;

public final class ArtListAdapter extends BaseRecyclerAdapter {

    /**
     * View type value for art tiles; both onCreateViewHolder and onBindViewHolder compare against
     * it, and every other value is handled as an ad cell.
     */
    final static int TYPE_ART = 0;
    public ArrayList<MediaItem> items;
    public Context context;
    public ArtListener listener;

    public ArtListAdapter(Context context, ArrayList<MediaItem> items, ArtListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type comes from getItemViewType, so any item whose type is not 0 gets an ad cell
        // whatever else it holds.
        if (viewType == TYPE_ART) {
            ListArtBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_art, parent, false);
            return new ArtViewHolder(binding);
        } else {
            NativeViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.native_view, parent, false);
            return new NativeAdViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ART) {
            ArtViewHolder holder1 = (ArtViewHolder) holder;
            // The stored path is turned into a loadable address by settings.buildImageUrl before
            // the loader fetches it into the tile.
            ImageLoader.getInstance().load(context, settings.buildImageUrl(items.get(position).path), holder1.binding.imageView);
            // lockStates is indexed by adapter position, so it must have at least as many entries
            // as items or this throws.
            if (holder1.adapter.settings.lockStates[position].equalsIgnoreCase("1")) {
                holder1.binding.lockImageView.setVisibility(View.VISIBLE);
            } else {
                holder1.binding.lockImageView.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so a recycled holder reports the position
            // it currently shows, not the one it was created for.
            holder1.binding.mainFrame.setOnClickListener(new ArtClickListener(holder1, position));
        } else {
            NativeAdViewHolder holder1 = (NativeAdViewHolder) holder;
            // Ad cells use no item data; only the context and the frame to fill are passed.
            AdManager.getInstance().showNativeGridAd(holder1.adapter.context, holder1.binding.adFrame);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored type as is, so the item list alone decides where ads fall among the
        // art tiles.
        return items.get(position).type;
    }

    /**
     * Gives ad cells the same square size as art tiles, so both kinds of cell line up in the list.
     */
    public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeViewBinding binding;
        // owning adapter, reachable from outside this holder
        final ArtListAdapter adapter = ArtListAdapter.this;

        public NativeAdViewHolder(@NonNull NativeViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Square cell half the screen width; at 1080 pixels wide it is 540 by 540, padding1 is
            // 3240/720 = 4 after integer division and padding2 is 5400/720 = 7.
            int val = settings.screenWidth / 2;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(val, val, Gravity.CENTER);
            this.binding.mainFrame.setLayoutParams(params);
            int padding1 = (settings.screenWidth * 3) / 720;
            int padding2 = (settings.screenWidth * 5) / 720;
            this.binding.mainFrame.setPadding(padding1, padding1, padding1, padding1);
            this.binding.adFrame.setPadding(padding2, padding2, padding2, padding2);
        }
    }

    /**
     * Empty marker type; ArtClickListener casts the stored listener to ActivityListener to reach
     * the owning activity.
     */
    public interface ArtListener {

    }

    public final class ArtViewHolder extends RecyclerView.ViewHolder {
        public ListArtBinding binding;
        // owning adapter, reachable from the click listener
        final ArtListAdapter adapter = ArtListAdapter.this;

        public ArtViewHolder(@NonNull ListArtBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            int val = settings.screenWidth / 2;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(val, val, Gravity.CENTER);
            this.binding.mainFrame.setLayoutParams(params);
            // Lock badge scaled from 75 pixels on a 720 wide screen and pinned to the top right;
            // at 1080 wide it is 81000/720 = 112 pixels.
            int val2 = (settings.screenWidth * 75) / 720;
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(val2, val2, Gravity.RIGHT | Gravity.TOP);
            this.binding.lockImageView.setLayoutParams(params2);

            int padding1 = (settings.screenWidth * 3) / 720;
            int padding2 = (settings.screenWidth * 5) / 720;
            this.binding.mainFrame.setPadding(padding1, padding1, padding1, padding1);
            this.binding.subFrame.setPadding(padding2, padding2, padding2, padding2);
        }
    }
}
