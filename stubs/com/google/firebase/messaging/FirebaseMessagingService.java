// Stand-in for Firebase Cloud Messaging (not served): the service base class. It handles the intents FCM
// sends (a message, deleted messages, a new token) off the main thread, one at a time, then stops.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelfResult(startId);
            return START_NOT_STICKY;
        }
        executor.execute(() -> {
            try {
                handleIntent(intent);
            } finally {
                stopSelfResult(startId);
            }
        });
        return START_REDELIVER_INTENT;
    }

    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(extras.getString("token"));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            String type = extras.getString("message_type");
            if (type == null || "gcm".equals(type)) {
                onMessageReceived(new RemoteMessage(extras));
            } else if ("deleted_messages".equals(type)) {
                onDeletedMessages();
            }
        }
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
