/*
 * Startup initializer that turns on file logging into the app's files directory, but only when the
 * debug or greyscale feature flag is set.
 */
package best.ldyt.remote.roku_tv.initializer

import android.content.Context

import androidx.startup.Initializer

import best.analytics.remote.roku_tv.FeatureFlags

import com.bumptech.glide.c_2

class FileLoggerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // With both flags off, create does nothing.
        if (FeatureFlags.debugFlag || FeatureFlags.greyscaleFlag) {
            c_2.startFileLogging(context.filesDir)
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
