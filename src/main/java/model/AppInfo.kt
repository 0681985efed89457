package model

import android.content.pm.ResolveInfo

/**
 * An installed launchable app and the Bluetooth permissions it requests, as listed by
 * BluetoothListApps and shown by AppListAdapter.
 */
data class AppInfo(
    val resolveInfo: ResolveInfo,
    val packageName: String,
    val bluetoothPermissions: List<String>
)
