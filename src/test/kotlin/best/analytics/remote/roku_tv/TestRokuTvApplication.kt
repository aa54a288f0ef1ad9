package best.analytics.remote.roku_tv

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.remote.CastState
import app.remote.PlaybackQueue
import app.remote.RokuCastManager
import org.robolectric.Robolectric

/**
 * Robolectric's stand-in for RokuTvApplication (it picks Test<Application> by name). On a device the
 * manifest's content providers (FirebaseApp, androidx.startup's initializers, the FileProvider) start
 * before Application.onCreate; Robolectric starts none, so this does it, as the platform would.
 */
class TestRokuTvApplication : RokuTvApplication() {
    override fun onCreate() {
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        info.providers?.sortedByDescending { it.initOrder }?.forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
        super.onCreate()
    }

    /**
     * Robolectric ends each test's app here, but RokuCastManager outlives it in the sandbox: the
     * observers this app set with observeForever are dropped, so the next test's connect does not
     * also restart this app's local server on a port that another one holds. Glide's singleton,
     * with the icons it holds in memory, goes too, so the next test's list fetches them again.
     * A postValue whose runnable the looper reset drops would leave its LiveData deaf to every
     * later postValue, so the singletons' pending values are dropped as well.
     */
    override fun onTerminate() {
        super.onTerminate()
        com.bumptech.glide.Glide.tearDown()
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        for (holder in listOf(RokuCastManager, CastState, PlaybackQueue::class.java)) {
            val type = holder as? Class<*> ?: holder.javaClass
            for (field in type.declaredFields) {
                field.isAccessible = true
                val live = runCatching { field.get(holder) }.getOrNull()
                if (live is LiveData<*>) pending.set(live, notSet)
            }
        }
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        for (live in listOf(RokuCastManager.deviceState, RokuCastManager.channelListState)) {
            @Suppress("UNCHECKED_CAST")
            (observers.get(live) as Iterable<Map.Entry<Observer<Any?>, Any>>).map { it.key }.forEach { live.removeObserver(it) }
        }
    }
}
