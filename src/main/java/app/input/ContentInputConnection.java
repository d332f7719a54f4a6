/*
 * Wraps an InputConnection so that committed rich content goes to a listener first; the wrapped
 * connection receives it only when the listener returns false.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final OnCommitContentListener handler;

    public ContentInputConnection(InputConnection connection, OnCommitContentListener handler) {
        // false marks the wrapper as not mutable, so its target stays the connection given here.
        super(connection, false);
        this.handler = handler;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags,
                                 Bundle opts) {
        OnCommitContentListener handler = this.handler;
        // The listener receives null when the platform info is null or the device runs below API
        // 25.
        InputContentInfoCompat inputContentInfoCompat =
                (inputContentInfo != null && Build.VERSION.SDK_INT >= 25)
                        ? new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoCompatApi25Impl(inputContentInfo))
                        : null;
        if (handler.onCommitContent(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }

}
