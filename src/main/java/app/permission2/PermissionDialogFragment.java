/*
 * Platform android.app counterpart of the AppCompat permission rationale dialog, with the same
 * argument parsing, theme choice and callback lookup. It also keeps a stateSaved flag that is set
 * when the fragment saves its instance state.
 */
package app.permission2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PermissionDialogFragment extends DialogFragment {

    public PermissionCallbacks permissionCallbacks;
    public DialogListener dialogListener;

    /**
     * Becomes true once onSaveInstanceState has run; nothing in this class resets it.
     */
    public boolean stateSaved = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);

        PermissionParams params = new PermissionParams(getArguments());

        DialogClickListener clickListener = new DialogClickListener(this, params,
                permissionCallbacks, dialogListener);

        Activity context = getActivity();

        AlertDialog.Builder builder;
        // A positive themeResId selects that theme; otherwise the default builder is used.
        if (params.themeResId > 0) {
            builder = new AlertDialog.Builder(context, params.themeResId);
        } else {
            builder = new AlertDialog.Builder(context);
        }

        return builder
                .setView(params.createView(context, clickListener))
                .setCancelable(false)
                .create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Parent lookup needs API 17, where getParentFragment was added; on earlier versions only
        // the context is checked.
        if (Build.VERSION.SDK_INT >= 17
                && null != getParentFragment()) {
            if (getParentFragment() instanceof PermissionCallbacks) {
                permissionCallbacks = (PermissionCallbacks) getParentFragment();
            }
            if (getParentFragment() instanceof DialogListener) {
                dialogListener = (DialogListener) getParentFragment();
            }
        }
        // Runs after the parent checks, so the attaching context wins when both implement an
        // interface.
        if (context instanceof PermissionCallbacks) {
            permissionCallbacks = (PermissionCallbacks) context;
        }
        if (context instanceof DialogListener) {
            dialogListener = (DialogListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only permissionCallbacks is cleared here; dialogListener keeps its reference.
        permissionCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The flag is set before the super call, so it is already true while the state is being
        // written.
        stateSaved = true;
        super.onSaveInstanceState(bundle);
    }
}
