package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.lanreza.paysdk.R;

import java.util.ArrayList;
import java.util.List;

import pay.sdk.internal.permission.AppSettingsDialog;

/**
 * The permission callbacks waiting for a result, and the permissions last asked for.
 */
public class PermissionQueue {

    public final List<PermissionCallback> callbacks = new ArrayList<>();
    public String[] permissions = new String[0];

    public static class QueueHolder {
        public static final PermissionQueue INSTANCE = new PermissionQueue();
    }

    /**
     * After a denial: a permission the system will no longer ask for (denied for good) can only be
     * granted in the app's settings, so the settings dialog is offered.
     */
    public void checkPending(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                new AppSettingsDialog(activity, null, activity.getString(R.string.rationale_ask),
                        activity.getString(R.string.ok), activity.getString(R.string.cancel), 0, 0).show();
                return;
            }
        }
    }
}
