/*
 * Hosts a set of processors, works out which communication channels each one accepts, registers
 * them with the registrar and runs one server session per processor and channel on its own thread
 * pool. The constructor sizes the pool from the channel count. startServer initializes the
 * processors, registers them (which fills the session list), starts each session and then tells
 * the processors the server started. stopServer deregisters, interrupts the sessions and hands
 * pool shutdown to a stop task, whose completion is reported through notifyStopped. Direct
 * per-application transports are built on demand and kept in a nested map until stop.
 */
package whisper.server;

import android.util.JsonReader;

import app.socket.Transport;
import app.socket.TransportException;

import app.error.Orientation;

import core.AbstractServer;

import error.LayerException;

import app.discovery4.ServiceHandler;

import model.ActivityClickListener;
import model.ConnectionState;
import model.DescriptionFilter;
import model.Device;
import model.ServiceInfo;
import model.StringUtils;

import net.ServerTransport;

import platform.ServiceLocator;

import prefs.PreferencesHandler;

import registrar.CastStats;
import registrar.RegistrarTask;

import app.discovery.SignalGate;

import settings.RemoteSettingsMonitor;
import settings.SettingsEntry;

import app.platform.CacheServiceProvider;
import app.platform.PlatformCoreManager;
import app.platform.SystemServiceRouter;

import transport.CacheTransport;
import transport.ChannelFactory;
import transport.ChannelServerTransport;
import transport.CloudTransportProvider;
import transport.CommunicationFactory;
import transport.NullServerTransport;
import transport.TransportProvider;
import transport.WhisperLinkTransport;

import unnamed.ServerTransportFactory;

import util.Log2;
import util.RegistryHandle;
import util.ServerRunnable;
import util.TaskExecutor;
import util.TaskScheduler;
import util.TransportRegistry;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Hosts processors, registers them with the registrar and runs their server transports.
 */
public class WpServer extends AbstractServer implements Executor {

	public static final ThreadLocal threadContext = new ThreadLocal();
	public static final HashMap globalMap = new HashMap();

	/**
	 * Processors hosted by this server, fixed at construction; entries may be null and are skipped
	 * with a warning when channels are found and when registering.
	 */
	public final List processors;
	/**
	 * Maps each processor to the list of channel names it was found to accept; a processor whose
	 * channel lookup threw has no entry here.
	 */
	public final HashMap supportedChannels;
	
	/**
	 * Synchronized list, so any iteration must hold its lock, as logConnectionInfos does.
	 */
	public final List connectionInfos = Collections.synchronizedList(new ArrayList());
	/**
	 * Sessions to run; null before the first startServer and again after stopServer, and filled by
	 * registerServices and getDirectTransport.
	 */
	public ArrayList transports;
	
	public final TaskExecutor threadPool;
	public final int threadCount;
	/**
	 * Volatile so onTransportExited and stopServer see the latest value; set true in stopServer
	 * before sessions are interrupted.
	 */
	public volatile boolean stopped;	
	/**
	 * Created lazily in createServerTransport; holds the ids whose processors were placed in the
	 * shared cache map, so stopServer can remove exactly those.
	 */
	public ArrayList cacheSessionIds;
	
	/**
	 * Replaced by refreshAllowedServices only when the parsed set differs; sessions are told
	 * through onConnectionPolicyChanged.
	 */
	public HashSet allowedServiceIds = new HashSet();

	/**
	 * Listener attached to the connection-policy setting while the server is serving and removed
	 * in stopServer.
	 */
	public final ServiceHandler stateListener = new ServiceHandler(this, 10);
	/**
	 * Two levels: owner id to a map of channel name to DirectEntry, which holds the client-side
	 * and server-side transport/session pairs.
	 */
	public final HashMap directTransports;
    
