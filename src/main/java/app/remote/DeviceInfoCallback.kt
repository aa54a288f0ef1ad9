/*
 * Turns the HTTP reply to a device-info query for one address into a DeviceInfo. A 2xx body goes
 * to RokuTvHelper.parseDeviceInfo. A parsed result fills in the name and uuid, registers the
 * device with DeviceManager and calls onSuccess. A network error, non-2xx status, parse exception
 * or null result calls onFailure. Each response leads to exactly one of the two callbacks.
 */
package app.remote

import app.discovery.actions.DeviceDiscoveryCallback
import app.discovery.actions.DeviceDiscoverySupplier
import app.roku.RokuDeviceInfo
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import unnamed.RokuTvHelper

class DeviceInfoCallback(
    private val deviceAddress: String,
    private val onFailure: () -> Any?,
    private val onSuccess: (DeviceInfo) -> Any?,
) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        onFailure.invoke()
    }

    override fun onResponse(call: Call, response: Response) {
        // Starts with an empty name and the "roku" type, and the name is set only after a
        // successful parse.
        val deviceInfo = DeviceInfo("", deviceAddress, "roku")
        var isInfoOk = false
        response.use {
            if (response.isSuccessful) {
                val roku: RokuDeviceInfo? = try {
                    // A missing body becomes an empty string and is still passed to the parser.
                    val content = response.body?.string() ?: ""
                    RokuTvHelper.parseDeviceInfo(content)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (roku != null) {
                    isInfoOk = true
                    deviceInfo.name = roku.modelName
                    deviceInfo.uuid = roku.uuid
                    // The device is registered before onSuccess runs.
                    DeviceManager.getInstance().addDevice(deviceInfo)
                } else {
                    isInfoOk = false
                }
            }
        }
        // The callbacks run only after use has closed the response.
        if (isInfoOk) {
            onSuccess(deviceInfo)
        } else {
            onFailure.invoke()
        }
    }
}
