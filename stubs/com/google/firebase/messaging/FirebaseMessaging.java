// Stand-in for Firebase Cloud Messaging (not served): with no FCM server, the registration token is made
// on the device from the installation id and kept, so the token task completes.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import java.security.SecureRandom;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final SharedPreferences prefs;

    private FirebaseMessaging(Context context) {
        prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<String> getToken() {
        return FirebaseInstallations.getInstance().getId().onSuccessTask(Runnable::run, fid -> {
            synchronized (this) {
                String token = prefs.getString("token", null);
                if (token == null || !token.startsWith(fid + ":")) {
                    byte[] b = new byte[105];
                    new SecureRandom().nextBytes(b);
                    token = fid + ":" + Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    prefs.edit().putString("token", token).apply();
                }
                return Tasks.forResult(token);
            }
        });
    }

    public boolean isAutoInitEnabled() {
        return prefs.getBoolean("auto_init", true);
    }

    public void setAutoInitEnabled(boolean enable) {
        prefs.edit().putBoolean("auto_init", enable).apply();
    }
}
