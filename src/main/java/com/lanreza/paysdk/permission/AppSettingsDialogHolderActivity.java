/*
 * Shows a non-cancelable alert dialog built from settings carried in the launching intent, and
 * turns the user's choice into this activity's result. The positive button opens this app's
 * details page in system settings for a result; when that returns, its result code and data are
 * passed back unchanged and the activity finishes. The negative button finishes with
 * RESULT_CANCELED. The dialog reference is kept so it can be dismissed if the activity is
 * destroyed while it is still showing.
 */
package com.lanreza.paysdk.permission;

import pay.sdk.internal.permission.AppSettingsDialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AppSettingsDialogHolderActivity extends AppCompatActivity implements DialogInterface.OnClickListener {

    public AlertDialog alertDialog;

    /**
     * Copied from the dialog settings in onCreate and added to the settings intent when the
     * positive button is pressed.
     */
    public int intentFlags;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppSettingsDialog dialog = AppSettingsDialog.fromIntent(getIntent(), this);

        intentFlags = dialog.intentFlags;

        AlertDialog.Builder builder;
        // A theme id of 0 or below falls back to the builder's default theme.
        if (dialog.themeResId > 0) {
            builder = new AlertDialog.Builder(dialog.context, dialog.themeResId);
        }
        else {
            builder = new AlertDialog.Builder(dialog.context);
        }

        // With setCancelable(false), back presses and outside taps cannot close the dialog, so one
        // of the two buttons always decides the result.
        alertDialog = builder
                .setCancelable(false)
                .setTitle(dialog.title)
                .setMessage(dialog.rationale)
                .setPositiveButton(dialog.positiveButtonText, this)
                .setNegativeButton(dialog.negativeButtonText, this)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any returning result is forwarded as is and ends the
        // activity.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Open this app's page in the system settings
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", this.getPackageName(), null));
            intent.addFlags(intentFlags);
            startActivityForResult(intent, 7534);
        }
        else if (which == DialogInterface.BUTTON_NEGATIVE) {
            setResult(RESULT_CANCELED);
            finish();
        }
        else {
            // Only the positive and negative buttons are set, so any other value throws.
            throw new IllegalStateException("Unknown button type: " + which);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so its window is not left attached to a
        // destroyed activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
