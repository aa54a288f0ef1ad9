/*
 * A LiveData that delivers each value at most once. Every setValue, including call(), raises the
 * pending flag, and the first wrapped observer that runs clears the flag and passes the value on.
 */
package best.ldyt.remote.roku_tv.lifecycle

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value to the observers.
     */
    @MainThread
    fun call() {
        // Goes through the overridden setValue, so null raises the pending flag like any other
        // value.
        value = null
    }
}
