package server

import android.content.Context
import android.net.Uri
import app.http.HttpResourceHandler
import cast.CastInfo
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import httpd.RokuHttpServer
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * The local media server the TV fetches cast media from: /PHOTO/<key>, /VIDEO/<key> and
 * /AUDIO/<key> serve the file or content:// URI registered under <key> in infoMap (with byte
 * ranges), /PHOTO/<key>_PREVIEW_IMAGE its preview image and /PHOTO/ROKU_CAST_PREVIEW_BG the banner.
 */
class RokuHttpService(private val context: Context, port: Int) : RokuHttpServer(port) {

    init {
        com.bumptech.glide.d.a = port
    }

    override fun serve(session: IHTTPSession): Response {
        val uri = session.uri
        // The key is the last path segment whatever the folder, so /VIDEO/abc and /PHOTO/abc look
        // up the same entry "abc".
        val key = uri.substringAfterLast('/')
        if (uri == "/PHOTO/ROKU_CAST_PREVIEW_BG") {
            val banner = HttpResourceHandler.createBannerImage(context)
            return newFixedLengthResponse(Response.Status.OK, "image/png", banner, banner.available().toLong())
        }
        // This is checked before the general folder lookup, since "abc_PREVIEW_IMAGE" is not a key
        // itself; the null key passed on makes the preview's MIME type come from its source path.
        if (uri.startsWith("/PHOTO/") && key.endsWith("_PREVIEW_IMAGE")) {
            val info = infoMap[key.removeSuffix("_PREVIEW_IMAGE")] ?: return HttpResourceHandler.notFoundResponse()
            return serveSource(info.previewImage, null, session)
        }
        if (!uri.startsWith("/PHOTO/") && !uri.startsWith("/VIDEO/") && !uri.startsWith("/AUDIO/")) {
            return HttpResourceHandler.notFoundResponse()
        }
        val info: CastInfo = infoMap[key] ?: return HttpResourceHandler.notFoundResponse()
        return serveSource(info.path, key, session)
    }

    private fun serveSource(source: String, key: String?, session: IHTTPSession): Response {
        val length: Long
        val mime: String
        val input: InputStream
        try {
            if (source.startsWith("content://")) {
                val contentUri = Uri.parse(source)
                // The provider's size, or -1 when it gives no descriptor; use closes the
                // descriptor once statSize is read.
                length = context.contentResolver.openFileDescriptor(contentUri, "r")?.use { it.statSize } ?: -1L
                mime = context.contentResolver.getType(contentUri) ?: getMimeTypeForFile(key ?: source)
                input = context.contentResolver.openInputStream(contentUri) ?: return HttpResourceHandler.notFoundResponse()
            } else {
                val file = File(source)
                if (!file.isFile) return HttpResourceHandler.notFoundResponse()
                length = file.length()
                mime = getMimeTypeForFile(file.name)
                input = FileInputStream(file)
            }
        } catch (e: Exception) {
            RokuHttpServer.logger.warning("Cannot open $source: $e")
            return HttpResourceHandler.notFoundResponse()
        }
        val range = session.headers["range"]
        // With no Range header, or an unknown size (the -1 above), the whole stream goes out with
        // status 200.
        if (range == null || length <= 0) {
            return newFixedLengthResponse(Response.Status.OK, mime, input, length).apply {
                addHeader("Accept-Ranges", "bytes")
            }
        }
        val (start, requestedEnd) = HttpResourceHandler.parseRange(range)
        if (start >= length) {
            input.close()
            return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, NanoHTTPD.MIME_PLAINTEXT, "")
                .apply { addHeader("Content-Range", "bytes */$length") }
        }
        // With start 200 and a requested end of 1499 on a 1000-byte source, end becomes 999, 800
        // bytes are sent, and Content-Range reads "bytes 200-999/1000".
        val end = minOf(requestedEnd, length - 1)
        input.skip(start)
        return newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, mime, input, end - start + 1).apply {
            addHeader("Accept-Ranges", "bytes")
            addHeader("Content-Range", "bytes $start-$end/$length")
        }
    }

    companion object {
        /** Cast media by key; RokuCastManager.castMedia registers each item before sending it. */
        @JvmField
        val infoMap: MutableMap<String, CastInfo> = ConcurrentHashMap()

        /**
         * This is the same map object as infoMap, so a write through either name is seen through
         * both.
         */
        @JvmField
        val mediaItems: MutableMap<String, CastInfo> = infoMap
    }
}
