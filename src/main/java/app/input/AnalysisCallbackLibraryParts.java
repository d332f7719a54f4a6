/*
 * Three callbacks are driven by a shared target object. One walks a cursor of rows and records
 * each row's count as events dropped for being too old. One asks the work scheduler to schedule
 * every active transport context. One turns content committed by an input method into a
 * ContentInfoCompat and offers it to a view, returning whether the view took all of it.
 */
package app.input;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import jobscheduling.WorkInitializer;
import persistence.SQLiteEventStore;
import handlers.ToolbarListener;
import synchronization.SynchronizationGuard;
import tasks.OnSuccessListener;
import transport.LogEventDropped;
import view.ContentInfoCompat;
import view.ViewCompat;
import runtime.TransportContext;

/**
 * Google DataTransport's event-store and work-scheduler lambdas and androidx
 * InputConnectionCompat's commit-content lambda, which R8 had merged into AnalysisCallback;
 * nothing in the app calls them. Kept out of the build.
 */
final class AnalysisCallbackLibraryParts {

    @Override
    public Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) target;
        Cursor cursor = (Cursor) obj;
        // The loop ends when moveToNext fails, so an empty cursor records nothing and returns
        // null. Column 0 is read as an int and widened to the long count, and column 1 is passed
        // along as the string argument.
        while (true) {
            Cursor cursor2 = cursor;
            if (!cursor2.moveToNext()) {
                return null;
            }
            long count = (long) cursor2.getInt(0);
            String string = cursor2.getString(1);
            eventStore.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, string);
            cursor = cursor2;
        }
    }

    @Override
    public Object execute() {
        WorkInitializer initializer = (WorkInitializer) target;
        for (TransportContext transportContext : initializer.store.loadActiveContexts()) {
            // Every context loaded from the store gets the same second argument, 1.
            initializer.scheduler.schedule(transportContext, 1);
        }
        return null;
    }

    public boolean commitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
        View view = (View) target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // On API 25 and up, flag bit 1 asks for read permission first; if requestPermission
        // throws, false is returned and the view is never offered the content. On success the
        // framework InputContentInfo is put into a copy of the extras, so the caller's bundle is
        // left unchanged.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfo.mImpl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentInfo.mImpl.getInputContentInfo();
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ContentInfoCompat.BuilderCompat builder;
        // The clip holds one item, the content URI, under the input's description.
        ClipData clipData = new ClipData(inputContentInfo.mImpl.getDescription(), new ClipData.Item(inputContentInfo.mImpl.getContentUri()));
        // source 2 marks content coming from an input method
        if (sdkInt >= 31) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clipData, 2);
        } else {
            builder = new ContentInfoCompat.BuilderCompatImpl(clipData, 2);
        }
        builder.setLinkUri(inputContentInfo.mImpl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part of the payload the view did not consume, so null
        // means all of it was taken and only then is true returned.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }
}
