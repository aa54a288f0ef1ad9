package app.coroutines.internal;

import cb.g_2;
import cb.l_2;
import cb.m_2;

import app.coroutines.internal.a_2;

public abstract class RestrictedSuspendContinuation extends a_2 {
    public RestrictedSuspendContinuation(g_2 continuation2) {
        super(continuation2);
        // A null continuation is accepted; any other must carry exactly m_2.a as its context,
        // compared by identity.
        if (continuation2 != null && continuation2.getContext() != m_2.a) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public l_2 getContext() {
        // Always reports m_2.a, matching the constructor check.
        return m_2.a;
    }
}
