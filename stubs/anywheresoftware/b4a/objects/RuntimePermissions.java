// Replaces part of the B4A runtime: the RuntimePermissions library.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    public boolean Check(String permission) {
        return ContextCompat.checkSelfPermission(BA.applicationContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks Android for the permission from the module's activity. Its answer reaches the
     * activity's onRequestPermissionsResult, which raises activity_permissionresult; a permission
     * already granted is answered the same way at once (posted).
     */
    public void CheckAndRequest(BA ba, final String permission) {
        BA a = ba.activityBA();
        if (a == null || a.activity == null) {
            BA.LogInfo("CheckAndRequest without activity: " + permission);
            return;
        }
        final Activity act = a.activity;
        if (Check(permission))
            BA.handler.post(() -> act.onRequestPermissionsResult(1, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED}));
        else ActivityCompat.requestPermissions(act, new String[]{permission}, 1);
    }
}
