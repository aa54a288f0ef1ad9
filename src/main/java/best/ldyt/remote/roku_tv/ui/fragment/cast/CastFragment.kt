/*
 * Drives a Roku casting screen: entry cards open album pickers for audio, photo and video and a
 * screen-mirroring help page, and two control bars, one for video and one shared by images and
 * audio, show and steer the item now being cast. Shared singletons (PlaybackQueue, CastState,
 * RokuCastManager) hold the queue, selection and cast state, and the fragment observes their
 * LiveData to choose which bar is visible and what it shows. Clicks reach the companion handlers
 * through CastClickListener indices, and LiveData changes reach them through CastInvokeAdapter
 * indices. Control actions mostly become ECP key presses via sendEcpCommand, while images and
 * audio are pushed as ImageInfo or AudioInfo objects.
 */
package best.ldyt.remote.roku_tv.ui.fragment.cast

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callback.AnalyticsHolder
import best.ldyt.controller.R
import best.ldyt.controller.databinding.FragmentCastBinding
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.base.RemoteFragment
import best.ldyt.remote.roku_tv.bean.MediaItem
import best.ldyt.remote.roku_tv.bean.MediaType
import best.ldyt.remote.roku_tv.ui.activity.mirror.MirroringHelpActivity
import best.ldyt.remote.roku_tv.ui.album.RokuAlbumActivity
import best.ldyt.remote.roku_tv.ui.album.RokuCastSelectBaseActivity
import app.roku.AudioInfo
import app.roku.ImageInfo
import app.roku.PlayerStateInfo
import androidx.lifecycle.Observer
import belnolor.CastClickListener
import belnolor.CastGuideFlow
import belnolor.CastInvokeAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.d
import ui.dialog.ConfirmDialog
import ui.dialog.MessageDialog
import ecp.DpadKey
import kotlinx.coroutines.launch
import app.discovery4.MediaUtils
import app.remote.AdManager
import app.remote.CastState
import app.remote.PlaybackQueue
import app.remote.RokuCastManager
import kotlin.text.equals as i1
import kotlin.text.endsWith as m1
import transform.ImageTransform
import unnamed.RokuTvHelper

/**
 * The view binding exists only between onCreateView and onDestroyView, so every handler that
 * touches binding must run while the view is alive.
 */
class CastFragment : RemoteFragment() {

    /**
     * Backing field for binding; it is set in onCreateView and cleared in onDestroyView so the
     * fragment holds no view tree between those calls.
     */
    private var _binding: FragmentCastBinding? = null
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so it
     * lives as long as the fragment and not just its view.
     */
    val castViewModel: CastViewModel by lazy { ViewModelProvider(this)[CastViewModel::class.java] }
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: FragmentCastBinding get() = _binding!!
    /**
     * True while the current queue item is neither video nor audio; upDataImageAutoCast sets it,
     * and upDataCastInfo reads it to leave the image bar's play icon alone during an image
     * slideshow.
     */
    private var isImageStart = false
    /**
     * Shows exactly one of the two control bars for a media type: the video bar for VIDEO and the
     * image bar for every other type.
     */
    private fun changeLocalCastInfo(type: MediaType?) {

        // A null type leaves both bars as they are.
        type ?: return
        // Matches on the enum constant's name string, so renaming a MediaType constant silently
        // sends it to the else branch.
        when (type.name) {

            "VIDEO" -> {

                binding.remoteVideoBar.root.visibility = View.VISIBLE
                binding.remoteImageBar.root.visibility = View.GONE
            }

            "AUDIO" -> {

                binding.remoteImageBar.root.visibility = View.VISIBLE
                binding.remoteVideoBar.root.visibility = View.GONE
            }

            else -> {

                binding.remoteImageBar.root.visibility = View.VISIBLE
                binding.remoteVideoBar.root.visibility = View.GONE
            }
        }
    }

