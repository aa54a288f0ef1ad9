/*
 * Forwards each discovery call to one lazily built SignalGate by posting a gate task with an
 * integer op code on TaskExecutor under a named task. attach stores the listener and search
 * callback and then starts discovery. A network event starts discovery on connect and stops it on
 * disconnect. Start and stop are gated by the enabled flag, while search, reset, stopSearch and
 * the cache clears are posted without that check. The gate's JmdnsWorker is given this explorer
 * and its context.
 */
package app.discovery;

import android.content.Context;

import g2.Log2;
import g2.TaskExecutor;
import g2.TransportRegistry;
import g2.VideoLifecycleListener;
import app.discovery3.CastStats;
import app.discovery3.DiscoveryCallback;
import app.discovery3.DiscoveryExplorer;
import app.discovery3.DiscoveryListener;
import s1.ServiceLocator;
import y0.CastSession;
import z1.ActivityClickListener;
import z1.DeviceInfo2;
import z1.ServiceInfo;

/**
 * Network discovery using jmdns.
 */

public final class JmdnsExplorer implements DiscoveryExplorer {
  public final Context context;
  public volatile boolean enabled = true;
  /**
   * Written by attach and read when a start task is built. bindListener casts it to CastSession,
   * so attach must run before bindListener.
   */
  public volatile DiscoveryListener listener;
  public volatile ActivityClickListener searchCallback;
  public SignalGate manager;

  public JmdnsExplorer(Context context) {
    this.context = context;
    ServiceLocator.getInstance();
    enabled = true;
  }

  @Override
  public String getName() {
    return "mdns";
  }

  @Override
  public void attach(CastSession listener, CastStats searchCallback) {
    this.listener = listener;
    this.searchCallback = searchCallback;
    startIfEnabled();
  }

  /**
   * Copies the listener and callback into locals, so the posted task keeps the values current at
   * posting time even if attach replaces them later.
   */
  public synchronized void startIfEnabled() {
    if (enabled) {
      SignalGate gate = getManager();
      DiscoveryListener currentListener = listener;
      ActivityClickListener currentCallback = searchCallback;
      TaskExecutor.execute(new SignalGateStartTask(gate, currentListener, 1, currentCallback), "JmdnsManager_start");
    } else {
      Log2.debug("JmdnsExplorer", "JmdnsExplorer is not enabled. Skipping start", null);
    }
  }

  @Override
  public void onNetworkEvent(VideoLifecycleListener event) {
    Log2.debug("JmdnsExplorer", "onNetworkEvent " + event.toString(), null);
    if (event.connected) {
      startIfEnabled();
    } else {
      stop();
    }
  }

  /**
   * Posts two separately named tasks to the same gate, op 0 with the device info and then op 1
   * with the service info.
   */
  @Override
  public void resetAndAddSearch() {
    SignalGate gate = getManager();
    DeviceInfo2 deviceInfo = TransportRegistry.getDeviceInfo();
    TaskExecutor.execute(new SignalGateParamTask(gate, deviceInfo, 0), "JmdnsManager_rstSrch");
    SignalGate secondGate = getManager();
    ServiceInfo serviceInfo = TransportRegistry.getServiceInfo();
    TaskExecutor.execute(new SignalGateParamTask(secondGate, serviceInfo, 1), "JmdnsManager_addDR");
  }

  @Override
  public void stopSearch() {
    SignalGate gate = getManager();
    // The plain gate task codes used here are 0 stop, 1 search, 2 stopSearch, 3 clearCache and 4
    // device manager cache clear.
    TaskExecutor.execute(new SignalGateTask(gate, 2), "JmdnsManager_stopSrch");
  }

  @Override
  public void bindListener() {
    // Expects listener to be a CastSession whose stats is a CastStats; any other type makes these
    // casts throw ClassCastException.
    CastStats cast = (CastStats) ((CastSession) listener).stats;
    DiscoveryCallback callback = new DiscoveryCallback(this, 0);
    ServiceInfo serviceInfo = CastStats.SERVICE_INFO;
    cast.setDiscoveryCallback(callback);
  }

  @Override
  public void search() {
    SignalGate gate = getManager();
    TaskExecutor.execute(new SignalGateTask(gate, 1), "JmdnsManager_srch");
  }

  @Override
  public synchronized void stop() {
    if (enabled) {
      SignalGate gate = getManager();
      TaskExecutor.execute(new SignalGateTask(gate, 0), "JmdnsManager_stop");
    } else {
      Log2.debug("JmdnsExplorer", "JmdnsExplorer is not enabled - stop ignored.", null);
    }
  }

  @Override
  public synchronized void clearCache() {
    SignalGate gate = getManager();
    TaskExecutor.execute(new SignalGateTask(gate, 3), "JmdnsManager_clrCache");
  }

  @Override
  public void clearDeviceManagerCache() {
    SignalGate gate = getManager();
    TaskExecutor.execute(new SignalGateTask(gate, 4), "JmdnsManager_clrCacheDM2");
  }

  // Lazily creates the manager together with its worker
  public synchronized SignalGate getManager() {
    // Synchronized so that concurrent callers share a single gate. The gate starts inactive and
    // has its worker attached before it is stored in the field.
    if (manager == null) {
      SignalGate gate = new SignalGate(0, 0);
      gate.worker = new JmdnsWorker(gate, context, this);
      gate.active = false;
      manager = gate;
    }
    return manager;
  }

  @Override
  public String getNetworkType() {
    return "inet";
  }
}
