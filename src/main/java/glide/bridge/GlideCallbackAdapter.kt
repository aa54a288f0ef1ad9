/*
 * One adapter class implements many callback interfaces, and the integer type set at construction
 * decides which branch the switching methods take. createModelLoader maps type to a loader choice,
 * and most choices wrap a loader that the registry builds for a source class. encode writes a
 * ByteBuffer to a file, and transcode turns a GIF's buffer into a byte-array resource. The
 * companion helpers for label lookup, error building and TLS sockets never read type.
 */
package glide.bridge

import ads.session.ClickLogger
import ads.session.CompletionLogger
import ads.session.ErrorKind
import ads.session.HttpLineIO
import ads.session.TrackedError
import android.app.Activity
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import buffers.ArraySlice
import buffers.ByteBufferFiles
import com.bumptech.glide.load.resource.gif.GifDrawable
import converters.ConverterCallback
import decoding.BitmapCallback
import diskcache.FileCache
import engine.CacheWriter
import engine.DeviceUtils
import engine.Route
import frames.ActivityHook
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import loading.CacheKey
import loading.DataEncoder
import loading.LoadOptions
import managers.LifecycleHost
import managers.ListenerRegistry
import managers.ManagerHook
import managers.StartListener
import models.ConvertingLoader
import models.Loader
import models.LoaderFactory
import models.LoaderProvider
import models.LoaderRegistry
import models.ModelUrl
import models.PassthroughLoader
import models.StreamLoader
import models.WrappingLoader
import org.json.JSONObject
import pools.ObjectFactory
import pools.ObjectResetter
import recycle.BitmapStore
import transcoding.ByteArrayResource
import transcoding.BytesTranscoder
import transcoding.ResourceConverter

