/*
 * Singleton that drives a TV over its HTTP control interface and publishes the results as LiveData
 * for the UI. Requests go through the client held in AdConfig2.client. Each asynchronous request
 * carries a string tag and uses this object as its OkHttp callback, and onResponse and onFailure
 * branch on that tag to update device, channel, cast and error state. A successful device-info
 * response marks connectedDevice as connected, starts an EcpSession job and then queries the
 * channel list. resetState undoes this by clearing the client, cancelling the session job and
 * posting null device state.
 */
package app.remote

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.bean.MediaItem
import best.ldyt.remote.roku_tv.bean.RokuEcpErr
import cast.CastInfo
import server.RokuHttpService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.discovery4.AppLog
import logging.Logger2
import app.roku.AudioInfo
import app.roku.ImageInfo
import app.roku.MediaItem2
import app.roku.PlayerStateInfo
import app.roku.RokuAppInfo
import app.roku.RokuDeviceInfo
import app.roku.VideoInfo
import okhttp3.internal.connection.RealCall
import config.AdConfig2
import unnamed.executeGetWithHeaders
import unnamed.RokuTvHelper.Companion.getMediaItemByPath
import unnamed.RokuTvHelper.Companion.parseAppList
import unnamed.RokuTvHelper.Companion.parseDeviceInfo
import unnamed.RokuTvHelper.Companion.parsePlayerInfo
import v.EcpSession
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException

object RokuCastManager : Callback {
    internal val logger: Logger2 = com.bumptech.glide.c_2.logger()
    /**
     * Holds the connected device; it is posted only after device info parses with a non-empty id,
     * and resetState sets it to null.
     */
    private val deviceLiveData: MutableLiveData<DeviceInfo?> = MutableLiveData()
    val deviceState: LiveData<DeviceInfo?> get() = deviceLiveData
    /**
     * Parsed device details; isConnected needs both this and deviceLiveData to be non-null.
     */
    internal val deviceInfo: MutableLiveData<RokuDeviceInfo?> = MutableLiveData()
    val deviceInfoState: LiveData<RokuDeviceInfo?> get() = deviceInfo
    private val channelList: MutableLiveData<List<RokuAppInfo>?> = MutableLiveData()
    val channelListState: LiveData<List<RokuAppInfo>?> get() = channelList
    /**
     * Error type 1 means a connect error while not connected, 2 means any other IO failure, and 0
     * means a non-success HTTP status on a request whose tag has no branch of its own.
     */
    private val errorEvent: MutableLiveData<RokuEcpErr?> = MutableLiveData()
    val errorState: LiveData<RokuEcpErr?> get() = errorEvent
    internal val castActive: MutableLiveData<Boolean> = MutableLiveData()
    val castActiveState: LiveData<Boolean> get() = castActive
    val flagLiveData = MutableLiveData<Boolean>()
    var currentIndex = -1
    @JvmField val mirrorEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val mirrorEnabledState: LiveData<Boolean> get() = mirrorEnabled
    /**
     * The three load flags are set to true after the first successful cast of their media type.
     */
    val imageLoaded = MutableLiveData<Boolean>()
    val videoLoaded = MutableLiveData<Boolean>()
    val audioLoaded = MutableLiveData<Boolean>()
    private val lastMedia: MutableLiveData<CastInfo?> = MutableLiveData()
    val lastMediaState: LiveData<CastInfo?> get() = lastMedia
    val channelFound = MutableLiveData<Boolean>()
    /**
     * When true, castMedia looks up the installed channel so it can decide on the port override.
     */
    @JvmField val autoPlay = MutableLiveData<Boolean>()
    val autoPlayState: LiveData<Boolean?> get() = autoPlay
    private val refreshSignal = MutableLiveData<Boolean>()
    val refreshSignalState: LiveData<Boolean> get() = refreshSignal
    var isEnabled = true
    @JvmField val instance: RokuCastManager = this
    /**
     * Must be assigned before a device-info request completes, because onResponse reads it in both
     * outcomes for that tag; onFailure checks isInitialized first.
     */
    lateinit var connectedDevice: DeviceInfo
    internal var ecpSession: EcpSession? = null
    /**
     * Reads the current LiveData values, so a value still pending from postValue is not yet seen;
     * right after resetState this can still return true.
     */
    fun isConnected(): Boolean {
        return deviceState.value != null && deviceInfoState.value != null
    }

    /**
     * Audio is checked first, so an item flagged as both audio and video becomes audio; anything
     * that is neither becomes an image. A null defaultCodec gives video an empty codec.
     */
    fun createMediaInfo(item: MediaItem, defaultCodec: String?, host: String): MediaItem2 {
        val mediaInfo = if (item.isAudio) {
            AudioInfo(item.name, item.path, item.suffix, item.duration, Uri.parse(item.album), host)
        } else if (item.isVideo) {
            VideoInfo(item.name, item.contentUri, item.suffix, item.duration, defaultCodec ?: "", host)
        } else {
            ImageInfo(item.name, item.path, host)
        }
        return mediaInfo
    }

