/*
 * Handles the buttons of a permission rationale dialog. Each constructor finds the host that owns
 * the dialog fragment: the parent fragment when there is one, otherwise the activity. On the OK
 * view, onClick asks a permission helper chosen for that host to request the permissions. Any
 * other view reports them all as denied. Both paths then dismiss the dialog.
 */
package app.permission2;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanreza.paysdk.R;

import app.permission2.helper.FragmentPermissionHelper;
import app.permission2.helper.LegacyPermissionHelper;
import app.permission2.helper.PermissionDialog;
import app.permission2.helper.SupportFragmentPermissionHelper;

import java.util.Arrays;

public class DialogClickListener implements View.OnClickListener {

    public PermissionParams params;
    /**
     * A support Fragment, platform Fragment or Activity; onClick picks the permission helper from
     * its runtime type.
     */
    public Object host;
    public PermissionCallbacks permissionCallbacks;
    public DialogListener dialogListener;
    /**
     * The fragment showing the dialog, held as Object so either fragment kind fits; it is
     * dismissed after every click.
     */
    public Object dialog;

    public DialogClickListener(PermissionDialogFragment fragment, PermissionParams params,
                        PermissionCallbacks permissionCallbacks, DialogListener dialogListener) {
        // Platform fragments gained getParentFragment in API 17, so older devices always use the
        // activity as host.
        if (Build.VERSION.SDK_INT >= 17 && null != fragment.getParentFragment()) {
            host = fragment.getParentFragment();
        } else {
            host = fragment.getActivity();
        }
        this.params = params;
        this.permissionCallbacks = permissionCallbacks;
        this.dialogListener = dialogListener;
        this.dialog = fragment;
    }

    public DialogClickListener(PermissionAppCompatDialogFragment fragment, PermissionParams params,
                        PermissionCallbacks permissionCallbacks, DialogListener dialogListener) {
        if (null != fragment.getParentFragment()) {
            host = fragment.getParentFragment();
        } else {
            host = fragment.getActivity();
        }
        this.params = params;
        this.permissionCallbacks = permissionCallbacks;
        this.dialogListener = dialogListener;
        this.dialog = fragment;
    }

    @Override
    public void onClick(View v) {
        final int requestCode = params.requestCode;

        // Only the view with id tv_ok counts as positive; any other clicked view is handled as a
        // refusal.
        if (v.getId() == R.id.tv_ok) {
            String[] permissions = params.permissions;

            // The listener hears the positive click before the permission request is issued.
            if (dialogListener != null) {
                dialogListener.onPositiveClick(requestCode);
            }

            // Request permission
            if (host instanceof Fragment) {   // Support Fragment
                // Runtime permission requests exist only from API 23, so older devices get the
                // legacy helper and newer ones the helper made for support fragments.
                Fragment fragment = (Fragment) host;
                (Build.VERSION.SDK_INT < 23 ? new LegacyPermissionHelper<>(fragment)
                        : new SupportFragmentPermissionHelper(fragment)).requestPermissions(requestCode, permissions);
            } else if (host instanceof android.app.Fragment) {   // Fragment
                android.app.Fragment fragment = (android.app.Fragment) host;
                (Build.VERSION.SDK_INT < 23 ? new LegacyPermissionHelper<>(fragment)
                        : new FragmentPermissionHelper(fragment)).requestPermissions(requestCode, permissions);
            } else if (host instanceof Activity) {   // Activity
                PermissionDialog.with((Activity) host).requestPermissions(requestCode, permissions);
            } else {
                // Reached when the host is null or of another type, for example when getActivity
                // returned null.
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {
            // Call DialogListener
            if (dialogListener != null) {
                dialogListener.onNegativeClick(requestCode);
            }

            // Call PermissionCallbacks
            if (permissionCallbacks != null) {
                // A negative click reports every requested permission as denied, passing the whole
                // permissions array.
                permissionCallbacks.onPermissionsDenied(params.requestCode, Arrays.asList(params.permissions));
            }
        }

        // Both checks run so that whichever fragment type was passed in gets dismissed; at most
        // one of them matches.
        if (dialog instanceof PermissionAppCompatDialogFragment) {
            ((PermissionAppCompatDialogFragment) dialog).dismiss();
        }
        if (dialog instanceof PermissionDialogFragment) {
            ((PermissionDialogFragment) dialog).dismiss();
        }

    }

}
