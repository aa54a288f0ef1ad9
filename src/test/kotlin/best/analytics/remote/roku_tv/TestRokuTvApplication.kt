package best.analytics.remote.roku_tv

import android.content.ContentProvider
import android.content.pm.PackageManager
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
}
