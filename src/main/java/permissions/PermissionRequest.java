/*
 * Builds a permission request by sorting the requested permissions into normal and special sets,
 * then passing both sets to a PermissionBuilder along with the owning activity or fragment. The
 * split depends on the running API level and on the app's target SDK, which is read from whichever
 * owner is set. splitPermissionArray is a varargs front end to splitPermissions.
 */
package permissions;

import com.permissionx.guolindev.dialog.PermissionMapKt;
import com.permissionx.guolindev.request.PermissionBuilder;

import kotlin.collections.CollectionsKt;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class PermissionRequest {

    /**
     * Owner used for the target SDK lookup. When it is null, fragment must be set, or the
     * checkNotNull below throws.
     */
    public FragmentActivity activity;

    public Fragment fragment;

    public PermissionRequest(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final PermissionBuilder splitPermissions(List<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Linked sets drop duplicate permissions and keep first-seen order, so ["A","B","A"]
        // yields A, then B.
        LinkedHashSet<String> normalPermissions = new LinkedHashSet<>();
        LinkedHashSet<String> specialPermissions = new LinkedHashSet<>();
        int currentSdkVersion = Build.VERSION.SDK_INT;
        int targetSdkVersion;
        if (this.activity != null) {
            Intrinsics.checkNotNull(activity);
            // targetSdkVersion comes from the app's manifest, not from the device, and it gates
            // both moves below.
            targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        } else {
            Intrinsics.checkNotNull(fragment);
            targetSdkVersion = fragment.requireContext().getApplicationInfo().targetSdkVersion;
        }
        // Membership in PermissionMapKt.getAllSpecialPermissions() alone decides the first split. The two checks
        // below may then move an entry back to the normal set.
        for (String permission : permissions) {
            if (PermissionMapKt.getAllSpecialPermissions().contains(permission)) {
                specialPermissions.add(permission);
            } else {
                normalPermissions.add(permission);
            }
        }
        // On API 29, or on API 30 with a target below 30, background location is requested like a normal permission
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && (currentSdkVersion == Build.VERSION_CODES.Q || (currentSdkVersion == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R))) {
            specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
            normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // From API 33, with a target of 33 or higher, notifications are requested like a normal permission
        if (specialPermissions.contains("android.permission.POST_NOTIFICATIONS") && currentSdkVersion >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            specialPermissions.remove("android.permission.POST_NOTIFICATIONS");
            normalPermissions.add("android.permission.POST_NOTIFICATIONS");
        }
        // Either set may be empty; an empty input list gives two empty sets.
        return new PermissionBuilder(this.activity, this.fragment, normalPermissions, specialPermissions);
    }

    public final PermissionBuilder splitPermissionArray(String... permissionList) {
        Intrinsics.checkNotNullParameter(permissionList, "permissions");
        // The varargs array is copied before being wrapped as a list, so later changes to the
        // caller's array do not reach the request.
        String[] permissions = Arrays.copyOf(permissionList, permissionList.length);
        return splitPermissions(CollectionsKt.listOf(permissions));
    }
}
