/*
 * Opens a screen that inflates its own layout and reports the same screenName and screenClass as
 * RokuCastImageSelectActivity. initView and loadData contain no statements, so the layout is shown
 * as inflated.
 */
package best.ldyt.remote.roku_tv.ui.album

import android.os.Bundle
import best.ldyt.controller.databinding.ActivityRokuCastOnlineImageBinding

class RokuCastOnlineImageActivity : RokuCastSelectBaseActivity() {
    private var _binding: ActivityRokuCastOnlineImageBinding? = null
    /**
     * Valid only between onCreate and onDestroy.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRokuCastOnlineImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        loadData()
    }

    private fun initView() {
    }

    private fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun screenName(): String {
        return "RokuCastImageSelectActivity"
    }

    override fun screenClass(): String {
        return "CAST_SELECT_IMAGE"
    }
}
