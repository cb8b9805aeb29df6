// Stand-in for TedPermission's PermissionListener: no registry here serves that library, so this
// small replacement is compiled with the app. Written from what LoadingActivity calls.
package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Answer of {@link TedPermission#check()}.
 */
public interface PermissionListener {

    /** Every requested permission is granted. */
    void onPermissionGranted();

    /** At least one permission was refused; the list holds the refused names. */
    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