    /**
     * The argument is inverted when passed to the disconnect log: true logs false and false logs
     * true. Every call in this object passes false.
     */
    fun resetState(isRemoveEnabled: Boolean) {
        AdConfig2.client = null
        // Stops the session job started by a successful device-info response before the device
        // state is cleared.
        ecpSession?.job?.cancel()
        castActive.postValue(false)
        if (isRemoveEnabled) {
            RokuAnalytics.logRokuDisconnect(false)
        } else {
            RokuAnalytics.logRokuDisconnect(true)
        }
        deviceLiveData.postValue(null)
        deviceInfo.postValue(null)
    }

    var channelId: String = ""
        private set

    fun saveAppId(appId: String) {
        channelId = appId
    }

    /**
     * Returns the fixed channel id only if the last posted channel list contains it. A missing
     * list, an empty list or a list without that id gives an empty string.
     */
    fun findAppId(): String {
        channelListState.value?.let { channels ->
            if (channels.isNotEmpty()) {
                channels.find { it.appId == "775542" }?.let { channel ->
                    return channel.appId
                }
            }
        }
        return ""
    }

    /**
     * executeGetWithHeaders returns the Response directly, so this runs synchronously on the
     * caller's thread. It returns a default PlayerStateInfo when there is no client, when no
     * response comes back, or when parsing throws, and use closes the response.
     */
    fun queryPlayerState(): PlayerStateInfo {
        val response: Response? = AdConfig2.client?.let {
            executeGetWithHeaders(
                url = it.baseUrl + "/query/media-player",
                headers = mapOf("User-Agent" to it.userAgent)
            )
        }
        return response?.use {
            val string = it.body?.string() ?: ""
            try {
                parsePlayerInfo(string)
            } catch (e: Exception) {
                e.printStackTrace()
                PlayerStateInfo()
            }
        } ?: PlayerStateInfo()
    }

    fun signalRefresh() {
        RokuCastManager.refreshSignal.postValue(true)
    }

    /**
     * Stores a CastInfo for the media in RokuHttpService.infoMap under a derived key, replaces
     * mediaInfo.path with that key, chooses the port mode and posts an input request tagged
     * ROKU_CAST. The caller's object is changed in place.
     */
    fun castMedia(mediaInfo: MediaItem2) {
        val uri = mediaInfo.path
        // For example, "/a/b/song.mp3" has its last dot after the last slash, so the key ends in
        // ".mp3"; for "/a.b/file" the dot comes before the slash and no extension is added.
        val extIndex = uri.lastIndexOf(".")
        // the key keeps the file extension of the uri, if it has one
        val fileKey = if (extIndex > 0 && extIndex > uri.lastIndexOf("/")) {
            com.google.android.play.core.appupdate.c_2.hashKey(uri) + uri.substring(extIndex)
        } else {
            com.google.android.play.core.appupdate.c_2.hashKey(uri)
        }
        val type = if (mediaInfo is VideoInfo) "video" else if (mediaInfo is AudioInfo) "audio" else "image"
        val thumbnail = if (mediaInfo is AudioInfo) mediaInfo.albumUri.toString() else mediaInfo.path
        // The duration is divided by 1000 with truncation, so 90500 becomes 90; images get 0.
        val durationSeconds = if (mediaInfo is AudioInfo) {
            mediaInfo.duration / 1000L
        } else if (mediaInfo is VideoInfo) {
            mediaInfo.duration / 1000L
        } else {
            0L
        }
        val format = if (mediaInfo is AudioInfo) {
            mediaInfo.format
        } else if (mediaInfo is VideoInfo) {
            mediaInfo.format
        } else {
            ""
        }
        val codec = if (mediaInfo is AudioInfo) {
            mediaInfo.codec
        } else if (mediaInfo is VideoInfo) {
            mediaInfo.codec
        } else {
            ""
        }
        // The setters repeat the three constructor values and then fill in the fields the
        // constructor does not take.
        val castInfo = CastInfo(mediaInfo.name, mediaInfo.path, type)
        castInfo.name = mediaInfo.name
        castInfo.path = mediaInfo.path
        castInfo.type = type
        castInfo.previewImage = thumbnail
        castInfo.duration = durationSeconds
        castInfo.format = format
        castInfo.codec = codec
        // The entry is stored before the path is replaced, so the map keeps the real path while
        // the request carries only the key.
        RokuHttpService.infoMap.put(fileKey, castInfo)
        mediaInfo.path = fileKey
        // The override is turned on only when autoPlay and mirror are both true and findAppId
        // finds the channel; every other combination turns it off.
        if (autoPlay.value == true) {
            val appId = findAppId()
            if (appId.isNotEmpty()) {
                if (mirrorEnabled.value == true) {
                    mediaInfo.portOverride = true
                    mediaInfo.port = appId
                } else {
                    mediaInfo.portOverride = false
                }

            } else {
                mediaInfo.portOverride = false
            }
        } else {
            mediaInfo.portOverride = false
        }
        // With no client, nothing is sent and no callback runs, although the infoMap entry and the
        // rewritten path remain.
        AdConfig2.client?.let { client ->
            val url = client.baseUrl + "/input/" + mediaInfo.buildUrl()
            client.post(url, "ROKU_CAST", RokuCastManager)
        }
    }

