/*
 * Opens the subscription screen built by SubscribeMainActivity.getInstance from the LaunchBean's
 * source. The activity's result is never read.
 */
package best.ldyt.remote.roku_tv.contract

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import best.ldyt.remote.roku_tv.bean.LaunchBean
import best.ldyt.remote.roku_tv.subscribe.SubscribeMainActivity

class SubscribeActivityResultContract : ActivityResultContract<LaunchBean, String>() {
    override fun parseResult(resultCode: Int, intent: Intent?): String {
        // Every result code and Intent maps to an empty string, so callers learn no outcome from
        // this contract.
        return ""
    }


    override fun createIntent(context: Context, input: LaunchBean): Intent {
        return SubscribeMainActivity.getInstance(context, input.source)
    }
}