    /**
     * Sends an end-of-cast analytics event for the current item, then resets the session counters
     * whether or not an event was sent.
     */
    private fun eventCastClose() {

        // With no current item no event is sent, but the reset at the end still runs.
        val mediaItem = PlaybackQueue.getCurrentItem()
        if (mediaItem != null) {

            when {

                mediaItem.isImage -> {

                    // Every branch reads the count from CastState.autoImageCount, which startCast
                    // increments for both images and audio, and the duration from
                    // CastState.getElapsedSeconds.
                    val photoCount = CastState.autoImageCount
                    val castTime = CastState.getElapsedSeconds()
                    val params = Bundle().apply {

                        putLong("photo_count", photoCount)
                        putLong("cast_duration", castTime)
                    }

                    RokuAnalytics.sendFirebaseEvent(params, "end_cast_photo")
                }

                mediaItem.isVideo -> {

                    val videoCount = CastState.autoImageCount
                    val castTime = CastState.getElapsedSeconds()
                    val params = Bundle().apply {

                        putLong("video_count", videoCount)
                        putLong("cast_duration", castTime)
                    }

                    RokuAnalytics.sendFirebaseEvent(params, "end_cast_video")
                }

                mediaItem.isAudio -> {

                    val audioCount = CastState.autoImageCount
                    val castTime = CastState.getElapsedSeconds()
                    val params = Bundle().apply {

                        putLong("audio_count", audioCount)
                        putLong("cast_duration", castTime)
                    }

                    RokuAnalytics.sendFirebaseEvent(params, "end_cast_audio")
                }

            }
        }

        // Zeroing the start time and the count means the next cast session starts from zero, e.g.
        // three image casts followed by a close report a photo_count of 3, and the next session
        // starts again at 0.
        CastState.mediaStateStartTime = 0
        CastState.autoImageCount = 0
    }

    /**
     * Opens the selection screen for the current item's type, passing the current queue position
     * and the selected value so the picker can open at the same place.
     */
    private fun gotoCastSelect() {

        val currentItem = PlaybackQueue.getCurrentItem()
        // Falls back to position 0 and an empty selection when the LiveData has no value yet.
        val currentPosition: Int = PlaybackQueue.currentIndex.value ?: 0
        val selectedLiveData = PlaybackQueue.selectedLiveData.value ?: ""
        if (currentItem != null)

            // VIDEO passes 2, IMAGE passes 1 and AUDIO passes 3 as the second argument; any other
            // type name, or a null current item, opens nothing.
            when (currentItem.type.name) {

                "VIDEO" -> {
                    RokuCastSelectBaseActivity.start(
                        requireActivity(),
                        2,
                        currentPosition,
                        selectedLiveData,
                        false
                    )
                }

                "IMAGE" -> {
                    RokuCastSelectBaseActivity.start(
                        requireActivity(),
                        1,
                        currentPosition,
                        selectedLiveData,
                        false
                    )
                }

                "AUDIO" -> {
                    RokuCastSelectBaseActivity.start(
                        requireActivity(),
                        3,
                        currentPosition,
                        selectedLiveData,
                        false
                    )
                }
            }
    }

    /**
     * Wires the shared image and audio bar; each view gets its own CastClickListener with a
     * distinct index, 0 to 7 here, so keep these indices apart from those used in initVideoBar and
     * viewFunction.
     */
    private fun initImageAndAudioBar() {

        binding.remoteImageBar.apply {

            // The bar's main views go through RokuTvHelper.setNavigationClickListener, while v1 to
            // v3 below get plain click listeners.
            RokuTvHelper.setNavigationClickListener(root, CastClickListener(this@CastFragment, 0))
            RokuTvHelper.setNavigationClickListener(ivClose, CastClickListener(this@CastFragment, 1))
            RokuTvHelper.setNavigationClickListener(ivL, CastClickListener(this@CastFragment, 2))
            RokuTvHelper.setNavigationClickListener(ivR, CastClickListener(this@CastFragment, 3))
            RokuTvHelper.setNavigationClickListener(ivPlay, CastClickListener(this@CastFragment, 4))

            // v1, v2 and v3 take indices 5, 6 and 7.
            v1.setOnClickListener(CastClickListener(this@CastFragment, 5))
            v2.setOnClickListener(CastClickListener(this@CastFragment, 6))
            v3.setOnClickListener(CastClickListener(this@CastFragment, 7))
        }
    }

