/*
 * Listens for real-time Remote Config updates, activates them and reports the changed keys to
 * onUpdate or an activation failure to onError through the shared dispatch classes.
 */
package app.callback

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class RemoteConfigListener(
    val remoteConfig: RemoteConfigHolder,
    val onUpdate: (Set<String>) -> Unit,
    val onError: (Exception) -> Unit
) : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        // Activates the fetched values, then reports the updated keys or the failure.
        remoteConfig.remoteConfig.activate().addOnCompleteListener(RemoteConfigTaskListener(
            ActionThunk(onUpdate, configUpdate, 0),
            DispatchCallback(onError, 0),
            1))
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        // Listener errors skip activation and go straight to onError.
        onError.invoke(error)
    }

}
