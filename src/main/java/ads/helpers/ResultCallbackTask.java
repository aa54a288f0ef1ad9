package ads.helpers;

import cb.g_2;

import app.coroutine.a_2;

import app.coroutines.internal.i_2;

import lb.l_2;
import lb.p_2;

import v6.q_2;

import vb.d0_2;

import ya.z_2;

/**
 * Coroutine body whose only job is to report true to the callback on the launching scope's
 * dispatcher.
 */
public final class ResultCallbackTask extends i_2 implements p_2 {
    public final l_2 callback;

    public ResultCallbackTask(l_2 callback, g_2 continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final g_2 create(Object value, g_2 continuation) {
        l_2 callback = this.callback;
        return new ResultCallbackTask(callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResultCallbackTask task = (ResultCallbackTask) create((d0_2) scope, (g_2) continuation);
        z_2 unit = z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        q_2.w0(result);
        // Always true, and called once per launch.
        this.callback.invoke(Boolean.TRUE);
        return z_2.a;
    }
}
