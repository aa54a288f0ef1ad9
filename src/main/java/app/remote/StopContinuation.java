/*
 * Continuation state for AdManager.loadAppOpenAdWithRetry. Resuming re-enters that function with a
 * null argument and itself. owner is the AdManager the call runs on, while context, manager and
 * the three integers keep the call's locals across the suspension.
 */
package app.remote;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopContinuation extends ContinuationImpl {
   public int valueOne;
   public int valueTwo;
   public Context context;
   public int valueThree;
   public final AdManager owner;
   public AdManager manager;
   public Object result;
   public int label;

   public StopContinuation(AdManager owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption of the suspended function
      this.label |= Integer.MIN_VALUE;
      // The null argument is passed because the resumed call takes its context from this object's
      // fields.
      result = AdManager.loadAppOpenAdWithRetry(this.owner, null, this);
      return result;
   }
}
