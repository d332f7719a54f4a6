/*
 * Lists files in the app's external folder whose extension fits the "name" argument, which
 * defaults to ".mp4". Matching files fill a grid; with no matches, an empty-state message is shown
 * instead. The folder is scanned synchronously, so the progress bar is hidden before the list
 * appears.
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
import app.input.AnalysisCallback;

import com.selnedex.photoarteffect.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VideoListFragment extends BaseFragment {
    public FragmentGridBinding binding;
    public ArrayList<String> items = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.bind(layoutInflater.inflate(R.layout.fragment_grid, viewGroup, false));

        String type = getArguments().getString("name", ".mp4");
        File directory = new File(this.appSettings.getExternalPath(true));
        if (directory.isDirectory()) {
            File[] listFiles = directory.listFiles();
            // Entries that are directories are tested the same way; only their paths' endings
            // count.
            if (listFiles.length > 0) {
                for (File file : listFiles) {
                    String absolutePath = file.getAbsolutePath();
                    // A type containing ".jpg" widens the match to .jpg, .jpeg and .png files.
                    if (type.contains(".jpg")) {
                        if (absolutePath.toLowerCase().endsWith(".jpg") || absolutePath.toLowerCase().endsWith(".jpeg") || absolutePath.toLowerCase().endsWith(".png")) {
                            this.items.add(absolutePath);
                        }
                    } else if (absolutePath.toLowerCase().endsWith(type)) {
                        this.items.add(absolutePath);
                    }
                }
            }
        }

        this.binding.progressBar.setVisibility(View.GONE);
        if (this.items.size() > 0) {
            // Reverses the order listFiles returned. That order is not sorted by name or date.
            Collections.reverse(this.items);
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            this.binding.noDataText.setVisibility(View.GONE);
            this.binding.recyclerView.setAdapter(new ImagePickerAdapter(requireActivity(), this.items, true, new AnalysisCallback(this, 9)));
        } else {
            this.binding.recyclerView.setVisibility(View.GONE);
            this.binding.noDataText.setVisibility(View.VISIBLE);
            setupEmptyView(this.binding.noDataText, 30);
        }
        return this.binding.getRoot();
    }
}
