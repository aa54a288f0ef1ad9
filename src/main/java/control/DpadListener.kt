package control

import best.ldyt.remote.roku_tv.base.RemoteFragment
import ecp.DpadKey

/**
 * Sends each key the touchpad gestures produce to the TV through the fragment.
 */
class DpadListener(private val fragment: RemoteFragment) {
    fun onKey(key: DpadKey) {
        fragment.sendEcpCommand(key)
    }
}
