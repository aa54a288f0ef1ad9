// Stand-in for the Chartboost SDK (not served): plain stand-in, no network.
package com.chartboost.sdk.internal.video.repository.exoplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;

/** Service that caches ad videos; its notification helper holds the progress notification builder. */
public class VideoRepositoryDownloadService extends Service {
    public final NotificationHelper downloadNotificationHelper = new NotificationHelper();

    @Override
    public void onCreate() {
        super.onCreate();
        downloadNotificationHelper.a = new NotificationCompat.Builder(this, "chartboost");
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    public static final class NotificationHelper {
        public NotificationCompat.Builder a;
    }
}
