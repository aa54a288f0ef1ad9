/*
 * Shows a grid of on-device media of one kind (image, audio or video, picked by an intent extra)
 * and starts casting the item the user taps. Control runs from a media permission check to
 * viewModel.loadMedia, whose mediaList emissions refill the shared mediaData list in place for the
 * adapter and span lookup. A tap then goes through a Wi-Fi check and an optional once-a-day
 * channel dialog to jumpCastPage. jumpCastPage derives the item's folder and in-folder index, logs
 * an analytics event and opens RokuCastSelectBaseActivity. The companion's static helpers repeat
 * the instance logic for callers that pass the activity in.
 */
package best.ldyt.remote.roku_tv.ui.album

import app.callback.AnalyticsHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import best.ldyt.controller.R
import best.ldyt.controller.databinding.ActivityRokuAlbumBinding
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.bean.MediaItem
import best.ldyt.remote.roku_tv.bean.MediaType
import best.ldyt.remote.roku_tv.ui.adapter.AlbumAudioAdapter
import best.ldyt.remote.roku_tv.ui.adapter.AlbumImageAdapter
import best.ldyt.remote.roku_tv.ui.adapter.AlbumVideoAdapter
import best.ldyt.remote.roku_tv.ui.divider.GridSpacingItemDecoration
import ui.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.discovery4.MediaUtils
import remote.RokuManager as PlaybackQueue
import app.remote.RokuCastManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class RokuAlbumActivity : RemoteActivity() {
    private var _binding: ActivityRokuAlbumBinding? = null
    /**
     * Valid only from the inflate in onCreate until onDestroy clears it; any access outside that
     * window throws through the !!.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the ViewModel is first created on first use, after the activity is attached; the
     * factory receives PlaybackQueue.
     */
    private val viewModel: RokuAlbumViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(PlaybackQueue))[RokuAlbumViewModel::class.java]
    }

    /**
     * The single list the adapter, the span lookup and jumpCastPage all read. It is refilled with
     * clear/addAll, never replaced, so the adapter built over it keeps seeing current content.
     */
    private val mediaData = ArrayList<MediaItem>()
    private val adapterClick = AlbumItemClickListener(this)

    /**
     * Read once; a missing extra means image. Unknown values also fall back to image in mediaType
     * and mediaAdapter, but the title in initView falls back to the video string.
     */
    private val albumType by lazy {
        intent?.getStringExtra(ALBUM_TYPE) ?: ALBUM_TYPE_IMAGE
    }

    private val mediaType
        get() = when (albumType) {
            ALBUM_TYPE_IMAGE -> MediaType.IMAGE
            ALBUM_TYPE_AUDIO -> MediaType.AUDIO
            ALBUM_TYPE_VIDEO -> MediaType.VIDEO
            else -> MediaType.IMAGE
        }

    val mediaAdapter by lazy {
        when (albumType) {
            ALBUM_TYPE_IMAGE -> AlbumImageAdapter(mediaData, adapterClick)
            ALBUM_TYPE_AUDIO -> AlbumAudioAdapter(mediaData, adapterClick)
            ALBUM_TYPE_VIDEO -> AlbumVideoAdapter(mediaData, adapterClick)
            else -> AlbumImageAdapter(mediaData, adapterClick)
        }
    }

    private lateinit var launcherPermission: ActivityResultLauncher<String>
    private lateinit var requestFilePermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Without access it asks the system for the media permissions, and the answer arrives in
     * onRequestPermissionsResult. With access it loads the media straight away. Callers pass
     * albumType as the argument.
     */
    private fun checkPermission(channelId: String) {
        if (!MediaUtils.hasMediaAccess(this, channelId, false)) {
            ActivityCompat.requestPermissions(
                this,
                MediaUtils.getMediaPermissions(channelId),
                REQUEST_PERMISSION_CODE
            )
        } else {
            viewModel.loadMedia(this, mediaType)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Access is re-checked through MediaUtils instead of reading grantResults, so requestCode
        // and the arrays are ignored. tvAddFile is shown only under partial access, so the user
        // can grant more files.
        if (MediaUtils.hasMediaAccess(this, albumType, true)) {
            if (MediaUtils.isPartialMediaAccess(this, albumType)) {
                binding.tvAddFile.visibility = View.VISIBLE
            } else {
                binding.tvAddFile.visibility = View.GONE
            }
            viewModel.loadMedia(this, mediaType)
        } else {
            showPermissionDeniedDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityRokuAlbumBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // This contract opens this app's details page in system settings, and its String input is
        // ignored. On return, the callback ignores the parsed result and re-runs checkPermission
        // whatever the user did there.
        launcherPermission = registerForActivityResult(object :
            ActivityResultContract<String, Boolean>() {
            override fun createIntent(context: Context, input: String): Intent {
                return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                return resultCode == Activity.RESULT_OK
            }
        }) {
            checkPermission(albumType)
        }
        // The per-permission result map is ignored; access is judged again by MediaUtils, with the
        // same branches as onRequestPermissionsResult.
        requestFilePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
                if (MediaUtils.hasMediaAccess(this, albumType, true)) {
                    if (MediaUtils.isPartialMediaAccess(this, albumType)) {
                        binding.tvAddFile.visibility = View.VISIBLE
                    } else {
                        binding.tvAddFile.visibility = View.GONE
                    }
                    viewModel.loadMedia(this, mediaType)
                } else {
                    showPermissionDeniedDialog()
                }
            }

        // Both launchers are registered before this point, as registerForActivityResult requires
        // registration before the activity is started. initView's tvAddFile click uses one of
        // them.
        initView()
        observeView()
    }

    override fun actionInterstitialAd() {
        super.actionInterstitialAd()
        // Media loading starts from here, after the interstitial ad step, not from onCreate.
        checkPermission(albumType)
    }

    private fun initView() {
        binding.tvAddFile.setOnClickListener {
            requestFilePermissionLauncher.launch(
                MediaUtils.getMediaPermissions(
                    albumType
                )
            )
        }

        binding.clBack.setOnClickListener { finish() }

        val layoutManager = GridLayoutManager(this, 3)
        // Three columns; title rows take the full width. Example: [title, a, b, c, d] lays out as
        // title alone, then a b c, then d. Positions at or past the list size get span 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mediaData.size > position && mediaData[position].isTitle) 3 else 1
            }

        }
        binding.rvMediaList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                resources.getDimensionPixelSize(R.dimen.dp_3)
            )
        )
        binding.rvMediaList.layoutManager = layoutManager
        binding.rvMediaList.adapter = mediaAdapter

        binding.tvTitle.text = when (albumType) {
            ALBUM_TYPE_IMAGE -> getString(R.string.my_photo)
            ALBUM_TYPE_VIDEO -> getString(R.string.my_video)
            ALBUM_TYPE_AUDIO -> getString(R.string.my_audio)
            else -> getString(R.string.my_video)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeView() {
        viewModel.mediaList.observe(this) {
            // Emissions are ignored while isLoadList is false. On an empty list only the no-data
            // layout is shown; the old mediaData stays and the adapter is not notified.
            if (!viewModel.isLoadList) return@observe
            if (it.isEmpty()) {
                binding.layoutNoData.root.visibility = View.VISIBLE
                return@observe
            } else {
                binding.layoutNoData.root.visibility = View.GONE
                viewModel.showAd()
            }
            mediaData.clear()
            mediaData.addAll(it)
            // The notify is posted as a main-thread coroutine after the list has been refilled
            // synchronously.
            lifecycleScope.launch(Dispatchers.Main) {
                mediaAdapter.notifyDataSetChanged()
            }
        }

        // The placement key here is the same one onResume checks to remove the banner.
        loadBanner(this, "roku_android_banner_choose_file", binding.layoutAd.root)
    }

    private fun showPermissionDeniedDialog() {
        ConfirmDialog(
            this,
            getString(R.string.tips),
            getString(R.string.dialog_message),
            getString(R.string.go_to_set),
            {
                // The empty string is just the contract's ignored input.
                launcherPermission.launch("")
            },
            { }
        ).show()
    }

    @JvmField
    internal var clicked = false

    @JvmName("clickItem")
    internal fun clickItem(position: Int) {
        clicked = true
        // Runs in lifecycleScope, so the navigation coroutine is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            gotoSelectAndReset(this@RokuAlbumActivity, position)
        }
    }

    // The channel dialog is shown at most once a day, and not at all once a channel is known
    suspend fun checkRokuChannelDialog(block: () -> Unit) {
        if (RokuCastManager.channelId.isNotEmpty()) {
            block()
            return
        }
        // The key carries today's local yyyy-MM-dd date, so the flag resets each calendar day.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        if (applicationViewModel.getLocalBoolean("roku_channel_dialog_show$date")) {
            block()
            return
        }
        // Saved before the dialog appears, so the dialog counts as shown even if dismissed. On
        // this path block is handed to the dialog instead of being run here.
        applicationViewModel.saveLocalData("roku_channel_dialog_show$date", "true")
        withContext(Dispatchers.Main) {
            ShowRokuChannelDialog(this@RokuAlbumActivity, block)
        }
    }

    internal suspend fun gotoSelect(position: Int) {
        // Only the Wi-Fi network's connected state counts; other connections go down the
        // not-connected path.
        val isNetworkConnected =
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(
                ConnectivityManager.TYPE_WIFI
            )?.isConnected == true
        if (!isNetworkConnected) {
            // Without Wi-Fi, the cast state is reset and the user is sent to device discovery
            // instead of casting.
            RokuCastManager.resetState(false)
            withContext(Dispatchers.Main) {
                jumpDeviceDiscovery()
            }
        } else {
            if (RokuCastManager.autoPlay.value == true) {
                checkRokuChannelDialog {
                    // block is a plain lambda, so the suspend jumpCastPage needs its own
                    // coroutine.
                    lifecycleScope.launch {
                        jumpCastPage(position)
                    }
                }
            } else {
                jumpCastPage(position)
            }
        }
    }

    @JvmName("jumpCastPage")
    internal suspend fun jumpCastPage(position: Int) {
        // position must be a valid index into mediaData, or this throws.
        val mediaItem = mediaData[position]
        var index = 0
        var folderName = ""
        // Walks back to the nearest title row. index counts the non-title items in between, which
        // is the item's offset within its section. Example: [title "Camera", x, y, z] at position
        // 3 scans 2 and 1 (index 2), then finds the title at 0, giving folderName "Camera" and
        // index 2. With no title above, folderName stays empty and index equals position.
        for (item in position - 1 downTo 0) {
            if (mediaData[item].isTitle) {
                folderName = mediaData[item].name
                break
            } else {
                index++
            }
        }

        // Checked in the order video, image, audio; an item that is none of these does nothing.
        if (mediaItem.isVideo) {
            val bundle = Bundle()
            bundle.putString("video_cast_status", "success")
            androidx.viewpager.widget.a_2.logEvent("[start_cast_video] ", bundle)
            AnalyticsHolder.analytics.logEvent("start_cast_video", bundle)
            withContext(Dispatchers.Main) {
                RokuCastSelectBaseActivity.start(this@RokuAlbumActivity, 2, index, folderName, true)
            }
        } else if (mediaItem.isImage) {
            // An image must also have a suffix in IMAGE_EXTENSIONS, compared ignoring case.
            // Otherwise a failed event is logged and an error toast shown.
            var isImage = false
            val suffix = mediaItem.suffix
            for (imageSuffix in MediaUtils.IMAGE_EXTENSIONS) {
                if (imageSuffix.equals(suffix, ignoreCase = true)) {
                    isImage = true
                    break
                }
            }
            if (isImage) {
                val bundle = Bundle()
                bundle.putString("photo_cast_status", "success")
                RokuAnalytics.sendFirebaseEvent(bundle, "start_cast_photo")
                withContext(Dispatchers.Main) {
                    // Unlike the video and audio branches, this passes position rather than index.
                    RokuCastSelectBaseActivity.start(this@RokuAlbumActivity, 1, position, folderName, true)
                }
            } else {
                val bundle = Bundle()
                bundle.putString("photo_cast_status", "failed")
                RokuAnalytics.sendFirebaseEvent(bundle, "start_cast_photo")

                withContext(Dispatchers.Main) {
                    showErrorToast()
                }
            }
        } else if (mediaItem.isAudio) {
            // Audio uses the same suffix test against AUDIO_EXTENSIONS. On failure it shows a
            // warning toast before logging the event.
            var isAudio = false
            val suffix = mediaItem.suffix
            for (audioSuffix in MediaUtils.AUDIO_EXTENSIONS) {
                if (audioSuffix.equals(suffix, ignoreCase = true)) {
                    isAudio = true
                    break
                }
            }
            if (isAudio) {
                val bundle = Bundle()
                bundle.putString("audio_cast_status", "success")
                RokuAnalytics.sendFirebaseEvent(bundle, "start_cast_audio")
                withContext(Dispatchers.Main) {
                    RokuCastSelectBaseActivity.start(this@RokuAlbumActivity, 3, index, folderName, true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    showWarningToast()
                }
                val bundle = Bundle()
                bundle.putString("audio_cast_status", "failed")
                RokuAnalytics.sendFirebaseEvent(bundle, "start_cast_audio")
            }
        }
    }

    override fun screenName(): String {
        return "ALBUM"
    }

    override fun screenClass(): String {
        return "RokuAlbumActivity"
    }

    override fun onResume() {
        super.onResume()
        try {
            // When the banner placement may no longer request ads, the loaded banner is destroyed
            // and its container hidden. Any exception here is only printed.
            val canLoadAda = applicationViewModel.canRequestAds("roku_android_banner_choose_file")
            if (!canLoadAda) {
                adView?.destroy()
                adView = null
                binding.layoutAd.root.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view references; any later binding access throws.
        _binding = null
    }

    companion object {
        /**
         * Used only in checkPermission's requestPermissions call.
         */
        const val REQUEST_PERMISSION_CODE = 1111
        const val ALBUM_TYPE = "ALBUM_TYPE"
        const val ALBUM_TYPE_IMAGE = "image"
        const val ALBUM_TYPE_VIDEO = "video"
        const val ALBUM_TYPE_AUDIO = "audio"

        /** A new media list: the no-data layout or the list (with its ad), refilled in place. */
        @JvmStatic
        fun onMediaListChanged(activity: RokuAlbumActivity, mediaList: List<*>): Any {
            // Unlike the observer, there is no isLoadList check here, and the adapter is notified
            // directly on the calling thread.
            if (mediaList.isEmpty()) {
                activity.binding.layoutNoData.root.visibility = View.VISIBLE
                return Unit
            }
            activity.binding.layoutNoData.root.visibility = View.GONE
            activity.viewModel.showAd()
            activity.mediaData.clear()
            // The cast is unchecked, so a non-MediaItem element fails only when it is later read
            // from mediaData.
            @Suppress("UNCHECKED_CAST")
            activity.mediaData.addAll(mediaList as List<MediaItem>)
            activity.mediaAdapter.notifyDataSetChanged()
            return Unit
        }

        @JvmStatic
        fun createViewModel(a: RokuAlbumActivity): Any = a.viewModel
        @JvmStatic
        fun readAlbumType(a: RokuAlbumActivity): Any = a.albumType
        @JvmStatic
        fun createMediaAdapter(a: RokuAlbumActivity): Any = a.mediaAdapter
        @JvmStatic
        fun openAppSettings(a: RokuAlbumActivity, view: View) {
            a.launcherPermission.launch("")
        }
        @JvmStatic
        fun openFilePicker(a: RokuAlbumActivity, view: View) {
            a.requestFilePermissionLauncher.launch(MediaUtils.getMediaPermissions(a.albumType))
        }
        @JvmStatic
        fun onBackButtonClick(a: RokuAlbumActivity, view: View) {
            a.finish()
        }
        @JvmStatic
        fun onStoragePermissionResult(a: RokuAlbumActivity, granted: Boolean) {
            a.checkPermission(a.albumType)
        }
        @JvmStatic
        fun onPermissionsResult(a: RokuAlbumActivity, result: Map<*, *>) {
            // Same logic as the instance permission callbacks; the result map is not read.
            if (MediaUtils.hasMediaAccess(a, a.albumType, true)) {
                a.binding.tvAddFile.visibility =
                    if (MediaUtils.isPartialMediaAccess(a, a.albumType)) View.VISIBLE else View.GONE
                a.viewModel.loadMedia(a, a.mediaType)
            } else {
                a.showPermissionDeniedDialog()
            }
        }
        @JvmStatic
        fun ignoreDialogClick(view: View) {}
    }

}
