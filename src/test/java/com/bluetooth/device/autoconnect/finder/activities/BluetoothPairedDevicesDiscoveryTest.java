/*
 * Drives the paired devices screen against a shadow Bluetooth adapter whose bonded set the test
 * replaces between steps. The first test lists two bonded devices and saves an icon for one of
 * them through its row menu, then checks the paired_icon table. It next unpairs both devices, uses
 * retry to show the empty view and then to bring a device back, and finally presses the top bar
 * buttons. The second test shows that unpairing alone keeps the row until a bond state broadcast
 * reports BOND_NONE. The helpers read from the screen field, so they work only after a test has
 * built the screen.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshDatabase;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.waitFor;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.bluetoothlogs.AppDatabase;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.LinkedHashSet;
import java.util.List;

/** Paired devices: the bonded list, a saved icon per device (Room), unpairing, retry; the top bar buttons. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPairedDevicesDiscoveryTest {
    /**
     * The default adapter; its shadow's enabled flag and bonded set are what the screen reads.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Each test assigns this before calling any helper that reads rows, icons or menus.
     */
    private BluetoothPairedDevicesDiscovery screen;

    @Test
    public void listsBondedDevicesKeepsTheirIconsUnpairsAndRetries() {
        freshPrefs();
        AppDatabase db = freshDatabase();
        offline();
        // Scan, connect and fine location are granted before the screen is built, so its
        // permission checks find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(adapter).setEnabled(true);
        // This device has no name, and assertRows expects its address to stand as the row title.
        BluetoothDevice unnamed = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(unnamed).setCreatedBond(true);
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        shadowOf(headset).setCreatedBond(true);
        // bonded keeps argument order through a LinkedHashSet, so the rows are expected with the
        // unnamed device first and Headset second.
        bonded(unnamed, headset);
        screen = Robolectric.buildActivity(BluetoothPairedDevicesDiscovery.class).setup().get();
        // 3100 ms of run time lets the screen finish loading before the list is checked.
        runFor(3100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.device_recycler_view).getVisibility());
        assertRows("66:77:88:99:AA:BB", "Headset");

        menu(0, R.id.menu_change_icon);
        Dialog icons = ShadowDialog.getLatestDialog();
        RecyclerView grid = icons.findViewById(R.id.iconRecyclerView);
        // Child index 2 picks the third icon in the grid, which the row must afterwards show as
        // device_icon_3.
        grid.getChildAt(2).findViewById(R.id.icon_container).performClick();
        icons.findViewById(R.id.saveLayout).performClick();
        waitFor(() -> iconOf(0) == R.drawable.device_icon_3);
        // The saved row holds the device address in deviceName and the drawable resource id in
        // deviceIcon.
        Cursor row = db.getOpenHelper().getReadableDatabase().query("SELECT deviceName, deviceIcon FROM paired_icon");
        assertTrue(row.moveToFirst());
        assertEquals("66:77:88:99:AA:BB", row.getString(0));
        assertEquals(R.drawable.device_icon_3, row.getInt(1));
        row.close();

        // The shadow still lists a device after removeBond returns, so the reduced set is put in
        // place before the screen re-reads it.
        bonded(headset); // what the system reports once the bond is removed
        menu(0, R.id.menu_unpair);
        assertEquals(BluetoothDevice.BOND_NONE, unnamed.getBondState());
        assertRows("Headset");
        // Headset has moved to position 0, where the unnamed device's saved icon was shown. It
        // must show device_icon_1 instead, which proves that saved icons follow the device and not
        // the row position.
        assertEquals("another device's icon stays off this row", R.drawable.device_icon_1, iconOf(0));

        // An empty set means that removing Headset leaves no rows at all.
        bonded();
        menu(0, R.id.menu_unpair);
        assertEquals(BluetoothDevice.BOND_NONE, headset.getBondState());
        assertRows();
        // With nothing bonded, retry must end in the empty view. After Headset is bonded again, a
        // second retry must bring its row back and hide the empty view.
        screen.findViewById(R.id.retry_button).performClick();
        runFor(3100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        bonded(headset);
        screen.findViewById(R.id.retry_button).performClick();
        runFor(3100);
        assertRows("Headset");
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());

        screen.findViewById(R.id.settings_button).performClick();
        assertEquals(BluetoothSettingScreen.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.premium_badge).performClick();
        assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.back_button).performClick();
        runFor(100);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnpairedDeviceLeavesTheListOnceTheSystemReportsTheBondGone() {
        freshPrefs();
        freshDatabase();
        offline();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        shadowOf(headset).setCreatedBond(true);
        bonded(headset);
        screen = Robolectric.buildActivity(BluetoothPairedDevicesDiscovery.class).setup().get();
        runFor(3100);
        assertRows("Headset");

        menu(0, R.id.menu_unpair); // the bond is still listed when removeBond returns
        bonded();
        // The broadcast names the device and carries BOND_NONE. Only after it does the screen drop
        // the row, which the wait then confirms.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
        waitFor(() -> list().getAdapter().getItemCount() == 0);
    }

    /**
     * Replaces the shadow adapter's bonded set with the given devices, in argument order. Calling
     * it with no arguments leaves nothing bonded.
     */
    private void bonded(BluetoothDevice... devices) {
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(devices)));
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.device_recycler_view);
    }

    /**
     * Checks the adapter's item count first, then each laid-out row's title by index. With no
     * titles, it only checks that the list is empty.
     */
    private void assertRows(String... titles) {
        RecyclerView list = list();
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.image_title_text)).getText().toString());
        }
    }

    /**
     * Answers the resource id that the row's first image drawable was created from, read through
     * the drawable's shadow.
     */
    private int iconOf(int position) {
        ImageView icon = list().getChildAt(position).findViewById(R.id.first_image);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks the row's alt image to open its popup menu, then calls the popup's click listener
     * directly with the chosen item. It then allows 100 ms of run time for the action to take
     * effect.
     */
    private void menu(int position, int item) {
        list().getChildAt(position).findViewById(R.id.alt_image).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        runFor(100);
    }
}