    /**
     * Same wiring for the video bar, using indices 13 to 24, which adds the volume buttons and the
     * extra views v4 and v5 (indices 14 and 15).
     */
    private fun initVideoBar() {

        binding.remoteVideoBar.apply {

            RokuTvHelper.setNavigationClickListener(root, CastClickListener(this@CastFragment, 13))
            RokuTvHelper.setNavigationClickListener(ivClose, CastClickListener(this@CastFragment, 16))
            RokuTvHelper.setNavigationClickListener(ivL, CastClickListener(this@CastFragment, 17))
            RokuTvHelper.setNavigationClickListener(ivR, CastClickListener(this@CastFragment, 18))
            RokuTvHelper.setNavigationClickListener(ivPlay, CastClickListener(this@CastFragment, 19))
            RokuTvHelper.setNavigationClickListener(ivVolumeUp, CastClickListener(this@CastFragment, 20))
            RokuTvHelper.setNavigationClickListener(ivVolumeDown, CastClickListener(this@CastFragment, 21))

            v1.setOnClickListener(CastClickListener(this@CastFragment, 22))
            v2.setOnClickListener(CastClickListener(this@CastFragment, 23))
            v3.setOnClickListener(CastClickListener(this@CastFragment, 24))
            v4.setOnClickListener(CastClickListener(this@CastFragment, 14))
            v5.setOnClickListener(CastClickListener(this@CastFragment, 15))
        }
    }

