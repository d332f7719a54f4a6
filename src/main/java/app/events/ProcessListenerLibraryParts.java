/*
 * Three callbacks each cast a shared owner object to the type they serve. One clears the
 * dropped-event log in an event database and stamps the last metrics upload time. One reacts to
 * the outcome of enqueuing a crash report: it deletes the report file and returns whether the
 * report was enqueued. One passes an analytics bundle straight on to a forwarder's receiver.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import com.selnedex.photoarteffect.view.crop.TransformImageView;
import analytics.EventForwarder;
import analyticsevents.EventReceiver;
import crashlytics.ReportingCoordinator;
import crashlytics.SessionReport;
import logging.Logger;
import tasks.Continuation;
import tasks.Task;
import java.io.File;
import java.util.Objects;

/**
 * Google DataTransport's, Crashlytics' and Analytics' lambdas, which R8 had merged into
 * ProcessListener; nothing in the app calls them. Kept out of the build.
 */
final class ProcessListenerLibraryParts {

    @Override // events.EventStore.Function
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.owner;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(eventStore);
        // The dropped-event rows are cleared first, then last_metrics_upload_ms is set to the
        // store clock's current time, written into the SQL as a number; null is returned because
        // no value is needed.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
        return null;
    }

    @Override // tasks.Continuation
    public final Object then(Task task) {
        ReportingCoordinator reportingCoordinator = (ReportingCoordinator) this.owner;
        Objects.requireNonNull(reportingCoordinator);
        // A failed task skips the file cleanup, logs the task's exception and returns FALSE. On
        // success the result is TRUE even when the report file cannot be deleted, since that case
        // only logs a warning.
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

    @Override // analyticsevents.EventReceiver
    public final void onEvent(Bundle bundle) {
        ((EventForwarder) this.owner).receiver.onEvent(bundle);
    }
}
