/*
 * Two callbacks that both read this.index as their target: a continuation that copies a task's
 * outcome into a TaskCompletionSource, and a cursor function that groups event metadata by event
 * id into a map.
 */
package app.events;

import android.database.Cursor;
import callbacks.FailureListener;
import crashlytics.TaskUtils;
import imageloader.ImageLoader;
import playback.PreparedListener;
import runners.IndexedRunnable;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Google Play services Tasks' continuation and Google DataTransport's event-store lambda, which R8
 * had merged into ActivityListener; nothing in the app calls them. Kept out of the build.
 */
final class ActivityListenerLibraryParts {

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
        // Each row adds to the set for its id in column 0, creating that set on first sight, so
        // rows sharing an id collect in one set.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(eventId));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(eventId), set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        // Results go into the map held in index; the return value is always null.
        return null;
    }
}
