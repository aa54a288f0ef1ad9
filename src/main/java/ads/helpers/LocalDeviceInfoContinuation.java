package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteFragment;

import cb.g_2;

import app.coroutines.internal.c_2;

/**
 * Resume state for the fragment's getLocalDeviceInfo call. result holds the value passed in on
 * resumption.
 */
public final class LocalDeviceInfoContinuation extends c_2 {
    public final RemoteFragment fragment;
    public Object result;
    public int label;

    public LocalDeviceInfoContinuation(RemoteFragment remoteFragment, g_2 continuation) {
        super(continuation);
        this.fragment = remoteFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int currentLabel = this.label;
        // the sign bit tells the suspending call that it is being resumed
        this.label = currentLabel | Integer.MIN_VALUE;
        // Re-enters the call with this object, so it continues from the saved label instead of
        // starting over.
        return RemoteFragment.getLocalDeviceInfo$suspendImpl(this.fragment, this);
    }
}
