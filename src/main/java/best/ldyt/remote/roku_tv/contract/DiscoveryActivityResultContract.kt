/*
 * Launches DeviceDiscoveryActivity with a LaunchBean's source and ad name, and turns the
 * activity's result into the string "success" or "failed".
 */
package best.ldyt.remote.roku_tv.contract

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import best.ldyt.remote.roku_tv.bean.LaunchBean
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity

class DiscoveryActivityResultContract : ActivityResultContract<LaunchBean, String>() {
    override fun parseResult(resultCode: Int, intent: Intent?): String {
        // Success needs all three: RESULT_OK, a non-null Intent, and a "device_connect" extra set
        // to true. A cancel, a null Intent or a missing extra gives "failed".
        return if (resultCode == RESULT_OK && intent != null && intent.getBooleanExtra(
                "device_connect",
                false
            )
        ) "success" else "failed"
    }

    override fun createIntent(
        context: Context,
        input: LaunchBean
    ): Intent {
        return Intent(context, DeviceDiscoveryActivity::class.java).apply {
            putExtra("source", input.source)
            putExtra("ad_name", input.adName)
        }
    }
}