	public WpServer(ServerConfig config) {
		androidx.viewpager.widget.a_2.p(config.serverTransport);
		this.inputTransportFactory = config.inputTransportFactory;
		this.outputTransportFactory = config.outputTransportFactory;
		this.inputProtocolFactory = config.inputProtocolFactory;
		this.outputProtocolFactory = config.outputProtocolFactory;
		this.processors = config.processors;
		this.supportedChannels = new HashMap();

		// Pool name is the config name prefixed, so each server's threads can be told apart.
		String ss = "WPServer_" + config.name;
		this.threadPool = new TaskExecutor(ss);

		int minThreads = config.minThreads;
		Collection factories = ServiceLocator.getInstance().factories.values();
		ArrayList supportedFactories = new ArrayList(factories.size());
		// Keeps only the factories that report themselves supported. With no factories at all the
		// list becomes null and so does the array built from it.
		if (factories.size() > 0) {
			Iterator factoryItr = factories.iterator();
			while (factoryItr.hasNext()) {
				CommunicationFactory factory = (CommunicationFactory) factoryItr.next();
				if (factory.isSupported()) {
					supportedFactories.add(factory);
				}
			}
		} else {
			supportedFactories = null;
		}
		ChannelFactory[] channelFactories = null;
		if (supportedFactories != null) {
			channelFactories = new ChannelFactory[supportedFactories.size()];
			supportedFactories.toArray(channelFactories);
		}
		int maxThreads = 0;
		Iterator itr = this.processors.iterator();
		while (itr.hasNext()) {
			Processor callback = (Processor) itr.next();
			if (callback == null) {
				Log2.warning("WPServer", "service/callback is null", null);
				continue;
			}
			try {
				// A failure here is caught below and logged, leaving this processor out of
				// supportedChannels, so registerServices later fails on its missing list and rolls
				// back.
				ArrayList ss2 = findSupportedChannels(callback, channelFactories);
				Log2.debug("WPServer", "Looking at processor :" + callback + ": supported channels :" + ss2, null);
				// One thread is counted per processor/channel pair, since each pair gets its own
				// session.
				maxThreads += ss2.size();
				this.supportedChannels.put(callback, ss2);
			} catch (Exception e) {
				Log2.error("WPServer", "Failed to Register Processor", e);
			}
		}
		Log2.debug("WPServer", "Total supported channels :" + maxThreads, null);
		// The pre-increment adds one extra thread to the channel total before comparing. For
		// example, processors with two and one channels give 3, raised to 4; with minThreads 2 the
		// pool gets 4, with minThreads 6 it gets 6.
		this.threadCount = minThreads > ++maxThreads ? minThreads : maxThreads;
		if (this.threadCount <= 0) {
			throw new IllegalArgumentException("Cannot initialize thread pool. Threads calculated :" + this.threadCount + ". Min threads required :" + maxThreads + ". Max threads required :" + minThreads);
		}

		this.directTransports = new HashMap();
		// Adds this server to the shared preference listener set.
		PreferencesHandler prefsHandler = ServiceLocator.getInstance().preferences;
		((Set) prefsHandler.listeners).add(this);
	}

	/**
	 * Runs when a session ends. Holding the server's monitor keeps it in step with startServer and
	 * stopServer. Nothing happens once the server is stopped, so the interrupts issued by
	 * stopServer cause no restarts. Only a SystemServiceRouter restarts: the ended session is
	 * dropped, and a new session on the same channel is built and started for every processor
	 * whose description id matches the ended session's id.
	 */
	public static void onTransportExited(WpServer server, ServerSession transport) {
		synchronized (server) {
			Log2.debug("WPServer", "ServerTransport Exited :" + transport.serviceId + ". Server stopped? :" + server.stopped + ". Restart On Exit? :" + (server instanceof SystemServiceRouter), null);
			if (server.stopped) {
				return;
			}
			if (server instanceof SystemServiceRouter) {
				// transports is null after stopServer, so there is nothing to restart into.
				if (server.transports == null) {
					return;
				}
				server.transports.remove(transport);
				Iterator itr = server.processors.iterator();
				while (itr.hasNext()) {
					Processor callback = (Processor) itr.next();
					ServiceInfo description = callback.getDescription();
					if (description == null || StringUtils.isEmpty(description.sid) || !description.sid.equals(transport.serviceId)) continue;
					ServerSession p2 = server.createServerTransport(callback, transport.channel, description);
					if (p2 == null) continue;
					server.transports.add(p2);
					Log2.debug("WPServer", "Attempting a restart of the service since restartOnFailure is set :" + transport.serviceId, null);
					server.threadPool.execute(p2);
				}
			}
		}
	}

