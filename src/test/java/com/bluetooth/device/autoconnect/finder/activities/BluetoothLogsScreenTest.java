/*
 * Checks the logs screen against two rows written straight into the bluetooth_event table. Both
 * events must appear in insertion order, showing name and type, date and time, while the empty
 * view stays hidden. Delete opens a confirmation dialog whose allow button clears everything,
 * after which the empty view replaces the list. A second delete with nothing left shows an error
 * toast and no new dialog. The premium and back buttons close the test.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.freshDatabase;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.waitFor;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import databinding.BluetoothLogsBinding;

/** Logs: the stored connection events as the query orders them, Delete asks then deletes all; the buttons. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLogsScreenTest {

    @Test
    public void listsTheEventsAndDeleteAsksThenDeletesAll() {
        freshPrefs();
        offline();
        // The rows go in through the open helper of the same database the screen reads from, so
        // its query returns these two events.
        SupportSQLiteDatabase db = freshDatabase().getOpenHelper().getWritableDatabase();
        // The column names, enentTime included, must match the table's columns exactly as they
        // stand, or execSQL throws.
        String insert = "INSERT INTO bluetooth_event (deviceName, deviceAddress, eventType, eventDate, enentTime) VALUES (?, ?, ?, ?, ?)";
        db.execSQL(insert, new Object[] {"Headset", "00:11:22:33:44:55", "CONNECTED", "01-02-2025", "10:00:00"});
        db.execSQL(insert, new Object[] {"Headset", "00:11:22:33:44:55", "DISCONNECTED", "01-02-2025", "10:30:00"});
        BluetoothLogsScreen screen = Robolectric.buildActivity(BluetoothLogsScreen.class).setup().get();
        BluetoothLogsBinding b = screen.getBinding();
        RecyclerView list = b.logsRecyclerView;
        // assertRow reads rows by child index, so both rows must be laid out before any check.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, b.emptyView.getVisibility());
        // In each row, the subtitle joins the name and event type with a space, the title carries
        // the date after "Date: ", and the detail carries the time after "Time: ".
        assertRow(list, 0, "Headset CONNECTED", "Date: 01-02-2025", "Time: 10:00:00");
        assertRow(list, 1, "Headset DISCONNECTED", "Date: 01-02-2025", "Time: 10:30:00");

        b.deleteButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.allowButton).performClick();
        waitFor(() -> b.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        b.deleteButton.performClick();
        // The latest dialog must still be the earlier object, which shows that the empty case
        // skips the confirmation.
        assertEquals("no second question once all are deleted", ask, ShadowDialog.getLatestDialog());
        // The toast joins an "Error" title and the no-logs string with a newline.
        assertEquals("Error\n" + screen.getString(R.string.bt_no_logs_found), ShadowToast.getTextOfLatestToast());

        b.premiumButton.performClick();
        assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());
        b.backButton.performClick();
        runFor(100);
        assertTrue(screen.isFinishing());
    }

    /**
     * Expects exactly three texts, in subtitle, title, detail order. The position is a laid-out
     * child index, which here equals the row's list position because both rows are on screen.
     */
    private static void assertRow(RecyclerView list, int position, String... texts) {
        View row = list.getChildAt(position);
        assertEquals(texts[0], ((TextView) row.findViewById(R.id.subtitle_text)).getText().toString());
        assertEquals(texts[1], ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertEquals(texts[2], ((TextView) row.findViewById(R.id.detail_text)).getText().toString());
    }
}
