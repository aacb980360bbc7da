package com.lanreza.paysdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.lanreza.paysdk.pancard.PanCardUploadActivity;
import com.lanreza.paysdk.permission.AppSettingsDialogHolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionSettingsTest {

    @Test
    public void permanentlyDeniedStorageOffersTheSettingsScreen() {
        Intent start = new Intent().putExtra("mid", "cricket11_01").putExtra("uid", "u1");
        PanCardUploadActivity form = Robolectric.buildActivity(PanCardUploadActivity.class, start).setup().get();
        form.findViewById(R.id.pan_card_lv_pic).performClick();
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.pan_card_pic_camera).performClick();
        ShadowLooper.idleMainLooper();

        // the rationale dialog: OK asks the system
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        String[] asked = shadowOf(form).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0]);

        // denied, and the system will not ask again
        int denied = PackageManager.PERMISSION_DENIED;
        form.onRequestPermissionsResult(10015, asked, new int[]{denied, denied});
        Intent settingsDialog = shadowOf(form).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settingsDialog.getComponent().getClassName());
        shadowOf(form).clearNextStartedActivities();

        AppSettingsDialogHolderActivity holder =
                Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, settingsDialog).setup().get();
        holder.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(holder).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