	/**
	 * Adds the direct connection description as a header. This only applies to a
	 * WhisperLinkTransport marked as an application connection; any other transport returns
	 * unchanged.
	 */
	public static void addConnectionInfoHeader(WpServer server, Transport _transport, String applicationId) throws ServerException {
		String connectionInfo;
		if (!(_transport instanceof WhisperLinkTransport)) {
			return;
		}
		WhisperLinkTransport http = (WhisperLinkTransport) _transport;
		if (!http.appConnection) {
			return;
		}
		String channel = http.channel;
		boolean isCloud = false;
		// Looks up the application's own description on the local device. If the registrar can't
		// be reached, the lookup result is treated as absent rather than failing.
		DescriptionFilter filter = new DescriptionFilter(TransportRegistry.getLocalDevice(), applicationId);
		if (filter.device == null) {
			throw new IllegalArgumentException("Filter must specify device for description lookup");
		}
		ServiceInfo connDesc = null;
		List descriptions;
		RegistryHandle rh = null;
		try {
			// The handle is closed in the finally block on every path, including a failed lookup.
			rh = TransportRegistry.getRegistrarConnection();
			Object obj;
			synchronized (rh) {
				obj = rh.client;
			}
			descriptions = ((ActivityClickListener) obj).lookupServices(filter);
		} catch (LayerException layerException) {
			Log2.error("WhisperLinkUtil", "Failed to get Registrar Connection in description lookup", layerException);
			descriptions = null;
		} finally {
			if (rh != null) {
				rh.close();
			}
		}
		// The cloud flag is decided only when exactly one description matches. Zero or several
		// matches leave isCloud false.
		if (descriptions != null && descriptions.size() == 1) {
			connDesc = (ServiceInfo) descriptions.get(0);
		}
		if (connDesc != null) {
			isCloud = com.bumptech.glide.d.j(connDesc.security, ConnectionState.CLOUD);
		}
		try {
			// Reuses or creates the direct transport for this application and channel. The
			// external factory then describes its delegate, and any failure on the way is wrapped
			// in ServerException.
			ServerTransport _extTransport = server.getDirectTransport(applicationId, channel, isCloud);
			connectionInfo = ServiceLocator.getInstance().getExternalFactory(channel).describeServer(((ChannelServerTransport) _extTransport).delegate, isCloud);
		} catch (Exception exception) {
			throw new ServerException("Failed to get direct connection information", exception);
		}
		Log2.info("WPServer", "Direct connection info: " + connectionInfo, null);
		// Created lazily with room for one entry, because only this header is added here.
		if (http.headers == null) {
			http.headers = new HashMap(1);
		}
		http.headers.put("x-amzn-app-conn-info", connectionInfo);
	}

	/**
	 * Asks the processor about each factory. A result of 2 always excludes the factory and 1
	 * always includes it. Any other value includes it only when no "memory" channel is found or
	 * the factory is itself "memory". For example, with a memory channel present and a result of
	 * 0, "memory" is added and every other factory is skipped.
	 */
	public static ArrayList findSupportedChannels(Processor _callback, ChannelFactory[] cfActors) {
		int supported;
		ArrayList<String> channelArrayList = new ArrayList<String>();
		for (ChannelFactory channelFactory : cfActors) {
			supported = _callback.getChannelSupport(channelFactory);
			if (supported != 2) {
				if (supported != 1 && ServiceLocator.getInstance().findChannel(null, "memory") != null && !channelFactory.getName().equals("memory")) {
					continue;
				}
				Log2.debug("WPServer", "Adding " + channelFactory.getName() + " for " + _callback.toString(), null);
				channelArrayList.add(channelFactory.getName());
			}
		}
		return channelArrayList;
	}

