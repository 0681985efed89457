/*
 * Checks which installed apps the Bluetooth apps screen lists and what each row shows. The install
 * helper registers fake packages with the shadow package manager and can add a launcher entry for
 * each one. The test then opens the screen, collects the rendered rows by their package text, and
 * compares the label and permission text. Three apps cover the filter: one launchable app with
 * Bluetooth permissions, one launchable app without them, and one with a Bluetooth permission but
 * no launcher entry. Only the first is expected to appear. The test ends by pressing the settings,
 * premium and back buttons.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.waitFor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashMap;
import java.util.Map;

/** Apps that use Bluetooth: launchable apps requesting a Bluetooth permission, with label, package, permissions. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothListAppsTest {
    /**
     * Shadow of the application's own package manager, so packages installed here are the ones the
     * screen sees when it queries.
     */
    private final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    @Test
    public void listsLaunchableAppsThatRequestBluetoothPermissions() {
        freshPrefs();
        offline();
        install("com.example.earbuds", "Earbuds", true, Manifest.permission.INTERNET,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        install("com.example.notes", "Notes", true, Manifest.permission.INTERNET);
        install("com.example.service", "Service", false, Manifest.permission.BLUETOOTH_CONNECT);

        // setup() takes the activity through create, start and resume, so the screen has started
        // building its list before the rows are read.
        BluetoothListApps screen = Robolectric.buildActivity(BluetoothListApps.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Rows are read by child index, so at least one row must be laid out before the loop below
        // can find anything.
        waitFor(() -> list.getChildCount() > 0);
        // Rows are keyed by package name, so the assertions hold whatever order the screen lists
        // the apps in.
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(text(row, R.id.package_name_text), row);
        }
        View earbuds = rows.get("com.example.earbuds");
        assertEquals("Earbuds", text(earbuds, R.id.app_name_text));
        // Only the two Bluetooth permissions appear, each followed by a newline. Earbuds also
        // requests INTERNET, but that permission is left out of the text.
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT + "\n" + Manifest.permission.BLUETOOTH_SCAN + "\n",
                text(earbuds, R.id.permissions_text));
        // Notes is launchable but asks for no Bluetooth permission, and Service asks for one but
        // has no launcher entry, so neither may be listed. On failure, the message prints the
        // package names that were listed.
        assertTrue(rows.keySet().toString(), !rows.containsKey("com.example.notes") && !rows.containsKey("com.example.service"));

        screen.findViewById(R.id.settings_button).performClick();
        assertEquals(BluetoothSettingScreen.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.premium_button).performClick();
        assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.back_button).performClick();
        // Finishing is checked only after 100 ms of run time, so the back handling has run first.
        runFor(100);
        assertTrue(screen.isFinishing());
    }

    /**
     * Registers a package with the given label and requested permissions. When launchable is true,
     * it also registers a ResolveInfo that answers a MAIN/LAUNCHER intent, which is what makes an
     * app launchable in this test. The launcher entry shares the package's ApplicationInfo and
     * label.
     */
    private void install(String packageName, String label, boolean launchable, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        if (launchable) {
            ResolveInfo launcher = new ResolveInfo();
            launcher.activityInfo = new ActivityInfo();
            launcher.activityInfo.packageName = packageName;
            launcher.activityInfo.name = packageName + ".MainActivity";
            launcher.activityInfo.applicationInfo = info.applicationInfo;
            launcher.nonLocalizedLabel = label;
            packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        }
    }

    /**
     * The id must name a TextView inside the given row, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
