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
        // A previous test's work may have posted after its app ended; before this app's first post.
        forEachSingletonLiveData { live -> pending.set(live, notSet) }
        // Each test's app is a new process on a device: androidx.startup runs its initializers again.
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        info.providers?.sortedByDescending { it.initOrder }?.forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
        super.onCreate()
    }

    private val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
    private val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)

    private fun forEachSingletonLiveData(action: (LiveData<Any?>) -> Unit) {
        for (holder in listOf(RokuCastManager, CastState, PlaybackQueue::class.java, RokuTvMainActivity::class.java)) {
            val type = holder as? Class<*> ?: holder.javaClass
            for (field in type.declaredFields) {
                field.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                (runCatching { field.get(holder) }.getOrNull() as? LiveData<Any?>)?.let(action)
            }
        }
    }

    /**
     * Robolectric ends each test's app here, but the app's singletons outlive it in the sandbox, and
     * its activities are never destroyed. So the observers that this test's app and screens set on
     * RokuCastManager's, CastState's, PlaybackQueue's and the main screen's LiveData are dropped (else the next test's
     * connect would also restart this app's local server, and old screens would act on new values),
     * as are their pending values: a postValue whose runnable the looper reset drops would leave its
     * LiveData deaf to every later postValue. Glide's singleton, with the icons it holds in memory,
     * goes too, and so do FileProvider's cached roots and the room database, which point into this
     * test's data dir.
     */
    override fun onTerminate() {
        super.onTerminate()
        com.bumptech.glide.Glide.tearDown()
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        forEachSingletonLiveData { live ->
            pending.set(live, notSet)
            @Suppress("UNCHECKED_CAST")
            (observers.get(live) as Iterable<Map.Entry<Observer<Any?>, Any>>).map { it.key }.forEach { live.removeObserver(it) }
        }
        best.ldyt.remote.roku_tv.room.RokuAppDatabase.INSTANCE?.close()
        best.ldyt.remote.roku_tv.room.RokuAppDatabase.INSTANCE = null
        // A new process has no auto-connect news for its main screen.
        LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }.set(RokuTvMainActivity.autoConnectEvent, notSet)
        LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(RokuTvMainActivity.autoConnectEvent, -1)
    }
}
