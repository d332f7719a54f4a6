package app.events;

import android.content.Intent;
import android.database.Cursor;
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
import callbacks.FailureListener;
import crashlytics.TaskUtils;
import app.gallery.ImageListFragment;
import imageloader.ImageLoader;
import playback.PreparedListener;
import app.photo.task.PathLoadTask;
import app.photo.task.SaveBitmapTask;
import runners.IndexedRunnable;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.jalranix.base.BaseActivity;

/**
 * One class serving many callbacks. index holds the object the invoked callback expects, and a
 * mismatched type throws ClassCastException at the cast.
 */
public final class ActivityListener implements EventStore.Function, Continuation, ArtListAdapter.ArtListener, MediaAdapter2.OnMediaClickListener, JazzyToolbar.ToolbarListener, FailureListener, PathLoadTask.DownloadListener, SaveBitmapTask.SaveListener, ImagePickerAdapter.ImagePickerListener {
    public final Object index;
    public final int target;

    @Override
    public void onItemPicked(int i) {
        ImageListFragment imageListFragment = (ImageListFragment) this.index;
        imageListFragment.storage.j(imageListFragment.items.get(i));
        ImageListFragment imageListFragment2 = (ImageListFragment) this.index;
        imageListFragment2.state.selectedItem = imageListFragment2.items.get(i);
        ImageListFragment imageListFragment3 = (ImageListFragment) this.index;
        if (imageListFragment3.state.mode == imageListFragment3.state.proMode) {
            imageListFragment3.k0(new Intent(imageListFragment3.h(), ProActivity.class));
        } else {
            imageListFragment3.k0(new Intent(imageListFragment3.h(), CropActivity.class));
        }
    }

    public ActivityListener(Object obj, int i) {
        this.target = i;
        this.index = obj;
    }

    @Override // com.selnedex.photoarteffect.view.JazzyToolbar.ToolbarListener
    public void handleBack() {
        // target 4 means index is a MediaActivity. Any other value assumes a ProActivity.
        switch (this.target) {
            case 4: {
                BaseActivity mediaActivity = (MediaActivity) this.index;
                int i = MediaActivity.defaultCode;
                mediaActivity.onBackPressed();
                return;
            }
            default: {
                ProActivity proActivity = (ProActivity) this.index;
                int i = ProActivity.DEFAULT_STATE;
                proActivity.onBackPressed();
                return;
            }
        }
    }

    @Override // app.photo.task.PathLoadTask.DownloadListener
    public void showResult(String str, int i) {
        ResultActivity resultActivity = (ResultActivity) this.index;
        int i2 = ResultActivity.DEFAULT_STATE;
        Objects.requireNonNull(resultActivity);
        if (i >= 100) {
            resultActivity.savedPath = str;
            resultActivity.binding.progressLayout.setVisibility(8);
            resultActivity.binding.progressBar.setVisibility(8);
            // Image versus video is decided by the source path's "mp4" suffix, not by savedPath. 8
            // is View.GONE and 0 is View.VISIBLE.
            if (resultActivity.path.endsWith("mp4")) {
                resultActivity.binding.imageView.setVisibility(8);
                resultActivity.binding.videoView.setVisibility(0);
                Uri parse = Uri.parse(resultActivity.savedPath);
                resultActivity.binding.videoView.setVideoURI(parse);
                resultActivity.binding.videoView.start();
                resultActivity.binding.videoView.setOnPreparedListener(PreparedListener.INSTANCE);
                return;
            }
            resultActivity.binding.imageView.setVisibility(0);
            resultActivity.binding.videoView.setVisibility(8);
            ImageLoader.getInstance().load(resultActivity, resultActivity.savedPath, resultActivity.binding.imageView);
            return;
        }
        resultActivity.runOnUiThread(new IndexedRunnable(resultActivity, i, 1));
    }

    @Override // app.photo.task.SaveBitmapTask.SaveListener
    public void onSaved(String str) {
        TdActivity tdActivity = (TdActivity) this.index;
        tdActivity.progressHelper.hide();
        Intent intent = new Intent(tdActivity, FinalActivity.class);
        intent.putExtra("path", str);
        tdActivity.startActivity(intent);
    }

    @Override // tasks.Continuation
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.index;
        ExecutorService executorService = TaskUtils.EXECUTOR;
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
            return null;
        } else if (task.getException() == null) {
            return null;
        } else {
            taskCompletionSource.setException(task.getException());
            return null;
        }
    }

    @Override // events.EventStore.Function
    public Object apply(Object obj) {
        Map map = (Map) this.index;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(eventId));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(eventId), set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override // callbacks.FailureListener
    public void onFailure(Exception exc) {
        RemoveActivity removeActivity = (RemoveActivity) this.index;
        removeActivity.progressHelper.hide();
        Toast.makeText(removeActivity, "Try again...", 0).show();
        removeActivity.finish();
    }
}
