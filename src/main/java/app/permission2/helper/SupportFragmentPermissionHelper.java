/*
 * Has the support Fragment make the request, so the result goes to that fragment rather than its
 * activity.
 */
package app.permission2.helper;

import androidx.fragment.app.Fragment;

public class SupportFragmentPermissionHelper extends PermissionDialog<Fragment> {

    public SupportFragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, String[] permissions) {
        host.requestPermissions(permissions, requestCode);
    }
}
