package app.remote

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import unnamed.RokuTvHelper
import java.io.IOException

/**
 * The connected TV's keep-alive (EcpSession's device-info ping every 5 s): a reply refreshes the
 * device info, a failure ends the session and drops the connection.
 */
class PingDeviceCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        RokuCastManager.logger.d("PingDevice onFailure")
        RokuCastManager.ecpSession?.job?.cancel()
        RokuCastManager.resetState(false)
    }

    override fun onResponse(call: Call, response: Response) {
        RokuCastManager.logger.d("PingDevice onResponse")
        try {
            val info = RokuTvHelper.parseDeviceInfo(response.body?.string() ?: "")
            if (info != null) {
                RokuCastManager.deviceInfo.postValue(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        response.close()
    }
}