class GlideCallbackAdapter : ObjectFactory, ObjectResetter, FileCache, BitmapCallback, LoaderFactory, DataEncoder,
    LoaderProvider, BytesTranscoder, ResourceConverter, ActivityHook, ListenerRegistry, LifecycleHost, ManagerHook {

    /**
     * createModelLoader and both logging methods read this on every call; because it is a public
     * mutable field, a change made after construction changes the branch those calls take.
     */
    @JvmField
    var type: Int

    /**
     * Type 19 matches no case in createModelLoader, so a default-built adapter gets the
     * ModelUrl-to-InputStream wrapper with flag 1 and the CompletionLogger branch.
     */
    constructor() : this(19)

    constructor(type: Int) {
        this.type = type
    }

    /**
     * variant is never read, and any type outside the listed set becomes 3: (16, 0) and (14, 0)
     * both give 3, so the type 14 and 16 loaders are reachable only through the one-argument
     * constructor.
     */
    constructor(type: Int, variant: Int) : this(
        when (type) {
            21, 20, 22, 18, 23, 27, 13, 28, 15, 8, 9, 29, 10, 11, 5, 7, 12 -> type
            else -> 3
        }
    )

    /**
     * Types 7 and 8 wrap this adapter with 16 or 17, types 13, 14 and 15 wrap a Uri loader for an
     * asset descriptor, parcel descriptor or stream, and type 16 streams from ModelUrl;
     * registry.build runs on each call.
     */
    override fun createModelLoader(registry: LoaderRegistry): Loader {
        return when (type) {
            7 -> ConvertingLoader(ConverterCallback(this, 16), 0)
            8 -> ConvertingLoader(ConverterCallback(this, 17), 0)
            13 -> WrappingLoader(registry.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
            10 -> PassthroughLoader(0)
            15 -> WrappingLoader(registry.build(Uri::class.java, InputStream::class.java), 0)
            16 -> StreamLoader(registry.build(ModelUrl::class.java, InputStream::class.java))
            14 -> WrappingLoader(registry.build(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            else -> WrappingLoader(registry.build(ModelUrl::class.java, InputStream::class.java), 1)
        }
    }

    override fun getCacheFile(key: CacheKey?): File? {
        return null
    }

    override fun onDataRecycled(value: Any?) {

    }

    /**
     * The result is true only when the write completes. An IOException is logged at debug level if
     * that level is enabled and gives false, while any other exception, such as ClassCastException
     * for a non-ByteBuffer, propagates.
     */
    override fun encode(o: Any, file: File?, options: LoadOptions?): Boolean {
        var result = false
        try {
            ByteBufferFiles.writeToFile(o as ByteBuffer, file)
            result = true
        } catch (_e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", _e)
            }
        }
        return result
    }

    override fun onResourceReady(key: CacheKey?, writer: CacheWriter?) {

    }

    override fun onStartRequest(target: StartListener) {
        target.onStart()
    }

    override fun onStopRequest(target: StartListener?) {

    }

    override fun onBitmapDecoded(bitmap: Bitmap?, bitmapPool: BitmapStore?) {

    }

    override fun createEncoder(): Any {
        return DeviceUtils()
    }

    /**
     * A backing array is taken only from a writable heap buffer, so direct or read-only buffers
     * always go through the copy path.
     */
    override fun transcode(resource: Route, options: LoadOptions?): Route {
        val buffer = (resource.get() as GifDrawable).buffer
        val slice = if (!buffer.isReadOnly && buffer.hasArray()) {
            ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        // The backing array is used directly only when it holds exactly the buffer's content
        if (slice != null && slice.offset == 0 && slice.limit == (slice.data as ByteArray).size) {
            // With arrayOffset 0, limit 100 and a 100-byte array, the array object itself is
            // handed to ByteArrayResource without a copy here.
            bytes = buffer.array()
        } else {
            // With limit 80 over a 100-byte array, 80 bytes are copied; rewinding the read-only
            // duplicate starts the copy at 0 whatever the original position and leaves the
            // original buffer's position unchanged.
            val readOnly = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnly.limit())
            (readOnly as Buffer).position(0)
            readOnly.get(bytes)
        }
        return ByteArrayResource(bytes)
    }

    override fun onDestroy() {

    }

    // The messages are only built; nothing is written anywhere.
    fun logRequestFailure(id: String) {
        when (type) {
            16 -> {
                val level = ClickLogger.level
                val msg = "onClickRequestFailure $id"
            }
            else -> {
                val tag = CompletionLogger.tag
                val msg = "onCompleteRequestFailure $id"
            }
        }
    }

    /**
     * A null obj gives an empty suffix in the type 16 message but the text null in the other
     * branch.
     */
    fun logRequestSuccess(obj: JSONObject?) {
        when (type) {
            16 -> {
                val level = ClickLogger.level
                val msg = "onClickRequestSuccess " + (obj?.toString() ?: "")
            }
            else -> {
                val tag = CompletionLogger.tag
                val msg = "onCompleteRequestSuccess $obj"
            }
        }
    }

    override fun onActivityCreated(activity: Activity?) {

    }

    companion object {
        /**
         * Labels are compared ignoring case in declaration order, so the first matching constant
         * wins, and a name that matches no label gives UNKNOWN.
         */
        @JvmStatic
        fun fromName(name: String?): HttpLineIO {
            return HttpLineIO.values().firstOrNull { it.label.equals(name, ignoreCase = true) }
                ?: HttpLineIO.UNKNOWN
        }

        @JvmStatic
        fun createError(
            result: ErrorKind?,
            message: String,
            raw: String?,
            endpoint: String
        ): TrackedError {
            // The four arguments pass through in order, and the last two slots are always null and
            // 48.
            return TrackedError(
                result,
                message,
                raw,
                endpoint,
                null,
                48
            )
        }

        // TLS 1.3 from Android 10 on, TLS 1.2 before
        @JvmStatic
        fun createTlsSocketFactory(): SSLSocketFactory {
            val sslContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {SSLContext.getInstance("TLSv1.3")} else {SSLContext.getInstance("TLSv1.2")}
            // With null arguments the provider uses its default key managers, trust managers and
            // random source; getInstance throws NoSuchAlgorithmException if the chosen protocol is
            // unavailable.
            sslContext.init(null, null, null)
            sslContext.createSSLEngine()
            return sslContext.socketFactory
        }

    }

}