	public static void registerCallback(CallbackProcessor callback, ActivityClickListener registrar, String channelName) {
		ServiceInfo callbackDescriptor = callback.getDescription();
		// Registers under the application id and the given channel, using the access level, flags
		// and security from the processor's description. The returned handle is stored on the
		// processor, and findProcessor and deregisterCallback rely on it later.
		callback.callback = registrar.registerCallback(ServiceLocator.getInstance().getAppId() + (StringUtils.isEmpty(null) ? "" : "_null"), channelName, callbackDescriptor.accessLevel, callbackDescriptor.flags, callbackDescriptor.security);
	}

	/**
	 * Announces a service processor locally. The description is pushed into the local service list
	 * under that list's lock, then indexed for the local device, stored by id and announced on the
	 * given channels.
	 */
	public static void registerService(ButtonCallback serviceProcessor, List supportedChannels) {
		boolean announced;
		SignalGate localDescription;
		CastStats applicationManager = PlatformCoreManager.getInstance().getRegistrarService();
		ServiceInfo serviceDesc = ((CacheServiceProvider) serviceProcessor).description;

		synchronized (localDescription = applicationManager.localServices) {
			ArrayList inputList = new ArrayList();
			inputList.add(serviceDesc);
			announced = localDescription.update(inputList);
		}
		// When the update reports true, a re-announce task is scheduled in addition to the normal
		// announcement below.
		if (announced) {
			Log2.error("RegistrarService", "The code should never reach here, please file a bug", null);
			TaskScheduler.submit(new RegistrarTask(1, applicationManager, false), "RegistrarService_reAnnounce");
		}
		Device localDevice = TransportRegistry.getLocalDevice();
		applicationManager.serviceIndex.add(serviceDesc, localDevice);
		applicationManager.servicesById.put(serviceDesc.sid, serviceDesc);
		applicationManager.announce(supportedChannels, serviceDesc, PlatformCoreManager.getAppInfo().getId());
	}

	public void releaseRegistrar(RegistryHandle rh) {
		rh.close();
	}

	/**
	 * Returns a session for this processor and channel, or null. Null is returned when the
	 * transport is a NullServerTransport, in which case the processor's cache processor is
	 * published in the shared cache map under the service id, or when loading the transport fails
	 * with a TransportException, which is logged. Callers skip null results.
	 */
	public final ServerSession createServerTransport(Processor callback, String channel, ServiceInfo serviceDescription) {
		ServerSession p2 = null;
		try {
			ServerTransport transport = ServerTransportFactory.create(serviceDescription, ServiceLocator.getInstance().findChannel(null, channel), callback.getTransportOptions());
			if (!(transport instanceof NullServerTransport)) {
				Log2.debug("WPServer", "server transport, sid=" + serviceDescription.sid, null);
				p2 = new ServerSession(this, transport, serviceDescription.sid, channel);
			} else {
				Log2.debug("WPServer", "cache transport, sid=" + serviceDescription.sid, null);
				String sid = serviceDescription.sid;
				if (this.cacheSessionIds == null) {
					this.cacheSessionIds = new ArrayList();
				}
				this.cacheSessionIds.add(sid);
				CacheTransport.cachedProcessors.put(serviceDescription.sid, callback.getCacheProcessor());
			}
		} catch (TransportException transportException) {
			Log2.error("WPServer",
			    "Failed to load a transport: " + channel + " for service: "
					+ (callback.getDescription() == null ? callback.toString() : callback.getDescription().sid), null);
		}
		return p2;
	}
    
	@Override
	public final void execute(Runnable command) {
		try {
			this.threadPool.submit(command, "execute");
		} catch (RejectedExecutionException rejectedExecutionException) {
			Log2.error("WPServer", "Thread pool full.", rejectedExecutionException);
			throw rejectedExecutionException;
		}
	}

