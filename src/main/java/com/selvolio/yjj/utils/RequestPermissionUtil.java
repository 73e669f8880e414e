/*
 * One shared instance that checks a single runtime permission for an Activity and, if it is
 * missing, starts the system request.
 */
package com.selvolio.yjj.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：已授权返回 true，否则发起申请并返回 false
 */
public class RequestPermissionUtil {
    private static final RequestPermissionUtil INSTANCE = new RequestPermissionUtil();

    public static RequestPermissionUtil getRequestPermissionUtilInstance() {
        return INSTANCE;
    }

    public boolean insertDummyContactWrapper(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The user's answer arrives later in the activity's onRequestPermissionsResult with this
        // requestCode. A false return therefore means the request is pending, not that it was
        // denied.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
