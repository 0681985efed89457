/*
 * Records Bluetooth ACL connect and disconnect broadcasts as BluetoothEvent rows. Each event holds
 * the device name, address, a status string and separate date and time strings. The rows are
 * inserted through a BluetoothEventRepository built on the app database's event DAO. The two
 * branches differ only in the status text, and any other action is ignored.
 */
package com.bluetooth.device.autoconnect.finder.utils

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bluetooth.events.BluetoothEvent
import app.bluetooth.events.BluetoothEventRepository
import com.bluetooth.device.autoconnect.finder.bluetoothlogs.AppDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BluetoothReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val appContext = context?.applicationContext
        // If context is null, then db, DAO and repo are all null. The insert is then skipped, but
        // the broadcast is still finished.
        val db = appContext?.let { AppDatabase.companion.getDatabase(it) }

        val eventDao = db?.eventDao
        val repo = eventDao?.let { BluetoothEventRepository(it) }


        when (action) {
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                // A broadcast without an EXTRA_DEVICE device records nothing.
                val device = intent?.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                device?.let {
                    val currentDate =
                        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
                    val currentTime =
                        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

                    // A missing name is stored as "Unknown Device". A missing address returns from
                    // onReceive before goAsync, so nothing is written.
                    val event = BluetoothEvent(
                        0,
                        it.name ?: "Unknown Device",
                        it.address ?: return,
                        "CONNECTED",
                        currentDate,
                        currentTime
                    )

                    // The insert runs on the IO dispatcher in a fresh scope; goAsync keeps the
                    // broadcast open, so the process lives on, until the insert is done.
                    val pendingResult = goAsync()
                    CoroutineScope(Dispatchers.IO).launch {
                        // finally makes sure the pending broadcast is finished even when the
                        // insert throws.
                        try { repo?.insertEvent(event) } finally { pendingResult?.finish() }
                    }
                }
            }
            // Same as the connected branch, except the status stored is "DISCONNECTED".
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                val device = intent?.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                device?.let {
                    val currentDate =
                        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
                    val currentTime =
                        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

                    val event = BluetoothEvent(
                        0,
                        it.name ?: "Unknown Device",
                        it.address ?: return,
                        "DISCONNECTED",
                        currentDate,
                        currentTime
                    )

                    // As in the connected branch, goAsync keeps the broadcast open until the IO
                    // insert below finishes.
                    val pendingResult = goAsync()
                    CoroutineScope(Dispatchers.IO).launch {
                        try { repo?.insertEvent(event) } finally { pendingResult?.finish() }
                    }
                }
            }
        }
    }
}
