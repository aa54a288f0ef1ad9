/*
 * Shows a horizontal strip of images with a large preview of the selected one, and casts the
 * chosen image to a connected TV. loadData asks RokuAlbumViewModel for a list around selectIndex,
 * copies it into mediaData, then changeItem draws the preview and startCast sends the item. Strip
 * taps, previous/next buttons, recasts and slideshow updates all use the shared selectIndex and
 * the same two methods. Slideshow state lives in CastState, whose LiveData drives the play icon.
 * binding is only valid between onCreate and onDestroy.
 */
package best.ldyt.remote.roku_tv.ui.album

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import best.ldyt.controller.R
import best.ldyt.controller.databinding.ActivityRokuCastSelectImageBinding
import best.ldyt.remote.roku_tv.bean.MediaItem
import best.ldyt.remote.roku_tv.ui.adapter.AlbumSelectImageAdapter
import best.ldyt.remote.roku_tv.ui.divider.CustomItemDecoration
import app.remote.CastState
import remote.RokuManager as PlaybackQueue
import app.remote.RokuCastManager
import com.bumptech.glide.Glide
import ui.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.FormatSET
import unnamed.RokuTvHelper
import app.callback.DispatchCallback

class RokuCastImageSelectActivity : RokuCastSelectBaseActivity() {

    private var _binding: ActivityRokuCastSelectImageBinding? = null
    /**
     * Throws if read before onCreate sets _binding or after onDestroy clears it.
     */
    val binding get() = _binding!!


    /**
     * Created on first use, which is loadData during onCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(PlaybackQueue))[RokuAlbumViewModel::class.java]
    }

    /**
     * A tap stores the position both as selectIndex and in the view model, so previous/next
     * continue from the tapped item; it then updates the preview and casts with isAutoUpdate
     * false.
     */
    val mediaAdapter by lazy {
        AlbumSelectImageAdapter(mediaData) { _, position ->
            selectIndex = position
            viewModel.newIndex(position)
            changeItem(mediaData[position])
            startCast(mediaData[position], false)
        }
    }


    override fun screenName(): String {
        return "RokuCastImageSelectActivity"
    }

    override fun screenClass(): String {
        return "CAST_SELECT_IMAGE"
    }

