/*
 * Static helpers for permission work. They report whether the app may post notifications and
 * whether one permission is currently granted to the given context, and one wraps an activity in a
 * new PermissionRequest.
 */
package permissions;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

public abstract class PermissionUtils {

    public static boolean areNotificationsEnabled(Context ctx) {
        return NotificationManagerCompat.from(ctx).areNotificationsEnabled();
    }

    public static boolean hasPermission(Context ctx, String permission) {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionRequest createRequest(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }
}
