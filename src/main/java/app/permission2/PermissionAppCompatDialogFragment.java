/*
 * AndroidX dialog fragment that shows a non-cancelable permission rationale built from its
 * arguments. onAttach collects callbacks from the parent fragment and the host context.
 * onCreateDialog passes them, with the parsed PermissionParams, to a DialogClickListener, and
 * onDetach drops them.
 */
package app.permission2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PermissionAppCompatDialogFragment extends AppCompatDialogFragment {

    public PermissionCallbacks permissionCallbacks;
    public DialogListener dialogListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both the fragment and the AlertDialog are made non-cancelable, so the dialog closes
        // through its buttons and one of the listener's branches runs.
        setCancelable(false);

        // The arguments must hold the PermissionParams fields; the params also build the dialog's
        // content view.
        PermissionParams params = new PermissionParams(getArguments());

        DialogClickListener clickListener = new DialogClickListener(this, params,
                permissionCallbacks, dialogListener);

        FragmentActivity context = getActivity();

        AlertDialog.Builder builder;
        // A positive themeResId selects that theme; zero or less uses the default one.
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
        if (null != getParentFragment()) {
            if (getParentFragment() instanceof PermissionCallbacks) {
                permissionCallbacks = (PermissionCallbacks) getParentFragment();
            }
            if (getParentFragment() instanceof DialogListener) {
                dialogListener = (DialogListener) getParentFragment();
            }
        }
        // The context checks come after the parent checks, so an activity that implements an
        // interface overrides the parent fragment for it.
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
        // Clearing releases the host after detach; a click listener built earlier keeps its own
        // copies of the callbacks.
        permissionCallbacks = null;
        dialogListener = null;
    }

}
