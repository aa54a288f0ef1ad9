// Stand-in for Firebase Remote Config (not served): values come from the defaults XML the app ships; no server.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String TAG = "FirebaseRemoteConfig";
    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    private final Set<ConfigUpdateListener> updateListeners = new CopyOnWriteArraySet<>();
    private volatile ConfigContainer defaults = new ConfigContainer(new HashMap<>(), new Date(0L));

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** Reads an XML resource of the form defaultsMap / entry / key + value, as the SDK does. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> values = new HashMap<>();
        try {
            XmlResourceParser xml = context.getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            int event = xml.getEventType();
            while (event != XmlResourceParser.END_DOCUMENT) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlResourceParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) {
                            values.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlResourceParser.TEXT && tag != null) {
                    if ("key".equals(tag)) key = xml.getText();
                    else if ("value".equals(tag)) value = xml.getText();
                }
                event = xml.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        }
        defaults = new ConfigContainer(values, new Date(0L));
        return Tasks.forResult(defaults).onSuccessTask(Runnable::run, FirebaseRemoteConfig::c);
    }

    public Task<Void> fetch() {
        // Succeeds at once with nothing fetched, whereas the real fetch can fail or be throttled
        // by the backend.
        return fetchHandler.fetch().onSuccessTask(Runnable::run, FirebaseRemoteConfig::f);
    }

    /**
     * The interval is ignored here, while the real SDK uses it to decide whether cached values are
     * recent enough to skip a request.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return fetchHandler.fetch().onSuccessTask(Runnable::run, FirebaseRemoteConfig::e);
    }

    /** Nothing newer than the active values is ever fetched here, so there is nothing to activate. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(Runnable::run, unused -> activate());
    }

    /** Listens for real-time updates; with no server none arrives. */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
        return () -> updateListeners.remove(listener);
    }

    private String value(String key) {
        // Only the defaults are consulted, while the real SDK looks up activated fetched values
        // first and falls back to defaults.
        return defaults.getConfigs().get(key);
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    public long getLong(String key) {
        String value = value(key);
        if (value != null) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return 0L;
    }

    public double getDouble(String key) {
        String value = value(key);
        if (value != null) {
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return 0.0;
    }

    // The SDK's completion steps: each answers "done" once the step before it succeeded.
    public static Task<Void> c(ConfigContainer unused) {
        return Tasks.forResult(null);
    }

    public static Task<Void> e(ConfigFetchHandler.FetchResponse unused) {
        return Tasks.forResult(null);
    }

    public static Task<Void> f(ConfigFetchHandler.FetchResponse unused) {
        return Tasks.forResult(null);
    }
}
