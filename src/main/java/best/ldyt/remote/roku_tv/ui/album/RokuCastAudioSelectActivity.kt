/*
 * An activity that lists audio items, casts the chosen one to a Roku device and acts as its
 * remote. Data flows from the view model into the base class's shared mediaData list, and the
 * chosen position is kept in selectIndex. Taps on the list or on previous and next update
 * selectIndex, redraw the centre panel through changeItem and hand the item to startCast. Playback
 * keys go out through sendEcpCommand. Player state coming back through upDataCastInfo drives the
 * progress text and the play icon. onCreate must inflate the binding before any other step,
 * because every later step reads it.
 */
package best.ldyt.remote.roku_tv.ui.album

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ecp.DpadKey
import app.discovery4.MediaUtils
import app.remote.CastState
import remote.RokuManager as PlaybackQueue
import app.remote.RokuCastManager
import app.roku.PlayerStateInfo
import ui.dialog.ConfirmDialog
import unnamed.setNavigationClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.d.a as serverPort
import com.google.android.material.bottomsheet.BottomSheetBehavior

import best.ldyt.controller.R
import best.ldyt.remote.roku_tv.bean.MediaItem
import best.ldyt.remote.roku_tv.ui.adapter.AlbumSelectVideoAdapter
import best.ldyt.remote.roku_tv.ui.divider.CustomItemDecoration
import best.ldyt.controller.databinding.ActivityRokuCastSelectAudioBinding

class RokuCastAudioSelectActivity : RokuCastSelectBaseActivity() {

    private var _binding: ActivityRokuCastSelectAudioBinding? = null
    /**
     * Because of the !!, reading binding after onDestroy has cleared _binding throws a
     * NullPointerException. Several callbacks below wrap their bodies in try/catch, which also
     * absorbs that case.
     */
    private val binding get() = _binding!!

