package server

import best.analytics.remote.roku_tv.RokuTvApplication
import cast.CastInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The phone's local media server as the app starts it when a TV connects: the TV's player asks
 * for byte ranges of a cast file; a range past the end and an unknown key are refused.
 */
@RunWith(RobolectricTestRunner::class)
class RokuHttpServiceTest {
    @Test
    fun servesRangesOfACastFile() {
        val app = RuntimeEnvironment.getApplication() as RokuTvApplication
        val viewModel = app.getAppViewModel()
        viewModel.startLocalService()
        try {
            // Byte i holds the value i, so any served range can be checked against its offsets.
            val file = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(100) { it.toByte() }) }
            RokuHttpService.infoMap["range-test.mp4"] = CastInfo("clip.mp4", file.absolutePath, "video")
            fun get(key: String, range: String?) =
                (URL("http://127.0.0.1:${com.bumptech.glide.d.a}/VIDEO/$key").openConnection() as HttpURLConnection)
                    .apply { range?.let { setRequestProperty("Range", it) } }

            get("range-test.mp4", null).let {
                assertEquals(200, it.responseCode)
                assertEquals(100, it.inputStream.readBytes().size)
            }
            get("range-test.mp4", "bytes=10-19").let {
                assertEquals(206, it.responseCode)
                assertEquals("bytes 10-19/100", it.getHeaderField("Content-Range"))
                // bytes=10-19 is inclusive at both ends: ten bytes, valued 10 through 19.
                assertArrayEquals(ByteArray(10) { i -> (10 + i).toByte() }, it.inputStream.readBytes())
            }
            get("range-test.mp4", "bytes=90-").let {
                assertEquals(206, it.responseCode)
                // An open end runs to the last byte: from 90 to 99 of 100 is ten bytes.
                assertEquals("bytes 90-99/100", it.getHeaderField("Content-Range"))
                assertEquals(10, it.inputStream.readBytes().size)
            }
            get("range-test.mp4", "bytes=100-").let {
                // A start of 100 equals the length, so no byte is left; the refusal reports only
                // the total size.
                assertEquals(416, it.responseCode)
                assertEquals("bytes */100", it.getHeaderField("Content-Range"))
            }
            assertEquals(404, get("no-such-key.mp4", null).responseCode)
        } finally {
            RokuHttpService.infoMap.remove("range-test.mp4")
            viewModel.stopLocalService()
        }
    }
}
