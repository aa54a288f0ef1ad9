/*
 * Continuation state for AdManager.loadInterstitialWithRetry. Its fields keep the strings,
 * context, service and integer values of the suspended call. invokeSuspend re-enters the function
 * with null arguments and itself, so the call resumes from the state held here.
 */
package app.remote;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
   /**
    * Integer locals of the suspended call, saved here while it waits and restored on resumption.
    */
   public int flagThree;
   public int flagTwo;
   public int flagOne;
   public AdManager service;
   public String location;
   public String query;
   public Context context;
   public String target;
   public final AdManager manager;
   public Object result;
   public int label;

   public StartContinuation(AdManager manager, Continuation completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption of the suspended function
      this.label |= Integer.MIN_VALUE;
      // Arguments are null because the resumed call reads its inputs back from this object's
      // fields.
      result = AdManager.loadInterstitialWithRetry(this.manager, null, null, null, null, this);
      return result;
   }
}