    /**
     * Built lazily on first use, which is the getRangList call in loadData. The factory wraps
     * PlaybackQueue, so the view model and this screen reach the same queue object.
     */
    private val viewModel: RokuAlbumViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(PlaybackQueue)
        )[RokuAlbumViewModel::class.java]
    }

    /**
     * A tap on a row makes that row current, queues a list refresh and redraws the centre panel.
     * It also clears firstCast, so a later loadData will not start a cast on its own, and then
     * casts the row with selectNew false.
     */
    val mediaAdapter by lazy {
        AlbumSelectVideoAdapter(mediaData) { _, it ->
            selectIndex = it
            notifyDataSetChanged()
            changeItem(mediaData[selectIndex])
            firstCast = false
            startCast(mediaData[selectIndex], false)
        }
    }

    private lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRokuCastSelectAudioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView runs before loadData because initBottomSheet installs the list's layout
        // manager. Without it, the scrollToPosition call in changeItem would do nothing, since it
        // goes through a nullable layoutManager.
        initView()
        loadData()
        CastState.stopAutoImage()
        observeView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    // Whether the uri can be opened and has readable data.
    @SuppressLint("Recycle")
    private fun getFileInfo(uri: Uri): Boolean {
        // Returns true only when the stream opens and reports at least one byte available. A null
        // stream and any exception both give false, so the caller shows the default image.
        return try {
            contentResolver.openInputStream(uri)?.use {
                it.available() > 0
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun loadData() {

        // The list is swapped in place rather than replaced, so the adapter keeps pointing at the
        // same mediaData object.
        val data = viewModel.getRangList(selectTime)
        mediaData.clear()
        mediaData.addAll(data)
        viewModel.addAudioAndVideoAutoData(selectIndex, data)
        notifyDataSetChanged()

        // checkData comes from the base class and guards the indexed reads below. A cast starts
        // here only while firstCast is still true, and it is the one call that passes selectNew as
        // true.
        if (checkData()) {
            changeItem(mediaData[selectIndex])

            if (firstCast) {
                startCast(mediaData[selectIndex], true)
            }
        }

        // Previous and next are disabled only when there is exactly one item. With 3 items the
        // check 3 != 1 is true, so they stay enabled, and with 0 items they also stay enabled.
        // Each button's first child is toggled too, so its drawn state follows.
        binding.layoutPlay.ivL.isEnabled = mediaData.size != 1
        binding.layoutPlay.ivL.getChildAt(0)?.isEnabled = mediaData.size != 1
        binding.layoutPlay.ivR.isEnabled = mediaData.size != 1
        binding.layoutPlay.ivR.getChildAt(0)?.isEnabled = mediaData.size != 1

        // Rewind and fast-forward start disabled. They are re-enabled only when changeCastModel
        // receives true.
        binding.layoutPlay.ivRev.isEnabled = false
        binding.layoutPlay.ivRev.getChildAt(0)?.isEnabled = false
        binding.layoutPlay.ivFwd.isEnabled = false
        binding.layoutPlay.ivFwd.getChildAt(0)?.isEnabled = false

        // Uses the same placement key that onResume checks before tearing the banner down.
        loadBanner(this, "roku_android_banner_cast_adudio", binding.layoutAd.root)
    }

    private fun initView() {
        // System-bar insets become padding on the root view. The insets are returned unconsumed,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }

        // Each control gets its own AudioSelectClickListener with a distinct integer code. The
        // click bodies themselves are the static functions in the companion object.
        binding.root.setNavigationClickListener(AudioSelectClickListener(this, 8)::onClick)

        binding.clBack.setNavigationClickListener(AudioSelectClickListener(this, 14)::onClick)

        binding.ivCastClose.setNavigationClickListener(AudioSelectClickListener(this, 2)::onClick)

        initBottomSheet()
        initPlayBtn()
    }

    private fun initPlayBtn() {
        binding.layoutPlay.ivL.setNavigationClickListener(AudioSelectClickListener(this, 1)::onClick)
        binding.layoutPlay.ivR.setNavigationClickListener(AudioSelectClickListener(this, 5)::onClick)

        binding.layoutPlay.ivPlay.setNavigationClickListener(AudioSelectClickListener(this, 3)::onClick)

        binding.layoutPlay.ivRev.setNavigationClickListener(AudioSelectClickListener(this, 10)::onClick)

        binding.layoutPlay.ivFwd.setNavigationClickListener(AudioSelectClickListener(this, 11)::onClick)


        binding.layoutPlay.ivVolumeDown.setNavigationClickListener(AudioSelectClickListener(this, 7)::onClick)

        binding.layoutPlay.ivVolumeUp.setNavigationClickListener(AudioSelectClickListener(this, 13)::onClick)

        binding.layoutPlay.ivVolumeM.setNavigationClickListener(AudioSelectClickListener(this, 6)::onClick)

        binding.layoutPlay.ivList.setNavigationClickListener(AudioSelectClickListener(this, 9)::onClick)

        binding.layoutPlay.tvOpenChannel.setNavigationClickListener(AudioSelectClickListener(this, 12)::onClick)
    }

    private fun initBottomSheet() {
        binding.layoutBottom.tvTitle.text = getString(R.string.title_audio_list)
        // A vertical list using the lazily created adapter, with item_space_12 passed three times
        // to the decoration. behavior is assigned last here, and checkBehavior and castListView
        // depend on that lateinit field.
        binding.layoutBottom.rvItemList.apply {
            layoutManager = LinearLayoutManager(
                this@RokuCastAudioSelectActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            addItemDecoration(
                CustomItemDecoration(
                    this.resources.getDimensionPixelSize(R.dimen.item_space_12),
                    this.resources.getDimensionPixelSize(R.dimen.item_space_12),
                    this.resources.getDimensionPixelSize(R.dimen.item_space_12),
                    1
                )
            )
            adapter = mediaAdapter
        }
        binding.layoutBottom.ivBack.setNavigationClickListener(AudioSelectClickListener(this, 0)::onClick)
        behavior = BottomSheetBehavior.from(binding.layoutBottom.clBottomView)
    }

    /**
     * Updates the channel button label and enables rewind and fast-forward only while casting.
     * Exceptions are printed and dropped, so a failure leaves the controls as they were.
     */
    override fun changeCastModel(isCasting: Boolean) {
        super.changeCastModel(isCasting)
        try {
            binding.layoutPlay.tvOpenChannel.text = getString(
                if (isCasting) {
                    R.string.text_ihong_audio_1
                } else {
                    R.string.text_ihong_audio
                }
            )
            (binding.layoutPlay.ivRev).apply {
                isEnabled = isCasting
                getChildAt(0)?.apply {
                    isEnabled = isCasting
                }
            }
            (binding.layoutPlay.ivFwd).apply {
                isEnabled = isCasting
                getChildAt(0)?.apply {
                    isEnabled = isCasting
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @SuppressLint("SetTextI18n")
    internal fun changeItem(item: MediaItem) {
        binding.layoutBottom.rvItemList.layoutManager?.scrollToPosition(selectIndex)
        binding.tvTitle.text = item.name
        mediaAdapter.setSelectIndex(selectIndex)
        val ip = item.album
        val suffix = item.suffix

        var isEqualsSuffix = false
        // The suffix is compared case-insensitively against every entry, so "MP3" matches a listed
        // "mp3". A suffix that matches no entry stops here and shows the format notice instead.
        MediaUtils.AUDIO_EXTENSIONS.forEach {
            if (it.equals(suffix, true)) {
                isEqualsSuffix = true
            }
        }

        if (!isEqualsSuffix) {
            notSupportFormat()
            return
        }

        if (binding.layoutCenter.llFormat.isVisible) {
            binding.layoutCenter.llFormat.isVisible = false
        }

        if (!binding.layoutCenter.tvPlayTime.isVisible) {
            binding.layoutCenter.tvPlayTime.isVisible = true
        }

        // An empty album string and an unreadable album URI both fall back to the default image.
        // Otherwise Glide loads the album string itself, not the parsed Uri.
        if (ip.isEmpty()) {
            binding.layoutCenter.defImage.setImageResource(R.drawable.vector_drawable_ic_audio_default_image)
            binding.layoutCenter.defImage.isVisible = true
            binding.layoutCenter.image.isVisible = false
        } else {
            val ipUri = ip.toUri()
            val canLoad = getFileInfo(ipUri)
            if (!canLoad) {
                binding.layoutCenter.defImage.setImageResource(R.drawable.vector_drawable_ic_audio_default_image)
                binding.layoutCenter.defImage.isVisible = true
                binding.layoutCenter.image.isVisible = false
            } else {
                binding.layoutCenter.image.isVisible = true
                binding.layoutCenter.defImage.isVisible = false
                Glide.with(this).load(ip).centerInside()
                    .into(binding.layoutCenter.image)
            }
        }

        // The progress text resets to zero over the item's own duration. upDataCastInfo later
        // replaces it, using selectViewAllTime as the total.
        binding.layoutCenter.tvPlayTime.text =
            MediaUtils.formatDuration(0) + " / " + MediaUtils.formatDuration(item.duration)
    }

    override fun startCast(item: MediaItem?, selectNew: Boolean) {
        // super runs even when item is null, and only the work after it is skipped for null. Items
        // whose suffix fails the same audio check as changeItem are never sent to castAudio.
        super.startCast(item, selectNew)
        item ?: return
        val suffix = item.suffix

        var isEqualsSuffix = false
        MediaUtils.AUDIO_EXTENSIONS.forEach {
            if (it.equals(suffix, true)) {
                isEqualsSuffix = true
            }
        }
        if (isEqualsSuffix) {
            // The start time is recorded only while it is still 0L, so later casts keep the first
            // timestamp.
            if (CastState.mediaStateStartTime == 0L) {
                CastState.mediaStateStartTime = System.currentTimeMillis()
            }

            CastState.incrementAutoImageCount()
            // The media info gets an empty second argument and a host string built from localIp
            // and serverPort joined by a colon.
            castAudio(
                RokuCastManager.createMediaInfo(
                    item, "", "$localIp:${serverPort}"
                )

            )
        }
    }


    private fun castListView(isShow: Boolean) {
        behavior.state = if (isShow) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_HIDDEN
        }
    }

    // Hides the list sheet unless it is collapsed or already hidden; returns true when it was hidden here.
    private fun checkBehavior(): Boolean {
        // Both onAudioCastClick and onAudioBackClick stop when this returns true, so their first
        // tap on an open sheet only closes it.
        return if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            false
        } else if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            castListView(false)
            true
        } else {
            false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataSetChanged() {
        // Dispatchers.Main posts the refresh rather than running it inline, so it happens after
        // the current callback returns. The launch is tied to lifecycleScope, so it is dropped
        // once the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            mediaAdapter.notifyDataSetChanged()
        }
    }

    private fun notSupportFormat() {
        binding.layoutCenter.llFormat.isVisible = true
        binding.layoutCenter.defImage.isVisible = false
        // Clears any pending Glide request as well as the drawable, so a late load cannot put the
        // previous item's art back over the format notice.
        Glide.with(this).clear(binding.layoutCenter.image)

        binding.layoutCenter.image.setImageDrawable(null)

        binding.layoutCenter.tvPlayTime.isVisible = false
    }


    /**
     * Redraws the centre panel for whatever selectIndex holds after the base class has handled the
     * auto cast. Errors are printed and ignored.
     */
    override fun upDataImageAutoCast(index: Int) {
        super.upDataImageAutoCast(index)
        try {
            if (checkData()) {
                changeItem(mediaData[selectIndex])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun changeRokuChannelFunc(isEnable: Boolean) {
        super.changeRokuChannelFunc(isEnable)
        binding.layoutPlay.tvOpenChannel.isVisible = isEnable
    }

    @SuppressLint("SetTextI18n")
    override fun upDataCastInfo(playerMeta: PlayerStateInfo) {
        if (playerMeta.state == "play") {
            binding.layoutCenter.tvPlayTime.text = MediaUtils.formatDuration(playerMeta.position) +
                    " / " +
                    MediaUtils.formatDuration(selectViewAllTime)

            if (playerMeta.isFinished) {
                binding.layoutPlay.iconPlay.setImageResource(R.drawable.vector_drawable_ic_play)
            } else {
                binding.layoutPlay.iconPlay.setImageResource(R.drawable.vector_drawable_ic_pause)
            }
        } else {
            binding.layoutPlay.iconPlay.setImageResource(R.drawable.vector_drawable_ic_play)
        }
    }

    /**
     * These two fixed strings are what the base class receives when it asks for this screen's name
     * and class.
     */
    override fun screenName(): String {
        return "RokuCastAudioSelectActivity"
    }

    override fun screenClass(): String {
        return "CAST_SELECT_AUDIO"
    }
    /**
     * Redraws and re-sends the current item with selectNew false, so firstCast is neither read nor
     * changed.
     */
    override fun reCast() {
        super.reCast()
        try {
            if (checkData()) {
                changeItem(mediaData[selectIndex])
                startCast(mediaData[selectIndex], false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            // When ads for this placement may no longer be requested, the banner is destroyed and
            // its container hidden. The check runs on every resume.
            if (!applicationViewModel.canRequestAds("roku_android_banner_cast_adudio")) {
                adView?.destroy()
                adView = null
                binding.layoutAd.root.isVisible = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The click bodies take the activity as an explicit argument, which lets them reach its
     * private members such as castListView, checkBehavior and viewModel.
     */
    companion object {
        @JvmStatic
        fun onAudioCloseClick(a: RokuCastAudioSelectActivity, view: View) {
            a.castListView(false)
        }
        @JvmStatic
        fun onAudioPreviousClick(a: RokuCastAudioSelectActivity, view: View) {
            // Does nothing unless a device is connected. The item returned by previousCast goes
            // straight to startCast, and changeItem is not called here.
            if (!a.isConnectDevice("")) return
            a.clickCastBtn()
            if (a.checkData()) a.startCast(a.viewModel.previousCast(), false)
        }
        @JvmStatic
        fun onAudioCastClick(a: RokuCastAudioSelectActivity, view: View) {
            if (a.checkBehavior()) return
            // Ending the cast asks for confirmation first. Confirming calls castEnd, and
            // cancelling does nothing.
            ConfirmDialog(a, a.getString(R.string.text_sure_end_casting), "", "", { a.castEnd() }, {}).show()
        }
        @JvmStatic
        fun onAudioPlayClick(a: RokuCastAudioSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.PLAY)
        }
        @JvmStatic
        fun onAudioCastEndClick(a: RokuCastAudioSelectActivity, view: View) {
            a.castEnd()
        }
        @JvmStatic
        fun onAudioNextClick(a: RokuCastAudioSelectActivity, view: View) {
            // Follows the same rules as previous, but takes its item from nextCast.
            if (!a.isConnectDevice("")) return
            a.clickCastBtn()
            if (a.checkData()) a.startCast(a.viewModel.nextCast(), false)
        }
        @JvmStatic
        fun onAudioMuteClick(a: RokuCastAudioSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.VOLUME_MUTE)
        }
        @JvmStatic
        fun onAudioStopClick(a: RokuCastAudioSelectActivity, view: View) {
            // Despite its name, this handler sends VOLUME_DOWN.
            a.sendEcpCommand(DpadKey.VOLUME_DOWN)
        }
        @JvmStatic
        fun onAudioCheckClick(a: RokuCastAudioSelectActivity, view: View) {
            a.checkBehavior()
        }
        @JvmStatic
        fun onAudioListClick(a: RokuCastAudioSelectActivity, view: View) {
            a.castListView(true)
        }
        @JvmStatic
        fun onAudioRewindClick(a: RokuCastAudioSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.REV)
        }
        @JvmStatic
        fun onAudioFastForwardClick(a: RokuCastAudioSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.FWD)
        }
        @JvmStatic
        fun onAudioModelClick(a: RokuCastAudioSelectActivity, view: View) {
            a.clickCastModel()
        }
        @JvmStatic
        fun onAudioVolumeUpClick(a: RokuCastAudioSelectActivity, view: View) {
            a.sendEcpCommand(DpadKey.VOLUME_UP)
        }
        @JvmStatic
        fun onAudioBackClick(a: RokuCastAudioSelectActivity, view: View) {
            // Pressing back first closes an open list sheet. Only a press made while the sheet is
            // collapsed or hidden finishes the activity.
            if (a.checkBehavior()) return
            a.finish()
        }
        /**
         * Calling either accessor forces the lazy property to be created if it does not exist yet.
         */
        @JvmStatic
        fun createMediaAdapter(a: RokuCastAudioSelectActivity): Any = a.mediaAdapter
        @JvmStatic
        fun createViewModel(a: RokuCastAudioSelectActivity): Any = a.viewModel
        @JvmStatic
        fun onAudioDoNothingClick(view: View) {}
    }
}
