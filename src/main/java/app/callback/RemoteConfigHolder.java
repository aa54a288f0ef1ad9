/*
 * Wraps the Firebase Remote Config client fetched in the constructor. getInstance does not build a
 * holder itself but delegates to a helper's getCacheInstance, and a default settings object is
 * built once at class load.
 */
package app.callback;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import unnamed.RokuTvHelper;

public final class RemoteConfigHolder {
   public static final RokuTvHelper defaultSettings;
   public static volatile RemoteConfigHolder instance;
   public final FirebaseRemoteConfig remoteConfig;

   static {
      defaultSettings = new RokuTvHelper(3, 0);
   }

   public RemoteConfigHolder() {
      this.remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
   }

   /** The shared holder, built on first use. */
   public static RemoteConfigHolder getInstance() {
      return new RokuTvHelper().getCacheInstance();
   }
}
