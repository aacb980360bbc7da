/*
 * Has a framework android.app.Fragment make the request itself, so the result is delivered to that
 * fragment's onRequestPermissionsResult.
 */
package app.permission2.helper;

import android.app.Fragment;

public class FragmentPermissionHelper extends PermissionDialog<Fragment> {

    public FragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, String[] permissions) {
        host.requestPermissions(permissions, requestCode);
    }
}
