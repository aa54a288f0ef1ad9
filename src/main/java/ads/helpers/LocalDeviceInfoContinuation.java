/*
 * Continuation object for RemoteFragment's getLocalDeviceInfo suspend implementation. It stores
 * the resumed value, flags the label and re-enters that implementation with itself.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocalDeviceInfoContinuation extends ContinuationImpl {
    public final RemoteFragment fragment;
    public Object result;
    public int label;

    public LocalDeviceInfoContinuation(RemoteFragment remoteFragment, Continuation continuation) {
        super(continuation);
        this.fragment = remoteFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Kept here so the re-entered implementation can read the value the coroutine resumed
        // with.
        this.result = result;
        int currentLabel = this.label;
        // the sign bit tells the suspending call that it is being resumed
        this.label = currentLabel | Integer.MIN_VALUE;
        // The implementation receives this same object, so the state it saved on earlier passes is
        // preserved.
        return RemoteFragment.getLocalDeviceInfo$suspendImpl(this.fragment, this);
    }
}
