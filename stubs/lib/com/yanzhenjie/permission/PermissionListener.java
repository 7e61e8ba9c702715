package com.yanzhenjie.permission;

import java.util.List;

/**
 * Stand-in for the runtime permission library (com.yanzhenjie.permission): what
 * AndPermission.onRequestPermissionsResult reports to. Written from this app's calls.
 */
public interface PermissionListener {
    /** Every asked permission was granted. */
    void onSucceed(int requestCode, List<String> grantPermissions);

    /** At least one asked permission was denied; the denied ones are listed. */
    void onFailed(int requestCode, List<String> deniedPermissions);
}
