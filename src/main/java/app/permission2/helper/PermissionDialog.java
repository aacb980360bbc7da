/*
 * PermissionDialog.with gives a LegacyPermissionHelper below API 23 and this class from API 23 on.
 * requestPermissions stores the list in the shared PermissionQueue and then calls
 * directRequestPermissions, which each subclass overrides for its kind of host. show packs its
 * arguments into a Bundle through PermissionParams and picks the AppCompat or the framework dialog
 * fragment by host type.
 */
package app.permission2.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionQueue;
import app.permission2.PermissionAppCompatDialogFragment;
import app.permission2.PermissionDialogFragment;
import app.permission2.PermissionParams;

/**
 * Asks for runtime permissions on behalf of a host: an Activity here, a support or framework
 * Fragment in the subclasses. show() first explains why in a rationale dialog, whose OK button
 * makes the request through requestPermissions.
 */
public class PermissionDialog<T> {

    public static final String DIALOG_TAG = "PermissionRationaleDialog";

    public final T host;

    public PermissionDialog(T host) {
        this.host = host;
    }

    public static PermissionDialog<Activity> with(Activity activity) {
        // API 23 is the level where runtime permission requests begin.
        return Build.VERSION.SDK_INT < 23 ? new LegacyPermissionHelper<>(activity) : new PermissionDialog<>(activity);
    }

    public Context getContext() {
        // Returns null for an unknown host type, and also when a support Fragment is not attached.
        if (host instanceof Activity) {
            return (Activity) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getContext();
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        }
        return null;
    }

    /**
     * Remembers the permissions in PermissionQueue, so a denial can be checked afterwards.
     */
    public void requestPermissions(int requestCode, String... permissions) {
        // The list is stored before the request, and a new request replaces it, so only the latest
        // request is checked afterwards.
        PermissionQueue.QueueHolder.INSTANCE.permissions = permissions;
        directRequestPermissions(requestCode, permissions);
    }

    public void directRequestPermissions(int requestCode, String[] permissions) {
        // The cast means this base version works only with an Activity host; fragment hosts rely
        // on the subclasses' overrides.
        ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
    }

    public void show(String rationale, String positiveButton, String negativeButton, String title, int themeResId,
                     int requestCode, String... permissions) {
        Bundle args = new PermissionParams(positiveButton, negativeButton, rationale, title, themeResId, requestCode,
                permissions).toBundle();
        // A support Fragment or FragmentActivity gets the AppCompat dialog, and a fragment host
        // uses its child manager. Any other host must be a framework Fragment or an Activity.
        if (host instanceof Fragment || host instanceof FragmentActivity) {
            PermissionAppCompatDialogFragment dialog = new PermissionAppCompatDialogFragment();
            dialog.setArguments(args);
            dialog.show(host instanceof Fragment ? ((Fragment) host).getChildFragmentManager()
                    : ((FragmentActivity) host).getSupportFragmentManager(), DIALOG_TAG);
        } else {
            PermissionDialogFragment dialog = new PermissionDialogFragment();
            dialog.setArguments(args);
            dialog.show(host instanceof android.app.Fragment ? ((android.app.Fragment) host).getChildFragmentManager()
                    : ((Activity) host).getFragmentManager(), DIALOG_TAG);
        }
    }
}