	/**
	 * Deregisters every processor through one registrar handle. Service processors are removed by
	 * description and all others are treated as callback processors.
	 */
	public final void deregisterServices() throws LayerException {
	
		Log2.debug("WPServer", "Deregistering " + this, null);
		RegistryHandle rh = this.acquireRegistrarConnection();
		ActivityClickListener registrar = getRegistrar(rh);
		Iterator itr = this.processors.iterator();
		while (itr.hasNext()) {
			Processor callback = (Processor) itr.next();
			if (callback instanceof ButtonCallback) {
				this.deregisterService((ButtonCallback) callback, registrar);
				continue;
			}
			this.deregisterCallback((CallbackProcessor) callback, registrar);
		}

		this.releaseRegistrar(rh);
	}

	public final void deregisterCallback(CallbackProcessor callback, ActivityClickListener registrar) {
		ServiceInfo callback2;
		// Only callbacks that were actually registered and have a description are removed, so this
		// is a no-op for one that never registered.
		if (callback.callback != null && (callback2 = callback.callback.description) != null) {
			Log2.debug("WPServer", "Deregistering callback=" + callback2.sid + " " + this + " " + registrar, null);
			registrar.deregisterCallback(callback.callback);
		}
	}

	public final void deregisterService(ButtonCallback serviceProcessor, ActivityClickListener registrar) {
		ServiceInfo serviceDescription = serviceProcessor.description;
		if (serviceDescription != null) {
			Log2.debug("WPServer", "Deregistering service=" + serviceDescription.sid + " " + this + " " + registrar, null);
			registrar.deregisterService(serviceDescription);
		}
	}

	/**
	 * Finds the first processor whose service id equals serviceId. Callback processors are matched
	 * by the id of their registered callback, which is absent before registration, and other
	 * processors by their own description id. Returns null when none match.
	 */
	public final Processor findProcessor(String serviceId) {
		Iterator itr = this.processors.iterator();
		while (itr.hasNext()) {
			Processor callback = (Processor) itr.next();
			String sid = null;
			if (callback instanceof CallbackProcessor) {
				CallbackProcessor callbackMessageProcessor = (CallbackProcessor) callback;
				if (callbackMessageProcessor.callback != null) {
					sid = callbackMessageProcessor.callback.description.sid;
				}
			} else {
				sid = callback.getDescription().sid;
			}
			if (sid == null || !sid.equals(serviceId)) continue;
			return callback;
		}
		return null;
	}

	/**
	 * Acquire a connection to the Registrar.
	 * 
	 * @return The Registrar service connection.
	 */
	public RegistryHandle acquireRegistrarConnection() throws LayerException {
		return TransportRegistry.getRegistrarConnection();
	}
	
	public ActivityClickListener getRegistrar(RegistryHandle rh) {
		Object ret;
		// The client field is read under the handle's own monitor.
		synchronized (rh) {
			ret = rh.client;
		}
		return (ActivityClickListener) ret;
	}

	/**
	 * Log info about all connection infos.
	 */
	public final void logConnectionInfos(String routeInfo) {
		// Holding the list's lock is required to iterate a synchronized list without concurrent
		// changes.
		synchronized (this.connectionInfos) {
			StringBuilder buffer = new StringBuilder("ConnectionInfos: ".concat(routeInfo));
			Iterator itr = this.connectionInfos.iterator();
			while (itr.hasNext()) {
				buffer.append("\n");
				buffer.append(((ConnectionInfo)itr.next()).toString());
			}
			Log2.info("WPServer", buffer.toString(), null);
		}
	}

