/*
 * Implements many callback and factory interfaces in one class, and its single Int a, set at
 * construction, picks which branch runs in many of its methods. When a method does not list a
 * value of a, that value goes to the method's else branch. Many branches cast their argument to
 * the type the chosen branch expects and pass it to a static helper in another class, so an
 * argument of the wrong type throws ClassCastException. fromBundle holds the most logic: it
 * rebuilds rating, metadata, playback and track objects from Bundle keys, using a default or null
 * for each absent key. The companion's g routes log messages by numeric level. Apart from a, which
 * stays fixed for the life of the instance, there is no state, so no call order is required.
 */
package androidx.constraintlayout.core.state

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.a_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import best.analytics.remote.roku_tv.RokuAnalytics
import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.subscribe.SubscribePremiumActivity
import best.ldyt.remote.roku_tv.ui.activity.ExitActivity
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import best.ldyt.remote.roku_tv.ui.activity.mirror.MirroringHelpActivity
import best.ldyt.remote.roku_tv.ui.album.RokuAlbumActivity
import best.ldyt.remote.roku_tv.ui.album.RokuCastAudioSelectActivity
import best.ldyt.remote.roku_tv.ui.album.RokuCastImageSelectActivity
import best.ldyt.remote.roku_tv.ui.album.RokuCastVideoSelectActivity
import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog
import channel.ChannelFactory
import com.bumptech.glide.c_2
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.j_2
import com.google.android.material.textfield.w_2
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import com.vungle.ads.internal.util.n_2
import com.vungle.ads.internal.util.o_2
import app.callback.RemoteConfigHolder
import proxy.DeviceUtil
import events.AdEvent
import events.EventSession
import executor.ExecutorConfig
import extractor.Extractor
import extractor.ExtractorProvider
import extractor.ExtractorRegistry
import extractor.ExtractorsFactory
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import app.discovery4.AppLog
import matching.CodeMatcher
import media.ArtworkInfo
import media.Bundleable
import media.BundleableCreator
import media.ContentPosition
import media.HeartRating
import media.MediaMetadata
import media.MediaMetadataBuilder
import media.PercentageRating
import media.PeriodPosition
import media.PlaybackFrame
import media.Rating
import media.SeekInfo
import media.StarRating
import media.ThumbRating
import media.TrackSelectionInfo
import org.json.JSONObject
import parser.DefaultExtractor
import release.Releasable
import reporting.RemoteLogger
import unnamed.KeyFactory
import timing.TimeRange
import track.TrackSetInfo
import util.EventFlags
import util.ObjectUtils
import util.TaskThen
import util.ValueHolder
import util.ValueMapper
import work.ItemConsumer
import work.PendingAction