    /**
     * The parsed list comes back in onResponse under the ROKU_QUERY_CHANNEL_INFO tag.
     */
    fun queryChannels() {
        AdConfig2.client?.let { client ->
            val url = client.baseUrl + "/query/apps"
            client.get(url, "ROKU_QUERY_CHANNEL_INFO", RokuCastManager)
        }
    }

    /**
     * Returns silently when there is no client. If encoding fails, the raw keyword is used; the
     * JVM always supports UTF-8, so that branch should not run.
     */
    fun searchChannels(keyword: String) {
        val client = AdConfig2.client ?: return
        val encodedKeyword = try {
            URLEncoder.encode(keyword, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            keyword
        }
        val queryString = "keyword=" + encodedKeyword + "&type=" + "channel"
        val url = client.baseUrl + "/search/browse?" + queryString
        client.post(url, "ROKU_SEARCH", RokuCastManager)
    }

    /**
     * Analytics are logged by tag first, and then the exception is classified. Timeouts and
     * unknown hosts reset the connection. A ConnectException posts error type 1 while no device is
     * connected and otherwise resets. Any other IOException posts error type 2.
     */
    override fun onFailure(call: Call, e: IOException) {
        logger.c("Roku Ecp onFailure", e)
        val message: String
        val errorType: Int
        // Every request that uses this callback must carry a String tag, or the cast throws inside
        // the callback.
        val request = (call as RealCall).originalRequest
        val tagStr = request.tag() as String
        if (tagStr == "ROKU_CAST") {
            val decodedPath = request.url.encodedPath
            val decodedSegment = request.url.pathSegments.last()
            // Any last path segment other than this fixed value is logged as mirror mode.
            val isMirror = "15985" != decodedSegment
            val mediaItem = getMediaItemByPath(request.url.queryParameter("u"))
            if (mediaItem != null) {
                if (mediaItem.type == "audio") {
                    RokuAnalytics.logCastAudioSwitch(
                        mediaItem.format,
                        mediaItem.codec,
                        mediaItem.duration,
                        false
                    )
                    RokuAnalytics.logStartCastAudio(false, isMirror)
                } else if (mediaItem.type == "image") {
                    RokuAnalytics.logStartCastPhoto(
                        false,
                        isMirror
                    )
                } else if (mediaItem.type == "video") {
                    RokuAnalytics.logCastVideoSwitch(
                        mediaItem.format,
                        mediaItem.codec,
                        mediaItem.duration,
                        false
                    )
                    RokuAnalytics.logStartCastVideo(false, isMirror)
                }
            }
        } else if (tagStr == "ROKU_QUERY_DEVICE_INFO") {
            // The failed-connect event is sent only once connectedDevice has been assigned, and
            // the try keeps an analytics error from escaping the callback.
            try {
                if (this::connectedDevice.isInitialized) {
                    val version = connectedDevice.name
                    val bundle = Bundle().apply {
                        putString("device_version", version)
                    }
                    RokuAnalytics.sendFirebaseEvent(bundle, "roku_device_connect_failed")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        if (e is SocketTimeoutException) {
            logger.d("Connection timed out")
            resetState(false)
        } else if (e is UnknownHostException) {
            logger.d("Failed to connect to the host")
            resetState(false)
        } else if (e is ConnectException) {
            logger.d("Failed to connect to the err")
            if (!isConnected()) {
                errorType = 1
                val tag = request.tag() as String
                message = e.message ?: ""
                errorEvent.postValue(RokuEcpErr(tag, errorType, message, e))
            } else {
                resetState(false)
            }
        } else {
            message = e.message ?: ""
            errorType = 2
            val tag = request.tag() as String

            logger.d("Request failed: $message")
            errorEvent.postValue(RokuEcpErr(tag, errorType, message, e))
        }
    }

    /**
     * The body is read in full before branching. Unlike onFailure, the non-success error post here
     * uses code 0 and passes no exception.
     */
    override fun onResponse(call: Call, response: Response) {
        val request = (call as RealCall).originalRequest
        val tagStr = request.tag() as String
        val isSuccess = response.isSuccessful
        val responseMessage = response.message
        if (!isSuccess) logger.d("Roku Ecp response: " + response.code + " " + responseMessage)
        val body = response.body?.string() ?: ""
        logger.d("Roku Ecp isSuccessful tagStr: $tagStr")
        val urlString = request.url
        val host = urlString.host
        if (tagStr == "ROKU_QUERY_CHANNEL_INFO") {
            // The list is posted even when the request fails or parsing throws; observers then get
            // an empty list and channel_count is 0.
            val channelList = mutableListOf<RokuAppInfo>()
            if (isSuccess) {
                try {
                    channelList.addAll(parseAppList(body, host))
                    // channelFound is only ever posted true here; a later list without the channel
                    // does not reset it.
                    if (channelList.isNotEmpty() && channelList.any { it.appId == "775542" }) {
                        channelFound.postValue(true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val channelCount = channelList.size
            val bundle = Bundle().apply {
                putInt("channel_count", channelCount)
            }
            AppLog.logSplitEvent("channel_list", bundle)
            RokuCastManager.channelList.postValue(channelList)
        } else if (tagStr == "ROKU_QUERY_DEVICE_INFO") {
            // A parse exception, a null result, an empty deviceId or a non-success status all
            // count as a failed connection.
            val deviceInfo = try {
                parseDeviceInfo(body)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
            val deviceInfoValid = deviceInfo != null && deviceInfo!!.deviceId.isNotEmpty()
            if (deviceInfoValid && isSuccess) {
                RokuCastManager.connectedDevice.setConnected()
                RokuCastManager.deviceInfo.postValue(deviceInfo)
                RokuCastManager.deviceLiveData.postValue(connectedDevice)
                // The session job is started before the channel query, once the device state has
                // been posted.
                RokuCastManager.ecpSession = EcpSession(connectedDevice.address, PingDeviceCallback())
                if (!ecpSession!!.job.isActive) {
                    ecpSession!!.job.start()
                }
                // Requested only after the device is confirmed, so findAppId starts returning the
                // id once this response arrives.
                RokuCastManager.queryChannels()
            } else {
                val version = RokuCastManager.connectedDevice.name
                val bundle = Bundle().apply {
                    putString("device_version", version)
                }
                RokuAnalytics.sendFirebaseEvent(bundle, "roku_device_connect_failed")
                RokuCastManager.resetState(false)
            }
        } else if (tagStr == "ROKU_CAST") {
            val path = urlString.encodedPath
            val decodedSegment = urlString.pathSegments.last()
            val isMirror = "15985" != decodedSegment
            // The cast item is found again from the "u" query parameter of the request URL.
            val mediaItem = getMediaItemByPath(urlString.queryParameter("u"))
            if (mediaItem != null) {
                if (mediaItem.type == "audio") {
                    RokuAnalytics.logCastAudioSwitch(
                        mediaItem.format,
                        mediaItem.codec,
                        mediaItem.duration,
                        isSuccess
                    )
                    RokuAnalytics.logStartCastAudio(isSuccess, isMirror)
                } else if (mediaItem.type == "image") {
                    RokuAnalytics.logStartCastPhoto(isSuccess, isMirror)
                } else if (mediaItem.type == "video") {
                    RokuAnalytics.logCastVideoSwitch(
                        mediaItem.format,
                        mediaItem.codec,
                        mediaItem.duration,
                        isSuccess
                    )
                    RokuAnalytics.logStartCastVideo(isSuccess, isMirror)
                }
            }
            // The load flags and lastMedia change only when the item is found. castActive is
            // posted true on any successful cast response.
            if (isSuccess) {
                if (mediaItem != null) {
                    if (mediaItem.type == "audio") {
                        // The value is checked first because LiveData notifies observers on every
                        // post, even when the value is already true.
                        if (audioLoaded.value != true) {
                            audioLoaded.postValue(true)
                        }
                    } else if (mediaItem.type == "image") {
                        if (imageLoaded.value != true) {
                            imageLoaded.postValue(true)
                        }
                    } else if (mediaItem.type == "video") {
                        if (videoLoaded.value != true) {
                            videoLoaded.postValue(true)
                        }
                    }
                    RokuCastManager.lastMedia.postValue(mediaItem)
                }
                RokuCastManager.castActive.postValue(true)
            }
        } else {
            // Other tags, such as ROKU_SEARCH, report only a non-success status, as error code 0;
            // a successful body is ignored.
            val hasErr = !isSuccess
            if (hasErr) {
                val tag = request.tag() as String
                val errCode = 0
                errorEvent.postValue(RokuEcpErr(tag, errCode, responseMessage))
            }
        }
        response.close()
    }
}
