/*
 * Continuation state for DeviceManager.updateDeviceWeight. On resumption it re-enters that
 * function with a null device and itself. What the call needs after it suspends is kept in this
 * object's fields.
 */
package app.remote;

import best.ldyt.remote.roku_tv.bean.DeviceInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
   /**
    * Values saved across the suspension; they are read back from here rather than from the null
    * argument passed on resume.
    */
   public DeviceInfo device;
   public DeviceManager searchRepository;
   public final DeviceManager repository;
   public Object result;
   public int label;

   public SearchContinuation(DeviceManager repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption of the suspended function
      this.label |= Integer.MIN_VALUE;
      result = DeviceManager.updateDeviceWeight(this.repository, (DeviceInfo)null, this);
      return result;
   }
}
