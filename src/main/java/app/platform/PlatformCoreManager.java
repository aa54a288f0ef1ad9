/*
 * Runs the service platform's lifecycle. initialize creates an external connection pool, builds
 * the system service group of registrar, discovery and device manager, and then secure and plain
 * routers for each transport provider. start launches the extra group routers, the system router
 * and, through the pool, each external router; stop tears them down with the external routers
 * first. start, stop and findChannel read systemServices and routers without null checks, so
 * initialize must run first.
 */
package app.platform;

import app.discovery.DispatchTask;
import app.discovery.SignalGate;

import app.discovery3.CallbackRegistry;
import app.discovery3.DeviceManagerService;
import app.discovery3.PlatformHook;
import app.discovery3.Registrar;
import app.discovery3.ServerRouter;
import app.discovery3.ServiceDiscovery;

import app.socket.SocketServerTransport;

import common.ConnectionPool;
import common.Log2;
import common.TransportRegistry;
import common.VideoLifecycleListener;

import concurrency.ExecutorConfig;

import context.DefaultContext;

import events.EventManager;

import explorer.NetworkExplorer;

import locator.ServiceContext;
import locator.ServiceLocator;

import server.ServerTransport;

import services.ServiceInfo;

import transport.ChannelFactory;
import transport.ChannelServerTransport;
import transport.TransportEndpoint;
import transport.TransportProvider;

import unnamed.Outlines;

