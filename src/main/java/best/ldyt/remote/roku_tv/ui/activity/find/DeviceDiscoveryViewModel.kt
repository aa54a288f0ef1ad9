/*
 * Keeps the discovery screen's state as read-only LiveData: the device list, Wi-Fi status, a
 * first-search flag and a refreshing flag. startSearch asks the shared DeviceManager to search and
 * keeps the refreshing flag true for ten seconds. updateDeviceList takes lists from outside, marks
 * the one matching RokuCastManager's current device as connected, and publishes them. Stored
 * user-added devices enter through addLocalUserAddDeviceList, which only forwards them to
 * DeviceManager. firstSearch is raised only by checkWifi and lowered only by firstSearchEnd.
 */
package best.ldyt.remote.roku_tv.ui.activity.find

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discovery4.AppLog
import app.remote.DeviceManager
import app.remote.RokuCastManager
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.room.bean.UserAddDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import search.SearchHelper
import unnamed.RokuTvHelper

class DeviceDiscoveryViewModel : ViewModel() {

    private val _devicesList = MutableLiveData<List<DeviceInfo>>()
    val devicesList: LiveData<List<DeviceInfo>> = _devicesList

    /**
     * This is the same LiveData object as RokuCastManager.refreshSignalState, so observers of this
     * field or of deviceUpdate see the manager's signal directly.
     */
    val discoveryDeviceUpdate: LiveData<Boolean> = RokuCastManager.refreshSignalState

    private val _refreshState = MutableLiveData<Boolean>()
    val refresh: LiveData<Boolean> = _refreshState

    private val _wifiState = MutableLiveData<Boolean>()
    val wifiState: LiveData<Boolean> = _wifiState

    private val _firstSearch = MutableLiveData<Boolean>()
    val firstSearch: LiveData<Boolean> = _firstSearch

    val deviceUpdate: LiveData<Boolean> = discoveryDeviceUpdate
    /**
     * Holds the timer that clears the refreshing flag, so a repeated search does not start a
     * second timer.
     */
    private var _refreshJob: Job? = null

    /**
     * Converts each stored device to a DeviceInfo and hands it to DeviceManager; this method does
     * not touch devicesList itself.
     */
    fun addLocalUserAddDeviceList(list: List<UserAddDevice>) {
        for (device in list) {
            AppLog.d("addLocalUserAddDevice ${device.deviceName} ${device.deviceAddress}")
            DeviceManager.getInstance().addDevice(
                DeviceInfo(
                    name = device.deviceName,
                    address = device.deviceAddress,
                    type = device.deviceType,
                    uuid = device.deviceUuid
                )
            )
        }
    }

    /**
     * Two devices are the same when name, type and address all match; uuid is ignored, and a null
     * on either side gives false.
     */
    fun checkDevice(deviceInfo1: DeviceInfo?, deviceInfo2: DeviceInfo?): Boolean {
        return deviceInfo1 != null && deviceInfo2 != null &&
                deviceInfo1.name == deviceInfo2.name &&
                deviceInfo1.type == deviceInfo2.type &&
                deviceInfo1.address == deviceInfo2.address
    }

    /**
     * Treats missing Wi-Fi network info as not connected. firstSearch is set true only when Wi-Fi
     * is connected and isFirstSearch holds, and it is never lowered here.
     */
    fun checkWifi(context: Context, isFirstSearch: Boolean = true) {
        _wifiState.value =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected ?: false
        if (_wifiState.value == true && isFirstSearch) {
            _firstSearch.value = true
        }
    }

    fun firstSearchEnd() {
        _firstSearch.value = false
    }

    /**
     * Returns an empty list until a list has been published. Because this reads the current value,
     * a list just posted from another thread may not show up yet.
     */
    fun getDeviceList() = _devicesList.value ?: arrayListOf()

    fun isFoundRokuDevice(): Boolean {
        for (device in getDeviceList()) {
            if (device.isRokuDevice()) {
                return true
            }
        }
        return false
    }

    fun startSearch() {
        _refreshState.value = true
        val deviceManager = DeviceManager.getInstance()
        SearchHelper.onSearchStart()
        // Throttled on its own clock: MediaUtils.lastScanTime also debounces remote keys and
        // clicks, and a click just before opening this screen would skip the search.
        val now = SystemClock.elapsedRealtime()
        if (lastSearchTime == 0L || now - lastSearchTime > 10000) {
            lastSearchTime = now
            deviceManager.searchDevices()
        }
        // If the earlier timer is still running, the flag stays set and that timer clears it, so
        // the ten seconds are not restarted.
        _refreshJob?.let {
            if (it.isActive) return
        }
        // For example, calls at 0 s and 4 s both leave the flag true, and it turns false at 10 s.
        _refreshJob = viewModelScope.launch {
            delay(10000)
            _refreshState.value = false
        }
    }

    /**
     * Compares every device with RokuCastManager's current device and marks it connected or not
     * linked. postValue lets this be called from a background thread.
     */
    fun updateDeviceList(list: List<DeviceInfo>) {
        list.forEach {
            if (checkDevice(RokuCastManager.deviceState.value, it)) {
                it.setConnected()
            } else {
                it.setNotLinked()
            }
        }
        _devicesList.postValue(list)
    }

    /**
     * The throttle time lives in the companion, so it is shared by every instance and survives the
     * ViewModel being recreated with the screen.
     */
    companion object {
        /** When the last UPnP search was sent; 0 before the first. */
        private var lastSearchTime = 0L
    }
}
