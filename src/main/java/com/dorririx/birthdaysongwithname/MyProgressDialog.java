/*
 * Keeps at most one non-cancelable progress dialog in a static field: show first dismisses any
 * earlier dialog, then builds and shows a new one, and dismiss closes it if it is showing.
 */
package com.dorririx.birthdaysongwithname;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown while the song server is asked.
 */
public class MyProgressDialog {
    private static ProgressDialog progressDialog;

    public static void show(Context context, String title, String message) {
        dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared whether or not the dialog was showing, so the next show or dismiss starts from
        // none.
        progressDialog = null;
    }
}
