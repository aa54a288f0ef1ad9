/*
 * Runs as a coroutine body that loads in-app defaults from an XML resource into the cached remote
 * config, then starts fetchAndActivate. The task outcome goes to a listener with a success step,
 * RemoteConfigFetchCallback flag 2, and an error step, ConfigCallback flag 0.
 */
package best.analytics.remote.roku_tv;

import app.callback.RemoteConfigHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.discovery4.AppLog;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class RemoteConfigInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ApplicationViewModel model;

    public RemoteConfigInitCoroutine(ApplicationViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        return new RemoteConfigInitCoroutine(this.model, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RemoteConfigInitCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // An exception thrown while starting either call is printed and logged, and the coroutine
        // still completes with Unit. Failures of the fetch itself arrive later through the
        // listener, not here.
        try {
            // setDefaultsAsync returns without being awaited, so the fetch starts right after it
            // without waiting for the defaults to be stored.
            RemoteConfigHolder.defaultSettings.getCacheInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_default);
            RemoteConfigHolder.defaultSettings.getCacheInstance().remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(new app.callback.RemoteConfigTaskListener(new RemoteConfigFetchCallback(this.model, 2), new ConfigCallback(0), 0));
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logRemoteConfig("initFirebaseRemoteConfig Err");
        }
        return Unit.INSTANCE;
    }
}
