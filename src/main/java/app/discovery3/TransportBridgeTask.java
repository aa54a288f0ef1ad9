/*
 * A Runnable whose mode is set by the constructor used. Mode 0 exchanges services with a
 * discovered device for a DiscoveryManager, runs at most one exchange per device uuid at a time,
 * and hands the resulting DeviceRecord to the manager's delegate. Mode 1 copies bytes from one
 * Transport to another until the input yields no data or fails, logging metrics around each write
 * and closing both transports at the end. The untyped input and output fields hold the Service and
 * device in mode 0 and the two transports in mode 1.
 */
package app.discovery3;

import java.util.Iterator;
import java.util.Set;

import app.socket.Transport;
import app.socket.TransportException;
import com.bumptech.glide.DiscoveryCalls;
import com.mbridge.msdk.playercommon.TraceUtil;
import data.DeviceInfo2;
import data.DeviceRecord;
import discovery.DiscoveryManager;
import util.Log2;

public final class TransportBridgeTask implements Runnable {
   /**
    * 0 selects the service exchange and any other value selects the byte bridge, as dispatched in
    * run.
    */
   public int mode;
   public final Object output;
   public final Object input;
   public final String bridgeName;
   public final String serviceKey;
   public final DiscoveryManager discoveryManager;

   /**
    * The trailing int is ignored, and construction is delegated to the five-argument constructor.
    */
   public TransportBridgeTask(DiscoveryManager manager, DeviceInfo2 device, Service service, String bridgeName, String serviceKey, int unused) {
      this(manager, device, service, bridgeName, serviceKey);
   }

   public TransportBridgeTask(DiscoveryManager manager, DeviceInfo2 device, Service service, String bridgeName, String serviceKey) {
      this.mode = 0;
      this.discoveryManager = manager;
      this.input = service;
      this.output = device;
      this.bridgeName = bridgeName;
      this.serviceKey = serviceKey;
   }

   public TransportBridgeTask(Transport in, Transport out, String bridgeName) {
      this.mode = 1;
      this.input = in;
      this.output = out;
      this.bridgeName = bridgeName;
      // The metric name is built from the input transport, and run logs every read and write step
      // under it.
      this.serviceKey = AdEventLogger.join("SERVER_METHOD_CALL_PROCESSING_TIME_", in);
      Log2.initialize();
      // Mode 1 has no manager, so run passes null to TraceUtil.mark.
      this.discoveryManager = null;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      Object output = this.output;
      Object input = this.input;
      DiscoveryManager manager = this.discoveryManager;
      String serviceKey = this.serviceKey;
      switch(mode) {
      case 0: {
         Set inProgress = (Set)manager.exchangesInProgress;
         DeviceInfo2 device = (DeviceInfo2)output;
         // add returns false when the uuid is already in the set, so a second exchange for a
         // device already being handled is skipped.
         if (!inProgress.add(device.uuid)) {
            Log2.info("DiscoveryManager", "Services already being exchanged for :" + device.uuid, null);
         } else {
            // The finally block removes the uuid even if the exchange throws, so a failure does
            // not block later exchanges for that device.
            try {
               DeviceRecord record = DiscoveryCalls.exchangeServices((DeviceInfo2)output, this.bridgeName, (ServiceCache)manager.serviceCache, manager, (Service)input, false);
               if (record == null) {
                  // A null result from the first exchange triggers the fallback, which also
                  // receives serviceKey.
                  record = DiscoveryCalls.exchangeServicesFallback((DeviceInfo2)output, manager, serviceKey, (Service)input, (ServiceCache)manager.serviceCache);
               }

               if (record != null) {
                  DiscoveryManager delegate = (DiscoveryManager)manager.delegate;
                  manager.getClass();
                  Iterator iterator = DiscoveryManager.getServices().iterator();
                  TransportService transportService = null;

                  // Picks the first TransportService whose route type equals serviceKey; if none
                  // matches, null is delivered together with the record.
                  while(iterator.hasNext()) {
                     Service service = (Service)iterator.next();
                     if (service instanceof TransportService && service.getRouteType().equals(serviceKey)) {
                        transportService = (TransportService)service;
                        break;
                     }
                  }

                  delegate.deliverServices(transportService, record);
               }
            } finally {
               ((Set)manager.exchangesInProgress).remove(device.uuid);
            }
         }

         return;
      }
      default: {
         String bridgeName = this.bridgeName;
         Transport in = (Transport)input;
         String inText = String.valueOf(in);
         Transport out = (Transport)output;
         Log2.debug("TThreadPoolServiceRouter.TransportBridge", "Starting bridge " + bridgeName + ", in=" + inText + ", out_=" + out, null);
         // Nothing is read or closed when either transport is null.
         if (in != null && out != null) {
            try {
               // Each read fills at most 4096 bytes and only count bytes are written, so a short
               // read forwards exactly what arrived.
               byte[] buffer = new byte[4096];

               while(true) {
                  int count = ((Transport)input).read(buffer, 0, 4096);
                  // A read of zero or fewer bytes ends the copy without an error.
                  if (count <= 0) {
                     break;
                  }

                  TraceUtil.mark(manager);
                  Log2.logMetric(serviceKey, 2, 0.0D);
                  ((Transport)output).write(buffer, 0, count);
                  ((Transport)output).flush();
                  TraceUtil.mark(manager);
                  Log2.logMetric(serviceKey, 3, 0.0D);
               }
            } catch (TransportException transportError) {
               TraceUtil.mark(manager);
               Log2.logMetric(serviceKey, 4, 0.0D);
               int code = transportError.code;
               // Per their messages, codes 4 and 1 are logged at debug level as a closed
               // connection; any other code is logged as an error.
               if (code == 4) {
                  Log2.debug("TThreadPoolServiceRouter.TransportBridge", bridgeName + " closed connection. EOF Reached. Message : " + transportError.getMessage(), null);
               } else if (code == 1) {
                  Log2.debug("TThreadPoolServiceRouter.TransportBridge", bridgeName + " closed connection. Socket Not Open. Message : " + transportError.getMessage(), null);
               } else {
                  Log2.error("TThreadPoolServiceRouter.TransportBridge", "Transport error on " + bridgeName, transportError);
               }
            } catch (Exception error) {
               TraceUtil.mark(manager);
               Log2.logMetric(serviceKey, 4, 0.0D);
               Log2.error("TThreadPoolServiceRouter.TransportBridge", "Error occurred during processing of message in " + bridgeName + " message:" + error.getMessage(), error);
            } finally {
               // Both transports are closed on every exit from the loop, normal or exceptional,
               // with the output closed first.
               out.close();
               in.close();
               TraceUtil.mark(manager);
            }
         }

         return;
      }
      }
   }
}