	/**
	 * Needs transports to already exist, as startServer arranges. Service processors get a session
	 * per supported channel before being announced. Callback processors are registered first on
	 * their first supported channel, because their sessions use the description returned by
	 * registration. An empty or missing channel list throws and is handled like any other failure.
	 */
	public final void registerServices() throws LayerException {
		RegistryHandle rh = this.acquireRegistrarConnection();
		ActivityClickListener registrar = getRegistrar(rh);
		ArrayList registered = new ArrayList();
		Iterator itr = this.processors.iterator();
		while (itr.hasNext()) {
			Processor callback = (Processor) itr.next();
			if (callback == null) {
				Log2.warning("WPServer", "service/callback is null", null);
				continue;
			}
			try {
				ServerSession p2;
				List supportedChannels = (List) this.supportedChannels.get(callback);
				if (callback instanceof ButtonCallback) {
					Log2.debug("WPServer", "Registering service=" + callback.getDescription().sid + " " + this + " " + registrar, null);
					ServiceInfo desc = callback.getDescription();
					Iterator chItr = supportedChannels.iterator();
					while (chItr.hasNext()) {
						String channel = (String) chItr.next();
						p2 = this.createServerTransport(callback, channel, desc);
						if (p2 != null) {
							this.transports.add(p2);
						}
					}
					registerService((ButtonCallback) callback, supportedChannels);
				} else {
					registerCallback((CallbackProcessor) callback, registrar, (String) supportedChannels.get(0));
					Log2.debug("WPServer", "Registered callback=" + ((CallbackProcessor) callback).callback.description.sid + " " + this + " " + registrar, null);
					ServiceInfo desc = ((CallbackProcessor) callback).callback.description;
					Iterator chItr = supportedChannels.iterator();
					while (chItr.hasNext()) {
						String channel = (String) chItr.next();
						p2 = this.createServerTransport(callback, channel, desc);
						if (p2 != null) {
							this.transports.add(p2);
						}
					}
				}
				registered.add(callback);
				continue;
			}
			catch (Exception e) {
				boolean isService = callback instanceof ButtonCallback;
				Log2.error("WPServer", "Failed to register ".concat(isService ? "service" : "callback"), e);
				itr = registered.iterator();
				while (itr.hasNext()) {
					Processor callback2 = (Processor) itr.next();
					if (callback2 instanceof ButtonCallback) {
						this.deregisterService((ButtonCallback) callback2, registrar);
						continue;
					}
					this.deregisterCallback((CallbackProcessor) callback2, registrar);
				}
				this.releaseRegistrar(rh);
				throw new LayerException("Failed to register processor", e);
			}
		}
		this.releaseRegistrar(rh);
	}

	/**
	 * Returns the cached direct transport for this owner and channel, choosing the client side
	 * when sender is true and the server side otherwise. Otherwise it builds one from the
	 * channel's external factory. A new server-side transport is wrapped, given its own session,
	 * stored in directTransports and started on the pool at once.
	 */
	public final ServerTransport getDirectTransport(String ownerId, String channel, boolean sender) throws TransportException {
		ServerTransport rTransport = null;
		Map ownerMap;
		DirectEntry directEntry;
		Map map = (Map) this.directTransports.get(ownerId);
		if (map != null && (directEntry = (DirectEntry) map.get(channel)) != null) {
			rTransport = sender ? (ServerTransport) directEntry.clientPair.first : (ServerTransport) directEntry.serverPair.first;
		}
		if (rTransport != null) {
			return rTransport;
		}
		Log2.debug("WPServer", "Creating external server transport for direct application connection", null);
		TransportProvider extCf = ServiceLocator.getInstance().getExternalFactory(channel);
		if (extCf == null) {
			throw new TransportException("Failed to get external communication factory for channel: " + channel);
		}
		ServerTransport extST = sender ? extCf.createClient() : extCf.createServer();
		if (extST == null) {
			throw new TransportException("Failed to get delegate external server transport for channel: " + channel);
		}
		// The sender path ends here in every case, so only server-side entries are ever stored
		// below.
		if (sender) {
			if (ServiceLocator.getInstance().hasService(CloudTransportProvider.class)) {
				ServiceLocator.getInstance().getService(CloudTransportProvider.class);
				// Always fails once a provider is registered.
				throw new NullPointerException();
			}
			throw new TransportException("Failed to get the external server transport");
		}
		ChannelServerTransport cst = new ChannelServerTransport(extST, channel, false);
		ServerSession p2 = new ServerSession(this, cst, ownerId, channel);
		ownerMap = (Map) this.directTransports.get(ownerId);
		if (ownerMap == null) {
			ownerMap = new HashMap();
			this.directTransports.put(ownerId, ownerMap);
		}
		if ((directEntry = (DirectEntry)ownerMap.get(channel)) == null) {
			Log2.debug("WPServer", "Map for channel :" + channel + " not already present", null);
			directEntry = new DirectEntry();
			ownerMap.put(channel, directEntry);
		}
		if (sender) {
			directEntry.clientPair = new Orientation(cst, p2);
		} else {
			directEntry.serverPair = new Orientation(cst, p2);
		}
		this.transports.add(p2);
		// This is the session added on the line above, started right away because the server is
		// already running.
		ServerRunnable listener = (ServerRunnable) this.transports.get(transports.size() - 1);
		this.threadPool.execute(listener);
		return cst;
	}

