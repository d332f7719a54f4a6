package app.events;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.selnedex.photoarteffect.CropActivity;
import com.selnedex.photoarteffect.LangActivity;
import com.selnedex.photoarteffect.MediaActivity;
import com.selnedex.photoarteffect.ProActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;
import com.selnedex.photoarteffect.view.crop.TransformImageView;

import app.adapter.MediaListAdapter;
import analytics.EventForwarder;
import analyticsevents.EventReceiver;
import crashlytics.ReportingCoordinator;
import crashlytics.SessionReport;
import logging.Logger;
import app.photo.task.ProcessTask;
import tasks.Continuation;
import tasks.Task;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

/**
 * owner's type depends on which callback is invoked, and each method casts it accordingly.
 */
public final class ProcessListener implements EventStore.Function, EventReceiver, Continuation, TransformImageView.RotateListener, JazzyToolbar.ToolbarListener, MediaListAdapter.OnSlideSelectedListener, ProcessTask.ResultListener {
    public final Object owner;

    public ProcessListener(Object obj) {
        this.owner = obj;
    }

    @Override // events.EventStore.Function
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.owner;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(eventStore);
        // Clears all dropped-event counts, then stamps the last metrics upload time from the
        // store's clock. The time is concatenated into the SQL as a plain long.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
        return null;
    }

    @Override // tasks.Continuation
    public final Object then(Task task) {
        ReportingCoordinator reportingCoordinator = (ReportingCoordinator) this.owner;
        Objects.requireNonNull(reportingCoordinator);
        if (task.isSuccessful()) {
            SessionReport report = (SessionReport) task.getResult();
            Logger logger = Logger.INSTANCE;
            logger.debug(android.support.v4.media.b_2.f("Crashlytics report successfully enqueued to DataTransport: ")
                    .append(report.getSessionId()).toString());
            File file = report.getReportFile();
            if (file.delete()) {
                logger.debug(android.support.v4.media.b_2.f("Deleted report file: ").append(file.getPath()).toString());
            } else {
                logger.warn(android.support.v4.media.b_2.f("Crashlytics could not delete report file: ").append(file.getPath())
                        .toString(), null);
            }
            return Boolean.TRUE;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }

    /**
     * Forwards the bundle unchanged to the forwarder's receiver.
     */
    @Override // analyticsevents.EventReceiver
    public final void onEvent(Bundle bundle) {
        ((EventForwarder) this.owner).receiver.onEvent(bundle);
    }

    @Override // com.selnedex.photoarteffect.view.JazzyToolbar.ToolbarListener
    public void handleBack() {
        LangActivity langActivity = (LangActivity) this.owner;
        int i = LangActivity.DEFAULT_STATE;
        langActivity.onBackPressed();
    }

    /**
     * Opens the media item at the selected position.
     */
    @Override // app.adapter.MediaListAdapter.OnSlideSelectedListener
    public void onItemSelected(int i) {
        ((MediaActivity) this.owner).openMediaItem(i);
    }

    @Override // app.photo.task.ProcessTask.ResultListener
    public void onResult(boolean z, boolean z2, String str) {
        ProActivity.handleResult((ProActivity) this.owner, z, z2, str);
    }

    /**
     * Shows the angle with one decimal and a degree sign in the default locale. For example,
     * 12.345 becomes "12.3°", or "12,3°" where a comma is the decimal separator.
     */
    @Override // com.selnedex.photoarteffect.view.crop.TransformImageView.RotateListener
    public void showRotation(float f) {
        ((CropActivity) this.owner).binding.angleText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(f)));
    }
}
