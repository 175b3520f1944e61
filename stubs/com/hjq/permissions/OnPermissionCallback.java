// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The granted part of the request; all is true when nothing was denied. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied part; never is true when the system will not ask again for one of them. */
    void onDenied(List<String> permissions, boolean never);
}
