/*
 * Shows AssetItem thumbnails loaded straight from each item's path and shows the badge only where
 * the lock lookup for that item returns 19. Each cell is sized from the inherited settings screen
 * height and width. Each bind attaches a BackgroundClickListener holding the position, which
 * stores it as the chosen index and asks the owning screen to load a preview.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.photoarteffect.MyApplication;
import com.selnedex.photoarteffect.R;

import java.util.ArrayList;

import app.databinding.ListLatestBinding;
import base.BaseRecyclerAdapter;
import image.ImageLoader;
import app.model.AssetItem;

/**
 * Thumbnail row of background items with a badge on some entries.
 */
public final class BackgroundAdapter extends BaseRecyclerAdapter {

    public ArrayList<AssetItem> items;
    public Context context;
    public BackgroundListener listener;

    public BackgroundAdapter(Context context, ArrayList<AssetItem> items, BackgroundListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ListLatestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_latest, parent, false);
        return new BackgroundViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder holder1 = (BackgroundViewHolder) holder;
        // Unlike the art list, the path goes to the loader as is, with no URL building.
        ImageLoader.getInstance().load(context,items.get(position).path, holder1.binding.imageView);
        // The lock key is built from the type code, the item name and the item's index plus one,
        // so an item with index 0 is looked up as 1; only a result of exactly 19 shows the badge.
        if (MyApplication.getLock(settings.buildName(settings.typeCode, items.get(position).name, items.get(position).index + 1)) == 19) {
            holder1.binding.badge.setVisibility(View.VISIBLE);
        } else {
            holder1.binding.badge.setVisibility(View.GONE);
        }
        // A fresh listener per bind keeps the reported position matched to the item a recycled
        // holder now shows.
        holder1.binding.mainFrame.setOnClickListener(new BackgroundClickListener(holder1, position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ListLatestBinding binding;
        // owning adapter, reachable from the click listener
        final BackgroundAdapter adapter = BackgroundAdapter.this;

        public BackgroundViewHolder(@NonNull ListLatestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Square cell scaled from 100 pixels on a 1280 high screen; at 1920 by 1080 it is 150
            // pixels, the side margins are 5400/720 = 7 and the badge is 1920*50/1280 = 75.
            int val = (settings.screenHeight * 100) / 1280;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(val, val);
            params.leftMargin = params.rightMargin = (settings.screenWidth * 5) / 720;
            this.binding.mainFrame.setLayoutParams(params);
            this.binding.imageView.setBackgroundColor(context.getColor(R.color.Aacho));
            // Centre crop fills the whole square cell whatever the image's aspect ratio.
            this.binding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int val2 = (settings.screenHeight * 50) / 1280;
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(val2, val2,Gravity.RIGHT|Gravity.TOP);
            this.binding.badge.setLayoutParams(params2);
        }
    }

    /**
     * Empty marker type; BackgroundClickListener casts the stored listener to AssetClickCallback
     * to reach the grid fragment.
     */
    public interface BackgroundListener {

    }
}
