/*
 * Permission result listener bound to one request code. Results for other codes are ignored; a
 * matching grant or denial runs the corresponding Runnable and then removes this listener from
 * PermissionQueue's shared callbacks collection. onRequestPermissionsResult is left empty, so only
 * the granted and denied callbacks do anything.
 */
package app.permission;

import app.permission2.PermissionCallbacks;

import androidx.annotation.NonNull;

import java.util.List;

public class PermissionCallback implements PermissionCallbacks {

    public Runnable onDenied;
    public Runnable onGranted;
    public int requestCode;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode != this.requestCode) {
            return;
        }
        onGranted.run();
        PermissionQueue.QueueHolder.INSTANCE.callbacks.remove(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode != this.requestCode) {
            return;
        }
        onDenied.run();
        PermissionQueue.QueueHolder.INSTANCE.callbacks.remove(this);
    }

    public PermissionCallback(int requestCode, Runnable onGranted, Runnable onDenied) {
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        this.requestCode = requestCode;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
