/*
 * Builds the image picker: camera and gallery entries first, then the device's MediaStore images,
 * newest first. The camera path checks three permissions, asking for them when needed, then
 * creates an empty JPEG file and passes its FileProvider Uri to the camera app. capturedPath
 * carries that file across the camera round trip, including a recreation of this screen. Both the
 * camera and the gallery route store the chosen file path in appSettings.imagePath, then
 * openEditor picks the next screen by mode.
 */
package app.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.adapter.ImagePickerAdapter;
import app.base.BaseFragment;
import app.events.ResultListener;
import app.databinding.FragmentGridBinding;
import app.photo.task.ItemStateStore;

import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.ProActivity;
import com.selnedex.photoarteffect.R;

import org.jalranix.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePickerFragment extends BaseFragment {

    public FragmentGridBinding binding;
    public ItemStateStore storage;
    public ArrayList<String> items = new ArrayList<>();
    /**
     * All three must be granted before the camera opens. They are requested together, with request
     * code 0.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Set by createImageFile just before the camera starts, and read when the camera reports
     * success.
     */
    public String capturedPath;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or capture changes nothing and opens no screen.
        if (resultCode == Activity.RESULT_OK) {
            // 200: image picked from the gallery, 100: photo taken with the camera
            if (requestCode == 200) {
                if (intent == null || intent.getData() == null) {
                    Toast.makeText(requireActivity(), "Image not supported!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri data = intent.getData();
                // The "_data" column turns the picked content Uri into a file path. Only the first
                // row of the result is read.
                // A provider without that column or row gives no path: refused like no data.
                String[] projection = new String[]{"_data"};
                Cursor cursor = requireActivity().getContentResolver().query(data, projection, null, null, null);
                // Checked in this order so a null cursor is never touched. Any cursor that is
                // opened is closed before returning.
                if (cursor == null || cursor.getColumnIndex(projection[0]) < 0 || cursor.getCount() == 0) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    Toast.makeText(requireActivity(), "Image not supported!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cannot fail here, since the count above is at least one.
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                cursor.close();
                appSettings.imagePath = path;
                openEditor();
                return;
            }
            if (requestCode == 100) {
                appSettings.imagePath = capturedPath;
                openEditor();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreateView restore the camera file path if the system recreates this screen while
        // the camera is open.
        outState.putString("capturedPath", capturedPath);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The camera's file, when the system recreated this screen while the camera was open.
        if (bundle != null) {
            capturedPath = bundle.getString("capturedPath");
        }
        binding = DataBindingUtil.bind(layoutInflater.inflate(R.layout.fragment_grid, viewGroup, false));
        storage = new ItemStateStore(requireActivity());

        binding.progressBar.setVisibility(View.VISIBLE);
        // These two entries always take positions 0 and 1, ahead of the MediaStore images.
        // A recreated view starts the list afresh.
        items.clear();
        items.add("camera");
        items.add("gallery");

        // Sorted by date_modified descending, so the newest images follow the two fixed entries.
        // The _ID column is fetched but not read.
        Cursor cursor = requireActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.DATA, BaseColumns._ID}, null, null, "date_modified DESC");
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            this.items.add(path);
        }
        cursor.close();

        binding.progressBar.setVisibility(View.GONE);
        if (this.items.size() > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noDataText.setVisibility(View.GONE);
            // Items from the camera and gallery entries onward are handed to the adapter, whose
            // listener drives the rest of the flow.
            binding.recyclerView.setAdapter(new ImagePickerAdapter(requireActivity(), this.items, false, new ResultListener(this, 6)));
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.noDataText.setVisibility(View.VISIBLE);
            setupEmptyView(binding.noDataText, 30);
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked. If any permission is denied, nothing happens and no
        // message is shown.
        if (BaseActivity.allGranted(grantResults)) {
            openCamera();
        }
    }

    public final void openCamera() {
        boolean hasPermissions = true;
        int length = this.permissions.length;
        int i = 0;
        while (i < length) {
            // Stops at the first permission not granted. One missing permission is enough to
            // request all three again.
            if (ContextCompat.checkSelfPermission(requireActivity(), this.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
                break;
            }
            i++;
        }
        if (hasPermissions) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no app able to take a picture, the tap does nothing.
            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                try {
                    File file = createImageFile();
                    // getUriForFile throws if the authority does not match a configured
                    // FileProvider or the file lies outside its paths. That failure lands in the
                    // catch below, and no camera is started.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireActivity(), "com.selnedex.photoarteffect.fileprovider", file));
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            requestPermissions(this.permissions, 0);
        }
    }

    /**
     * The name is "camera" plus whole seconds since the epoch, and createTempFile appends random
     * digits before ".jpg". For example, 5432 ms gives the prefix "camera5". The file is created
     * empty, for the camera app to fill.
     */
    public final File createImageFile() throws IOException {
        StringBuilder prefix = new StringBuilder("camera");
        prefix.append(System.currentTimeMillis() / 1000);
        File file = File.createTempFile(prefix.toString(), ".jpg", requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // Stored before the camera launches so the success result can find the file.
        this.capturedPath = file.getAbsolutePath();
        return file;
    }

    public final void openEditor() {
        // ProActivity opens for blend effects; any other mode opens CropActivity.
        if (this.appSettings.currentMode == this.appSettings.artEffectMode) {
            startActivity(new Intent(requireActivity(), ProActivity.class));
        } else {
            startActivity(new Intent(requireActivity(), CropActivity.class));
        }
    }
}
