/*
 * Turns service descriptions into WhisperLink transports and adapts the platform's logging and
 * scroll interfaces. In the companion, createSocketStream builds the listening side for a service.
 * findTransport picks a channel factory and opens the client side. createTransportForChannel opens
 * a transport through a channel's provider and reads its connection info. Every lookup goes
 * through the ServiceLocator singleton, so the platform must already hold its factories and
 * providers. On the instance side, [mode] picks the handler class that createByVariant builds, and
 * each log call goes to the java.util.logging logger "WhisperLink".
 */
package transport

import app.platform.PlatformCoreManager
import transport.BridgeServerTransport
import transport.ChannelFactory
import transport.ChannelServerTransport
import transport.ConnectionParams
import transport.ForwardingServerTransport
import transport.NullServerTransport
import transport.TransportEndpoint
import transport.TransportProvider
import server.ServerTransport
import app.socket.Transport
import app.socket.TransportException
import logging.Log2
import logging.LogListener
import core.ExecutorConfig
import core.ScrollThreshold
import client.HandlerBase
import client.LogSink
import scroll.ScrollConfig
import locator.ServiceLocator
import protocol.ProtocolHandler
import service.ChannelUtil
import service.ConnectionState
import service.InterstitialAdState
import service.MessageHandler
import service.RouteRequest
import service.ServiceBridge
import service.ServiceHandler
import service.ServiceInfo
import service.ServiceType
import java.util.HashSet
import java.util.Objects
import java.util.TreeSet
import java.util.logging.Logger
import unnamed.RokuTvHelper.Companion.formatLogMessage

/**
 * The WhisperLink transport half of unnamed.RokuTvHelper (moved here so the app half compiles
 * without the transport library): socket/transport lookup, the handler factory and the log sink.
 */
class RokuTvHelper(var mode: Int) : ScrollThreshold, LogSink, LogListener {

    companion object {

        @JvmStatic
        fun createSocketStream(
            socket: ServiceInfo,
            factory: ChannelFactory,
            port: Int
        ): ServerTransport? {
            // The factory gives an encrypted or a plain server transport depending on
            // socket.security; a negative port is passed as 0, so -1 becomes 0.
            var connection: ServerTransport?
            if (com.bumptech.glide.d.j(socket.security, ConnectionState.ENCRYPTED)) {
                connection = factory.getEncryptedServerTransport(Math.max(port, 0), socket.serviceId)
            } else {
                connection = factory.getServerTransport(Math.max(port, 0), socket.serviceId)
                // Only a plain transport can be wrapped in BridgeServerTransport, and only when
                // both socket.route and socket.serviceType pass their BRIDGE checks.
                if (com.bumptech.glide.d.j(socket.route, RouteRequest.BRIDGE) &&
                    com.bumptech.glide.d.j(socket.serviceType, ServiceType.BRIDGE)
                ) {
                    connection = BridgeServerTransport(connection)
                }
            }

            // Forwarding and null transports are returned as they are; any other one ends up
            // wrapped in ChannelServerTransport under the factory's name.
            if (connection !is ForwardingServerTransport && connection !is NullServerTransport) {
                if (com.bumptech.glide.d.j(socket.security, ConnectionState.SECURE_TRANSPORT)) {
                    if (ServiceLocator.getInstance().hasService(TransportEndpoint::class.java)) {
                        ServiceLocator.getInstance().getService(TransportEndpoint::class.java)
                        // a secure wrapper is never available on this path
                        throw NullPointerException()
                    }
                    throw TransportException("Secure Transport not supported")
                }
                connection = ChannelServerTransport(connection, factory.getName(), true)
            }
            return connection
        }

        /**
         * Returns null only when no channel factory is found; the transport inside the result can
         * itself be null if the factory gives none.
         */
        @JvmStatic
        fun findTransport(serviceInfo: ServiceInfo, ccRequest: String?, index: Int, failedTransport: HashSet<String>): ExecutorConfig? {
            var channel = ccRequest
            val serviceLocator = ServiceLocator.getInstance()
            // An unspecified channel needs the locator to be a PlatformCoreManager with non-null
            // channelDefaults, or the cast or requireNonNull throws; the channel then becomes
            // "memory".
            if (ChannelUtil.isUnspecified(channel)) {
                Objects.requireNonNull((ServiceLocator.getInstance() as PlatformCoreManager).channelDefaults)
                channel = "memory"
            }
            var channelFactory = serviceLocator.getChannelFactory(serviceInfo, channel)
            if (channelFactory == null) {
                // try every other transport, sorted in order of transport precedence
                val candidateChannels = TreeSet<ChannelFactory>()
                // As a fallback, only available factories whose names are not in failedTransport
                // are kept, so a caller that records each failed name reaches another factory on
                // its retry. The first one in the TreeSet's order wins, and an empty set leaves
                // null.
                for (cf in ServiceLocator.getInstance().factories.values) {
                    if (cf != null && cf.isAvailable()) {
                        if (!failedTransport.contains(cf.getName())) {
                            candidateChannels.add(cf)
                        }
                    }
                }
                channelFactory = if (candidateChannels.iterator().hasNext()) candidateChannels.iterator().next() else null
            }
            if (channelFactory == null) {
                Log2.write(
                    "TTransportManager",
                    "Unable to get internal transport, channel factory is null",
                    null
                )
                return null
            }
            // Makes the same encrypted or plain choice as createSocketStream, with a negative
            // index passed as 0.
            val transport: Transport? = if (com.bumptech.glide.d.j(serviceInfo.security, ConnectionState.ENCRYPTED)) {
                channelFactory.getEncryptedTransport(Math.max(index, 0), serviceInfo.serviceId)
            } else {
                channelFactory.getTransport(Math.max(index, 0), serviceInfo.serviceId)
            }
            return ExecutorConfig(
                channelFactory.getName(),
                transport
            )
        }

        /**
         * Throws TransportException when the channel has no provider, the provider opens no
         * transport, or no connection info comes back.
         */
        @JvmStatic
        @Throws(TransportException::class)
        fun createTransportForChannel(
            channel: String?
        ): ExecutorConfig {
            val serviceLocator = ServiceLocator.getInstance()
            val provider: TransportProvider? = serviceLocator.getTransportProvider(channel)
            if (provider == null) {
                throw TransportException("Could not find factory for channel :$channel")
            }
            val connectionParams = ConnectionParams()
            connectionParams.channel = null
            connectionParams.timeoutMs = 0
            connectionParams.maxRetries = 0
            val transport: Transport? = provider.openTransport(connectionParams)
            if (transport == null) {
                throw TransportException("Could not create transport for channel :$channel")
            }
            transport.open()
            // The transport is already open at this point, so any failure while reading the
            // connection info closes it before the exception is passed on.
            val connectionInfo = try {
                provider.readString(transport)
                    ?: throw TransportException("Could not create connection info for channel :$channel")
            } catch (e: Exception) {
                transport.close()
                throw e
            }
            return ExecutorConfig(
                transport,
                channel,
                connectionInfo,
                5
            )
        }
    }

