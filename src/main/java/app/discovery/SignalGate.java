/*
 * A ready flag plus an untyped holder whose real type depends on which constructor built the
 * object. One group of methods makes it a one-shot gate that threads wait on until markReady wakes
 * them. Another builds a SparseBooleanArray-backed Flags once, and another collects added and
 * removed service records in an Orientation and swaps them out. Others post routes to a
 * main-thread Handler or send billing log events. Each method casts the holder to its own expected
 * type, so an instance must be used only through the methods that match its construction.
 */
package app.discovery;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import app.common.Flags;
import app.common.SharedValues;

import app.error.Orientation;

import data.ServiceInfo;

import app.recycling.MainThreadCallback;
import app.recycling.Route;

import app.telemetry.EventPriority;
import app.telemetry.EventTransport;
import app.telemetry.LogEvent;

import app.transmit.EventSender;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class SignalGate {
   public Object holder;
   public boolean ready;

   /**
    * Keys can be added only before build, since checkState fails once ready is set.
    */
   public final void addKey(int key) {
      com.google.android.exoplayer2.util.Assertions.checkState(!this.ready);
      ((SparseBooleanArray)this.holder).append(key, true);
   }

   /**
    * A record whose id is pending removal cancels that removal instead of being added. The method
    * returns true and clears ready only when ready was set, consuming one pending signal.
    */
   public final synchronized boolean updateRecords(ArrayList records) {
      Iterator iterator = records.iterator();

      while(iterator.hasNext()) {
         ServiceInfo info = (ServiceInfo)iterator.next();
         if (((Set)((Orientation)this.holder).removedIds).contains(info.serviceId)) {
            ((Set)((Orientation)this.holder).removedIds).remove(info.serviceId);
         } else {
            ((Set)((Orientation)this.holder).addedRecords).add(info);
         }
      }

      if (this.ready) {
         this.ready = false;
         return true;
      } else {
         return false;
      }
   }

   /**
    * Holder starts as the shared default, the same as kind 4.
    */
   public SignalGate() {
      this.holder = SharedValues.DEFAULT;
   }

   /**
    * The loop guards against spurious wakeups and returns only once ready is true.
    */
   public final synchronized void awaitReady() throws InterruptedException {
      while(!this.ready) {
         this.wait();
      }

   }

   /**
    * An interrupt cannot cut the wait short, but it is remembered and the thread's interrupt
    * status is restored afterwards.
    */
   public final synchronized void awaitReadyUninterruptibly() {
      boolean interrupted = false;

      try {
         while(!this.ready) {
            try {
               this.wait();
            } catch (InterruptedException e) {
               interrupted = true;
            }
         }
      } finally {
         if (interrupted) {
            Thread.currentThread().interrupt();
         }

      }

   }

   /**
    * One-shot: a second call fails checkState because ready is already true.
    */
   public final Flags build() {
      com.google.android.exoplayer2.util.Assertions.checkState(!this.ready);
      this.ready = true;
      return new Flags((SparseBooleanArray)this.holder);
   }

   public final synchronized void reset() {
      this.holder = new Orientation(3);
      this.ready = false;
   }

   public final synchronized void markNotReady() {
      this.ready = false;
   }

   /**
    * Hands back the collected changes, installs an empty Orientation, and sets ready so the next
    * updateRecords returns true once.
    */
   public final synchronized Orientation swapHolder() {
      Orientation previous = (Orientation)this.holder;
      this.holder = new Orientation(3);
      this.ready = true;
      return previous;
   }

   public final synchronized boolean isReady() {
      return this.ready;
   }

   /**
    * Only the call that flips ready returns true; notifyAll wakes every awaitReady caller.
    */
   public final synchronized boolean markReady() {
      if (this.ready) {
         return false;
      } else {
         this.ready = true;
         this.notifyAll();
         return true;
      }
   }

   public final synchronized void recycleOrPost(Route route, boolean force) {
      // Posts the route as message 1 to the holder Handler when ready or forced. Otherwise it
      // recycles inline with ready raised, so a nested call on this thread during recycle posts
      // instead of recycling again.
      if (this.ready || force) {
         ((Handler)this.holder).obtainMessage(1, route).sendToTarget();
      } else {
         this.ready = true;
         route.recycle();
         this.ready = false;
      }

   }

   public final void logBillingEvent(zzhe billingEvent) {
      // Here ready means initialization failed, so logging is skipped. Any throwable from sending
      // is swallowed with a short log.
      if (this.ready) {
         zzb.zzk("BillingLogger", "Skipping logging since initialization failed.");
      } else {
         try {
            EventTransport transport = (EventTransport)this.holder;
            LogEvent event = new LogEvent(billingEvent, EventPriority.DEFAULT, null);
            ((EventSender)transport).send(event);
         } catch (Throwable e) {
            zzb.zzk("BillingLogger", "logging failed.");
         }

      }
   }

   // The kind decides what the holder carries.
   public SignalGate(int kind) {
      // Kind 3 gives a main-looper Handler for recycleOrPost, kind 5 a SparseBooleanArray for
      // addKey and build, kind 4 the shared default, and any other kind a fresh Orientation
      // through reset.
      switch (kind) {
         case 3:
            this.holder = new Handler(Looper.getMainLooper(), new MainThreadCallback(0));
            return;
         case 4:
            this.holder = SharedValues.DEFAULT;
            return;
         case 5:
            this.holder = new SparseBooleanArray();
            return;
         default:
            reset();
      }
   }

   /**
    * Leaves holder null and ready false.
    */
   public SignalGate(int kind, int unused) {
   }
}
