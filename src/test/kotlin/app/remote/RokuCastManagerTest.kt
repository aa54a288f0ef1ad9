package app.remote

import best.analytics.remote.roku_tv.connectAsDiscoveryDoes
import android.os.Looper
import best.ldyt.remote.roku_tv.bean.RokuEcpErr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * RokuCastManager's error path on connect: where no TV answers (nothing listens on 127.0.0.2:8060),
 * the refused device-info request reports "device not found" and the app stays disconnected.
 */
@RunWith(RobolectricTestRunner::class)
class RokuCastManagerTest {
    @Test
    fun aRefusedConnectReportsDeviceNotFound() {
        var error: RokuEcpErr? = null
        RokuCastManager.errorState.observeForever { error = it }
        connectAsDiscoveryDoes("Gone", "127.0.0.2")
        val end = System.currentTimeMillis() + 10_000
        while (error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(RokuEcpErr.ERR_TYPE_NOT_FOUND_DEVICE, error!!.type)
        assertEquals("ROKU_QUERY_DEVICE_INFO", error!!.title)
        assertFalse(RokuCastManager.isConnected())
        RokuCastManager.resetState(true)
    }
}
