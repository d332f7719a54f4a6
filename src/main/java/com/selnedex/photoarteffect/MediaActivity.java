/*
 * Lets the user pick an image from a grid filtered by folder, or take a new photo, then hands the
 * chosen path on. onCreate binds the layout, shows a loading helper and starts MediaFolderLoader.
 * filterByAlbum rebuilds visibleMedia and its adapter; openMediaItem checks a tapped entry before
 * finishWithPath either returns the path with result code 25 or opens RemoveActivity with it.
 * takePicture asks for storage and camera permissions when missing, points the camera at a new
 * temp file whose path is kept in cameraPath across recreation, and onActivityResult forwards that
 * path the same way.
 */
package com.selnedex.photoarteffect;

import app.events.DelayedAction;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.events.ActivityListener;
import app.events.ProcessListener;

import java.io.File;
import java.util.ArrayList;

import org.jalranix.base.BaseActivity;

import model.SlideItem;

import app.photo.task.MediaFolderLoader;

import app.events.CancelListener;

import app.adapter.MediaListAdapter;

import app.databinding.ActivityMediaBinding;

import helpers.ActivityHelper;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MediaActivity extends BaseActivity {

    public ActivityHelper mediaLoader;
    /**
     * filterByAlbum treats index 0 as the whole of allMedia, so that entry's folderPath is never
     * compared.
     */
    public ArrayList<SlideItem> albums = new ArrayList<>();
    public ArrayList<SlideItem> allMedia = new ArrayList<>();
    /**
     * The list the grid shows and openMediaItem indexes into; filterByAlbum replaces it with a new
     * list each time.
     */
    public ArrayList<SlideItem> visibleMedia = new ArrayList<>();


    public ActivityMediaBinding binding;

    /**
     * All three must be granted before the camera is launched; when any is missing, the whole
     * array is requested with request code 0.
     */
    public String[] requiredPermissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};
    /**
     * Set by takePicture before the camera starts and read by onActivityResult; null until then.
     */
    public String cameraPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's file, when the system recreated this screen while the camera was open.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_media);

        binding.toolbar.setTitle("");
        binding.toolbar.setJazzyBarListener(new ActivityListener(this, 4));

        showExitAd(false);

        loadBanner(binding.bannerFrame);

        mediaLoader = new ActivityHelper(this);

        // Square done button, 70/1280 of the height per side, right-aligned and vertically
        // centred: 105 px on a 1920-high screen.
        FrameLayout.LayoutParams doneButtonParams = new FrameLayout.LayoutParams(appSettings.screenHeight * 70 / 1280, appSettings.screenHeight * 70 / 1280, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        doneButtonParams.rightMargin = appSettings.screenWidth * 5 / 720;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(appSettings.screenWidth * 520 / 720, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        params.topMargin = params.bottomMargin = appSettings.screenHeight * 10 / 1280;

        binding.doneButton.setLayoutParams(doneButtonParams);
        binding.spinner.setLayoutParams(params);

        // Shown before MediaFolderLoader is created, so it is already visible when loading starts.
        mediaLoader.show();

        new MediaFolderLoader(this, new CancelListener(this, 5));
    }

    /**
     * i must be a valid index into albums. Position 0 copies all of allMedia; any other position
     * keeps only items whose folderPath exactly equals that album's folderPath. Either way a new
     * MediaListAdapter is built over the new list.
     */
    public final void filterByAlbum(int i) {
        if (i == 0) {
            visibleMedia.clear();
            visibleMedia = new ArrayList<>();
            visibleMedia.addAll(allMedia);
            binding.recyclerView.setAdapter(new MediaListAdapter(this, visibleMedia, new ProcessListener(this)));
        } else {
            visibleMedia.clear();
            visibleMedia = new ArrayList<>();
            for (int j = 0; j < allMedia.size(); j++) {
                if (allMedia.get(j).folderPath.equals(albums.get(i).folderPath)) {
                    visibleMedia.add(allMedia.get(j));
                }
            }

            binding.recyclerView.setAdapter(new MediaListAdapter(this, visibleMedia, new DelayedAction(this, 4)));
        }
    }

    /**
     * A path ending in gif or GIF, a missing or empty file, or any exception while checking, such
     * as a null path, shows a toast and stops; only a path passing all checks reaches
     * finishWithPath.
     */
    public final void openMediaItem(int i) {
        try {
            String path = visibleMedia.get(i).imagePath;
            if (path.endsWith("gif") || path.endsWith("GIF")) {
                showUnsupportedMessage();
                return;
            }
            File f = new File(path);
            if (!f.exists() || f.length() <= 0) {
                showUnsupportedMessage();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showUnsupportedMessage();
            return;
        }
        finishWithPath(visibleMedia.get(i).imagePath);
    }

    public final void finishWithPath(String path) {
        // When currentMode equals resultMode, the path goes back under the extra key path with
        // result code 25 and this screen closes; otherwise RemoveActivity is started with the same
        // extra and this screen is not finished.
        if (appSettings.currentMode == appSettings.resultMode) {
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(25, intent);
            finish();
        } else {
            Intent intent = new Intent(this, RemoveActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        }
    }

    public final void showUnsupportedMessage() {
        Toast.makeText(this, "Image not supported!", Toast.LENGTH_SHORT).show();
    }

    public final void takePicture() {
        boolean isAllowed = true;

        // The loop stops at the first permission not granted, leaving isAllowed false; when all
        // are granted it stays true.
        for (String requiredPermission : requiredPermissions) {
            isAllowed = (ContextCompat.checkSelfPermission(this, requiredPermission) == PackageManager.PERMISSION_GRANTED);
            if (!isAllowed) {
                break;
            }
        }

        if (isAllowed) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A null resolveActivity means no app handles the capture intent, and then nothing
            // happens.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // The seconds-based stamp only prefixes the name; createTempFile adds its own
                    // unique part, so two shots in the same second still get separate files.
                    String identifier = String.valueOf(System.currentTimeMillis() / 1000);
                    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File file = File.createTempFile("camera" + identifier, ".jpg", storageDir);
                    cameraPath = file.getAbsolutePath();

                    // The camera app receives a FileProvider content URI for the file; the
                    // authority string must match the provider declared for the app.
                    Uri photoURI = FileProvider.getUriForFile(this, "com.selnedex.photoarteffect.fileprovider", file);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    startActivityForResult(takePictureIntent, 201);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions, 0);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture under request code 201 is forwarded; a cancelled camera does
        // nothing here.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            try {
                finishWithPath(cameraPath);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it, a recreation while the camera is open
        // would leave cameraPath null for onActivityResult.
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When every requested permission is granted, takePicture runs again and now passes its
        // permission check; otherwise nothing happens.
        if (allGranted(grantResults)) {
            takePicture();
        }
    }
}
