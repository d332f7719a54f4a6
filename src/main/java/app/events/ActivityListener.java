package app.events;

import android.content.Intent;
import android.net.Uri;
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
import app.adapter.MediaAdapter2;
import app.gallery.ImageListFragment;
import app.photo.task.PathLoadTask;
import app.photo.task.SaveBitmapTask;

import com.huawei.hmf.tasks.OnFailureListener;

import image.ImageLoader;

import java.util.Objects;

import org.jalranix.base.BaseActivity;

/**
 * One class serving many callbacks. activity holds the object the invoked callback expects, and a
 * mismatched type throws ClassCastException at the cast.
 */
public final class ActivityListener implements ArtListAdapter.ArtListener, MediaAdapter2.OnMediaClickListener, JazzyToolbar.ToolbarListener, OnFailureListener, PathLoadTask.DownloadListener, SaveBitmapTask.SaveListener, ImagePickerAdapter.ImagePickerListener {
    public final Object activity;
    public final int target;

    @Override
    public void onItemPicked(int i) {
        ImageListFragment imageListFragment = (ImageListFragment) this.activity;
        imageListFragment.storage.saveRecent(imageListFragment.items.get(i));
        ImageListFragment imageListFragment2 = (ImageListFragment) this.activity;
        imageListFragment2.appSettings.imagePath = imageListFragment2.items.get(i);
        ImageListFragment imageListFragment3 = (ImageListFragment) this.activity;
        if (imageListFragment3.appSettings.currentMode == imageListFragment3.appSettings.blendEffectType) {
            imageListFragment3.startActivity(new Intent(imageListFragment3.getActivity(), ProActivity.class));
        } else {
            imageListFragment3.startActivity(new Intent(imageListFragment3.getActivity(), CropActivity.class));
        }
    }

    public ActivityListener(Object obj, int i) {
        this.target = i;
        this.activity = obj;
    }

    @Override // com.selnedex.photoarteffect.view.JazzyToolbar.ToolbarListener
    public void handleBack() {
        // target 4 means activity is a MediaActivity. Any other value assumes a ProActivity.
        switch (this.target) {
            case 4: {
                BaseActivity mediaActivity = (MediaActivity) this.activity;
                int i = MediaActivity.defaultCode;
                mediaActivity.onBackPressed();
                return;
            }
            default: {
                ProActivity proActivity = (ProActivity) this.activity;
                int i = ProActivity.DEFAULT_STATE;
                proActivity.onBackPressed();
                return;
            }
        }
    }

    @Override // app.photo.task.PathLoadTask.DownloadListener
    public void showResult(String str, int i) {
        ResultActivity resultActivity = (ResultActivity) this.activity;
        int i2 = ResultActivity.DEFAULT_STATE;
        Objects.requireNonNull(resultActivity);
        if (i >= 100) {
            resultActivity.savedPath = str;
            resultActivity.mBinding.progressText.setVisibility(8);
            resultActivity.mBinding.circularProgress.setVisibility(8);
            // Image versus video is decided by the source path's "mp4" suffix, not by savedPath. 8
            // is View.GONE and 0 is View.VISIBLE.
            if (resultActivity.path.endsWith("mp4")) {
                resultActivity.mBinding.imageView.setVisibility(8);
                resultActivity.mBinding.videoView.setVisibility(0);
                Uri parse = Uri.parse(resultActivity.savedPath);
                resultActivity.mBinding.videoView.setVideoURI(parse);
                resultActivity.mBinding.videoView.start();
                // The video loops once it is ready.
                resultActivity.mBinding.videoView.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                });
                return;
            }
            resultActivity.mBinding.imageView.setVisibility(0);
            resultActivity.mBinding.videoView.setVisibility(8);
            ImageLoader.getInstance().load(resultActivity, resultActivity.savedPath, resultActivity.mBinding.imageView);
            return;
        }
        // Below 100 the ring and the percentage text show the progress.
        resultActivity.runOnUiThread(() -> {
            resultActivity.mBinding.circularProgress.setProgress(i);
            resultActivity.mBinding.progressText.setText(i + "%");
        });
    }

    @Override // app.photo.task.SaveBitmapTask.SaveListener
    public void onSaved(String str) {
        TdActivity tdActivity = (TdActivity) this.activity;
        tdActivity.helper.hide();
        // A failed save stays on the 3D screen.
        if (str == null) {
            return;
        }
        Intent intent = new Intent(tdActivity, FinalActivity.class);
        intent.putExtra("path", str);
        tdActivity.startActivity(intent);
    }

    @Override // com.huawei.hmf.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        RemoveActivity removeActivity = (RemoveActivity) this.activity;
        removeActivity.progressHelper.hide();
        Toast.makeText(removeActivity, "Try again...", 0).show();
        removeActivity.finish();
    }
}
