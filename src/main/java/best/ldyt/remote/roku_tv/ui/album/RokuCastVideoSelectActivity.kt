/*
 * Runs the screen that casts local videos to a connected TV and mirrors its playback state. On
 * create, loadData fills mediaData with the view model's list for selectTime, shows the item at
 * selectIndex and, when firstCast is set, casts it. Items the player check rejects are transcoded
 * by RxFFmpeg into a cached mp4 under filesDir/roku_video, then pointed at a FileProvider uri and
 * cast. Clicks reach the companion handlers through VideoSelectClickListener codes wired in
 * initView, initBottomSheet and initPlayBtn. mediaData, selectIndex and the cast helpers are state
 * shared with RokuCastSelectBaseActivity.
 */
package best.ldyt.remote.roku_tv.ui.album

import app.callback.AnalyticsHolder
import android.annotation.SuppressLint
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import best.ldyt.controller.R
import best.ldyt.controller.databinding.ActivityRokuCastSelectVideoBinding
import best.analytics.remote.roku_tv.VideoConvertSubscriber
import best.ldyt.remote.roku_tv.bean.MediaItem
import best.ldyt.remote.roku_tv.ui.adapter.AlbumSelectVideoAdapter
import best.ldyt.remote.roku_tv.ui.divider.CustomItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.d
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.c_2
import ui.dialog.ConfirmDialog
import ui.dialog.LoadingDialog
import ecp.DpadKey
import io.microshow.rxffmpeg.RxFFmpegInvoke
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.discovery4.MediaUtils
import app.roku.PlayerStateInfo
import remote.CastMediaFactory
import app.remote.CastState
import remote.RokuManager
import unnamed.RokuTvHelper
import java.io.File
import best.ldyt.remote.roku_tv.ui.album.VideoTranscodeTracker as Response

