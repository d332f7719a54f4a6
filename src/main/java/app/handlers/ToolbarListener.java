/*
 * Serves as the toolbar listener and editor matrix listener for RemoveActivity; a back request
 * from the toolbar runs the activity's own onBackPressed.
 */
package app.handlers;

import com.selnedex.photoarteffect.RemoveActivity;
import com.selnedex.photoarteffect.view.JazzyToolbar;

import app.imageedit.EditorView;

public final class ToolbarListener implements JazzyToolbar.ToolbarListener, EditorView.MatrixListener {
    public final RemoveActivity activity;

    public ToolbarListener(RemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBack() {
        activity.onBackPressed();
    }
}
