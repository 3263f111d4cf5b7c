/*
 * Keeps one shared ProgressDialog behind a lazily created static instance. showProgress first
 * dismisses any dialog still open, so at most one is shown through this class, and hideProgress
 * does nothing when none is open.
 */
package com.draledor.mosalsalati.utility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown while a rewarded ad loads.
 */
public class CustomProgress {
    public static CustomProgress customProgress = null;
    private ProgressDialog dialog;

    public static CustomProgress getInstance() {
        if (customProgress == null) {
            customProgress = new CustomProgress();
        }
        return customProgress;
    }

    public void showProgress(Context context, String message, boolean cancelable) {
        hideProgress();
        // An indeterminate dialog with no title, where cancelable decides whether the back key can
        // dismiss it.
        dialog = ProgressDialog.show(context, null, message, true, cancelable);
    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so a second hide does not dismiss the same dialog again.
            dialog = null;
        }
    }
}