    /**
     * initView must run first: it attaches mediaAdapter, and loadData then fills mediaData and
     * calls changeItem, which scrolls rvItemList and marks the selection in the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRokuCastSelectImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        loadData()
        observeView()
    }

    private fun initView() {
        // Pads the root by the system bar sizes and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.clBack.setOnClickListener(CastImageSelectClickListener(this, 0))

        // 初始化RecyclerView
        binding.rvItemList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvItemList.addItemDecoration(
            CustomItemDecoration(
                resources.getDimensionPixelSize(R.dimen.dimen_8dp),
                resources.getDimensionPixelSize(R.dimen.dimen_8dp),
                resources.getDimensionPixelSize(R.dimen.dimen_15dp)
            )
        )
        binding.rvItemList.adapter = mediaAdapter

        RokuTvHelper.setNavigationClickListener(binding.ivL, CastImageSelectClickListener(this, 1))
        RokuTvHelper.setNavigationClickListener(binding.ivR, CastImageSelectClickListener(this, 2))
        RokuTvHelper.setNavigationClickListener(binding.ivPlay, CastImageSelectClickListener(this, 3))
        RokuTvHelper.setNavigationClickListener(binding.ivCastClose, CastImageSelectClickListener(this, 4))

        binding.layoutCenter.tvPlayTime.visibility = View.GONE
        val playIcon = DispatchCallback(this, 4)
        // Observed with this activity as owner, so updates stop once it is destroyed; a null value
        // counts as not playing.
        CastState.autoImageLiveAlias.observe(this) { isStart -> playIcon.invoke(isStart == true) }
        RokuTvHelper.setNavigationClickListener(binding.tvOpenChannel, CastImageSelectClickListener(this, 5))

    }


    fun onPreviousClick() {
        // With no device connected nothing happens; otherwise clickCastBtn runs even when
        // checkData then fails.
        if (!isConnectDevice("")) return
        clickCastBtn()
        if (checkData()) {
            // startCast accepts a null item and returns right after its super call.
            val lastImage = viewModel.previousCast()
            startCast(lastImage, false)
        }
    }

    fun onNextClick() {
        if (!isConnectDevice("")) return
        clickCastBtn()
        if (checkData()) {
            val nextImage = viewModel.nextCast()
            startCast(nextImage, false)
        }
    }

    fun onCastToggleClick() {
        if (!isConnectDevice("")) return
        // An active job means a slideshow is running, so it is stopped; a null or finished job
        // starts a new one from localIp.
        val job = CastState.autoImageCastJob

        if (job?.isActive == true) {
            CastState.stopAutoImage()
        } else {
            CastState.startAutoImage(localIp)
        }
    }


    fun onStopDialogClick() {
        // Confirming goes through the click listener with code 6; cancelling only closes the
        // dialog.
        ConfirmDialog(
            context = this,
            content = getString(R.string.stop_cast_tips),
            confirm = "",
            cancel = "",
            confirmCallback = { CastImageSelectClickListener(this, 6).onClick(null) },
            cancelCallback = {
                // do nothing
            }
        ).show()
    }

    fun onCastEndConfirm() {
        castEnd()
    }

    fun onCastModelClick() {
        clickCastModel()
    }


    fun onBackClick() {
        finish()
    }

    private fun loadData() {
        // The list is built around the current selectIndex.
        val mediaRangList = viewModel.getImageRangList(selectIndex)
        if (firstCast) {
            // On the first cast, selectIndex is replaced by the index getNewIndex computes against
            // the new list; otherwise the view model is synced to the existing index.
            selectIndex = viewModel.getNewIndex(selectIndex, mediaRangList)
        } else {
            viewModel.newIndex(selectIndex)
        }
        // The list is cleared and refilled in place, so the adapter keeps the same list object it
        // received at creation.
        mediaData.clear()
        mediaData.addAll(mediaRangList)
        notifyDataSetChanged()

        if (checkData()) {
            changeItem(mediaData[selectIndex])
            // Only the first cast starts automatically, and only then with isAutoUpdate true.
            if (firstCast) startCast(mediaData[selectIndex], true)
        }
        loadBanner(this, "roku_android_banner_cast_photo", binding.layoutAd.root)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataSetChanged() {
        // Dispatchers.Main is not immediate, so the refresh is queued and runs after the calling
        // code returns.
        lifecycleScope.launch(Dispatchers.Main) {
            mediaAdapter.notifyDataSetChanged()
        }
    }


    @SuppressLint("SetTextI18n")
    internal fun changeItem(item: MediaItem) {
        binding.rvItemList.layoutManager?.scrollToPosition(selectIndex)
        binding.tvTitle.text = item.name

        // Audio items show their album image instead of the file path.
        val imagePath = if (item.isAudio) item.album else item.path
        mediaAdapter.setSelectIndex(selectIndex)

        // 加载图片
        val suffix = item.suffix
        // The suffix is compared without case against each image format; the first match draws and
        // returns, and no match falls through to notSupportFormat.
        for (format in FormatSET.IMAGE_FORMAT) {
            if (suffix.equals(format, ignoreCase = true)) {
                if (binding.layoutCenter.llFormat.isVisible) {
                    binding.layoutCenter.llFormat.isVisible = false
                }
                // An empty path shows the placeholder in place of the image view.
                if (imagePath.isEmpty()) {
                    binding.layoutCenter.defImage.setImageResource(R.drawable.ic_photo_def)
                    binding.layoutCenter.defImage.isVisible = true
                    binding.layoutCenter.image.isVisible = false
                } else {
                    binding.layoutCenter.defImage.isVisible = false
                    binding.layoutCenter.image.isVisible = true

                    // The Glide request is tied to this activity's lifecycle.
                    Glide.with(this@RokuCastImageSelectActivity).load(imagePath)
                        .fitCenter()
                        .into(binding.layoutCenter.image)
                }
                return
            }
        }
        notSupportFormat()
    }

    private fun notSupportFormat() {
        binding.layoutCenter.defImage.isVisible = false
        binding.layoutCenter.llFormat.isVisible = true

        // Clearing through Glide first cancels any pending load, so it cannot fill the view after
        // it is emptied.
        Glide.with(this)
            .clear(binding.layoutCenter.image)
        binding.layoutCenter.image.setImageDrawable(null)
    }


    override fun startCast(item: MediaItem?, isAutoUpdate: Boolean) {
        // The base call runs for every item, including null and unsupported ones; only image
        // suffixes are cast below.
        super.startCast(item, isAutoUpdate)

        item ?: return

        for (format in FormatSET.IMAGE_FORMAT) {
            if (item.suffix.equals(format, ignoreCase = true)) {
                // Zero marks the start time as unset, so only the first image cast in the session
                // records it.
                if (CastState.mediaStateStartTime == 0L) {
                    CastState.mediaStateStartTime = System.currentTimeMillis()
                }
                CastState.incrementAutoImageCount()
                val mediaInfo = RokuCastManager.createMediaInfo(
                    item,
                    "",
                    "${localIp}:${com.bumptech.glide.d.a}"
                )
                castImage(mediaInfo)
                // Stops at the first matching format, so each call casts at most once.
                break
            }
        }
    }

    /**
     * Stops any slideshow, then redraws and recasts the current item; exceptions are printed and
     * not rethrown.
     */
    override fun reCast() {
        super.reCast()
        try {
            CastState.stopAutoImage()
            if (checkData()) {
                changeItem(mediaData[selectIndex])
                startCast(mediaData[selectIndex], false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates the selection and preview only; no cast is sent from here.
     */
    override fun upDataImageAutoCast(index: Int) {
        if (checkData()) {
            selectIndex = index
            changeItem(mediaData[selectIndex])
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // When ads may no longer be requested, the banner is destroyed and its container
            // hidden.
            if (applicationViewModel.canRequestAds("roku_android_banner_cast_photo")
                    .not()
            ) {
                adView?.destroy()
                adView = null
                binding.layoutAd.root.isVisible = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun changeCastModel(isAutoLoop: Boolean) {
        super.changeCastModel(isAutoLoop)
        try {
            // lifecycleScope runs on the main thread by default, so this may be called from any
            // thread.
            lifecycleScope.launch {
                binding.tvOpenChannel.setText(if (isAutoLoop) R.string.roku_local_cast else R.string.roku_channel_cast)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun changeRokuChannelFunc(isNotVisible: Boolean) {
        super.changeRokuChannelFunc(isNotVisible)
        lifecycleScope.launch {
            // The channel label is shown when isNotVisible is true and hidden when it is false.
            binding.tvOpenChannel.isVisible = isNotVisible
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy; any later binding read throws.
        _binding = null
    }

    companion object {
        /** The slideshow state: the pause icon while it plays, the play icon otherwise. */
        @JvmStatic
        fun updatePlayIcon(activity: RokuCastImageSelectActivity, playing: Boolean): Any {
            activity.binding.iconPlay.setImageResource(if (playing) 2131558450 else 2131558445)
            return Unit
        }

        /**
         * These accessors return members as Any, and reading them forces the lazy viewModel or
         * mediaAdapter to be created.
         */
        @JvmStatic
        fun createViewModel(a: RokuCastImageSelectActivity): Any = a.viewModel
        @JvmStatic
        fun createMediaAdapter(a: RokuCastImageSelectActivity): Any = a.mediaAdapter
        @JvmStatic
        fun onEmptyClick(view: View) {}
    }
}
