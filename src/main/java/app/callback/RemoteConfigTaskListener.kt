package app.callback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion listener of the remote-config tasks (kind 0: fetchAndActivate, 1: activate after an
 * update): a successful task runs [onSuccess], any other hands its exception (null when cancelled)
 * to [onFailure].
 */
class RemoteConfigTaskListener<T>(
    private val onSuccess: Function0<*>,
    private val onFailure: Function1<Any?, *>,
    private val kind: Int,
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        if (task.isSuccessful) onSuccess.invoke() else onFailure.invoke(task.exception)
    }
}
