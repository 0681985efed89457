/*
 * Exposes the stored Bluetooth event history and paired icons, read from the app database through
 * BluetoothEventRepository. Reads are offered as LiveData, and writes run as coroutines in
 * viewModelScope.
 */
package com.bluetooth.device.autoconnect.finder.bluetoothlogs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.bluetooth.events.BluetoothEvent
import app.bluetooth.events.BluetoothEventRepository
import app.bluetooth.events.PairedIcon
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BluetoothLogsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: BluetoothEventRepository

    val logs: LiveData<List<BluetoothEvent>>
    val pairedIcons: LiveData<List<PairedIcon>>

    init {
        val dao = AppDatabase.companion.getDatabase(application).eventDao
        repository = BluetoothEventRepository(dao)

        // asLiveData collects the repository flows only while the LiveData has active observers.
        logs = repository.allEvents.asLiveData()
        pairedIcons = repository.pairedIcons.asLiveData()
    }

    /**
     * Runs in viewModelScope, so the work is cancelled if the ViewModel is cleared first; the
     * returned Job lets callers wait for or cancel it.
     */
    fun clearLogs(): Job = viewModelScope.launch {
        repository.clearEvents()
    }

    fun savePairedIcon(pairedIcon: PairedIcon): Job = viewModelScope.launch {
        repository.insertPairedIcon(pairedIcon)
    }
}
