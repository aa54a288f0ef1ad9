/*
 * Logs a marker once the messaging token request succeeds; on failure it returns silently, and the
 * token value itself is never read.
 */
package best.analytics.remote.roku_tv

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import app.discovery4.AppLog

class TokenCompleteListener() : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if(!task.isSuccessful) {
            return
        }

        AppLog.logGoogleUpdate("---token ")


    }
}
