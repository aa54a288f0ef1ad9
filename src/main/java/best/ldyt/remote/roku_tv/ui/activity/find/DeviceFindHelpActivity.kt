/*
 * Shows a help screen for finding a device. It builds two styled hint lines from string resources,
 * colours the key words blue, and sets them on the bound text views. A back button closes the
 * screen.
 */
package best.ldyt.remote.roku_tv.ui.activity.find

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.discovery4.StyledTextBuilder as ServiceHandler
import best.ldyt.controller.R
import best.ldyt.controller.databinding.ActivityDeviceFindHelpBinding

class DeviceFindHelpActivity : AppCompatActivity() {
    private var _binding: ActivityDeviceFindHelpBinding? = null
    /**
     * Throws if it is read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this._binding = ActivityDeviceFindHelpBinding.inflate(
            layoutInflater
        )
        setContentView(this.binding.root)

        initView()
    }

    private fun initView() {
        // The spaces added around the highlighted words keep them apart from the plain text on
        // either side.
        val accessPermissionTips1 = ServiceHandler(0)
        accessPermissionTips1.append(" " + this.resources.getString(R.string.turn_on) + "  ", ContextCompat.getColor(this, R.color.blue_0091FF), true)
        accessPermissionTips1.append(this.resources.getString(R.string.on_the_remote))
        accessPermissionTips1.append(
            "  " + this.resources.getString(R.string.hold) + "  ", ContextCompat.getColor(this, R.color.blue_0091FF), true
        )
        accessPermissionTips1.append("  " + this.resources.getString(R.string.home))

        val accessPermissionTips2 = ServiceHandler(0)
        accessPermissionTips2.append(
            this.resources.getString(R.string.press_homekey_for),
            0
        )
        accessPermissionTips2.append(" " + this.resources.getString(R.string.six_seconds), ContextCompat.getColor(this, R.color.blue_0091FF), true)

        // Each cast throws ClassCastException unless the builder's target is a
        // SpannableStringBuilder.
        this.binding.tvDynamic1.text = accessPermissionTips1
            .target as SpannableStringBuilder
        this.binding.tvDynamic2.text = accessPermissionTips2
            .target as SpannableStringBuilder
        this.binding.clBack.setOnClickListener {
            finish()
        }
    }
}
