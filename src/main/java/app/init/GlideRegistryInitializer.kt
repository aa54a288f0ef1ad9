/*
 * Assembles a component graph of clocks, storage, scheduling and upload providers from an
 * application Context, builds one of several loader kinds chosen by a mode number, tears down a
 * global device-discovery adapter, and reflectively creates GlideModule instances by class name.
 * The constructors only set appContext and mode, which the instance methods then read, so
 * buildRegistry needs a constructor that supplied a Context. shutdownAdapter works on the shared
 * static state of DeviceRegistry rather than on this instance.
 */
package app.init

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.util.Log
import com.bumptech.glide.module.GlideModule
import ads.session.UploaderFactory
import app.cleanup.ListenerCleanup
import app.clock.Clocks
import app.discovery2.DeviceRegistry
import app.discovery2.RegistrarListener
import app.inject.CachingProvider
import app.inject.InstanceProvider
import app.loader.ContextLoader
import app.loader.ContextModeLoader
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderProvider
import app.loader.LoaderRegistry
import app.registry.TransportRegistry
import app.remote.ActivityClickListener
import app.storage.StorageDefaults
import app.transport.CompositeFactory
import app.transport.ExecutorModule
import app.transport.TransportComponent
import app.transport.config.ConfigFactory
import app.transport.config.SchedulerFactory
import app.transport.setup.ContextFactory
import app.transport.setup.RegistryFactory
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import whisper.server.Processor
import whisper.server.ProcessorBase

class GlideRegistryInitializer constructor() : LoaderProvider, LoaderFactory {
    /**
     * Required by buildRegistry; loaders built by build receive it even when null.
     */
    var appContext: Context? = null
    /**
     * The default 11 and the Context-only value 10 both fall to the else branch of build, yielding
     * ContextModeLoader(appContext, 2).
     */
    var mode: Int = 11

    constructor(i: Int) : this()

    constructor(context: Context, mode: Int) : this() {
        this.mode = mode
        appContext = context
    }

    constructor(context: Context) : this() {
        mode = 10
        appContext = context
    }

    /**
     * Later steps read registry fields assigned by earlier ones, such as contextProvider and
     * eventStore, so the assignments must keep this order.
     */
    fun buildRegistry(): TransportComponent {
        val context: Context = appContext ?: throw IllegalStateException(
            Context::class.java.canonicalName.toString() + " must be set"
        )
        val registry = TransportComponent()
        registry.executor = CachingProvider.of(ExecutorModule.instance)
        val contextClient = InstanceProvider(context)
        registry.contextProvider = contextClient
        val eventClock = Clocks.eventClock
        val uptimeClock = Clocks.uptimeClock
        registry.backendRegistry = CachingProvider.of(
            RegistryFactory(
                contextClient,
                ContextFactory(contextClient, eventClock, uptimeClock, 0),
                1
            )
        )
        // Unlike the neighbouring providers, the schema manager is not wrapped in
        // CachingProvider.of.
        registry.schemaManager = ContextFactory(registry.contextProvider, StorageDefaults.databaseName, StorageDefaults.schemaVersion, 1)
        val contextConfig = CachingProvider.of(ConfigFactory(registry.contextProvider, 1))
        registry.eventStore = CachingProvider.of(
            CompositeFactory(
                eventClock,
                uptimeClock,
                StorageDefaults.storeConfig,
                registry.schemaManager,
                contextConfig,
                2
            )
        )
        val configFactory = ConfigFactory(
            eventClock,
            0
        )
        val contextProvider = registry.contextProvider

        val scheduler = SchedulerFactory(
            contextProvider,
            registry.eventStore,
            configFactory,
            uptimeClock,
            0
        )

        val executor = registry.executor
        val backendRegistry = registry.backendRegistry
        // The event store provider fills two argument slots here, and the same instance also
        // serves the uploader as guard and metrics store.
        val defaultScheduler = CompositeFactory(
            executor,
            backendRegistry,
            scheduler,
            registry.eventStore,
            registry.eventStore,
            1
        )

        // The uploader is configured field by field with providers built above, so it shares the
        // scheduler, executor, clocks and event store with the rest of the graph.
        val uploader = UploaderFactory()

        uploader.context = contextProvider
                uploader.backendRegistry = backendRegistry
                uploader.eventStore = registry.eventStore
                uploader.scheduler = scheduler
                uploader.executor = executor
                uploader.guard = registry.eventStore
                uploader.eventClock = eventClock
                uploader.uptimeClock = uptimeClock
                uploader.metricsStore = registry.eventStore

        // The runtime ties the clocks, the default scheduler, the uploader and a second scheduler
        // factory over the executor and event store into one provider.
        registry.runtime = CachingProvider.of(CompositeFactory(
            eventClock,
            uptimeClock,
            defaultScheduler,
            uploader,
            SchedulerFactory(registry.executor, registry.eventStore, scheduler, registry.eventStore, 1),
            0
        ))
        return registry
    }

