/*
 * Walks the user through a list of GuideViewInfo targets in a full-screen dialog. For each target
 * it darkens the window and cuts a rounded transparent hole over the target, with tip text placed
 * below it. The list comes from the "data" argument in onViewCreated. The first window-insets pass
 * in onStart records the top system-bar height and asks the view model to show the guide, whose
 * observer calls startGuide. Each click on the mask view shows the next page. Once every page has
 * been shown, the next call dismisses the dialog and reports false to the GuideCallback.
 */
package best.ldyt.remote.roku_tv.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.bean.GuideViewInfo

import callback.GuideCallback

import app.discovery4.AppLog as LogUtils

import unnamed.setNavigationClickListener

class RokuCastGuideDialog : DialogFragment() {
    /**布局*/
    private var mMaskView: View? = null
    private var mFlTagView: View? = null
    private var mIvHead: ImageView? = null
    private var mTvTips: TextView? = null

    private var actionDismiss: GuideCallback? = null
    private val mGuideList = mutableListOf<GuideViewInfo>()
    private lateinit var viewModel: RokuCastGuideViewModel
    /**
     * Index of the next page to show; startGuide increments it after drawing a page, so it equals
     * the number of pages shown so far.
     */
    private var guidePageIndex: Int = 0
    /**
     * Top system-bar inset in pixels. A value of 0 also means no insets have arrived yet.
     */
    private var offsetH: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.GuideDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is created before inflation because the insets listener in onStart and
        // the observer in onViewCreated both use it.
        viewModel = ViewModelProvider(this)[RokuCastGuideViewModel::class.java]
        val view = inflater.inflate(R.layout.dialog_guide, container, false)
        initView(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.decorView?.let { v ->
            ViewCompat.setOnApplyWindowInsetsListener(v) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // If the first pass reports top 0, offsetH stays 0 and later passes also count as
                // first; a first pass with top 60 stores 60 and triggers only once.
                val showGuide = (offsetH == 0); //第一次showGuide
                offsetH = systemBars.top
                if (showGuide) viewModel.showGuide()
                insets
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData()
        viewFunc()
        // Every true emission draws the next page, so the guide advances once per trigger.
        viewModel.showGuide.observe(this) {
            if (it == true) {
                startGuide()
            }
        }
    }


    private fun getData() {
        try {
            // From API 33 the typed getter is used, and the deprecated one below it. If reading
            // throws, the trace is printed and the list may stay empty, which makes the first
            // startGuide dismiss.
            val data = if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getParcelableArrayList("data", GuideViewInfo::class.java)
            } else {
                @Suppress("DEPRECATION") arguments?.getParcelableArrayList<GuideViewInfo>("data")
            }
            // Clearing before adding keeps a repeated call from duplicating pages.
            mGuideList.clear()
            data?.let {
                mGuideList.addAll(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initView(view: View) {
        mMaskView = view.findViewById(R.id.mask_view)
        mFlTagView = view.findViewById(R.id.fl_tag_view)
        mIvHead = view.findViewById(R.id.iv_head)
        mTvTips = view.findViewById(R.id.tv_tips)
    }

    /**
     * 进入引导模式
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun maskGuide(dialogLayout: View, guideInfo: GuideViewInfo) {
        LogUtils.d("GUIDE offsetH = $offsetH ")
        // 获取引导配置
        val targetViewX = guideInfo.mTargetViewX
        val targetViewY = guideInfo.mTargetViewY
        val targetViewW = guideInfo.mTargetViewW
        val targetViewH = guideInfo.mTargetViewH
        val cornerRadius = guideInfo.mTargetViewCornerRadius

        // 创建遮罩层，直接使用背景的Dialog的根布局作为遮罩
        val backgroundLayout = dialogLayout
        val tagLayout = mFlTagView

        tagLayout?.let {
            // With Y 400, H 100 and radius 20 the total is 480; with offsetH 60 the tip
            // container's top margin becomes 420. toInt truncates any fraction.
            val totalHeight = guideInfo.mTargetViewY + guideInfo.mTargetViewH - guideInfo.mTargetViewCornerRadius
            val offsetH = offsetH
            // 应用系统栏偏移
            val adjustedTotalHeight = totalHeight.toInt() - offsetH
            val layoutParams = tagLayout.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = adjustedTotalHeight
                tagLayout.layoutParams = layoutParams
            } else {
                // Params without margin support are replaced by new margin params that keep only
                // width and height.
                val marginLayoutParams =
                    ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height)
                marginLayoutParams.topMargin = adjustedTotalHeight
                tagLayout.layoutParams = marginLayoutParams
            }
        }

        mTvTips?.let {
            it.text = guideInfo.mTipsText
        }


        // 创建挖空区域
        val clearRect = RectF(
            targetViewX,
            targetViewY,
            targetViewX + targetViewW,
            targetViewY + targetViewH
        )

        // 设置挖空路径
        val path = Path()
        @Suppress("DEPRECATION")
        path.addRoundRect(clearRect, cornerRadius, cornerRadius, Path.Direction.CW)

        // 设置背景层和挖空画笔
        val backgroundPaint = Paint().apply {
            color = Color.BLACK
            // 0.8 × 255 truncates to 204, an 80% opaque black.
            alpha = (0.8 * 0xFF).toInt()
        }

        val clearPaint = Paint().apply {
            // CLEAR sets every pixel inside the path to fully transparent, so the hole shows what
            // lies under the dialog.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        // 设置背景层为软件绘制
        @Suppress("DEPRECATION")
        backgroundLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The decor view is put on a software layer and allowed to draw, so the bitmap background
        // below is rendered.
        @Suppress("DEPRECATION")
        backgroundLayout.setWillNotDraw(false)

        // 在主线程中执行绘制操作
        backgroundLayout.post {
            // Posting defers this until the decor view is laid out, so its width and height are
            // measured. Each page builds a new bitmap that replaces the previous background.
            val bitmap =
                Bitmap.createBitmap(
                    backgroundLayout.width,
                    backgroundLayout.height,
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(bitmap)
            canvas.drawRect(
                0f, 0f, backgroundLayout.width.toFloat(), backgroundLayout.height.toFloat(),
                backgroundPaint
            )
            // 在背景层中挖出透明区域
            canvas.drawPath(path, clearPaint)

            // 更新背景层
            backgroundLayout.background = BitmapDrawable(resources, bitmap)
        }
    }

    /**
     * Does nothing if the dialog has no window yet.
     */
    private fun startGuide() {
        dialog?.window?.decorView?.let { v ->
            if (mGuideList.size > guidePageIndex) {
                // Draws the page at the current index, then moves on, so each call shows a
                // different page until the list runs out.
                maskGuide(v, mGuideList[guidePageIndex])
                guidePageIndex++
            } else {
                dismiss()
            }
        }
    }


    private fun viewFunc() {
        /*切换*/
        mMaskView?.setNavigationClickListener {
            // Each click on the mask advances to the next page or, after the last page, dismisses.
            startGuide()
        }
    }

    /**
     * Every dismissal through this method, including the end of the guide, reports false to the
     * callback after the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        actionDismiss?.onResult(false)
    }

    fun setActionDismiss(action: GuideCallback) {
        this.actionDismiss = action
    }

    companion object {
        /** The view model's showGuide: true starts the guide. */
        @JvmStatic
        fun onShowGuideChanged(dialog: RokuCastGuideDialog, showGuide: Boolean): Any {
            // A false value is ignored; the returned Unit only satisfies the Any result type.
            if (showGuide) dialog.startGuide()
            return Unit
        }
    }
}