	/**
	 * Update the allowed service IDs of the one-per-remote-device connection policy
	 * and notify the transports when they change.
	 */
	public final void refreshAllowedServices() {
		// The setting entry is used here only to name the log message. The policy value parsed
		// below is the fixed JSON string.
		SettingsEntry serverConfigEntry = ((RemoteSettingsMonitor) ServiceLocator.getInstance().settingsMonitor).connectionPolicy;
		HashSet serviceIds = new HashSet();
		serviceIds.add("amzn.aiv.messaging");
		HashSet serviceIds2 = new HashSet();
		String value = "{\"serviceIds\": [\"amzn.aiv.messaging\"]}";
	    boolean bl = StringUtils.isEmpty(value);
	    JsonReader reader = null;
		// A parse that succeeds replaces the default with the listed ids, here a set holding the
		// single id in the string. An unknown key or malformed JSON is logged and the default set
		// is kept, and an empty value gives an empty set.
		if (!bl) {
			try {
				reader = new JsonReader(new StringReader(value));
				reader.beginObject();
				while (reader.hasNext()) {
					String name = reader.nextName();
					if (name.equals("serviceIds")) {
						reader.beginArray();
						while (reader.hasNext()) {
							serviceIds2.add(reader.nextString());
						}
						reader.endArray();
						continue;
					}
					throw new IllegalArgumentException("Unknown JSON name=" + name);
				}
				serviceIds = serviceIds2;
			} catch (Exception ex) {
				Log2.error("RemoteSettingsMonitorImpl", serverConfigEntry.name + "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE parse error on value=" + value, ex);
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException ex) {}
				}
			}
		} else {
			serviceIds = serviceIds2;
		}

		Log2.info("WPServer", "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE curr services=" + allowedServiceIds + " new services=" + serviceIds, null);
		// Sessions are notified only on a real change, under the server's monitor so the list
		// can't be swapped out during iteration.
		if (!serviceIds.equals(allowedServiceIds)) {
			allowedServiceIds = serviceIds;
			synchronized (this) {
				if (this.transports != null) {
					Iterator itr = this.transports.iterator();
					while (itr.hasNext()) {
						((ServerSession) itr.next()).onConnectionPolicyChanged();
					}
				}
			}
		}		
	}	
	
	/**
	 * Does nothing if already serving. The order matters: the pool starts before any session can
	 * run, processors are initialized before registration creates their sessions, the policy is
	 * loaded before sessions start, and onServerStarted comes last. serving is cleared only in
	 * notifyStopped, so a restart after stopServer returns early until that has run.
	 */
	public final synchronized void startServer() throws LayerException {
		if (this.serving) {
			return;
		}
		this.stopped = false;
		this.serving = true;
		this.transports = new ArrayList();
		this.threadPool.start(this.threadCount, true);
		if (this.processors != null) {
			Iterator itr = this.processors.iterator();
			while (itr.hasNext()) {
				((Processor) itr.next()).initialize();
			}
		}
		try {
			this.registerServices();
		} catch (RuntimeException e) {
			this.halt();
			throw e;
		} catch (LayerException ex) {
			this.halt();
			throw ex;
		}
		((RemoteSettingsMonitor) ServiceLocator.getInstance().settingsMonitor).connectionPolicy.addListener(this.stateListener);
		this.refreshAllowedServices();
		for (int i = 0; i < this.transports.size(); ++i) {
			try {
				this.threadPool.execute((ServerRunnable)this.transports.get(i));
			} catch (RejectedExecutionException rejectedExecutionException) {
				String sid = ((ServerSession)this.transports.get(i)).serviceId;
				Log2.metric("SERVER_START_FAILURE_" + (TransportRegistry.isNullOrEmpty(sid) ? ServiceLocator.getDeviceInfo().getUuid() : sid), 1, 1.0);
				Log2.error("WPServer", "Failed to execute server listener. Thread pool full. Error Message :" + rejectedExecutionException.getMessage(), null);
				this.logConnectionInfos("start(): RejectedExecutionException");
				throw new RuntimeException("Failed to start listener as the thread pool is full.");
			}
		}
		Iterator itr = this.processors.iterator();
		while (itr.hasNext()) {
			((Processor) itr.next()).onServerStarted();
		}
	}

	/**
	 * Only forwards to stopServer, and halt forwards here.
	 */
	public final synchronized void shutdown() {
		
		this.stopServer();
	}

	public final synchronized void halt() {
		this.shutdown();
	}	

	public final synchronized void stopServer() {
		
		// Returns unless the server is serving and not yet stopped, so repeated calls are no-ops.
		if (!this.serving) {
			return;
		}
		if (this.stopped) {
			return;
		}
		((RemoteSettingsMonitor) ServiceLocator.getInstance().settingsMonitor).connectionPolicy.removeListener(this.stateListener);
		try {
			Log2.debug("WPServer", "stopping WPServer " + this, null);
			deregisterServices();
		} catch (LayerException layerException) {
			Log2.warning("WPServer", "Failed to deregister services. " + this, layerException);
		}
		// Removes exactly the cache entries this server published, leaving other servers' entries
		// in the shared map.
		if (this.cacheSessionIds != null) {
			Iterator itr = this.cacheSessionIds.iterator();
			while (itr.hasNext()) {
				CacheTransport.cachedProcessors.remove((String) itr.next());
			}
			this.cacheSessionIds.clear();
		}
		// Set before the interrupts so that onTransportExited, which waits for this monitor,
		// returns without restarting any session.
		this.stopped = true;
		if (this.transports != null) {
			Iterator itr = this.transports.iterator();
			while (itr.hasNext()) {
				ServerSession p2 = (ServerSession) itr.next();
				try {
					p2.interrupt();
				} catch (Exception exception) {
					Log2.warning("WPServer", "Problem interrupting server transport. " + this, exception);
				}
			}
			this.transports = null;
		}
		// Direct transports are forgotten here. Their sessions were in transports and have already
		// been interrupted above.
		this.directTransports.clear();
		// Pool shutdown happens on a separate thread with window values of 10000 and 20000 ms, so
		// stopServer returns without waiting for sessions to end.
		TaskScheduler.startThread(new StopTask(this, 10000L, 20000L), "WPServer_Stop");
	}

	/**
	 * Shuts the pool down with the given window values, then clears serving under the monitor.
	 * notifyAll wakes any thread waiting on this server. Every processor is then told the server
	 * stopped, and an exception from one is logged without skipping the rest.
	 */
	public final void notifyStopped(long errorWindowStartMs, long errorIntervalMs) {
		this.threadPool.shutdown(errorWindowStartMs, errorIntervalMs);
		synchronized (this) {
			this.serving = false;
			this.notifyAll();
		}
		Log2.debug("WPServer", "WPServer stopped, notifying listeners. " + this, null);
		Iterator itr = this.processors.iterator();
		while (itr.hasNext()) {
			Processor callback = (Processor) itr.next();
			try {
				callback.onServerStopped();
			} catch (Exception exception) {
				Log2.warning("WPServer", "Processor exception when handling server stop notification. " + this, exception);
			}
		}
	}
}
