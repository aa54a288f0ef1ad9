package best.ldyt.remote.roku_tv.ui.album

import best.analytics.remote.roku_tv.connectAsDiscoveryDoes
import best.analytics.remote.roku_tv.waitFor
import best.analytics.remote.roku_tv.startStandInTvOnWifi
import best.analytics.remote.roku_tv.stopStandInTv
import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.remote.CastState
import app.remote.PlaybackQueue
import app.remote.RokuCastManager
import best.ldyt.remote.roku_tv.bean.MediaType
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import best.ldyt.remote.roku_tv.ui.activity.mirror.MirroringHelpActivity
import remote.RokuManager
import roku.standin.RokuDeviceStandIn
import java.io.File

/**
 * J9-J11: album -> cast screen -> RokuCastManager -> the phone's local server, which the Roku
 * stand-in fetches the u= URL from before it reports the media playing. MediaStore rows go in
 * through the content resolver (a test provider answers for the "media" authority).
 */
@RunWith(RobolectricTestRunner::class)
class CastMediaTest {
    private lateinit var tv: RokuDeviceStandIn
    /**
     * A getter, so each read returns the application Robolectric has set up for the running test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** The device's MediaStore: rows kept in an in-memory SQLite table per media kind. */
    class MediaStoreProvider : ContentProvider() {
        // Created in onCreate and kept for the provider's lifetime. Every table lives only in
        // memory.
        private lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            // A null path gives a memory-only database, so no rows outlast the provider.
            db = SQLiteDatabase.create(null)
            // The four tables share one schema that holds every column any media kind uses.
            // Columns a kind does not set stay null.
            for (t in listOf("images", "video", "audio", "albumart")) db.execSQL(
                "CREATE TABLE $t (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, artist TEXT, " +
                    "album TEXT, album_id INTEGER, date_added INTEGER, width INTEGER, height INTEGER, _size INTEGER, " +
                    "mime_type TEXT, duration INTEGER, is_music INTEGER)"
            )
            return true
        }
        /** audio/albumart/<album_id> opens the album's cover, as the device's MediaStore does. */
        private fun table(uri: Uri) = if ("albumart" in uri.pathSegments) "albumart" else uri.pathSegments[1]
        // Returns the collection URI with the new row id appended. For example, the first image
        // inserted gets id 1 added to the images collection URI.
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))
        // Projection, selection, arguments and sort order pass straight through. There is no
        // grouping or having clause.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            db.query(table(uri), p, s, a, null, null, o)
        // Takes the last path segment as the row's _id and opens the file its _data column names,
        // read-only. For example, audio/albumart/7 goes to the albumart table, finds _id 7 and
        // opens cover.jpg.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            db.query(table(uri), arrayOf("_data"), "_id=?", arrayOf(uri.lastPathSegment), null, null, null).use {
                it.moveToFirst()
                // Column 0 is _data, the only column projected.
                ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY)
            }
        override fun getType(uri: Uri): String? = null
        // Rows are only inserted and read. Update and delete change nothing and report zero rows.
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        tv = startStandInTvOnWifi()
        // Grants the read permissions the album screens check before they list any media.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            // Android 14 grants this with full access to photos and videos when the app asks for it.
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
        // Registers the provider under "media", the authority that MediaStore content URIs such as
        // EXTERNAL_CONTENT_URI use, so inserts through the resolver land in it.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Cleared, so the album waits below see only the list this test loads.
        RokuManager.statusLiveData.value = null
        // The cast index a new process starts with; an earlier test's second tap left it at 1.
        PlaybackQueue.currentIndex.value = 0
        // Connect as the discovery screen does: device-info first, then the app starts its server.
        connectAsDiscoveryDoes("Roku Stand-in", "127.0.0.1")
        waitFor("the connection") { RokuCastManager.isConnected() }
    }

    @After
    fun tearDown() {
        // autoPlay is shared state that one test sets to true. Turning it off keeps it out of
        // later tests.
        RokuCastManager.autoPlay.value = false
        CastState.stopMediaState()
        stopStandInTv(tv)
    }

    /**
     * Prefix match on any logged request line, read under the list's lock.
     */
    private fun received(prefix: String) = synchronized(tv.requests) { tv.requests.any { it.startsWith(prefix) } }

    /**
     * Fills _data, _display_name and _size from the real file. It returns the file so callers can
     * compare lengths with the played line.
     */
    private fun addMedia(collection: Uri, file: File, values: ContentValues): File {
        values.put("_data", file.absolutePath)
        values.put("_display_name", file.name)
        values.put("_size", file.length())
        // date_added is in seconds, as MediaStore stores it. A caller's own value, such as the
        // video test's noon, is kept.
        if (!values.containsKey("date_added")) values.put("date_added", System.currentTimeMillis() / 1000)
        app.contentResolver.insert(collection, values)
        return file
    }

    /**
     * The file gets exactly size bytes. Its length is what the played-line asserts compare.
     */
    private fun bytesFile(name: String, size: Int) = File(app.filesDir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }

    /**
     * Set by castFromAlbum and reused by tapInAlbum, so a later tap lands in the same album.
     */
    private lateinit var album: RokuAlbumActivity

    /** Opens the album, taps its first item and follows to the cast screen it starts. */
    private fun castFromAlbum(albumType: String, type: MediaType): RokuCastSelectBaseActivity {
        // The cast tab's card for the type opens the album, as a user starts it.
        val main = Robolectric.buildActivity(best.analytics.remote.roku_tv.RokuTvMainActivity::class.java).setup().visible().get()
        // Tab 2 is the cast tab. Idling lets its cards be laid out before the tap.
        main.showTab(2)
        shadowOf(Looper.getMainLooper()).idle()
        // getValue throws for any album type other than image, video or audio.
        val card = mapOf("image" to best.ldyt.controller.R.id.cvPhoto, "video" to best.ldyt.controller.R.id.cvVideo, "audio" to best.ldyt.controller.R.id.cvAudio).getValue(albumType)
        main.findViewById<android.view.View>(card).performClick()
        // Drains every started intent until none is left and keeps the last one aimed at the
        // album. If there is none, last throws.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }
            .last { it.component?.className == RokuAlbumActivity::class.java.name }
        // The album type travels as the ALBUM_TYPE extra.
        assertEquals(albumType, opened.getStringExtra("ALBUM_TYPE"))
        album = Robolectric.buildActivity(RokuAlbumActivity::class.java, opened).setup().get()
        // Waits until the album's list holds at least one item of the requested media type.
        waitFor("the $albumType album") { RokuManager.statusLiveData.value?.any { it.type == type } == true }
        // This helper treats position 1 as the album's first item.
        return tapInAlbum(1)
    }

    /** Taps the album's item at position and follows to the cast screen it starts. */
    private fun tapInAlbum(position: Int): RokuCastSelectBaseActivity {
        // Calls the album's click listener directly with a null view.
        AlbumItemClickListener(album).onItemClick(null, position)
        // Peeks so the intent stays queued. The next line then takes it.
        waitFor("the cast screen") { shadowOf(album).peekNextStartedActivity() != null }
        val intent = shadowOf(album).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<RokuCastSelectBaseActivity>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun assertPlayed(kind: String, file: File) {
        // The kind appears as a path segment in the played URL, such as /PHOTO/, so each media
        // kind is matched apart from the others.
        waitFor("the TV to play the $kind") { synchronized(tv.requests) { tv.requests.any { it.startsWith("ROKU playing") && "/$kind/" in it } } }
        val line = synchronized(tv.requests) { tv.requests.first { it.startsWith("ROKU playing") && "/$kind/" in it } }
        assertTrue(line, line.endsWith("(${file.length()} bytes)"))
        // At least one /input/ request must have reached the TV.
        assertTrue(received("ROKU POST /input/"))
        waitFor("the playing state") { CastState.mediaStateLive.value?.state == "play" }
    }

    @Test
    fun castsAPhotoFromTheAlbum() {
        val photo = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bytesFile("beach.jpg", 8000), ContentValues().apply {
            put("width", 640); put("height", 480)
        })
        castFromAlbum("image", MediaType.IMAGE)
        assertPlayed("PHOTO", photo)
    }

    @Test
    fun receiverModeOffersToAddTheChannel() {
        // An image row with no width or height.
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bytesFile("beach.jpg", 8000), ContentValues())
        // Remote config's Roku_android_enable_addchannel on, as RemoteConfigFetchCallback applies it.
        RokuCastManager.autoPlay.value = true
        // Opens the album straight from an intent, not through the main screen's cast tab.
        val album = Robolectric.buildActivity(
            RokuAlbumActivity::class.java, Intent(app, RokuAlbumActivity::class.java).putExtra("ALBUM_TYPE", "image")
        ).setup().get()
        waitFor("the image album") { RokuManager.statusLiveData.value?.any { it.type == MediaType.IMAGE } == true }
        AlbumItemClickListener(album).onItemClick(null, 1)
        waitFor("the add-channel dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Taps the dialog's connect button.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(best.ldyt.controller.R.id.connect).performClick()
        // Requires a search request, and requires the last /search/ line to ask for the channel
        // type.
        waitFor("the channel search") { received("ROKU POST /search/browse?keyword=") && "type=channel" in tv.requests.last { it.contains("/search/") } }
    }

    @Test
    fun mirroringHelpOpensTheSystemCastSettings() {
        // The help screen is given a phone that reports Wi-Fi Direct.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, true)
        // The phone has a cast settings screen.
        val castSettings = android.content.ComponentName("com.android.settings", "com.android.settings.CastSettings")
        shadowOf(app.packageManager).addActivityIfNotPresent(castSettings)
        shadowOf(app.packageManager).addIntentFilterForActivity(castSettings, android.content.IntentFilter("android.settings.CAST_SETTINGS").apply {
            // Implicit intents resolve only to filters with CATEGORY_DEFAULT, so without it the
            // cast settings action would find no activity.
            addCategory(Intent.CATEGORY_DEFAULT)
        })
        val help = Robolectric.buildActivity(MirroringHelpActivity::class.java).setup().get()
        help.findViewById<android.view.View>(best.ldyt.controller.R.id.tvStartMirroring).performClick()
        // Peeks so the test sees the action without taking the intent.
        waitFor("the cast settings") { shadowOf(help).peekNextStartedActivity()?.action == "android.settings.CAST_SETTINGS" }
    }

    @Test
    fun slideshowCastsTheNextPhotoAfterFiveSeconds() {
        // The two photos have different sizes, so each played line shows which file was fetched.
        for ((name, size) in listOf("a.jpg" to 8000, "b.jpg" to 9000)) {
            addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bytesFile(name, size), ContentValues().apply {
                put("width", 640); put("height", 480)
            })
        }
        val screen = castFromAlbum("image", MediaType.IMAGE) as RokuCastImageSelectActivity
        fun played() = synchronized(tv.requests) { tv.requests.filter { it.startsWith("ROKU playing") && "/PHOTO/" in it } }
        waitFor("the first photo") { played().size == 1 }
        // Toggles the screen's slideshow on after the first photo has played.
        screen.onCastToggleClick()
        // The second argument raises waitFor's limit to 15, since the next photo follows only
        // after the slideshow's delay.
        waitFor("the slideshow's next photo", 15) { played().size == 2 }
        // Both photos, each fetched whole from the phone's server.
        assertEquals(setOf("8000 bytes)", "9000 bytes)"), played().map { it.substringAfterLast('(') }.toSet())
        // Stops the slideshow before tearDown runs.
        CastState.stopAutoImage()
    }

    @Test
    fun castsAVideoShowsItsTimeAndTheControlsReachTheTv() {
        // Both from today noon, trip.mp4 a second earlier, so one day's album lists it after clip.mp4.
        val noon = java.time.LocalDate.now().atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond()
        val video = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, bytesFile("clip.mp4", 20000), ContentValues().apply {
            put("width", 640); put("height", 360); put("mime_type", "video/mp4"); put("duration", 65000); put("date_added", noon)
        })
        val other = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, bytesFile("trip.mp4", 30000), ContentValues().apply {
            put("width", 640); put("height", 360); put("mime_type", "video/mp4"); put("duration", 30000); put("date_added", noon - 1)
        })
        val screen = castFromAlbum("video", MediaType.VIDEO) as RokuCastVideoSelectActivity
        // The first item is clip.mp4, so its 20000 bytes must appear in the played line.
        assertPlayed("VIDEO", video)
        val time = screen.findViewById<android.widget.TextView>(best.ldyt.controller.R.id.tv_playTime)
        // 65000 ms is 01:05. The elapsed part must have moved off 00:00.
        waitFor("the play time") { time.text.endsWith(" / 01:05") && !time.text.startsWith("00:00 ") }

        // A tap on the other video in the screen's list casts that one and names it.
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(best.ldyt.controller.R.id.rvItemList)
        // A RecyclerView creates view holders only after measure and layout. Without them, the
        // lookup by adapter position would return null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 1 in the screen's list is trip.mp4, the second video by date.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the TV to play the other video") {
            synchronized(tv.requests) { tv.requests.any { it.startsWith("ROKU playing") && "/VIDEO/" in it && it.endsWith("(${other.length()} bytes)") } }
        }
        assertEquals("trip.mp4", screen.findViewById<android.widget.TextView>(best.ldyt.controller.R.id.tvTitle).text.toString())

        // The play button sends a Play keypress, which the test treats as pause.
        screen.findViewById<android.view.View>(best.ldyt.controller.R.id.iv_play).performClick()
        waitFor("pause") { received("ROKU POST /keypress/Play") }
        // castEnd must send a Home keypress to the TV.
        screen.castEnd()
        waitFor("close") { received("ROKU POST /keypress/Home") }
    }

    @Test
    fun transcodesAnUnsupportedVideoThenCastsTheMp4() {
        val source = File(app.filesDir, "old.mkv")
        var made = false
        // ffmpeg builds a 1-second, 160x120, 5-frame-per-second test pattern into old.mkv. -y
        // overwrites any earlier file.
        RxFFmpegInvoke.getInstance().runCommandRxJava(
            arrayOf("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120:rate=5", source.absolutePath)
        ).subscribe(object : RxFFmpegSubscriber() {
            // Only onFinish sets made. An error leaves it false, so the 60 wait below fails.
            override fun onFinish() { made = true }
            override fun onProgress(progress: Int, progressTime: Long) {}
            override fun onCancel() {}
            override fun onError(message: String?) {}
        })
        waitFor("the test video", 60) { made }
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, source, ContentValues().apply {
            put("width", 160); put("height", 120); put("mime_type", "video/x-matroska"); put("duration", 1000)
        })
        castFromAlbum("video", MediaType.VIDEO)
        // Waits up to 90 for a non-empty .mp4 in roku_video, which the cast screen writes from the
        // .mkv.
        waitFor("the transcoded file", 90) { File(app.filesDir, "roku_video").listFiles()?.any { it.name.endsWith(".mp4") && it.length() > 0 } == true }
        val mp4 = File(app.filesDir, "roku_video").listFiles()!!.first { it.name.endsWith(".mp4") }
        // The played line must carry the mp4's size, not the mkv's.
        assertPlayed("VIDEO", mp4)
    }

    @Test
    fun castsTwoAudioFilesFromOneAlbumWithTheirCover() {
        // The cover row gets _id 7, so the songs' album_id 7 links them to it.
        val cover = addMedia(Uri.parse("content://media/external/audio/albumart"), bytesFile("cover.jpg", 3000), ContentValues().apply { put("_id", 7) })
        for ((name, size) in listOf("song.mp3" to 12000, "other.mp3" to 15000)) {
            addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, bytesFile(name, size), ContentValues().apply {
                put("title", name); put("artist", "Band"); put("album", "LP"); put("album_id", 7)
                put("duration", 180000); put("is_music", 1)
            })
        }
        fun played() = synchronized(tv.requests) { tv.requests.filter { it.startsWith("ROKU playing") && "/AUDIO/" in it } }
        // Finishing the first cast screen leaves the album on top for the next tap.
        castFromAlbum("audio", MediaType.AUDIO).apply {
            waitFor("the first song") { played().size == 1 }
        }.finish()
        // Back in the album, a tap on the other song opens its cast screen too.
        tapInAlbum(2)
        waitFor("the second song") { played().size == 2 }
        assertEquals(setOf("12000 bytes)", "15000 bytes)"), played().map { it.substringAfterLast('(') }.toSet())
        val inputs = synchronized(tv.requests) { tv.requests.filter { it.startsWith("ROKU POST /input/") } }
        // One /input/ request for each song.
        assertEquals(2, inputs.size)
        for (input in inputs) {
            // Puts the request's query onto a placeholder host, so that Uri can parse its
            // parameters.
            val query = Uri.parse("http://x/?" + input.substringAfter('?'))
            assertEquals("a", query.getQueryParameter("t"))
            // The phone's server answers the album-art URL with the cover's bytes.
            assertTrue(java.net.URL(query.getQueryParameter("albumarturl")).readBytes().contentEquals(cover.readBytes()))
        }
    }
}
