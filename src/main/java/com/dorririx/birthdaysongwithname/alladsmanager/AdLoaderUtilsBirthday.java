/*
 * Shows and hides one shared loading dialog with a transparent window. getInstance creates the
 * single instance lazily on first use. showLoader builds a new dialog on each call and keeps only
 * the latest one. dismissLoader closes that dialog, does nothing if showLoader was never called,
 * and prints any exception that dismissal throws.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;

import com.dorririx.birthdaysongwithname.R;

public class AdLoaderUtilsBirthday {
    Dialog dialogBirthday;
    private static AdLoaderUtilsBirthday mInstance = null;

    public static AdLoaderUtilsBirthday getInstance() {
        if (mInstance == null) {
            mInstance = new AdLoaderUtilsBirthday();
        }
        return mInstance;
    }

    public void showLoader(Activity context) {
        dialogBirthday = new Dialog(context);

        CardView customView = (CardView)
                LayoutInflater.from(context).inflate(R.layout.loader_dialog_birthday, null);
        dialogBirthday.setContentView(customView);
        // Not cancelable, so the back key cannot close it; only dismissLoader does.
        dialogBirthday.setCancelable(false);
        dialogBirthday.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBirthday.show();
    }

    public void dismissLoader() {
        try {
            if (dialogBirthday != null)
                dialogBirthday.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
