/*
 * Builds one of three alert dialogs for the calling activity from a numeric id: an about box with
 * a single OK button, and two rating prompts whose positive button opens a store listing and whose
 * neutral button closes them. getDialog only creates the dialog; the caller has to show it.
 */
package com.velvivik.englishidioms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class DialogScreen {

    public static final int IDD_ABOUT = 1;
    public static final int IDD_SETTINGS = 2;
    public static final int IDD_RATE = 3;
    public static final int IDD_RATE2 = 4;



    /**
     * The activity is final because the anonymous rating listeners capture it to start the store
     * intent.
     */
    public static AlertDialog getDialog(final Activity activity, int id)
    {
        AlertDialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        switch (id) {

            // Cancelable, so the back key closes the about box as well as its OK button.
            case (IDD_ABOUT):
                builder.setTitle(R.string.dialog_about_title);
                builder.setMessage(R.string.dialog_about_message);
                builder.setCancelable(true);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                dialog = builder.create();
                break;

            // Both rating cases have the same shape: a store button and a close button, each
            // ending in dismiss.
            case (IDD_RATE):
                builder.setTitle(R.string.dialog_rate_title);
                builder.setMessage(R.string.dialog_rate_message);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.dialog_rate_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The IDD_RATE store link points to the id ending in "p";
                                // IDD_RATE2 points to the id without it.
                                // With no store app to take it, the tap only dismisses.
                                Uri market = Uri.parse("market://details?id=com.velvivik.englishidiomsp");
                                Intent intent = new Intent(Intent.ACTION_VIEW, market);
                                try { activity.startActivity(intent); } catch (ActivityNotFoundException e) { }
                                dialog.dismiss();
                            }
                        });
                // The neutral button only dismisses, leaving the user where they were.
                builder.setNeutralButton(R.string.dialog_rate_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                dialog = builder.create();
                break;

            // Uses its own title, message and OK label strings; only the cancel label is shared
            // with IDD_RATE.
            case (IDD_RATE2):
                builder.setTitle(R.string.dialog_rate_title2);
                builder.setMessage(R.string.dialog_rate_message2);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.dialog_rate_ok2,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Uri market = Uri.parse("market://details?id=com.velvivik.englishidioms");
                                Intent intent = new Intent(Intent.ACTION_VIEW, market);
                                try { activity.startActivity(intent); } catch (ActivityNotFoundException e) { }
                                dialog.dismiss();
                            }
                        });
                builder.setNeutralButton(R.string.dialog_rate_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                dialog = builder.create();
                break;








        }
        // Any id without a case, IDD_SETTINGS included, leaves dialog null, so callers must check
        // the result before showing it.
        return dialog;
    }
}
