package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BackgroundAdapter;
import app.base.BaseFragment;
import app.databinding.FragmentGridBinding;
import app.events.AssetClickCallback;
import app.model.AssetItem;

import com.selnedex.photoarteffect.R;

import java.util.ArrayList;

/**
 * Lists the numbered PNG assets of the overlay at the "position" argument. Each item is tagged with
 * the "name" argument.
 */
public class AssetGridFragment extends BaseFragment {
    public FragmentGridBinding binding;
    public ArrayList<AssetItem> items = new ArrayList<>();
    public BackgroundAdapter adapter;

    public ItemListener listener;
    public interface ItemListener {}

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.bind(layoutInflater.inflate(R.layout.fragment_grid, viewGroup, false));
        // One row of thumbnails.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // "position" must be a valid index into appSettings.overlays.
        int position = getArguments().getInt("position");
        String name = getArguments().getString("name");

        String backgroundBaseUrl = appSettings.backgroundBaseUrl;
        // A recreated view starts the list afresh.
        this.items.clear();
        // One item per asset. The file number starts at 1 while index starts at 0: with count 3
        // and overlay name "frame", paths end in frame1.png, frame2.png and frame3.png.
        for (int i = 0; i < this.appSettings.overlays.get(position).count; i++) {
            AssetItem item = new AssetItem();
            item.name = name;
            item.path = backgroundBaseUrl + this.appSettings.overlays.get(position).name + (i + 1) + ".png";
            item.index = i;
            this.items.add(item);
        }

        this.adapter = new BackgroundAdapter(requireActivity(), this.items, new AssetClickCallback(this));
        this.binding.recyclerView.setAdapter(this.adapter);
        return this.binding.getRoot();
    }
}