    /**
     * Only modes 5 and 6 consult options, creating a delegate loader from Integer keys to asset
     * file descriptors or input streams; modes 1 to 3 pass this factory itself, and modes 4, 7 and
     * any other value select ContextModeLoader variants 0, 1 and 2.
     */
    override fun build(options: LoaderRegistry): Loader {
        return when (mode) {
            1 -> ContextLoader(appContext, this)
            2 -> ContextLoader(appContext, this)
            3 -> ContextLoader(appContext, this)
            4 -> ContextModeLoader(appContext, 0)
            5 -> ContextLoader(
                appContext,
                options.createLoader(
                    Int::class.javaObjectType,
                    AssetFileDescriptor::class.java
                )
            )
            6 -> ContextLoader(
                appContext,
                options.createLoader(
                    Int::class.javaObjectType,
                    InputStream::class.java
                )
            )
            7 -> ContextModeLoader(appContext, 1)
            else -> ContextModeLoader(appContext, 2)
        }
    }

    /**
     * Callbacks are cleared first; then, if a handler exists, its registrar listener is detached
     * and the handler is stopped and nulled. ListenerCleanup.release still runs when no handler
     * was present.
     */
    fun shutdownAdapter() {
        DeviceRegistry.callbacks = null
        Log.i("WPControllerAdapter", "shutdownAdapter - Init")
        if (DeviceRegistry.handler != null) {
            Log.i("WPControllerAdapter", "shutdownAdapter - Enter")
            try {
                var proxy: Processor? = null
                Log.i("WPControllerAdapter", "removeRegistrarListener - Enter")
                // The handle is released in finally so a failed cast or removal does not leave it
                // held; such failures are logged and shutdown continues.
                val handle = TransportRegistry.acquire()
                try {
                    val service = handle.service() as ActivityClickListener
                    if (DeviceRegistry.handler != null) {
                        // Scanning the processor list and removing the listener both happen under
                        // searchLock.
                        synchronized(DeviceRegistry.searchLock) {
                            for (processor in DeviceRegistry.handler!!.processors) {
                                // Exact class comparison, so a subclass of RegistrarListener is
                                // not picked.
                                if ((processor as Processor).javaClass == RegistrarListener::class.java) {
                                    proxy = processor
                                    break
                                }
                            }
                            service.removeListener((proxy as ProcessorBase).listener)
                            Log.i("WPControllerAdapter", "removeRegistrarListener - Exit")
                        }
                    }
                } finally {
                    handle.release()
                }
            } catch (ex: Exception) {
                Log.e("WPControllerAdapter", "Exception msg= ", ex)
            }
            DeviceRegistry.handler!!.stop()
            DeviceRegistry.handler!!.stop()

            DeviceRegistry.handler = null
            Log.i("WPControllerAdapter", "shutdownAdapter - Exit")
        }
        ListenerCleanup.release(DeviceRegistry.listener)
    }

    companion object {
        /**
         * Loads the named class and calls its no-argument constructor; a missing class becomes
         * IllegalArgumentException, any of the four reflective failures becomes RuntimeException,
         * and a constructed object that is not a GlideModule also raises RuntimeException.
         */
        @JvmStatic
        fun instantiateModule(className: String): GlideModule {
            val `in`: Class<*>
            try {
                `in` = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            // Left unassigned in the catch branches, which is allowed because the helper returns
            // Nothing.
            var maybeModule: Any

            try {
                maybeModule = `in`.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiateGlideModuleException(`in`, e)
            } catch (e: IllegalAccessException) {
                throwInstantiateGlideModuleException(`in`, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiateGlideModuleException(`in`, e)
            } catch (e: InvocationTargetException) {
                throwInstantiateGlideModuleException(`in`, e)
            }

            if (maybeModule !is GlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $maybeModule")
            }
            return maybeModule
        }

        /**
         * Declared Nothing so callers' catch blocks count as terminating; the reflective exception
         * is kept as the RuntimeException's cause.
         */
        @JvmStatic
        fun throwInstantiateGlideModuleException(glideModuleClazz: Class<*>?, e: ReflectiveOperationException): Nothing {
            throw RuntimeException(
                androidx.constraintlayout.core.a_2.l(
                    "Unable to instantiate GlideModule implementation for ",
                    glideModuleClazz
                ),
                e
            )
        }
    }
}