import whisper.server.ButtonCallback;
import whisper.server.ServerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PlatformCoreManager extends ServiceLocator {
   public static final int ZERO = 0;
   /**
    * Extra service groups; null means none, and every method that reads it checks for that.
    */
   public LinkedList serviceGroups;
   /**
    * Volatile so reads outside the lock see the latest value; start and stop change it under the
    * instance lock.
    */
   public volatile boolean started;
   /**
    * Created in initialize before any router, then shared by every external router and used to run
    * their start tasks.
    */
   public ConnectionPool externalPool;
   public PlatformContext context;
   public HashMap serviceMap;
   /**
    * Filled by loadRouters with at most one secure and one plain router per provider.
    */
   public ArrayList routers;
   /**
    * The registrar, discovery and device manager with their router; null until loadSystemServices
    * runs.
    */
   public ServiceGroup systemServices;

   /**
    * Tries up to three times and stops at the first non-null transport: secure mode asks the
    * provider for a client, plain mode for a server. An exception is logged with the attempt
    * number and the loop goes on, and a null result just uses up an attempt, so null comes back
    * only after three failed or empty attempts.
    */
   public static ServerTransport createServerTransport(TransportProvider provider, boolean secure) {
      ServerTransport transport = null;

      for(int attempt = 0; transport == null && attempt < 3; ++attempt) {
         try {
            if(secure) {
               transport = provider.createClient();
               StringBuilder builder = new StringBuilder();
               builder.append("Created secure transport:");
               builder.append(transport);
               Log2.debug("PlatformCoreManager", builder.toString(), (Throwable)null);
               if(transport instanceof SocketServerTransport) {
                  builder = new StringBuilder();
                  builder.append("  A ServerSocket with non-null content?");
                  boolean hasSocket;
                  if(((SocketServerTransport)transport).serverSocket != null) {
                     hasSocket = true;
                  } else {
                     hasSocket = false;
                  }

                  builder.append(hasSocket);
                  Log2.info("PlatformCoreManager", builder.toString(), (Throwable)null);
               }
            } else {
               transport = provider.createServer();
            }
         } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append("Exception when creating server transport for channel :");
            builder.append(provider.getChannelName());
            builder.append(": is secure? :");
            builder.append(secure);
            builder.append(", retries=");
            builder.append(attempt);
            Log2.warning("PlatformCoreManager", builder.toString(), e);
         }
      }

      return transport;
   }

   /**
    * Both accessors return the base locator's shared instance cast to this class, which throws
    * ClassCastException if it is another locator type.
    */
   public static synchronized PlatformCoreManager getInstance() {
      return getSharedInstance();
   }

   public static synchronized PlatformCoreManager getSharedInstance() {
      return (PlatformCoreManager)ServiceLocator.instance;
   }

   /**
    * Builds one router for a provider, wrapping the transport in a channel transport named after
    * the provider's channel. Any failure, including a null transport, is logged and yields null; a
    * router already built when an exception hits is stopped first.
    */
   public final ServerRouter createRouter(TransportProvider provider, boolean secure) {
      String channelName = provider.getChannelName();
      ServerRouter serverRouter = null;

      try {
         ServerTransport transport = createServerTransport(provider, secure);
         Registrar registrar = this.getRegistrar();
         if(transport != null) {
            if(secure) {
               Outlines.consume(this.getService(TransportEndpoint.class));
               throw null;
            }

            ChannelServerTransport channelTransport = new ChannelServerTransport(transport, channelName, false);
            serverRouter = new ServerRouter(channelTransport, registrar, secure, this.externalPool, channelName);
            StringBuilder builder = new StringBuilder();
            builder.append("Loaded Service router for external transport=");
            builder.append(channelName);
            builder.append(", secure=");
            builder.append(secure);
            Log2.debug("PlatformCoreManager", builder.toString(), (Throwable)null);
            return serverRouter;
         }

         Log2.error("PlatformCoreManager", "Failed to create ServerTransport", (Throwable)null);
      } catch (Exception e) {
         Log2.error("PlatformCoreManager", "Exception when building service router for " + channelName, e);
         if(serverRouter != null) {
            serverRouter.stop2();
         }
      }

      StringBuilder builder = new StringBuilder();
      builder.append("Failed to start service router for ");
      builder.append(channelName);
      builder.append(", secure=");
      builder.append(secure);
      Log2.error("PlatformCoreManager", builder.toString(), (Throwable)null);
      return null;
   }

   /**
    * Reads the registrar from the system group's map under a fixed key; null until
    * loadSystemServices has set systemServices.
    */
   public final synchronized Registrar getRegistrar() {
      ServiceGroup group = this.systemServices;
      if(group != null) {
         ArrayList entries = TransportRegistry.entries;
         return (Registrar)group.services.get("amzn.reg");
      } else {
         return null;
      }
   }

   /**
    * A secure router is attempted only when a TransportEndpoint service is registered and a plain
    * one for each provider; a provider that ends up with neither is stopped.
    */
   public final void loadRouters() {
      ServerRouter secureRouter = null;
      Log2.debug("PlatformCoreManager", "loading routers", (Throwable)null);
      this.routers = new ArrayList(this.transports.size() * 2);
      boolean secureSupported = this.hasService(TransportEndpoint.class);
      Iterator providers = this.transports.values().iterator();

      while(providers.hasNext()) {
         TransportProvider provider = (TransportProvider)providers.next();
         if(secureSupported) {
            secureRouter = this.createRouter(provider, true);
            if(secureRouter != null) {
               this.routers.add(secureRouter);
            }
         }

         ServerRouter plainRouter = this.createRouter(provider, false);
         if(plainRouter != null) {
            this.routers.add(plainRouter);
         }

         // secureRouter is only assigned when secure is supported, so otherwise it stays null and
         // this test rests on the plain router alone.
         if(secureRouter == null && plainRouter == null) {
            provider.stop();
         }
      }

   }

   /**
    * Builds the registrar by hand, filling its gate, callback and connection maps before creating
    * the executor config, discovery and explorer, then a device manager over that same explorer.
    * The three are stored in one map under their service ids, which becomes systemServices with a
    * router named SystemServices whose registrar is the one built here.
    */
   public final void loadSystemServices() {
      Log2.debug("PlatformCoreManager", "Loading system services:", (Throwable)null);
      HashMap systemServiceMap = new HashMap();
      Registrar registrar = new Registrar();
      registrar.gate = new SignalGate(1);
      registrar.callbacks = new CallbackRegistry();
      registrar.devices = new ConcurrentHashMap();
      registrar.services = new ConcurrentHashMap();
      registrar.serviceCallbacks = new ConcurrentHashMap();
      registrar.deviceCallbacks = new ConcurrentHashMap();
      registrar.connections = new ConcurrentHashMap();
      registrar.pendingRequests = new HashSet();
      // The config takes the registrar's required types and is then handed to discovery, which the
      // explorer in turn receives, so these steps keep this order.
      ExecutorConfig executorConfig = registrar.executorConfig = new ExecutorConfig(registrar.getRequiredTypes());
      ServiceDiscovery discovery = new ServiceDiscovery(registrar, executorConfig);
      registrar.discovery = discovery;
      NetworkExplorer explorer = registrar.explorer = new NetworkExplorer(registrar, discovery);
      registrar.initialized = false;
      systemServiceMap.put(registrar.serviceInfo.id, registrar);
      Log2.debug("PlatformCoreManager", "Registrar loaded.", (Throwable)null);
      systemServiceMap.put(discovery.serviceInfo.id, discovery);
      Log2.debug("PlatformCoreManager", "ServiceDiscovery loaded.", (Throwable)null);
      ButtonCallback deviceManager = new DeviceManagerService(explorer);
      systemServiceMap.put(deviceManager.serviceInfo.id, deviceManager);
      Log2.debug("PlatformCoreManager", "DeviceManagerService loaded", (Throwable)null);
      systemServiceMap.putAll(new HashMap());
      ServiceGroup group = new ServiceGroup();
      group.services = systemServiceMap;
      ArrayList serviceList = new ArrayList(systemServiceMap.values());
      ServerOptions options = new ServerOptions(serviceList);
      options.maxWorkers = 30;
      options.name = "SystemServices";
      SystemServiceRouter router = new SystemServiceRouter(options);
      router.registrar = registrar;
      group.router = router;
      this.systemServices = group;
      Log2.debug("PlatformCoreManager", "Loading factory system services:", (Throwable)null);
      List factoryServices = DefaultContext.registry.getImplementations(FactoryService.class);

      try {
         Iterator iterator = factoryServices.iterator();
         if(iterator.hasNext()) {
            androidx.constraintlayout.core.a_2.w(iterator.next());
            throw null;
         }
      } catch (Exception e) {
         Log2.warning("PlatformCoreManager", "Failed to load factory services", e);
      }
   }

   /**
    * Runs under the instance lock. The pool is created first so routers built later receive it;
    * super.initialize runs before the system services load, serviceMap is read from the context
    * after that, and routers are loaded last.
    */
   @Override
   public final synchronized void initialize(PlatformContext platformContext) {
      this.context = platformContext;
      this.externalPool = new ConnectionPool("ExternalConnectionPool");
      this.externalPool.setup(100, true);
      super.initialize(platformContext);
      this.loadSystemServices();
      this.serviceMap = ((ServiceContext)this.context).getServices();
      Iterator hooks = DefaultContext.registry.getImplementations(PlatformHook.class).iterator();
      if(hooks.hasNext()) {
         androidx.constraintlayout.core.a_2.w(hooks.next());
         throw null;
      } else {
         this.loadRouters();
      }
   }

   /**
    * A null info uses the requested channel as is. Otherwise an id found in systemServices or in
    * any extra group switches the name to cache. Example: the registrar's id with channel x yields
    * the cache channel, an unknown id yields x.
    */
   @Override
   public final ChannelFactory findChannel(ServiceInfo info, String channelName) {
      if(info != null) {
         String id = info.id;
         // services owned by a known group are served through the cache channel
         if(!this.systemServices.services.containsKey(id)) {
            if(this.serviceGroups == null) {
               return (ChannelFactory)this.channels.get(channelName);
            }

            Iterator groups = this.serviceGroups.iterator();

            // Scans the groups until one holds the id; when they run out, the requested channel is
            // returned.
            do {
               if(!groups.hasNext()) {
                  return (ChannelFactory)this.channels.get(channelName);
               }
            } while(!((ServiceGroup)groups.next()).services.containsKey(id));
         }

         channelName = "cache";
      }

      return (ChannelFactory)this.channels.get(channelName);
   }

   /**
    * Passes the event to every transport provider, then iterates the event manager's listeners
    * under that set's lock, then forwards it to the registrar's explorer. Without a registrar the
    * explorer step is skipped with a warning.
    */
   @Override
   public final void onNetworkEvent(VideoLifecycleListener event) {
      StringBuilder builder = new StringBuilder();
      builder.append("onNetworkEvent ");
      builder.append(event.toString());
      Log2.debug("PlatformManager", builder.toString(), (Throwable)null);
      Iterator providers = this.transports.values().iterator();

      while(providers.hasNext()) {
         ((TransportProvider)providers.next()).setListener(event);
      }

      EventManager eventManager = this.eventManager;
      synchronized((Set)eventManager.listeners) {
         Iterator listeners = ((Set)eventManager.listeners).iterator();

         while(listeners.hasNext()) {
            androidx.constraintlayout.core.a_2.w(listeners.next());

            try {
               throw null;
            } catch (Exception e) {
               StringBuilder message = new StringBuilder();
               message.append("Exception when calling listener :");
               message.append((Object)null);
               Log2.error("EventManager", message.toString(), (Throwable)null);
            }
         }
      }

      Registrar registrar = this.getRegistrar();
      if(registrar != null) {
         registrar.explorer.onNetworkEvent(event);
      } else {
         Log2.warning("PlatformCoreManager", "Explorer onNetworkEvent change ignored since registrar is null", (Throwable)null);
      }
   }

   /**
    * A second call while started only logs. Otherwise it sets the flag, starts the base, the extra
    * group routers and the system router, and then hands one DispatchTask per external router to
    * the external pool, so those routers are started from pool tasks.
    */
   @Override
   public final synchronized void start() {
      if(this.started) {
         Log2.debug("PlatformCoreManager", "Start request ignored; already started.", (Throwable)null);
      } else {
         this.started = true;
         super.start();
         Log2.debug("PlatformCoreManager", "Starting system servers...", (Throwable)null);
         List groups = this.serviceGroups;
         if(groups != null) {
            Iterator groupIterator = this.serviceGroups.iterator();

            while(groupIterator.hasNext()) {
               ServiceGroup group = (ServiceGroup)groupIterator.next();
               group.router.start();
            }
         }

         this.systemServices.router.start();
         Log2.info("PlatformCoreManager", "Start listening on external connections", (Throwable)null);
         Iterator routerIterator = this.routers.iterator();

         while(routerIterator.hasNext()) {
            this.externalPool.execute(new DispatchTask(this, (ServerRouter)routerIterator.next(), 2), "startRouter");
         }

         Log2.debug("PlatformCoreManager", "Started.", (Throwable)null);
      }
   }

   /**
    * Clears the flag without checking it, so it also runs when start never did. External routers
    * are stopped first, then discovery through the registrar when present, then the base, the
    * extra group routers and the system router last.
    */
   @Override
   public final synchronized void stop() {
      this.started = false;
      Log2.info("PlatformCoreManager", "Stopping routers.", (Throwable)null);
      Iterator routerIterator = this.routers.iterator();

      while(routerIterator.hasNext()) {
         ((ServerRouter)routerIterator.next()).stop2();
      }

      Log2.info("PlatformCoreManager", "Stopping discovery.", (Throwable)null);
      Registrar registrar = this.getRegistrar();
      if(registrar != null) {
         registrar.stopDiscovery();
      }

      super.stop();
      Log2.info("PlatformCoreManager", "Stopping system servers.", (Throwable)null);
      List groups = this.serviceGroups;
      if(groups != null) {
         Iterator groupIterator = this.serviceGroups.iterator();

         while(groupIterator.hasNext()) {
            ServiceGroup group = (ServiceGroup)groupIterator.next();
            group.router.stop();
         }
      }

      this.systemServices.router.stop();
      Log2.info("PlatformCoreManager", "Stopped.", (Throwable)null);
   }
}