    /**
     * Switches one bar between its normal content and its unsupported-format message, where
     * isVideo picks the bar and isSupported picks the state.
     */
    private fun notSupportFormat(isVideo: Boolean, isSupported: Boolean) {

        val layoutContent = if (isVideo) binding.remoteVideoBar.clContent
        else binding.remoteImageBar.clContent
        val layoutNotFormat = if (isVideo) binding.remoteVideoBar.tvNotFormat
        else binding.remoteImageBar.tvNotFormat
        val imageView = if (isVideo) binding.remoteVideoBar.ivImage
        else binding.remoteImageBar.ivImage

        // Exactly one of the content layout and the message is visible after either branch.
        when (isSupported) {

            true -> {
                if (layoutContent.visibility != View.VISIBLE) layoutContent.visibility =
                    View.VISIBLE
                layoutNotFormat.visibility = View.GONE
            }

            else -> {

                if (layoutNotFormat.visibility != View.VISIBLE) layoutNotFormat.visibility =
                    View.VISIBLE
                layoutContent.visibility = View.GONE
                // When unsupported, the thumbnail is replaced with the unknown-format drawable,
                // overwriting any image loaded just before.
                Glide.with(imageView).load(R.drawable.ic_cast_video_un_know).into(imageView)
            }
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and never fires against a null binding; the index passed to CastInvokeAdapter tells it which
     * handler to run.
     */
    private fun observeView() {

        // Indices 0 to 5 follow the order of the sources observed here: the media state, the
        // selection, the current index, the cast-active flag, the auto-image flag and the pro
        // status.
        CastState.mediaStateLiveAlias.observe(viewLifecycleOwner, Observer(CastInvokeAdapter(this, 0)::invoke))
        PlaybackQueue.selectedLiveData.observe(viewLifecycleOwner, Observer(CastInvokeAdapter(this, 1)::invoke))
        PlaybackQueue.currentIndex.observe(viewLifecycleOwner, Observer(CastInvokeAdapter(this, 2)::invoke))
        RokuCastManager.castActiveState.observe(viewLifecycleOwner, Observer(CastInvokeAdapter(this, 3)::invoke))
        CastState.autoImageLiveAlias.observe(viewLifecycleOwner, Observer(CastInvokeAdapter(this, 4)::invoke))
        applicationViewModel.isUserPro().observe(viewLifecycleOwner, Observer(CastInvokeAdapter(this, 5)::invoke))
    }

    /**
     * Runs the guide flow in the fragment's lifecycleScope, so it is cancelled when the fragment
     * itself is destroyed, not just its view.
     */
    private fun showCastGuideDialog(screenMirroringView: View, videoView: View) {

        lifecycleScope.launch { CastGuideFlow(this@CastFragment, screenMirroringView, videoView).run() }
    }

    /**
     * Pushes an image or audio item to the connected device; null items, video items and a failed
     * connection check all do nothing.
     */
    private fun startCast(item: MediaItem?) {

        item ?: return
        // isConnectDevice gates every cast attempt here.
        if (!isConnectDevice("")) return
        when {

            item.isImage -> {

                // i1 is the import alias for String.equals, so the suffix must equal one of
                // IMAGE_EXTENSIONS ignoring case; e.g. a suffix of JPG matches jpg.
                if (MediaUtils.IMAGE_EXTENSIONS.any { it.i1(item.suffix, true) }) {

                    CastState.incrementAutoImageCount()
                    // The counter goes up before the cast call, so eventCastClose counts attempts
                    // that passed the extension check.
                    castImage(
                        ImageInfo(
                            item.name,
                            item.path,
                            localIp.plus(":").plus(d.a)
                        )
                    )
                }
            }

            // Audio is checked after image, so an item flagged as both is cast as an image.
            item.isAudio -> {

                // m1 is the import alias for String.endsWith, so here each extension in
                // AUDIO_EXTENSIONS is tested as an ending of the suffix, ignoring case, rather
                // than for equality as with images.
                if (MediaUtils.AUDIO_EXTENSIONS.any { it.m1(item.suffix, true) }) {

                    CastState.incrementAutoImageCount()
                    castAudio(
                        AudioInfo(
                            item.name,
                            item.path,
                            item.suffix,
                            item.duration,
                            Uri.parse(item.album),
                            localIp.plus(":").plus(d.a)
                        )
                    )
                }
            }
        }
    }

    /**
     * Sets the play or pause icon from a player state report: the icon shows pause only when the
     * state is play and playback is not finished, and play in every other case.
     */
    private fun upDataCastInfo(info: PlayerStateInfo) {

        when (info.state) {

            "play" -> {

                when {

                    // Video reports update the video bar and audio-only reports update the image
                    // bar; a report matching neither changes nothing.
                    info.hasVideo() -> {

                        // e.g. state play with isFinished false shows the pause icon, and state
                        // play with isFinished true shows the play icon.
                        when (info.isFinished) {

                            true -> binding.remoteVideoBar.ivPlay.setImageResource(R.drawable.ic_cast_player_play)
                            else -> binding.remoteVideoBar.ivPlay.setImageResource(R.drawable.ic_cast_player_pause)
                        }
                    }

                    info.isAudioOnly -> {

                        // While an image slideshow is active, player reports must not override the
                        // icon that onImagePlayStateChanged sets for the slideshow.
                        when (isImageStart) {

                            true -> Unit
                            else -> when (info.isFinished) {

                                true -> binding.remoteImageBar.ivPlay.setImageResource(R.drawable.ic_cast_player_play)
                                else -> binding.remoteImageBar.ivPlay.setImageResource(R.drawable.ic_cast_player_pause)
                            }
                        }
                    }
                }
            }

            else -> {

                // Any state other than play, such as pause or stop, shows the play icon on the
                // matching bar.
                when {

                    info.hasVideo() -> binding.remoteVideoBar.ivPlay.setImageResource(R.drawable.ic_cast_player_play)

                    info.isAudioOnly -> when (isImageStart) {

                        true -> Unit
                        else -> binding.remoteImageBar.ivPlay.setImageResource(R.drawable.ic_cast_player_play)
                    }
                }
            }
        }
    }

    /**
     * 自动播放图片进行切换
     */
    private fun upDataImageAutoCast(item: MediaItem?) {

        // With no active cast, both bars are hidden and nothing else runs.
        if (RokuCastManager.castActiveState.value != true) {
            binding.remoteVideoBar.root.visibility = View.GONE
            binding.remoteImageBar.root.visibility = View.GONE
            return
        }
        item ?: return
        // Only refreshes a bar that is already showing, so this handler never shows a bar first;
        // changeLocalCastInfo does that when the selection changes.
        if (binding.remoteImageBar.root.visibility != View.VISIBLE && binding.remoteVideoBar.root.visibility != View.VISIBLE) return
        // Each branch sets isImageStart, swaps the visible bar, sets the title, loads a thumbnail
        // with ImageTransform and then decides the format support.
        when (item.type.name) {

            "VIDEO" -> {

                isImageStart = false
                binding.remoteVideoBar.root.visibility = View.VISIBLE
                binding.remoteImageBar.root.visibility = View.GONE
                binding.remoteVideoBar.tvTitle.text = item.name
                Glide.with(this)
                    .load(item.path)
                    .placeholder(2131558480)
                    .transform(ImageTransform())
                    .into(binding.remoteVideoBar.ivImage)
                // A null videoFormat is passed as an empty string; MediaUtils.isPlayableVideo
                // decides support from the name, content URI, resolution, suffix and format.
                val videoFormat: String = item.videoFormat ?: ""
                val supported = MediaUtils.isPlayableVideo(
                    requireContext(), item.name, item.contentUri, item.resolution,
                    item.suffix, videoFormat
                )
                notSupportFormat(isVideo = true, supported)
            }

            "AUDIO" -> {

                isImageStart = false
                binding.remoteImageBar.root.visibility = View.VISIBLE
                binding.remoteVideoBar.root.visibility = View.GONE
                binding.remoteImageBar.tvTitle.text = item.name
                Glide.with(this)
                    .load(Uri.parse(item.album))
                    .placeholder(2131558478)
                    .transform(ImageTransform())
                    .into(binding.remoteImageBar.ivImage)
                // Audio support uses the same ends-with test as startCast, so an item shown as
                // supported here is one that startCast would cast.
                val supported = when {
                    MediaUtils.AUDIO_EXTENSIONS.any { it.m1(item.suffix, true) } -> true
                    else -> false
                }
                notSupportFormat(false, supported)
            }

            else -> {

                // Everything that is not VIDEO or AUDIO is treated as an image and marks the
                // slideshow state for upDataCastInfo.
                isImageStart = true
                binding.remoteImageBar.root.visibility = View.VISIBLE
                binding.remoteVideoBar.root.visibility = View.GONE
                binding.remoteImageBar.tvTitle.text = item.name
                Glide.with(this)
                    .load(item.path)
                    .placeholder(2131558479)
                    .transform(ImageTransform())
                    .into(binding.remoteImageBar.ivImage)
                val supported = when {
                    MediaUtils.IMAGE_EXTENSIONS.any { it.i1(item.suffix, true) } -> true
                    else -> false
                }
                notSupportFormat(false, supported)
            }
        }
    }

    /**
     * Wires the entry cards with indices 8 to 12, then both bars, then queues the guide.
     */
    private fun viewFunction() {

        binding.apply {

            RokuTvHelper.setNavigationClickListener(cvAudio, CastClickListener(this@CastFragment, 8))
            RokuTvHelper.setNavigationClickListener(cvPhoto, CastClickListener(this@CastFragment, 9))
            RokuTvHelper.setNavigationClickListener(cvVideo, CastClickListener(this@CastFragment, 10))
            RokuTvHelper.setNavigationClickListener(cvScreenMirroring, CastClickListener(this@CastFragment, 11))
            RokuTvHelper.setNavigationClickListener(flSubscribe, CastClickListener(this@CastFragment, 12))
        }
        initVideoBar()
        initImageAndAudioBar()

        // post defers the guide until the main thread has finished the current layout pass, so the
        // two anchor views have their positions when the guide uses them.
        binding.cvScreenMirroring.post {
            showCastGuideDialog(binding.cvScreenMirroring, binding.cvMedia)
        }
    }

    private fun castBehaviour() {
    }

    /**
     * Dropping the binding here is what makes binding throw afterwards, so view-touching work must
     * be tied to viewLifecycleOwner.
     */
    override fun onDestroyView() {

        super.onDestroyView()
        _binding = null
    }

    /**
     * When ads may not be requested for the cast placement, the current native ad is destroyed and
     * its slot is hidden.
     */
    override fun onResume() {

        super.onResume()
        try {

            // The try also catches the NullPointerException that binding throws if this runs with
            // no view.
            when (applicationViewModel.canRequestAds("roku_android_native_cast")) {

                true -> {}

                else -> {

                    // Safe call, since no native ad may have been loaded yet.
                    currentNativeAd?.destroy()
                    binding.layoutAd.root.visibility = View.GONE
                }
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    /**
     * Inflates without attaching to the container; the fragment manager attaches the returned
     * root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCastBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The listeners are wired before the observers, so a LiveData value delivered at once finds
     * the bars already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        viewFunction()
        observeView()
    }

    /**
     * Reloads the native ad into the cast ad layout; any failure, including having no view, is
     * printed and ignored.
     */
    override fun reloadAd() {

        super.reloadAd()
        try {

            val rootLayout = binding.layoutAd.root
            loadNativeAD("roku_android_native_cast", rootLayout, true)
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    /** The handlers that the index-dispatched listeners in belnolor run for this fragment's views and observers. */
    companion object {
        /**
         * Opens the selection screen for the current item.
         */
        @JvmStatic
        fun onImageSelectClick(f: CastFragment, view: View) {
            with(f) {
                gotoCastSelect()
            }
        }
        /**
         * Asks for confirmation before ending the cast; only the confirm action runs
         * onImageCloseConfirmed, and the cancel action does nothing.
         */
        @JvmStatic
        fun showImageCloseDialog(f: CastFragment, view: View) {
            with(f) {
                val ctx = requireContext()
                val bottomDialog = ConfirmDialog(
                    ctx,
                    getString(R.string.casting_end),
                    "",
                    "",
                    { onImageCloseConfirmed(f, view) },
                    {}
                )
                bottomDialog.show()
            }
        }
        /**
         * Casts the previous queue item; startCast ignores a null item when the queue has no
         * previous one.
         */
        @JvmStatic
        fun onImageCastClick(f: CastFragment, view: View) {
            with(f) {
                castBehaviour()
                startCast(PlaybackQueue.getPreviousItem())
            }
        }
        /**
         * Casts the next queue item, with the same null handling as the previous-item case.
         */
        @JvmStatic
        fun onImageAltCastClick(f: CastFragment, view: View) {
            with(f) {
                castBehaviour()
                startCast(PlaybackQueue.getNextItem())
            }
        }
        /**
         * For images this toggles the automatic slideshow, and for any other media type it sends
         * the PLAY key to the device.
         */
        @JvmStatic
        fun onImagePlayPauseClick(f: CastFragment, view: View) {
            with(f) {
                val item = PlaybackQueue.getCurrentItem() ?: return
                if (!isConnectDevice("")) {
                    return
                }
                // A slideshow counts as running only while its job exists and is active; a
                // finished or cancelled job starts a new one from localIp.
                if (item.isImage) {
                    val autoCastJob = CastState.autoImageCastJob
                    if (autoCastJob == null || !autoCastJob.isActive) {
                        CastState.startAutoImage(localIp)
                    } else {
                        CastState.stopAutoImage()
                    }
                } else {
                    sendEcpCommand(DpadKey.PLAY)
                }
            }
        }
        /**
         * Runs whatever click listener ivL has, so this view and ivL share one action.
         */
        @JvmStatic
        fun triggerImageLeftClick(f: CastFragment, view: View) {
            f.binding.remoteImageBar.ivL.performClick()
        }
        @JvmStatic
        fun triggerImagePlay(f: CastFragment, view: View) {
            f.binding.remoteImageBar.ivPlay.performClick()
        }
        @JvmStatic
        fun triggerImageRightClick(f: CastFragment, view: View) {
            f.binding.remoteImageBar.ivR.performClick()
        }
        /**
         * Logs the tap, then opens the album picker for audio when a device is connected.
         */
        @JvmStatic
        fun onAudioCastClick(f: CastFragment, view: View) {
            with(f) {
                val params = Bundle()
                androidx.viewpager.widget.a_2.logEvent("[cast_audio_cast] ", params)
                AnalyticsHolder.analytics.logEvent("cast_audio_cast", params)
                // Without a connection nothing is opened, although the tap was already logged.
                if (isConnectDevice("")) {
                    var adName = ""
                    // getAndSet(true) returns the old value, so only the first tap in the process,
                    // while the flag is still false, passes the interstitial name; every later tap
                    // passes an empty ad name.
                    if (!AdManager.consentGranted.getAndSet(true)) {
                        adName = "roku_android_interstitial_cast_audio"
                    }
                    val ctx = requireContext()
                    val intent = Intent(ctx, RokuAlbumActivity::class.java)
                    intent.putExtra("ALBUM_TYPE", "audio")
                    intent.putExtra("ad_name", adName)
                    ctx.startActivity(intent)
                }
            }
        }
        /**
         * Same flow as the audio card with the image album type; its one-time ad flag is
         * AdManager.initialized.
         */
        @JvmStatic
        fun onPhotoCastClick(f: CastFragment, view: View) {
            with(f) {
                val params = Bundle()
                androidx.viewpager.widget.a_2.logEvent("[cast_photo_cast] ", params)
                AnalyticsHolder.analytics.logEvent("cast_photo_cast", params)
                if (isConnectDevice("")) {
                    var adName = ""
                    if (!AdManager.initialized.getAndSet(true)) {
                        adName = "roku_android_interstitial_cast_image"
                    }
                    val ctx = requireContext()
                    val intent = Intent(ctx, RokuAlbumActivity::class.java)
                    intent.putExtra("ALBUM_TYPE", "image")
                    intent.putExtra("ad_name", adName)
                    ctx.startActivity(intent)
                }
            }
        }
        /**
         * Same flow as the audio card with the video album type; its one-time ad flag is
         * AdManager.adsEnabled.
         */
        @JvmStatic
        fun onVideoCastClick(f: CastFragment, view: View) {
            with(f) {
                val params = Bundle()
                androidx.viewpager.widget.a_2.logEvent("[cast_video_cast] ", params)
                AnalyticsHolder.analytics.logEvent("cast_video_cast", params)
                if (isConnectDevice("")) {
                    var adName = ""
                    if (!AdManager.adsEnabled.getAndSet(true)) {
                        adName = "roku_android_interstitial_cast_video"
                    }
                    val ctx = requireContext()
                    val intent = Intent(ctx, RokuAlbumActivity::class.java)
                    intent.putExtra("ALBUM_TYPE", "video")
                    intent.putExtra("ad_name", adName)
                    ctx.startActivity(intent)
                }
            }
        }
        /**
         * Logs the tap, then either opens the mirroring help screen or explains that it cannot be
         * used, depending on a device feature.
         */
        @JvmStatic
        fun onScreenMirroringClick(f: CastFragment, view: View) {
            with(f) {
                RokuAnalytics.logFirebaseEvent("roku_click_screen_mirroring")
                if (isConnectDevice("")) {
                    val packageManager = requireContext().packageManager
                    // The help screen opens only on phones reporting the Wi-Fi Direct system
                    // feature; any other phone gets a failure event and a message dialog.
                    if (packageManager.hasSystemFeature("android.hardware.wifi.direct")) {
                        startActivity(
                            Intent(
                                requireActivity(),
                                MirroringHelpActivity::class.java
                            )
                        )
                    } else {
                        RokuAnalytics.logScreenMirroringFailed()
                        val ctx = requireContext()
                        MessageDialog(
                            ctx,
                            getString(R.string.mirroring_show_help_not_tip)
                        ).show()
                    }
                }
            }
        }
        /**
         * Opens the subscription flow with cast as the source.
         */
        @JvmStatic
        fun onSubscribeClick(f: CastFragment, view: View) {
            with(f) {
                openSubscribe("cast")
            }
        }
        @JvmStatic
        fun onVideoSelectClick(f: CastFragment, view: View) {
            with(f) {
                gotoCastSelect()
            }
        }
        /**
         * Runs the volume-up button's own listener, so both views send the same key.
         */
        @JvmStatic
        fun triggerVideoVolumeUp(f: CastFragment, view: View) {
            f.binding.remoteVideoBar.ivVolumeUp.performClick()
        }
        @JvmStatic
        fun triggerVideoVolumeDown(f: CastFragment, view: View) {
            f.binding.remoteVideoBar.ivVolumeDown.performClick()
        }
        /**
         * Same confirmation as the image bar, but confirming runs onVideoCloseConfirmed.
         */
        @JvmStatic
        fun showVideoCloseDialog(f: CastFragment, view: View) {
            with(f) {
                val ctx = requireContext()
                val bottomDialog = ConfirmDialog(
                    ctx,
                    getString(R.string.casting_end),
                    "",
                    "",
                    { onVideoCloseConfirmed(f, view) },
                    {}
                )
                bottomDialog.show()
            }
        }
        /**
         * Each video control sends one ECP key; REV and FWD here, then PLAY and the volume keys
         * below.
         */
        @JvmStatic
        fun onVideoRewindClick(f: CastFragment, view: View) {
            with(f) {
                castBehaviour()
                sendEcpCommand(DpadKey.REV)
            }
        }
        @JvmStatic
        fun onVideoForwardClick(f: CastFragment, view: View) {
            with(f) {
                castBehaviour()
                sendEcpCommand(DpadKey.FWD)
            }
        }
        @JvmStatic
        fun onVideoPlayClick(f: CastFragment, view: View) {
            with(f) {
                castBehaviour()
                sendEcpCommand(DpadKey.PLAY)
            }
        }
        @JvmStatic
        fun onVideoVolumeUpClick(f: CastFragment, view: View) {
            with(f) {
                castBehaviour()
                sendEcpCommand(DpadKey.VOLUME_UP)
            }
        }
        @JvmStatic
        fun onVideoVolumeDownClick(f: CastFragment, view: View) {
            with(f) {
                castBehaviour()
                sendEcpCommand(DpadKey.VOLUME_DOWN)
            }
        }
        @JvmStatic
        fun triggerVideoLeftClick(f: CastFragment, view: View) {
            f.binding.remoteVideoBar.ivL.performClick()
        }
        @JvmStatic
        fun triggerVideoPlay(f: CastFragment, view: View) {
            f.binding.remoteVideoBar.ivPlay.performClick()
        }
        @JvmStatic
        fun triggerVideoRightClick(f: CastFragment, view: View) {
            f.binding.remoteVideoBar.ivR.performClick()
        }
        /**
         * Ends a video cast: logs the end event, hands the state to onDeviceDisconnected, sends
         * HOME to the device and hides the video bar.
         */
        @JvmStatic
        fun onVideoCloseConfirmed(f: CastFragment, view: View) {
            // Logging must come first because eventCastClose reads the current item, the count and
            // the elapsed time, and then resets them itself.
            f.eventCastClose()
            // The same four steps, in the same order, end an image or audio cast below, differing
            // only in which bar is hidden.
            CastState.onDeviceDisconnected()
            f.sendEcpCommand(DpadKey.HOME)
            f.binding.remoteVideoBar.root.visibility = View.GONE
        }
        @JvmStatic
        fun onImageCloseConfirmed(f: CastFragment, view: View) {
            f.eventCastClose()
            CastState.onDeviceDisconnected()
            f.sendEcpCommand(DpadKey.HOME)
            f.binding.remoteImageBar.root.visibility = View.GONE
        }
        @JvmStatic
        fun noOpVideoClick(view: View) {}
        @JvmStatic
        fun noOpImageClick(view: View) {}
        /**
         * Updates the play icons from a player state report, but only while a selection exists.
         */
        @JvmStatic
        fun onCastInfoChanged(f: CastFragment, stateInfo: PlayerStateInfo?): Any {
            with(f) {
                // With no selected value the report is ignored; once a selection exists the report
                // must be non-null, because the next line unwraps it with !!.
                PlaybackQueue.selectedLiveData.value ?: return Unit
                upDataCastInfo(stateInfo!!)
            }
            return Unit
        }
        /**
         * A null selection hides both bars, and any other value shows the bar for the current
         * item's type unless the cast is known to be inactive.
         */
        @JvmStatic
        fun onCastTypeChanged(f: CastFragment, selected: String?): Any {
            with(f) {
                if (selected == null) {
                    binding.remoteVideoBar.root.visibility = View.GONE
                    binding.remoteImageBar.root.visibility = View.GONE
                } else if (RokuCastManager.castActiveState.value != false) {
                    val item = PlaybackQueue.getCurrentItem()
                    changeLocalCastInfo(item?.type)
                }
            }
            return Unit
        }
        /**
         * The new index value itself is unused; the handler reads the current item straight from
         * PlaybackQueue.
         */
        @JvmStatic
        fun onAutoCastIndexChanged(f: CastFragment, index: Int?): Any {
            with(f) {
                upDataImageAutoCast(PlaybackQueue.getCurrentItem())
            }
            return Unit
        }
        /**
         * Becoming inactive hides both bars, while becoming active shows nothing by itself, since
         * the selection and index observers bring the bars back.
         */
        @JvmStatic
        fun onCastActiveChanged(f: CastFragment, active: Boolean): Any {
            with(f) {
                // The same hiding happens in upDataImageAutoCast when it finds the cast inactive.
                if (!active) {
                    binding.remoteVideoBar.root.visibility = View.GONE
                    binding.remoteImageBar.root.visibility = View.GONE
                }
            }
            return Unit
        }
        /**
         * Sets the image bar icon to pause while playing is true, and to play for false or null.
         */
        @JvmStatic
        fun onImagePlayStateChanged(f: CastFragment, playing: Boolean?): Any {
            with(f) {
                binding.remoteImageBar.ivPlay.setImageResource(
                    if (playing == true) R.drawable.ic_cast_player_pause else R.drawable.ic_cast_player_play
                )
            }
            return Unit
        }
        /**
         * Decides whether the subscribe banner is visible from the subscription switch and the pro
         * status.
         */
        @JvmStatic
        fun onSubscribeVisibilityChanged(f: CastFragment, isPro: Boolean): Any {
            with(f) {
                // With the switch off the banner stays hidden whatever the pro status is; with it
                // on, e.g. isPro false shows the banner and isPro true hides it.
                if (!applicationViewModel.getSubscriptionSwitch()) {
                    binding.flSubscribe.visibility = View.GONE
                } else {
                    val visibility = if (isPro) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    binding.flSubscribe.visibility = visibility
                }
            }
            return Unit
        }
    }
}
