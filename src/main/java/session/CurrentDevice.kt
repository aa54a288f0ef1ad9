package session

import app.remote.EcpClient
import config.AdConfig2

/**
 * The ECP client of the connected TV, or null while none is connected.
 */
object CurrentDevice {
    val device: EcpClient? get() = AdConfig2.client
}
