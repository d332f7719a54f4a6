/*
 * Routes callbacks from adapters, the toolbar, background tasks and a failure listener to the
 * screen held in owner, casting owner to the type each callback needs. Picking an image records it
 * as recent, stores it as the current image path and opens the next screen. Progress reports
 * update a result screen until 100 and then show the saved file. A finished save opens the final
 * screen, and a failure closes the removal screen. Apart from the final owner and kind fields, no
 * state is kept between calls.
 */
package app.events;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.FinalActivity;
import com.selnedex.photoarteffect.MediaActivity;
import com.selnedex.photoarteffect.ProActivity;
import com.selnedex.photoarteffect.RemoveActivity;
import com.selnedex.photoarteffect.ResultActivity;
import com.selnedex.photoarteffect.TdActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;

import app.adapter.ArtListAdapter;
import app.adapter.ImagePickerAdapter;
import app.adapter.LatestGridAdapter;
import app.gallery.ImageListFragment;
import app.photo.task.PathLoadTask;
import app.photo.task.SaveBitmapTask;

import com.huawei.hmf.tasks.OnFailureListener;

import image.ImageLoader;

/**
 * One class serving many callbacks. owner holds the object the invoked callback expects, and a
 * mismatched type throws ClassCastException at the cast.
 */
public final class ActivityListener implements ArtListAdapter.ArtListener, LatestGridAdapter.OnMediaClickListener, JazzyToolbar.ToolbarListener, OnFailureListener, PathLoadTask.DownloadListener, SaveBitmapTask.SaveListener, ImagePickerAdapter.ImagePickerListener {
    public final Object owner;
    /**
     * Only handleBack reads this. Every other callback ignores it.
     */
    public final int kind;

    @Override
    public void onItemPicked(int position) {
        ImageListFragment fragment = (ImageListFragment) this.owner;
        // The picked item is saved as recent and written to appSettings.imagePath before the next
        // screen starts. position must be a valid index into items, or get throws
        // IndexOutOfBoundsException.
        fragment.storage.saveRecent(fragment.items.get(position));
        fragment.appSettings.imagePath = fragment.items.get(position);
        // Art-effect mode skips cropping and goes straight to ProActivity. Every other mode goes
        // through CropActivity first.
        if (fragment.appSettings.currentMode == fragment.appSettings.artEffectMode) {
            fragment.startActivity(new Intent(fragment.getActivity(), ProActivity.class));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), CropActivity.class));
        }
    }

    public ActivityListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.selnedex.photoarteffect.view.JazzyToolbar.ToolbarListener
    public void handleBack() {
        // kind 4 means owner is a MediaActivity. Any other value assumes a ProActivity.
        switch (this.kind) {
            case 4: {
                MediaActivity mediaActivity = (MediaActivity) this.owner;
                mediaActivity.onBackPressed();
                return;
            }
            default: {
                ProActivity proActivity = (ProActivity) this.owner;
                proActivity.onBackPressed();
                return;
            }
        }
    }

    @Override // app.photo.task.PathLoadTask.DownloadListener
    public void showResult(String path, int progress) {
        ResultActivity resultActivity = (ResultActivity) this.owner;
        // Any value of 100 or more counts as completion: the saved path is stored, both progress
        // views are hidden and the result is shown. This branch touches views directly, unlike the
        // progress branch below, so it relies on being called on the main thread.
        if (progress >= 100) {
            resultActivity.savedPath = path;
            resultActivity.mBinding.progressText.setVisibility(View.GONE);
            resultActivity.mBinding.circularProgress.setVisibility(View.GONE);
            // Image versus video is decided by the source path's "mp4" suffix, not by savedPath.
            if (resultActivity.path.endsWith("mp4")) {
                resultActivity.mBinding.imageView.setVisibility(View.GONE);
                resultActivity.mBinding.videoView.setVisibility(View.VISIBLE);
                Uri videoUri = Uri.parse(resultActivity.savedPath);
                resultActivity.mBinding.videoView.setVideoURI(videoUri);
                resultActivity.mBinding.videoView.start();
                // The video loops once it is ready.
                resultActivity.mBinding.videoView.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                });
                return;
            }
            resultActivity.mBinding.imageView.setVisibility(View.VISIBLE);
            resultActivity.mBinding.videoView.setVisibility(View.GONE);
            // A still image is loaded from savedPath into imageView while the video view stays
            // hidden.
            ImageLoader.getInstance().load(resultActivity, resultActivity.savedPath, resultActivity.mBinding.imageView);
            return;
        }
        // Below 100 the ring and the percentage text show the progress.
        resultActivity.runOnUiThread(() -> {
            resultActivity.mBinding.circularProgress.setProgress(progress);
            resultActivity.mBinding.progressText.setText(progress + "%");
        });
    }

    @Override // app.photo.task.SaveBitmapTask.SaveListener
    public void onSaved(String path) {
        TdActivity tdActivity = (TdActivity) this.owner;
        // The progress helper is hidden before the null check, so it goes away on both success and
        // failure.
        tdActivity.helper.hide();
        // A failed save stays on the 3D screen.
        if (path == null) {
            return;
        }
        Intent intent = new Intent(tdActivity, FinalActivity.class);
        // The saved file is handed to FinalActivity under the extra key "path".
        intent.putExtra("path", path);
        tdActivity.startActivity(intent);
    }

    @Override // com.huawei.hmf.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        RemoveActivity removeActivity = (RemoveActivity) this.owner;
        // Progress is hidden, the user is asked to retry and the screen closes. The exception
        // itself is not used.
        removeActivity.progressHelper.hide();
        Toast.makeText(removeActivity, "Try again...", Toast.LENGTH_SHORT).show();
        removeActivity.finish();
    }
}