class b(@JvmField val a: Int) :
    Interpolator,
    OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?>,
    OnUserEarnedRewardListener,
    FacebookSdk.GraphRequestCreator,
    FeatureManager.Callback,
    j_2,
    w_2,
    LibraryVersionComponent.VersionExtractor<Any>,
    Releasable,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    INativeTokenGeneratorListener,
    IInvocationCallbackInvoker,
    n_2,
    BundleableCreator,
    TaskThen,
    ValueMapper,
    ItemConsumer,
    ExtractorsFactory,
    ExtractorProvider,
    CodeMatcher,
    ValueHolder
{

    // Only type is kept, as a. session, name, start and end are not stored, so b(session, "x", 0L,
    // 5L, 3) behaves exactly like b(3).
    constructor(session: EventSession, name: String, start: Long, end: Long, type: Int) : this(type)

    companion object {

        // Sends the message to the remote logger when it is enabled, else to android.util.Log by level
        @JvmStatic
        fun g(level: Int, tag: String, message: String, e: Throwable?) {
            // The Throwable decides only whether e is passed along. Both halves use the same
            // mapping: level 10, 20, 30, 40 and 50 become priority 2, 3, 4, 5 and 6 on the remote
            // path, which equal android.util.Log's VERBOSE to ERROR constants. Any other level,
            // such as 15 or 60, writes nothing.
            if (e != null) {
                if (level != 10) {
                    if (level != 20) {
                        if (level != 30) {
                            if (level != 40) {
                                if (level == 50) {
                                    if (c_2.b_3) {
                                        val text = message.toString()
                                        // prepare runs right before RemoteLogger.logger is read on
                                        // every remote path, so the logger is only read after
                                        // prepare has run.
                                        RemoteLogger.prepare()
                                        RemoteLogger.logger.log(6, text, e)
                                    } else {
                                        Log.e(tag, message.toString(), e)
                                    }
                                }
                            } else if (c_2.b_3) {
                                val text = message.toString()
                                RemoteLogger.prepare()
                                RemoteLogger.logger.log(5, text, e)
                            } else {
                                Log.w(tag, message.toString(), e)
                            }
                        } else if (c_2.b_3) {
                            val text = message.toString()
                            RemoteLogger.prepare()
                            RemoteLogger.logger.log(4, text, e)
                        } else {
                            Log.i(tag, message.toString(), e)
                        }
                    } else if (c_2.b_3) {
                        val text = message.toString()
                        RemoteLogger.prepare()
                        RemoteLogger.logger.log(3, text, e)
                    }
                } else if (c_2.b_3) {
                    val text = message.toString()
                    RemoteLogger.prepare()
                    RemoteLogger.logger.log(2, text, e)
                } else {
                    Log.v(tag, message.toString(), e)
                }
            } else if (level != 10) {
                if (level != 20) {
                    if (level != 30) {
                        if (level != 40) {
                            if (level == 50) {
                                if (c_2.b_3) {
                                    val text = message.toString()
                                    RemoteLogger.prepare()
                                    RemoteLogger.logger.log(6, text)
                                } else {
                                    Log.e(tag, message.toString())
                                }
                            }
                        } else if (c_2.b_3) {
                            val text = message.toString()
                            RemoteLogger.prepare()
                            RemoteLogger.logger.log(5, text)
                        } else {
                            Log.w(tag, message.toString())
                        }
                    } else if (c_2.b_3) {
                        val text = message.toString()
                        RemoteLogger.prepare()
                        RemoteLogger.logger.log(4, text)
                    } else {
                        Log.i(tag, message.toString())
                    }
                } else if (c_2.b_3) {
                    val text = message.toString()
                    RemoteLogger.prepare()
                    RemoteLogger.logger.log(3, text)
                }
            } else if (c_2.b_3) {
                val text = message.toString()
                RemoteLogger.prepare()
                RemoteLogger.logger.log(2, text)
            } else {
                Log.v(tag, message.toString())
            }
        }
    }

    // Nothing to free, so release has no effect and can be called any number of times.
    override fun release() {
    }

    // Only casts the listener; flags is not read. A null or non-AdEvent listener makes the cast
    // throw.
    override fun handleEvent(listener: Any?, flags: EventFlags) {
        val event = listener as AdEvent
    }

    // Runs the PendingAction at once on the caller's thread. Any other item type, or null, throws
    // on the cast.
    override fun accept(item: Any?) {
        (item as PendingAction).execute()
    }

    // && binds tighter than ||, so there are two alternative groups, each needing three exact
    // values. Within a group, the fourth value can be skipped only when version is 2. Example: (2,
    // 67, 79, 77, 0) gives true, while (1, 67, 79, 77, 0) gives false.
    override fun evaluate(version: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean {
        return first == 67 && second == 79 && third == 77 && (fourth == 77 || version == 2)
            || first == 77 && second == 76 && third == 76 && (fourth == 84 || version == 2)
    }

    // Restores the object selected by [a] from its bundle
    override fun fromBundle(bundle: Bundle): Bundleable {
        // Only a = 0, 1, 2, 7, 8, 9, 11, 12 and 14 have their own branch. Any other value, such as
        // 3, 10 or 20, rebuilds a ChannelFactory.
        return when (a) {
            // The ExecutorConfig serves only as a holder for uri, description and extras. Each of
            // these is null when its key is absent, and ArtworkInfo is built from the holder.
            0 -> {
                val executorConfig = ExecutorConfig(14, 0)
                executorConfig.uri = bundle.getParcelable<Uri>(ArtworkInfo.KEY_URI)
                executorConfig.description = bundle.getString(ArtworkInfo.KEY_DESC)
                executorConfig.extras = bundle.getBundle(ArtworkInfo.KEY_EXTRAS)
                ArtworkInfo(executorConfig)
            }

            1 -> {
                val mediaMetadataBuilder = MediaMetadataBuilder()
                // Text fields are read as CharSequence. Each is left null when its key is missing.
                mediaMetadataBuilder.title = bundle.getCharSequence(MediaMetadata.KEY_TITLE)
                mediaMetadataBuilder.artist = bundle.getCharSequence(MediaMetadata.KEY_ARTIST)
                mediaMetadataBuilder.albumTitle = bundle.getCharSequence(MediaMetadata.KEY_ALBUM_TITLE)
                mediaMetadataBuilder.albumArtist = bundle.getCharSequence(MediaMetadata.KEY_ALBUM_ARTIST)
                mediaMetadataBuilder.displayTitle = bundle.getCharSequence(MediaMetadata.KEY_DISPLAY_TITLE)
                mediaMetadataBuilder.subtitle = bundle.getCharSequence(MediaMetadata.KEY_SUBTITLE)
                mediaMetadataBuilder.description = bundle.getCharSequence(MediaMetadata.KEY_DESCRIPTION)
                val byteArray = bundle.getByteArray(MediaMetadata.KEY_ARTWORK_DATA)
                // containsKey keeps an absent picture type as null rather than getInt's default of
                // 0, so "not set" stays distinct from type 0.
                val pictureType = if (bundle.containsKey(MediaMetadata.KEY_ARTWORK_PICTURE_TYPE)) bundle.getInt(MediaMetadata.KEY_ARTWORK_PICTURE_TYPE) else null
                // clone gives the builder its own copy of the bytes, so later writes to the
                // Bundle's array do not change the metadata. A missing array stays null.
                mediaMetadataBuilder.artworkData = byteArray?.clone()
                mediaMetadataBuilder.artworkPictureType = pictureType
                mediaMetadataBuilder.artworkUri = bundle.getParcelable<Uri>(MediaMetadata.KEY_ARTWORK_URI)
                mediaMetadataBuilder.trackNumber = bundle.getCharSequence(MediaMetadata.KEY_TRACK_NUMBER)
                mediaMetadataBuilder.totalTracks = bundle.getCharSequence(MediaMetadata.KEY_TOTAL_TRACKS)
                mediaMetadataBuilder.folderType = bundle.getCharSequence(MediaMetadata.KEY_FOLDER_TYPE)
                mediaMetadataBuilder.recordingYear = bundle.getCharSequence(MediaMetadata.KEY_RECORDING_YEAR)
                mediaMetadataBuilder.recordingMonth = bundle.getCharSequence(MediaMetadata.KEY_RECORDING_MONTH)
                mediaMetadataBuilder.recordingDay = bundle.getCharSequence(MediaMetadata.KEY_RECORDING_DAY)
                mediaMetadataBuilder.extras = bundle.getBundle(MediaMetadata.KEY_EXTRAS)
                // A rating is set only when the key exists and holds a non-null Bundle. The nested
                // Bundle is decoded through Rating.CREATOR and cast to Rating.
                if (bundle.containsKey(MediaMetadata.KEY_RATING)) {
                    val ratingBundle = bundle.getBundle(MediaMetadata.KEY_RATING)
                    ratingBundle?.let {
                        mediaMetadataBuilder.rating = Rating.CREATOR.fromBundle(it) as Rating
                    }
                }
                if (bundle.containsKey(MediaMetadata.KEY_OVERALL_RATING)) {
                    val ratingBundle = bundle.getBundle(MediaMetadata.KEY_OVERALL_RATING)
                    ratingBundle?.let {
                        mediaMetadataBuilder.overallRating = Rating.CREATOR.fromBundle(it) as Rating
                    }
                }
                // Each number or flag is copied only when its key is present. An absent key leaves
                // the builder's own value instead of getInt's 0 or getBoolean's false.
                if (bundle.containsKey(MediaMetadata.KEY_DISC_NUMBER)) {
                    mediaMetadataBuilder.discNumber = bundle.getInt(MediaMetadata.KEY_DISC_NUMBER)
                }
                if (bundle.containsKey(MediaMetadata.KEY_TOTAL_DISCS)) {
                    mediaMetadataBuilder.totalDiscs = bundle.getInt(MediaMetadata.KEY_TOTAL_DISCS)
                }
                if (bundle.containsKey(MediaMetadata.KEY_MEDIA_TYPE)) {
                    mediaMetadataBuilder.mediaType = bundle.getInt(MediaMetadata.KEY_MEDIA_TYPE)
                }
                if (bundle.containsKey(MediaMetadata.KEY_IS_PLAYABLE)) {
                    mediaMetadataBuilder.isPlayable = bundle.getBoolean(MediaMetadata.KEY_IS_PLAYABLE)
                }
                if (bundle.containsKey(MediaMetadata.KEY_IS_BROWSABLE)) {
                    mediaMetadataBuilder.isBrowsable = bundle.getBoolean(MediaMetadata.KEY_IS_BROWSABLE)
                }
                if (bundle.containsKey(MediaMetadata.KEY_NUM_ARTISTS)) {
                    mediaMetadataBuilder.numArtists = bundle.getInt(MediaMetadata.KEY_NUM_ARTISTS)
                }
                if (bundle.containsKey(MediaMetadata.KEY_NUM_ALBUMS)) {
                    mediaMetadataBuilder.numAlbums = bundle.getInt(MediaMetadata.KEY_NUM_ALBUMS)
                }
                if (bundle.containsKey(MediaMetadata.KEY_NUM_TRACKS)) {
                    mediaMetadataBuilder.numTracks = bundle.getInt(MediaMetadata.KEY_NUM_TRACKS)
                }
                if (bundle.containsKey(MediaMetadata.KEY_NUM_PLAYLISTS)) {
                    mediaMetadataBuilder.numPlaylists = bundle.getInt(MediaMetadata.KEY_NUM_PLAYLISTS)
                }
                if (bundle.containsKey(MediaMetadata.KEY_NUM_GENRES)) {
                    mediaMetadataBuilder.numGenres = bundle.getInt(MediaMetadata.KEY_NUM_GENRES)
                }
                if (bundle.containsKey(MediaMetadata.KEY_NUM_STATIONS)) {
                    mediaMetadataBuilder.numStations = bundle.getInt(MediaMetadata.KEY_NUM_STATIONS)
                }
                if (bundle.containsKey(MediaMetadata.KEY_FOLDER_COUNT)) {
                    mediaMetadataBuilder.folderCount = bundle.getInt(MediaMetadata.KEY_FOLDER_COUNT)
                }
                if (bundle.containsKey(MediaMetadata.KEY_TRACK_COUNT)) {
                    mediaMetadataBuilder.trackCount = bundle.getInt(MediaMetadata.KEY_TRACK_COUNT)
                }
                if (bundle.containsKey(MediaMetadata.KEY_ITEM_COUNT)) {
                    mediaMetadataBuilder.itemCount = bundle.getInt(MediaMetadata.KEY_ITEM_COUNT)
                }
                MediaMetadata(mediaMetadataBuilder)
            }

            2 -> {
                val percentKey = PercentageRating.KEY_PERCENT
                // checkArgument throws IllegalArgumentException unless the stored rating type is
                // 1. A Bundle without the type key reads -1 and also fails.
                com.google.android.exoplayer2.util.Assertions.checkArgument(bundle.getInt(Rating.KEY_TYPE, -1) == 1)
                // -1.0f marks an absent percent and gives the unset PercentageRating(). A stored
                // 40f gives PercentageRating(40f).
                val percent = bundle.getFloat(PercentageRating.KEY_PERCENT, -1.0f)
                if (percent == -1.0f) PercentageRating() else PercentageRating(percent)
            }

            7 -> {
                // Picks the rating class by the stored type: 0 heart, 1 percentage, 2 star, 3
                // thumb. This matches the type checks in branches 2, 8 and 9. A missing type (-1)
                // or any other number throws IllegalArgumentException, with the number in the
                // message.
                val ratingType = bundle.getInt(Rating.KEY_TYPE, -1)
                when (ratingType) {
                    0 -> HeartRating.CREATOR.fromBundle(bundle) as Rating
                    1 -> PercentageRating.CREATOR.fromBundle(bundle) as Rating
                    2 -> StarRating.CREATOR.fromBundle(bundle) as Rating
                    3 -> ThumbRating.CREATOR.fromBundle(bundle) as Rating
                    else -> throw IllegalArgumentException(KeyFactory.describe("Unknown RatingType: ", ratingType))
                }
            }

            8 -> {
                val starsKey = StarRating.KEY_STARS
                // The type must be 2, or IllegalArgumentException is thrown. Maximum stars default
                // to 5 when absent. Example: no stars key and rating 3.5f gives StarRating(5,
                // 3.5f), while no rating key gives StarRating(5).
                com.google.android.exoplayer2.util.Assertions.checkArgument(bundle.getInt(Rating.KEY_TYPE, -1) == 2)
                val maxStars = bundle.getInt(StarRating.KEY_STARS, 5)
                val rating = bundle.getFloat(StarRating.KEY_RATING, -1.0f)
                if (rating == -1.0f) StarRating(maxStars) else StarRating(maxStars, rating)
            }

            9 -> {
                val thumbsKey = ThumbRating.KEY_THUMBS
                com.google.android.exoplayer2.util.Assertions.checkArgument(bundle.getInt(Rating.KEY_TYPE, -1) == 3)
                // The type must be 3. Only a true thumbs flag reads the up value, which defaults
                // to false. An absent or false thumbs flag gives the unset ThumbRating().
                if (bundle.getBoolean(ThumbRating.KEY_THUMBS, false)) ThumbRating(bundle.getBoolean(ThumbRating.KEY_THUMB_UP, false)) else ThumbRating()
            }

            11 -> {
                val index: Int = bundle.getInt(SeekInfo.KEY_INDEX, 0)
                // An absent duration becomes -9223372036854775807L (Long.MIN_VALUE + 1), while
                // index and position default to 0.
                val duration: Long = bundle.getLong(SeekInfo.KEY_DURATION, -9223372036854775807L)
                val position: Long = bundle.getLong(SeekInfo.KEY_POSITION, 0L)
                val flag: Boolean = bundle.getBoolean(SeekInfo.KEY_FLAG, false)

                val timeRangeBundle = bundle.getBundle(SeekInfo.KEY_TIME_RANGE)
                // A missing nested Bundle yields the shared TimeRange.DEFAULT instead of null.
                val timeRange = if (timeRangeBundle != null) TimeRange.CREATOR.fromBundle(timeRangeBundle) as TimeRange else TimeRange.DEFAULT

                val seekInfo = SeekInfo()
                // The first two init arguments are passed as null. Only the values read above come
                // from the Bundle.
                seekInfo.init(null, null, index, duration, position, timeRange, flag)
                seekInfo
            }

            12 -> {
                val contentPositionBundle = bundle.getBundle(PlaybackFrame.KEY_CONTENT_POSITION)
                // contentPosition falls back to ContentPosition.ORIGIN, but periodPosition below
                // stays null when its Bundle is missing.
                val contentPosition = if (contentPositionBundle != null) ContentPosition.CREATOR.fromBundle(contentPositionBundle) as ContentPosition else ContentPosition.ORIGIN

                // The three timing values default to -9223372036854775807L when absent. The live
                // offset and total speed default to 0L instead.
                val baseUs = bundle.getLong(PlaybackFrame.KEY_BASE_US, -9223372036854775807L)
                val bufferedUs = bundle.getLong(PlaybackFrame.KEY_BUFFERED_US, -9223372036854775807L)
                val totalBufferedDurationUs = bundle.getLong(PlaybackFrame.KEY_TOTAL_BUFFERED_DURATION_US, -9223372036854775807L)
                val isPlaying = bundle.getBoolean(PlaybackFrame.KEY_IS_PLAYING, false)
                val isLoading = bundle.getBoolean(PlaybackFrame.KEY_IS_LOADING, false)

                val periodPositionBundle = bundle.getBundle(PlaybackFrame.KEY_PERIOD_POSITION)
                val periodPosition = if (periodPositionBundle != null) PeriodPosition.CREATOR.fromBundle(periodPositionBundle) as PeriodPosition else null

                val dropFrames = bundle.getBoolean(PlaybackFrame.KEY_DROP_FRAMES, false)
                val currentLiveOffsetUs = bundle.getLong(PlaybackFrame.KEY_CURRENT_LIVE_OFFSET_US, 0L)
                val contentDurationUs = bundle.getLong(PlaybackFrame.KEY_CONTENT_DURATION_US, -9223372036854775807L)
                val rebufferCount = bundle.getInt(PlaybackFrame.KEY_REBUFFER_COUNT, 0)
                val lastIndex = bundle.getInt(PlaybackFrame.KEY_LAST_INDEX, 0)
                val totalSpeedUs = bundle.getLong(PlaybackFrame.KEY_TOTAL_SPEED_US, 0L)

                val playbackFrame = PlaybackFrame()
                // dropFrames is not one of setup's parameters. It is written to flag in the next
                // step.
                playbackFrame.setup(PlaybackFrame.DEFAULT_TAG, contentPosition, null, baseUs, bufferedUs, totalBufferedDurationUs, isPlaying, isLoading, periodPosition, currentLiveOffsetUs, contentDurationUs, rebufferCount, lastIndex, totalSpeedUs)
                playbackFrame.flag = dropFrames
                playbackFrame
            }

            14 -> {
                val trackSetKey = TrackSelectionInfo.KEY_TRACK_SET
                val creator = TrackSetInfo.CREATOR
                val trackSetInfoBundle = bundle.getBundle(TrackSelectionInfo.KEY_TRACK_SET)
                // The track set Bundle is required: if it is absent, !! throws
                // NullPointerException before anything else is read.
                val trackSetInfo = creator.fromBundle(trackSetInfoBundle!!) as TrackSetInfo

                val formatArray = bundle.getIntArray(TrackSelectionInfo.KEY_TRACK_FORMATS)
                val length = trackSetInfo.length
                // Missing arrays are replaced by zeroed arrays sized to the track set. For
                // example, length 3 with no formats gives [0, 0, 0], and with no selection gives
                // [false, false, false].
                val trackFormats = ObjectUtils.firstNonNull(formatArray, IntArray(length)) as IntArray

                val isSelected = ObjectUtils.firstNonNull(bundle.getBooleanArray(TrackSelectionInfo.KEY_SELECTED), BooleanArray(length)) as BooleanArray

                val isAdaptive = bundle.getBoolean(TrackSelectionInfo.KEY_ADAPTIVE, false)

                TrackSelectionInfo(trackSetInfo, isAdaptive, trackFormats, isSelected)
            }

            else -> {
                // Each channel value is read only if present. The defaults are 0, 0, 1, 1 and 0,
                // so a Bundle holding only usage 2 gives ChannelFactory(0, 0, 2, 1, 0).
                val typeKey = ChannelFactory.KEY_CHANNEL_TYPE
                val channelType = if (bundle.containsKey(typeKey)) bundle.getInt(typeKey) else 0

                val flagsKey = ChannelFactory.KEY_CHANNEL_FLAGS
                val channelFlags = if (bundle.containsKey(flagsKey)) bundle.getInt(flagsKey) else 0

                val usageKey = ChannelFactory.KEY_CHANNEL_USAGE
                val channelUsage = if (bundle.containsKey(usageKey)) bundle.getInt(usageKey) else 1

                val policyKey = ChannelFactory.KEY_CHANNEL_POLICY
                val channelPolicy = if (bundle.containsKey(policyKey)) bundle.getInt(policyKey) else 1

                val behaviorKey = ChannelFactory.KEY_CHANNEL_BEHAVIOR
                val channelBehavior = if (bundle.containsKey(behaviorKey)) bundle.getInt(behaviorKey) else 0

                ChannelFactory(channelType, channelFlags, channelUsage, channelPolicy, channelBehavior)
            }
        }
    }

    // a = 10 expects a CrashlyticsReport. Every other a expects a MessagingClientEventExtension
    // and returns its bytes. A mismatched value throws on the cast.
    override fun apply(value: Any?): Any? {
        return when (a) {
            10 -> DataTransportCrashlyticsReportSender.a(value as CrashlyticsReport)
            else -> (value as MessagingClientEventExtension).toByteArray()
        }
    }

    // Both branches only cast the listener to AdEvent and read its class, so nothing is returned
    // or changed. A null or other listener throws on the cast.
    override fun invoke(listener: Any?) {
        val event = listener as AdEvent
        when (a) {
            0 -> event.javaClass
            else -> event.javaClass
        }
    }

    // a = 0 to 5 select Transition.a, h, f, e, c and g in that order, and any other a uses
    // Transition.b. For example, a = 3 returns Transition.e(fraction).
    override fun getInterpolation(fraction: Float): Float {
        return when (a) {
            0 -> Transition.a(fraction)
            1 -> Transition.h(fraction)
            2 -> Transition.f(fraction)
            3 -> Transition.e(fraction)
            4 -> Transition.c(fraction)
            5 -> Transition.g(fraction)
            else -> Transition.b(fraction)
        }
    }

    // a = 8 expects an ActivityResult. Every other a expects the result to be a String, so a
    // mismatch throws on the cast.
    override fun onActivityResult(result: Any?) {
        when (a) {
            8 -> RokuTvMainActivity.onUpdateResult(result as ActivityResult)
            else -> RemoteActivity.logSuccess(result as String)
        }
    }

    // The source must be a Context. a = 6, 7 and 8 call FirebaseCommonRegistrar.c, b and d, and
    // any other a calls FirebaseCommonRegistrar.a. The returned String is whatever that call
    // gives.
    override fun extract(source: Any): String {
        val context = source as Context
        return when (a) {
            6 -> FirebaseCommonRegistrar.c(context)
            7 -> FirebaseCommonRegistrar.b(context)
            8 -> FirebaseCommonRegistrar.d(context)
            else -> FirebaseCommonRegistrar.a(context)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return when (a) {
            14 -> FirebaseRemoteConfig.c(result as ConfigContainer) as Task<Any?>
            15 -> FirebaseRemoteConfig.e(result as ConfigFetchHandler.FetchResponse) as Task<Any?>
            else -> FirebaseRemoteConfig.f(result as ConfigFetchHandler.FetchResponse) as Task<Any?>
        }
    }

    // Continuation form: the whole Task is handed on, to FcmBroadcastProcessor.d for a = 11 and to
    // FcmBroadcastProcessor.c otherwise.
    override fun then(task: Task<Any?>): Any? {
        return when (a) {
            11 -> FcmBroadcastProcessor.d(task)
            else -> FcmBroadcastProcessor.c(task)
        }
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun f(): Constructor<*>? {
        return when (a) {
            21 -> {
                val typeOrder = ExtractorRegistry.typeOrder
                // isAvailable is static, so it is invoked with a null receiver. Comparing with
                // true == treats a null or non-Boolean result as false, so the method returns null
                // instead of throwing.
                if (true == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) {
                    // Returns FlacExtractor's constructor that takes a primitive int, not an
                    // instance. The caller must invoke it.
                    Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(Int::class.javaPrimitiveType)
                } else {
                    null
                }
            }

            else -> {
                val typeOrder = ExtractorRegistry.typeOrder
                // For any a other than 21, the no-argument MidiExtractor constructor is returned
                // without an availability check.
                Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
            }
        }
    }

    override fun onReady(token: String) {
        // The token is passed unchanged to InMemoryTokenStorage.a, whatever a is.
        InMemoryTokenStorage.a(token)
    }

    override fun createPostRequest(accessToken: AccessToken?, path: String?, params: JSONObject?, callback: GraphRequest.Callback?): GraphRequest {
        // All four arguments go to FacebookSdk.e as they are, including nulls, and its
        // GraphRequest is returned.
        return FacebookSdk.e(accessToken, path, params, callback)
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        // a = 7 and 11 to 17 each pick one screen's inset helper. Any other a, including 8 to 10,
        // goes to RokuCastVideoSelectActivity. The returned insets are that helper's result.
        return when (a) {
            7 -> RokuTvMainActivity.applySystemBarInsets(view, windowInsetsCompat)
            11 -> SubscribePremiumActivity.onApplyInsets(view, windowInsetsCompat)
            12 -> ExitActivity.applyWindowInsets(view, windowInsetsCompat)
            13 -> DeviceDiscoveryActivity.applyWindowInsets(view, windowInsetsCompat)
            14 -> MirroringHelpActivity.applySystemBarsPadding(view, windowInsetsCompat)
            15 -> RokuAlbumActivity.applyWindowInsets(view, windowInsetsCompat)
            16 -> RokuCastAudioSelectActivity.applyWindowInsets(view, windowInsetsCompat)
            17 -> RokuCastImageSelectActivity.onApplyWindowInsets(view, windowInsetsCompat)
            else -> RokuCastVideoSelectActivity.onApplyWindowInsets(view, windowInsetsCompat)
        }
    }

    override fun onCompleted(enabled: Boolean) {
        // a = 22 to 26 pass the flag to FacebookSdk.b, f, g, c and h. a = 27 and 28 use
        // AppEventsManager$start$1.g and f, and any other a uses its b.
        when (a) {
            22 -> FacebookSdk.b(enabled)
            23 -> FacebookSdk.f(enabled)
            24 -> FacebookSdk.g(enabled)
            25 -> FacebookSdk.c(enabled)
            26 -> FacebookSdk.h(enabled)
            27 -> `AppEventsManager$start$1`.g(enabled)
            28 -> `AppEventsManager$start$1`.f(enabled)
            else -> `AppEventsManager$start$1`.b(enabled)
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        when (a) {
            // a = 10 reads the remote value first, logs it and stores it in
            // DeviceUtil.pendingEcpCount. Only then does it log the analytics event and the amount
            // and type text. Any other a hands the whole RewardItem to RokuRewardedGuideDialog.
            10 -> {
                val amount = rewardItem.getAmount()
                val type = rewardItem.getType()
                val rewardedNumber = RemoteConfigHolder.defaultSettings.prefs().remoteConfig.getLong("roku_rewarded_number")
                val printer = AppLog.printer
                AppLog.info("key = roku_rewarded_number , value = " + rewardedNumber)
                // Whatever the remote config holds under roku_rewarded_number replaces any earlier
                // pendingEcpCount on each reward.
                DeviceUtil.pendingEcpCount = rewardedNumber
                RokuAnalytics.logFirebaseEventNamed(RokuAnalytics.instance, "roku_rewarded_ads_get_reward")
                a_2.y(StringBuilder("rewardAmount = ").append(amount).append(" , rewardType = "), type)
            }

            else -> RokuRewardedGuideDialog.onRewardEarned(rewardItem)
        }
    }

    override fun createExtractors(uri: Uri, responseHeaders: Map<*, *>): Array<Extractor> {
        // uri and responseHeaders are not used. Every call returns the same result as c().
        return c()
    }

    override fun invokeCallback(invocation: Invocation) {
        // The invocation is passed on to SharedInstances.a. a is not read.
        SharedInstances.a(invocation)
    }

    override fun e(animator: ValueAnimator, view: View) {
        when (a) {
            // The animated value must be a Float, or the cast throws. a = 1 moves the view
            // horizontally, so a value of 120f sets translationX to 120. Every other a sets alpha.
            0 -> view.setAlpha(animator.getAnimatedValue() as Float)
            1 -> view.setTranslationX(animator.getAnimatedValue() as Float)
            else -> view.setAlpha(animator.getAnimatedValue() as Float)
        }
    }

    @Throws(IOException::class)
    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream {
        // Any IOException from o_2.a propagates to the caller unchanged.
        return o_2.a(stream)
    }

    fun c(): Array<Extractor> {
        // Builds a new one-element array with a new DefaultExtractor on each call, so two callers
        // never share an extractor instance.
        return arrayOf<Extractor>(DefaultExtractor())
    }

}
