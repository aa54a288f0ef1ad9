// Stand-in for Firebase Installations (not served): the installation id is made and kept on the device,
// as the SDK does; with no server the auth token is made here too.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;

public class FirebaseInstallations {
    private static final long TOKEN_LIFETIME_MILLIS = 7L * 24 * 60 * 60 * 1000;
    private static FirebaseInstallations instance;

    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();
    private InstallationTokenResult token;

    private FirebaseInstallations(Context context) {
        prefs = context.getSharedPreferences("com.google.firebase.installations", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    private String randomString(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** A 22-character id, made once and kept, its first four bits 0111 as the SDK's are. */
    synchronized String id() {
        String fid = prefs.getString("fid", null);
        if (fid == null) {
            byte[] b = new byte[17];
            random.nextBytes(b);
            b[16] = b[0];
            b[0] = (byte) ((0b01110000) | (b[0] & 0b00001111));
            fid = Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).substring(0, 22);
            prefs.edit().putString("fid", fid).apply();
        }
        return fid;
    }

    public Task<String> getId() {
        return Tasks.forResult(id());
    }

    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        id();
        long now = System.currentTimeMillis();
        if (forceRefresh || token == null || token.getTokenExpirationTimestamp() <= now) {
            token = new InstallationTokenResult(randomString(32), now + TOKEN_LIFETIME_MILLIS, now);
        }
        return Tasks.forResult(token);
    }
}