class RokuCastVideoSelectActivity : RokuCastSelectBaseActivity() {
    private var _binding: ActivityRokuCastSelectVideoBinding? = null
    /**
     * Throws once onDestroy has cleared _binding, so no callback may touch views after
     * destruction.
     */
    private val binding get() = _binding!!
    /**
     * Built on first access with a factory wrapping RokuManager.instance; the provider returns the
     * same instance across configuration changes.
     */
    private val viewModel: RokuAlbumViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(RokuManager.instance)).get(RokuAlbumViewModel::class.java)
    }
    /**
     * Row clicks do nothing unless a device is connected. Otherwise they record the tapped
     * position as selectIndex, refresh the rows and cast that item as a non-first cast.
     */
    @get:JvmName("getMediaAdapter")
    internal val mediaAdapter: AlbumSelectVideoAdapter by lazy {
        AlbumSelectVideoAdapter(mediaData) { _, position ->
            if (isConnectDevice("")) {
                clickCastBtn()
                selectIndex = position
                mediaAdapter.notifyDataSetChanged()
                mediaAdapter.setSelectIndex(position)
                // changeItem runs before startCast, so updateItem can swap in an existing
                // transcoded copy before the play check runs.
                changeItem(mediaData[selectIndex])
                startCast(mediaData[selectIndex], false)
            }
        }
    }
    /**
     * Assigned in initBottomSheet; checkBehavior or castListView before initView would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRokuCastSelectVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must precede loadData: changeItem needs the list's layout manager and the
        // adapter that initBottomSheet installs.
        initView()
        loadData()
        CastState.stopAutoImage()
        lifecycleScope.launch {
            // Guarded because selectIndex can exceed the list; an empty list with selectIndex 0
            // skips the update.
            if (mediaData.size > selectIndex) {
                changeItem(mediaData[selectIndex])
            }
        }
        observeView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        try {
            // When ads may not be requested for this placement, the banner is destroyed and its
            // container hidden; any failure is only printed.
            val canShowAd = applicationViewModel.canRequestAds("roku_android_banner_cast_video")
            if (!canShowAd) {
                adView?.destroy()
                adView = null
                binding.layoutAd.root.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun screenClass(): String {
        return "CAST_SELECT_VIDEO"
    }

    override fun screenName(): String {
        return "RokuCastVideoSelectActivity"
    }

    private fun initView() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root by the system bar insets and returns them unconsumed, so child views
            // still receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        RokuTvHelper.setNavigationClickListener(binding.root, VideoSelectClickListener(this, 11))
        RokuTvHelper.setNavigationClickListener(binding.clBack, VideoSelectClickListener(this, 12))
        RokuTvHelper.setNavigationClickListener(binding.ivCastClose, VideoSelectClickListener(this, 13))
        initBottomSheet()
        initPlayBtn()
    }

    override fun changeCastModel(isCastModel: Boolean) {
        super.changeCastModel(isCastModel)
        try {
            binding.layoutPlay.tvOpenChannel.text = if (isCastModel) getString(R.string.stop_cast_model) else getString(R.string.start_cast_model)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun changeRokuChannelFunc(showView: Boolean) {
        super.changeRokuChannelFunc(showView)
        binding.layoutPlay.tvOpenChannel.isVisible = showView
    }

    // Closes the bottom sheet if it is open; returns true when it consumed the click
    private fun checkBehavior() : Boolean {
        // Returns false when the sheet is collapsed or hidden. Any other state (expanded,
        // dragging, settling) is forced to hidden and reported as consumed.
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            return false
        }
        if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            return true
        }
        return false
    }

    private fun initBottomSheet() {
        binding.layoutBottom.tvTitle.text = getString(R.string.select_category_audio)
        binding.layoutBottom.rvItemList.apply {
            layoutManager = LinearLayoutManager(this@RokuCastVideoSelectActivity, RecyclerView.VERTICAL, false)
            // The same 8dp spacing goes into all three spacing arguments of the decoration.
            addItemDecoration(CustomItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_8dp),resources.getDimensionPixelSize(R.dimen.spacing_8dp),resources.getDimensionPixelSize(R.dimen.spacing_8dp),RecyclerView.VERTICAL))
            adapter = mediaAdapter
        }
        RokuTvHelper.setNavigationClickListener(binding.layoutBottom.ivBack, VideoSelectClickListener(this, 0))

        behavior = BottomSheetBehavior.from(binding.layoutBottom.clBottomView)
    }

    private fun initPlayBtn() {
        RokuTvHelper.setNavigationClickListener(binding.layoutPlay.ivL, VideoSelectClickListener(this, 1))
        RokuTvHelper.setNavigationClickListener(binding.layoutPlay.ivR, VideoSelectClickListener(this, 2))
        RokuTvHelper.setNavigationClickListener(binding.layoutPlay.ivPlay, VideoSelectClickListener(this, 3))

        RokuTvHelper.setNavigationClickListener(binding.layoutPlay.ivRev, VideoSelectClickListener(this, 4))
        RokuTvHelper.setNavigationClickListener(binding.layoutPlay.ivFwd, VideoSelectClickListener(this, 5))
        RokuTvHelper.setNavigationClickListener(binding.layoutPlay.ivVolumeDown, VideoSelectClickListener(this, 6))
        RokuTvHelper.setNavigationClickListener(binding.layoutPlay.ivVolumeUp, VideoSelectClickListener(this, 7))
        RokuTvHelper.setNavigationClickListener(binding.layoutPlay.ivVolumeM, VideoSelectClickListener(this, 8))
        RokuTvHelper.setNavigationClickListener(binding.layoutPlay.ivList, VideoSelectClickListener(this, 9))
        RokuTvHelper.setNavigationClickListener(binding.layoutPlay.tvOpenChannel, VideoSelectClickListener(this, 10))
    }

    private fun loadData() {
        // Replaces the list contents in place, so the adapter built over mediaData sees the new
        // items without being recreated.
        val rangList = viewModel.getRangList(selectTime)
        mediaData.clear()
        mediaData.addAll(rangList)
        viewModel.addAudioAndVideoAutoData(selectIndex, rangList)
        // Posted to the main thread, so the rows refresh after this method returns rather than
        // inline.
        notifyDataSetChanged()
        if (checkData()) {
            changeItem(mediaData[selectIndex])
            if (firstCast) {
                startCast(mediaData[selectIndex], true)
            }
        }
        // With a single item, previous and next are disabled along with their first child views;
        // otherwise both are re-enabled.
        if (mediaData.size == 1) {
            binding.layoutPlay.ivL.isEnabled = false
            binding.layoutPlay.ivL.getChildAt(0)?.isEnabled = false
            binding.layoutPlay.ivR.isEnabled = false
            binding.layoutPlay.ivR.getChildAt(0)?.isEnabled = false
        } else {
            binding.layoutPlay.ivL.isEnabled = true
            binding.layoutPlay.ivL.getChildAt(0)?.isEnabled = true
            binding.layoutPlay.ivR.isEnabled = true
            binding.layoutPlay.ivR.getChildAt(0)?.isEnabled = true
        }
        // Uses the same placement key that onResume checks before hiding the banner.
        loadBanner(this, "roku_android_banner_cast_video", binding.layoutAd.root)
    }

    override fun reCast() {
        super.reCast()
        try {
            // Recasts the current item as a non-first cast; exceptions are printed and swallowed.
            if (checkData()) {
                changeItem(mediaData[selectIndex])
                startCast(mediaData[selectIndex], false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun castListView(show: Boolean) {
        // Only expanded and hidden are used here; collapsed is never set by this class.
        behavior.state = if (show) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_HIDDEN
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataSetChanged() {
        // Launching on Dispatchers.Main puts the refresh on the main thread whichever thread calls
        // this.
        lifecycleScope.launch(Dispatchers.Main) {
            mediaAdapter.notifyDataSetChanged()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun cast(item: MediaItem) {
        // The start time is stamped only while it is still 0, so later casts keep the first cast's
        // time.
        if (CastState.castStartTime == 0L) {
            CastState.castStartTime = System.currentTimeMillis()
        }
        CastState.resetImageCount()
        // The media address joins localIp and d.a with a colon; a null videoFormat is passed to
        // CastMediaFactory as an empty string.
        val url = "${localIp}:${d.a}"
        // Resets the shown position to zero against the item's own duration before the device
        // reports progress.
        binding.layoutCenter.tvPlayTime.text =
            MediaUtils.formatDuration(0L) + " / " + MediaUtils.formatDuration(
                item.duration
            )
        castVideo(CastMediaFactory.createMediaInfo(item, item.videoFormat ?: "", url))
    }

    @SuppressLint("SetTextI18n")
    override fun startCast(item: MediaItem?, isFirst: Boolean) {
        // super runs even for a null item, which then returns before anything is cast.
        super.startCast(item, isFirst)
        if (item == null) return
        // Unplayable items go to notSupportVideo, which casts later from the transcoded file
        // rather than here.
        if (!MediaUtils.isPlayableVideo(this, item.name, item.contentUri, item.resolution, item.suffix, item.videoFormat ?: "")) {
            notSupportVideo(item)
            return
        }
        // Case-sensitive match; items already under that provider path are forced to the .mp4
        // suffix before casting.
        if (item.contentUri.contains("best.analytics.remote.roku_tv.fileprovider/roku_video/", false)) {
            item.suffix = ".mp4"
        }
        cast(item)
    }

    private fun notSupportFormat() {
        // Shows the unsupported-format notice and clears both the pending Glide load and the
        // current drawable, so a previous thumbnail cannot reappear.
        binding.layoutCenter.llFormat.visibility = View.VISIBLE
        binding.layoutCenter.defImage.visibility = View.GONE
        Glide.with(this@RokuCastVideoSelectActivity)
            .clear(binding.layoutCenter.image)
        binding.layoutCenter.image.setImageDrawable(null)
        binding.layoutCenter.tvPlayTime.visibility = View.GONE
    }

    private fun notSupportVideo(item: MediaItem) {
        // The cache key is name plus contentUri, so the same file under another uri gets its own
        // transcode.
        val cacheFileName = item.name + item.contentUri
        val fileName = c_2.hashKey(cacheFileName)
        val outPutFile = c_2.transcodedFilePath(this@RokuCastVideoSelectActivity, "$fileName.mp4")
        // A non-empty cached path means an earlier transcode exists; it is cast directly and no
        // ffmpeg run starts.
        if (outPutFile.length > 0) {
            videoCompressorSuccess(item, outPutFile)
            return
        }
        // Cancelling the loading dialog calls RxFFmpegInvoke exit to stop the running command.
        val loadingDialog = LoadingDialog(this@RokuCastVideoSelectActivity) {
            RxFFmpegInvoke.getInstance().exit()
        }
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // window!! throws if the dialog has no window yet. The width is the screen width minus
        // 16dp on each side, e.g. 1080px minus 2 × 48px at density 3 gives 984px.
        val layoutParams = loadingDialog.dialog?.window!!.attributes
        layoutParams.width = screenWidth - resources.getDimensionPixelOffset(R.dimen.spacing_16dp) * 2
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        loadingDialog.dialog?.window?.attributes = layoutParams
        loadingDialog.dialog?.show()
        val videoFormat = item.videoFormat ?: ""
        val videoCodec = item.videoCode
        // Format, codec and size go into the event bundle; size is sent as a string.
        val bundle = Bundle().apply {
            putString("file_format", videoFormat)
            putString("file_codec", videoCodec)
            putString("file_size", item.size.toString())
        }
        androidx.viewpager.widget.a_2.logEvent("[roku_transcode] ", bundle)
        AnalyticsHolder.analytics.logEvent("roku_transcode", bundle)
        val inputPath = item.path
        val resolution = item.resolution
        val response = Response(this@RokuCastVideoSelectActivity, item, loadingDialog)
        try {
            val videoDir = File(filesDir, "roku_video")
            // mkdir creates only this one level, which is enough because filesDir already exists.
            if (!videoDir.exists()) videoDir.mkdir()
            val outputFile = File(videoDir, "$fileName.mp4")
            // The command gets the source path, the absolute output path and the source
            // resolution; VideoConvertSubscriber receives the tracker and the output File.
            val covertCommand = c_2.transcodeCommand(inputPath, outputFile.absolutePath, resolution)
            RxFFmpegInvoke.getInstance()
                .runCommandRxJava(covertCommand)
                .subscribe(VideoConvertSubscriber(response, outputFile))
        } catch (e: Exception) {
            e.printStackTrace()
            // Setup failures such as a bad command or an unwritable directory are reported through
            // the tracker, which also holds the loading dialog.
            response.reportFailure()
        }

    }

    // Points the item at an already transcoded copy, if one exists
    private fun updateItem(item: MediaItem) {
        // Uses the same key as notSupportVideo, so a finished transcode is found again on later
        // selections.
        val cacheFileName = item.name + item.contentUri
        val fileName = c_2.hashKey(cacheFileName)
        val outPutFile = c_2.transcodedFilePath(this@RokuCastVideoSelectActivity, "$fileName.mp4")
        if (outPutFile.isNotEmpty()) {
            val videoCompressorFile = File(outPutFile)
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            val targetUri: Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", videoCompressorFile)
            // Both contentUri and path are replaced, so the play check, the thumbnail and the cast
            // all use the transcoded copy.
            item.contentUri = targetUri.toString()
            item.path = targetUri.toString()
        }
    }

    internal fun videoCompressorSuccess(item: MediaItem, outputFile: String) {
        // Rewrites the item like updateItem and also sets the .mp4 suffix, then casts before
        // refreshing the views.
        val targetUri: Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(outputFile))
        item.contentUri = targetUri.toString()
        item.path = targetUri.toString()
        item.suffix = ".mp4"
        cast(item)
        changeItem(item)
    }

    @SuppressLint("SetTextI18n")
    internal fun changeItem(item: MediaItem) {
        val layoutManager = binding.layoutBottom.rvItemList.layoutManager
        // Keeps the sheet list and the adapter highlight on selectIndex, which may differ from the
        // item passed in.
        layoutManager?.scrollToPosition(selectIndex)
        binding.tvTitle.text = item.name
        mediaAdapter.setSelectIndex(selectIndex)
        // Must run before the play check so that an existing transcoded copy counts as playable.
        updateItem(item)
        if (!MediaUtils.isPlayableVideo(this@RokuCastVideoSelectActivity, item.name, item.contentUri, item.resolution, item.suffix, item.videoFormat ?: "")) {
            notSupportFormat()
            return
        }
        // Audio items show their album image, videos load a frame from their own path.
        val imagePath = if (item.isAudio) item.album else item.path

        if (binding.layoutCenter.llFormat.isVisible) {
            binding.layoutCenter.llFormat.visibility = View.GONE
        }
        if (!binding.layoutCenter.tvPlayTime.isVisible) {
            binding.layoutCenter.tvPlayTime.visibility = View.VISIBLE
        }
        // An empty image path shows the placeholder drawable instead of starting a Glide load.
        if (imagePath.isEmpty()) {
            binding.layoutCenter.defImage.setImageResource(R.drawable.placeholder_video)
            binding.layoutCenter.defImage.visibility = View.VISIBLE
            binding.layoutCenter.image.visibility = View.GONE
        } else {
            binding.layoutCenter.defImage.visibility = View.GONE
            binding.layoutCenter.image.visibility = View.VISIBLE
            Glide.with(this@RokuCastVideoSelectActivity)
                .load(imagePath)
                .centerInside()
                .into(binding.layoutCenter.image)
        }
        // The total shown is item.duration, while upDataCastInfo uses selectViewAllTime.
        binding.layoutCenter.tvPlayTime.text = MediaUtils.formatDuration(0L) + " / " + MediaUtils.formatDuration(item.duration)
    }

    @SuppressLint("SetTextI18n")
    override fun upDataCastInfo(info: PlayerStateInfo) {
        val position = info.position
        // A media change with video updates only the time text and leaves the play icon as it was.
        if (info.mediaChanged && info.hasVideo()) {
            binding.layoutCenter.tvPlayTime.text =
                MediaUtils.formatDuration(position) + " / " + MediaUtils.formatDuration(selectViewAllTime)
        } else if (info.state == "play") {
            binding.layoutCenter.tvPlayTime.text =
                MediaUtils.formatDuration(position) + " / " + MediaUtils.formatDuration(selectViewAllTime)
            if (info.isEnded()) {
                binding.layoutPlay.iconPlay.setImageResource(R.drawable.ic_play)
            } else {
                binding.layoutPlay.iconPlay.setImageResource(R.drawable.ic_pause)
            }
        } else {
            binding.layoutPlay.iconPlay.setImageResource(R.drawable.ic_play)
        }
    }

    override fun upDataImageAutoCast(index: Int) {
        super.upDataImageAutoCast(index)
        // super runs first; the views are refreshed only when checkData accepts the current index.
        if (checkData()) {
            changeItem(mediaData[selectIndex])
        }
    }

    companion object {
        @JvmStatic
        fun onBottomSheetCloseClick(a: RokuCastVideoSelectActivity, view: View) {
            a.castListView(false)
        }
        @JvmStatic
        fun onPreviousClick(a: RokuCastVideoSelectActivity, view: View) {
            if (!a.isConnectDevice("")) return
            a.clickCastBtn()
            // The view model chooses the previous item; a null result returns inside startCast
            // after super.
            if (a.checkData()) a.startCast(a.viewModel.previousCast(), false)
        }
        @JvmStatic
        fun onNextClick(a: RokuCastVideoSelectActivity, view: View) {
            if (!a.isConnectDevice("")) return
            a.clickCastBtn()
            if (a.checkData()) a.startCast(a.viewModel.nextCast(), false)
        }
        @JvmStatic
        fun onPlayClick(a: RokuCastVideoSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.PLAY)
        }
        @JvmStatic
        fun onRewindClick(a: RokuCastVideoSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.REV)
        }
        @JvmStatic
        fun onFastForwardClick(a: RokuCastVideoSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.FWD)
        }
        @JvmStatic
        fun onVolumeDownClick(a: RokuCastVideoSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.VOLUME_DOWN)
        }
        @JvmStatic
        fun onVolumeUpClick(a: RokuCastVideoSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.VOLUME_UP)
        }
        @JvmStatic
        fun onMuteClick(a: RokuCastVideoSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.VOLUME_MUTE)
        }
        @JvmStatic
        fun onShowCastListClick(a: RokuCastVideoSelectActivity, view: View) {
            a.castListView(true)
        }
        @JvmStatic
        fun onCastModelClick(a: RokuCastVideoSelectActivity, view: View) {
            a.clickCastModel()
        }
        @JvmStatic
        fun onCheckBehaviorClick(a: RokuCastVideoSelectActivity, view: View) {
            // The result is dropped, so this click only closes an open sheet.
            a.checkBehavior()
        }
        @JvmStatic
        fun onBackPressedClick(a: RokuCastVideoSelectActivity, view: View) {
            // Back closes an open bottom sheet first and finishes the activity only when the sheet
            // did not consume the click.
            if (a.checkBehavior()) return
            a.finish()
        }
        @JvmStatic
        fun onCloseCastClick(a: RokuCastVideoSelectActivity, view: View) {
            if (a.checkBehavior()) return
            // castEnd runs only on confirmation; the cancel callback does nothing.
            ConfirmDialog(a, a.getString(R.string.confirm_disconnect), "", "", { a.castEnd() }, {}).show()
        }
        @JvmStatic
        fun onCastEndClick(a: RokuCastVideoSelectActivity, view: View) {
            a.castEnd()
        }
        @JvmStatic
        fun obtainMediaAdapter(a: RokuCastVideoSelectActivity): Any = a.mediaAdapter
        @JvmStatic
        fun obtainViewModel(a: RokuCastVideoSelectActivity): Any = a.viewModel
        @JvmStatic
        fun doNothing(view: View) {}
        @JvmStatic
        fun onCancelTranscodeClick(view: View) {}
    }
}
