/*
 * Continuation state for DeviceManager.loadHistoricalDevice. When resumed, it stores the incoming
 * result, flags its label and calls that function again with itself, so the call continues from
 * its saved step.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryStepContinuation extends ContinuationImpl {
   public final DeviceManager repository;
   /**
    * Value the resumed call picks up; label records which suspension point to return to.
    */
   public Object result;
   public int label;

   public RepositoryStepContinuation(DeviceManager repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption of the suspended function
      this.label |= Integer.MIN_VALUE;
      result = this.repository.loadHistoricalDevice(this);
      return result;
   }
}