    /**
     * Mode 21, 22 and 23 pick ServiceHandler, InterstitialAdState and ServiceBridge; any other
     * mode gives MessageHandler. The one message is set as both primary and secondary, and the
     * result is never null.
     */
    fun createByVariant(message: ProtocolHandler?): HandlerBase? {
        val instance = when (mode) {
            21 -> ServiceHandler()
            22 -> InterstitialAdState()
            23 -> ServiceBridge()
            else -> MessageHandler()
        }
        instance.primary = message
        instance.secondary = message
        return instance
    }

    /**
     * Levels map error to SEVERE, warning to WARNING, info to INFO and debug to FINE, and each
     * text is built by formatLogMessage.
     */
    override fun logError(tag: String, message: String, throwable: Throwable?) {
        Logger.getLogger("WhisperLink").severe(formatLogMessage(tag, message, throwable))
    }

    override fun isOverscrolling(velocity: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getConfig(): ScrollConfig? {
        throw IllegalStateException("not implemented")
    }

    override fun logWarning(
        tag: String,
        message: String,
        e: Exception?
    ) {
        Logger.getLogger("WhisperLink").warning(formatLogMessage(tag, message, e))
    }

    override fun logInfo(
        tag: String,
        message: String,
        e: Exception?
    ) {
        Logger.getLogger("WhisperLink").info(formatLogMessage(tag, message, e))
    }

    override fun logDebug(tag: String, message: String, throwable: Throwable?) {
        Logger.getLogger("WhisperLink").fine(formatLogMessage(tag, message, throwable))
    }

    /**
     * These threshold answers are fixed: fractions run from 0 to 1, none is ever below the
     * threshold, and it always reports itself empty.
     */
    override fun getMinFraction(): Float {
        return 0f
    }

    override fun getMaxFraction(): Float {
        return 1f
    }

    override fun isBelowThreshold(fraction: Float): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return true
    }}
