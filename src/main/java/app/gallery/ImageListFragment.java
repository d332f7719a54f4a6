/*
 * Shows the recently used image paths kept by ItemStateStore in a grid, or an empty-state message
 * when there are none. The list is read synchronously while the view is built, so the progress bar
 * is hidden at once. A new store is made on each view creation and its list replaces the earlier
 * one.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.adapter.ImagePickerAdapter;
import app.base.BaseFragment;
import app.databinding.FragmentGridBinding;
import app.events.ActivityListener;
import app.photo.task.ItemStateStore;

import com.selnedex.photoarteffect.R;

import java.util.ArrayList;

public class ImageListFragment extends BaseFragment {

    public FragmentGridBinding binding;
    public ImagePickerAdapter adapter;
    public ArrayList<String> items = new ArrayList<>();
    public ItemStateStore storage;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.bind(layoutInflater.inflate(R.layout.fragment_grid, viewGroup, false));
        storage = new ItemStateStore(requireActivity());

        binding.progressBar.setVisibility(View.GONE);
        // Assigned rather than appended, so a recreated view does not duplicate entries.
        this.items = this.storage.getRecentPaths();
        // The empty case leaves adapter unset, so code that reads adapter must allow null.
        if (this.items.size() > 0) {
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            this.binding.noDataText.setVisibility(View.GONE);
            this.adapter = new ImagePickerAdapter(requireActivity(), this.items, true, new ActivityListener(this, 9));
            this.binding.recyclerView.setAdapter(this.adapter);
            return this.binding.getRoot();
        } else {
            this.binding.recyclerView.setVisibility(View.GONE);
            this.binding.noDataText.setVisibility(View.VISIBLE);
            setupEmptyView(this.binding.noDataText, 30);
            return this.binding.getRoot();
        }
    }
}
