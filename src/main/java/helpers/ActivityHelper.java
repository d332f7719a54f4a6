/*
 * Wraps one lazily built loader dialog that the user cannot cancel, so that a screen can show and
 * hide a busy indicator. show builds the dialog on its first call and reuses it afterwards, and
 * hide dismisses it only while it is up.
 */
package helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding.LoaderBinding;

import com.selnedex.photoarteffect.R;

/**
 * Modal loading indicator (layout loader) that a screen shows while it waits for work to end.
 */
public final class ActivityHelper {
    public final Activity activity;
    public Dialog dialog;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        // The dialog is built once and kept, so repeated show calls reuse it and never stack a
        // second dialog.
        if (dialog == null) {
            LoaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.loader, null, false);
            dialog = new Dialog(activity);
            // Back and outside taps do not close it, so only hide ends it.
            dialog.setCancelable(false);
            dialog.setContentView(binding.getRoot());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog is still built for a finishing activity but is not shown there.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public final void hide() {
        // This check makes hide a no-op before the first show or when called twice.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
