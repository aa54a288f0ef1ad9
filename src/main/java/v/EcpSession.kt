package v

import app.remote.EcpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Ping session of the connected TV at [address]: once started, [job] asks for /query/device-info
 * every 5 s and hands each reply or failure to [callback]. Cancelling the job ends it.
 */
class EcpSession(val address: String, private val callback: okhttp3.Callback) {
    private val client = EcpClient(address)

    val job: Job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
        while (isActive) {
            delay(5000)
            client.get(client.baseUrl + "/query/device-info", "ROKU_PING", callback)
        }
    }
}
