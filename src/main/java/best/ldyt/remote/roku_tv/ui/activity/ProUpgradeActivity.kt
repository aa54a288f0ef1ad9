package best.ldyt.remote.roku_tv.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.base.RemoteActivity

/**
 * Shown after a purchase went through: tells the user the premium features are unlocked; a tap
 * closes it. source (extra data_key_source) says which purchase led here.
 */
class ProUpgradeActivity : RemoteActivity() {

    override fun screenName(): String = "PRO_UPGRADE"

    override fun screenClass(): String = "ProUpgradeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.gravity = Gravity.CENTER
        text.text = getString(R.string.buy_success) + "\n" + getString(R.string.quality_features)
        text.setOnClickListener { finish() }
        setContentView(text)
    }

    companion object {
        fun startActivity(context: Context, source: String) {
            context.startActivity(Intent(context, ProUpgradeActivity::class.java).putExtra("data_key_source", source))
        }
    }
}
