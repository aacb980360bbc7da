package app.permission2.helper;

import androidx.core.content.ContextCompat;

import app.http.AppUtils2;
import app.permission.PermissionQueue;

/**
 * Below API 23 permissions are granted at install, so a request is answered at once from the
 * permission state, to the host and the queued callbacks.
 */
public class LegacyPermissionHelper<T> extends PermissionDialog<T> {

    public LegacyPermissionHelper(T host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, String[] permissions) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(getContext(), permissions[i]);
        }
        AppUtils2.onRequestPermissionsResult(requestCode, permissions, results, host);
        AppUtils2.onRequestPermissionsResult(requestCode, permissions, results,
                PermissionQueue.QueueHolder.INSTANCE.callbacks.toArray());
    }
}
