/*
 * Host interface told which permissions were granted or denied for a request code; it also
 * inherits the system permission-result callback.
 */
package app.permission2;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.List;

public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
    void onPermissionsGranted(int requestCode, @NonNull List<String> perms);
    void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
}
