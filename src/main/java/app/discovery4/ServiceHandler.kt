/*
 * Serves a family of RPC calls read from one ProtocolHandler and answered on another. It also
 * supplies several unrelated services: building loaders, copying a stream into a file, SHA-256
 * digest holders, view-geometry JSON, view-tree traversal, log fan-out, caching events from failed
 * ad requests, and counting executor tasks. Each instance takes one role, fixed by mtype, and most
 * methods cast mtarget to the type that role needs, so calling a method on an instance built for
 * another role fails at that cast. For calls, process sends types 4 to 7 to dispatch, which picks
 * the device, filter, service or discovery-listener handler; each handler reads the header, the
 * argument struct and the message end before calling mtarget, and most then write a reply with the
 * same name and sequence id and flush it. Unknown method names are skipped and answered with an
 * error reply, and a LayerException is turned into an error reply and a false result.
 */
package app.discovery4

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.IdentityHashMap
import org.json.JSONException
import org.json.JSONObject
import ads.session.AdRequest
import ads.session.AdSession
import ads.session.EventCache
import ads.session.JsonUtils
import ads.session.RequestCallback
import ads.session.SessionRegistry
import ads.session.StatusSwitchMap
import ads.session.TreeWalker
import ads.session.ViewJson
import ads.session.ViewNodeProcessor
import ads.session.ViewVisitor
import app.codec.LogSink
import app.socket.Transport
import digest.DigestHolder
import encode.DataEncoder
import encode.EncodeOptions
import transport.TransportException
import executor.ExecutorLog
import executor.Log2
import executor.Task
import files.FileCheck
import filters.FilterRegistry
import loader.AdUnitIds
import loader.CachingLoader
import loader.InterstitialAdState
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loading.DefaultLoader
import matching.ServiceFilter
import monitor.StatusMonitor
import net.RequestError
import pool.ObjectFactory
import protocol.LayerException
import protocol.ListHeader
import protocol.MessageHeader
import protocol.ProtocolUtil
import rpc.Processor
import rpc.ResponseError
import services.ActivityClickListener
import services.AddFilterArgs
import services.CastStats
import services.Device
import services.DeviceFilter
import services.DeviceServices
import services.DiscoveryListener
import services.EmptyStruct
import services.Fields
import services.FilterService
import services.RefreshArgs
import services.RegisterCallbackArgs
import services.RegisterDataExporterArgs
import services.RegisterServiceArgs
import services.RegistrarFields
import services.RemoveFilterArgs
import services.SearchAllArgs
import services.SearchArgs
import services.ServiceAddedArgs
import services.ServiceDescription
import services.ServiceInfo
import services.ServiceRemovedArgs
import services.ServicesFoundArgs
import services.ServicesLostArgs
import services.SetDiscoverableArgs
import services.UserInfo
import services.VerifyConnectivityArgs
import status.StatusChangedArgs
import wire.ProtocolHandler

/**
 * Multi-purpose handler: [mtype] selects the role of an instance and [mtarget]
 * holds the object that role works on.
 */
class ServiceHandler : Processor, ObjectFactory, LoaderFactory, AdUnitIds, DataEncoder, ViewNodeProcessor,
    RequestCallback, FileCheck, LogSink {
    /**
     * Picks the role. The constructors, process, dispatch, build, buildViewInfo and visitViewTree
     * all branch on it, and the values used in this class are 4 to 7, 12, 18 to 20, 22 and 24 to
     * 26. No value is rejected: an unexpected one falls into the else branch of whichever method
     * is called and gets that method's default behaviour.
     */
    @JvmField
    var mtype: Int = 0

    /**
     * Untyped target that each role casts to what it needs: CastStats, ActivityClickListener,
     * FilterService, DiscoveryListener, Log2, LruArrayPool, EventCache, FileCheck, IntArray,
     * SpannableStringBuilder, an array of LogSink, or another ServiceHandler. Nothing checks that
     * the target fits the role, so a mismatch appears as a ClassCastException at the first cast.
     * The field is public and mutable; parsePrivacyStandards replaces it after construction.
     */
    @JvmField
    var mtarget: Any? = null

    /**
     * Builds mtarget itself for a few types. Type 19 gets a child of type 18 that points back at
     * this instance, which build later hands to CachingLoader. Type 22 gets a child from the
     * no-argument constructor, so the child has mtype 20. Type 26 gets a two-slot IntArray for
     * buildViewInfo, and type 25 leaves mtarget null for the caller to fill.
     */
    constructor(type: Int) {
        mtype = type
        when (type) {
            19 -> {
                // The child gets this instance as its own mtarget, so parent and child refer to
                // each other.
                mtarget = ServiceHandler(this, 18)
            }

            22 -> {
                mtarget = ServiceHandler()
            }

            25 -> {}
            26 -> {
                mtarget = IntArray(2)
            }

            else -> {
                // Every other type, including 4 to 7 and 24, starts with an empty
                // SpannableStringBuilder, which is what appendStyled writes into. A role that
                // needs a different target has to be built with the two-argument constructor
                // instead.
                mtarget = SpannableStringBuilder()
            }
        }

    }
    /**
     * Executor-bookkeeping instance: mtype 12 with the Log2 as mtarget, which is the type addTask
     * and removeTask cast it to.
     */
    constructor(executor: Log2) : this(executor, 12)

    /**
     * Stores the target and the type unchanged and checks neither. For example,
     * ServiceHandler(castStats, 4) makes process route each call through dispatch to
     * processDeviceRequest against that CastStats.
     */
    constructor(var1: Any?, observer2onRequest3phl: Int) {
        mtype = observer2onRequest3phl
        mtarget = var1
    }

    /**
     * Fixed role 20, whose target is an InterstitialAdState built from 500L.
     */
    constructor() {
        mtype = 20
        mtarget = InterstitialAdState(500L)
    }

    companion object {
        /**
         * Builds a type-25 handler whose mtarget is a set of privacy-standard names: "us_privacy",
         * "coppa" and "lgpd" by default, plus each string in the optional "privacyStandards"
         * array. For example, ["gdpr","coppa"] gives four names, because the set drops the
         * repeated "coppa". A missing key keeps the three defaults, while an empty array clears
         * them and leaves no names. A JSONException from reading an entry propagates to the
         * caller.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePrivacyStandards(request: JSONObject): ServiceHandler {
            // Type 25 leaves mtarget null in the constructor, so the set assigned below is the
            // only target this instance gets.
            val privacyStandards = ServiceHandler(25)
            // A HashSet keeps no order, so callers must not expect the names in the order they
            // were added.
            val privacyStandardSet: MutableSet<String> = HashSet()
            privacyStandardSet.add("us_privacy")
            privacyStandardSet.add("coppa")
            privacyStandardSet.add("lgpd")
            // Pick up any additional standards
            val additionalUSForwardingFlags = request.optJSONArray("privacyStandards")
            // optJSONArray gives null when the key is missing or does not hold an array, and in
            // both cases the defaults are kept as they are.
            if (additionalUSForwardingFlags != null) {
                val length = additionalUSForwardingFlags.length()
                var i = 0
                while (i < length) {
                    privacyStandardSet.add(additionalUSForwardingFlags.getString(i))
                    i++
                }
                // The clear runs only after the loop and only when the array length is zero. A
                // non-empty array therefore always keeps the three defaults next to its own
                // entries.
                if (length == 0) {
                    privacyStandardSet.clear()
                }
            }
            privacyStandards.mtarget = privacyStandardSet
            return privacyStandards
        }

        /** Appends [text] to the builder held by [builder]; [mask] bits 2 and 8 reset [color] and [bold]. */
        @JvmStatic
        fun appendStyled(builder: ServiceHandler, text: String, color: Int, bold: Boolean?, mask: Int) {
            // The local copies let the mask override the arguments. For example, mask 10 sets both
            // bit 2 and bit 8, so color becomes 0 and bold becomes null, and the text is appended
            // with no spans at all.
            var textColor = color
            var isBold = bold
            if ((mask and 2) != 0) {
                textColor = 0
            }
            if ((mask and 8) != 0) {
                isBold = null
            }
            // Empty text returns at once, so zero-length spans are never set on the builder.
            if (text.length != 0) {
                // start is read before the append, so each span covers only the new text. For
                // example, a builder holding "ab" that gets "cd" receives spans over 2 to 4 and
                // none over the first two characters.
                val start = (builder.mtarget as SpannableStringBuilder).length
                (builder.mtarget as SpannableStringBuilder).append(text)
                // A textColor of 0, whether passed in or forced by bit 2, adds no
                // ForegroundColorSpan.
                if (textColor != 0) {
                    val span = ForegroundColorSpan(textColor)
                    val spannable = builder.mtarget as SpannableStringBuilder
                    spannable.setSpan(span, start, spannable.length, 33)
                }
                // Bold has three states. null adds no style span, true adds StyleSpan(1), and
                // false adds StyleSpan(0), so false still places a span over the text rather than
                // leaving it unstyled.
                if (isBold != null) {
                    if (isBold) {
                        val span = StyleSpan(1)
                        val spannable = builder.mtarget as SpannableStringBuilder
                        spannable.setSpan(span, start, spannable.length, 33)
                    } else {
                        val span = StyleSpan(0)
                        val spannable = builder.mtarget as SpannableStringBuilder
                        spannable.setSpan(span, start, spannable.length, 33)
                    }
                }
            }
        }

        /**
         * Turns a base64 image data URL into an in-memory stream. The checks run in order, each
         * failing with IllegalArgumentException: the "data:image" prefix, then a comma, then
         * ";base64" right before that comma. For example, "data:image/png;base64,AAAA" has its
         * first comma at index 21, its header "data:image/png;base64" passes, and decoding starts
         * at index 22.
         */
        @JvmStatic
        fun decodeImageDataUrl(url: String): ByteArrayInputStream {
            if (!url.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            // indexOf finds the first comma, so the header can hold none. Any later commas belong
            // to the payload given to the decoder.
            var commaIndex = url.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            if (!url.substring(0, commaIndex).endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            // Steps past the comma so the separator is not part of the decoded payload.
            commaIndex++
            val bytes = Base64.decode(url.substring(commaIndex), 0)
            return ByteArrayInputStream(bytes)
        }
    }

    // Message types: 2 = reply, 3 = exception
    @Throws(LayerException::class, TransportException::class)
    private fun processDeviceRequest(request: ProtocolHandler, requestLogHandler: ProtocolHandler): Boolean {
        // Handles one call against mtarget as a CastStats and answers on requestLogHandler. It
        // returns true after a normal or unknown-method reply and false after a LayerException
        // reply. Other exceptions, such as TransportException or a failed cast, propagate to the
        // caller.
        val requestInfo = request.readMessageBegin()
        // The sequence id is copied into each reply header, so the caller can pair a reply with
        // its call.
        val sequenceId = requestInfo.seqId
        // Only LayerException is caught. The header is read before the try, so the catch block can
        // still name the method and sequence in its error reply.
        try {
            // getFullDeviceInfo takes no arguments. EmptyStruct(2).read only consumes the empty
            // argument struct so that the stream stays aligned.
            if (requestInfo.name == "getFullDeviceInfo") {
                EmptyStruct(2).read(request)
                request.readMessageEnd()
                val result = (mtarget as CastStats).getFullDeviceInfo()
                requestLogHandler.writeMessageBegin(MessageHeader("getFullDeviceInfo", 2, sequenceId))
                requestLogHandler.writeStructBegin()
                // A null result still produces a reply: the struct holds only the stop marker, and
                // the caller sees the result field as absent.
                if (result != null) {
                    requestLogHandler.writeFieldBegin(Fields.FULL_DEVICE_INFO_FIELD)
                    result.write(requestLogHandler)
                    requestLogHandler.writeFieldEnd()
                }
                requestLogHandler.writeFieldStop()
                requestLogHandler.writeStructEnd()
                requestLogHandler.writeMessageEnd()
                (requestLogHandler.transport as Transport).flush()
            } else if (requestInfo.name == "registerUserListener") {
                // registerUserListener parses its arguments by hand. Field 1 of struct type
                // becomes the listener and field 2 of bool type the flag. Any other id, or a known
                // id with the wrong type, is skipped, so missing fields stay null or false.
                request.readStructBegin()
                var localUserChangedListener: ServiceInfo? = null
                var registerAfterListener = false
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    // A field of type 0 marks the end of the argument struct. Only here is the
                    // target called and the reply sent, so the loop leaves only through this
                    // return or an exception.
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        // The reply body is an empty struct, so success is signalled only by the
                        // reply message itself and carries no data.
                        val result = EmptyStruct(3)
                        (mtarget as CastStats).registerUserListener(localUserChangedListener, registerAfterListener)
                        requestLogHandler.writeMessageBegin(MessageHeader("registerUserListener", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                        return true
                    }
                    val id = field.id
                    // Fields are matched by id first and by type second. For example, id 2
                    // arriving as a string is skipped, not read as a bool, and
                    // registerAfterListener stays false.
                    if (id.toInt() != 1) {
                        if (id.toInt() != 2) {
                            ProtocolUtil.skip(request, type)
                        } else if (type.toInt() == 2) {
                            registerAfterListener = request.readBool()
                        } else {
                            ProtocolUtil.skip(request, type)
                        }
                    } else if (type.toInt() == 12) {
                        localUserChangedListener = ServiceInfo()
                        localUserChangedListener.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "deregisterUserListener") {
                // deregisterUserListener reads only field 1, as a struct, into a ServiceInfo. A
                // call without that field passes null to the target.
                request.readStructBegin()
                var listener: ServiceInfo? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = EmptyStruct(0)
                        (mtarget as CastStats).deregisterUserListener(listener)
                        requestLogHandler.writeMessageBegin(MessageHeader("deregisterUserListener", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 12) {
                        listener = ServiceInfo()
                        listener.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getCurrentUserInfo") {
                // getCurrentUserInfo reads field 1 as a bool. It defaults to false when the field
                // is absent or has another type.
                request.readStructBegin()
                var flag = false
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result: UserInfo? = (mtarget as CastStats).getCurrentUserInfo(flag)
                        requestLogHandler.writeMessageBegin(MessageHeader("getCurrentUserInfo", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        // The UserInfo is written field by field here rather than through a write
                        // method, so only its non-null userId, displayName and accountId appear.
                        // For example, a user with only a userId yields a nested struct with one
                        // field.
                        if (result != null) {
                            requestLogHandler.writeFieldBegin(Fields.CURRENT_USER_INFO_FIELD)
                            requestLogHandler.writeStructBegin()
                            if (result.userId != null) {
                                requestLogHandler.writeFieldBegin(UserInfo.USER_ID_FIELD)
                                requestLogHandler.writeString(result.userId)
                                requestLogHandler.writeFieldEnd()
                            }
                            if (result.displayName != null) {
                                requestLogHandler.writeFieldBegin(UserInfo.DISPLAY_NAME_FIELD)
                                requestLogHandler.writeString(result.displayName)
                                requestLogHandler.writeFieldEnd()
                            }
                            if (result.accountId != null) {
                                requestLogHandler.writeFieldBegin(UserInfo.ACCOUNT_ID_FIELD)
                                requestLogHandler.writeString(result.accountId)
                                requestLogHandler.writeFieldEnd()
                            }
                            // This stop ends the nested UserInfo struct and the one below ends the
                            // reply struct. Dropping either would misalign the caller's reader.
                            requestLogHandler.writeFieldStop()
                            requestLogHandler.writeStructEnd()
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 2) {
                        flag = request.readBool()
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getLocalService") {
                // getLocalService takes the sid from field 1 as a string. If the field is absent
                // or has another type, null is passed on.
                request.readStructBegin()
                var sid: String? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = (mtarget as CastStats).getLocalService(sid)
                        requestLogHandler.writeMessageBegin(MessageHeader("getLocalService", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (result != null) {
                            requestLogHandler.writeFieldBegin(Fields.LOCAL_SERVICE_FIELD)
                            result.write(requestLogHandler)
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 11) {
                        sid = request.readString()
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getDeviceServices") {
                // getDeviceServices takes no arguments; EmptyStruct(1) only reads and drops the
                // empty argument struct.
                EmptyStruct(1).read(request)
                request.readMessageEnd()
                val result = (mtarget as CastStats).getDeviceServices()
                requestLogHandler.writeMessageBegin(MessageHeader("getDeviceServices", 2, sequenceId))
                requestLogHandler.writeStructBegin()
                if (result != null) {
                    requestLogHandler.writeFieldBegin(Fields.DEVICE_SERVICES_FIELD)
                    result.write(requestLogHandler)
                    requestLogHandler.writeFieldEnd()
                }
                requestLogHandler.writeFieldStop()
                requestLogHandler.writeStructEnd()
                requestLogHandler.writeMessageEnd()
                (requestLogHandler.transport as Transport).flush()
            } else if (requestInfo.name == "exchangeDeviceServices") {
                // exchangeDeviceServices reads a DeviceServices struct from field 1 and a sid
                // string from field 2. Either can reach the target as null when its field is
                // missing.
                request.readStructBegin()
                var deviceServices: DeviceServices? = null
                var sid: String? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = (mtarget as CastStats).exchangeDeviceServices(deviceServices, sid)
                        requestLogHandler.writeMessageBegin(MessageHeader("exchangeDeviceServices", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (result != null) {
                            requestLogHandler.writeFieldBegin(Fields.EXCHANGED_SERVICES_FIELD)
                            result.write(requestLogHandler)
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                        return true
                    }
                    val id = field.id
                    if (id.toInt() != 1) {
                        if (id.toInt() != 2) {
                            ProtocolUtil.skip(request, type)
                        } else if (type.toInt() == 11) {
                            sid = request.readString()
                        } else {
                            ProtocolUtil.skip(request, type)
                        }
                    } else if (type.toInt() == 12) {
                        deviceServices = DeviceServices()
                        deviceServices.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getDeviceServicesBySid") {
                // getDeviceServicesBySid has the same shape as getLocalService: a sid string in
                // field 1, with a struct result written under its own field constant.
                request.readStructBegin()
                var sid: String? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = (mtarget as CastStats).getDeviceServicesBySid(sid)
                        requestLogHandler.writeMessageBegin(MessageHeader("getDeviceServicesBySid", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (result != null) {
                            requestLogHandler.writeFieldBegin(Fields.SERVICES_BY_SID_FIELD)
                            result.write(requestLogHandler)
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 11) {
                        sid = request.readString()
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "remoteServicesFound") {
                // remoteServicesFound lets ServicesFoundArgs parse the argument struct. Its
                // device, services and explorerId go to the target unchanged, and the reply is an
                // empty struct.
                val args = ServicesFoundArgs()
                args.read(request)
                request.readMessageEnd()
                val result = EmptyStruct(4)
                (mtarget as CastStats).remoteServicesFound(args.device, args.services, args.explorerId)
                requestLogHandler.writeMessageBegin(MessageHeader("remoteServicesFound", 2, sequenceId))
                result.write(requestLogHandler)
                requestLogHandler.writeMessageEnd()
                (requestLogHandler.transport as Transport).flush()
            } else if (requestInfo.name == "remoteServicesLost") {
                // Mirrors remoteServicesFound for lost services, with its own argument and result
                // types.
                val args = ServicesLostArgs()
                args.read(request)
                request.readMessageEnd()
                val result = EmptyStruct(5)
                (mtarget as CastStats).remoteServicesLost(args.device, args.services, args.explorerId)
                requestLogHandler.writeMessageBegin(MessageHeader("remoteServicesLost", 2, sequenceId))
                result.write(requestLogHandler)
                requestLogHandler.writeMessageEnd()
                (requestLogHandler.transport as Transport).flush()
            } else if (requestInfo.name == "getDataExporterFor") {
                // getDataExporterFor reads a sid string from field 1. A null exporter result
                // writes an empty reply struct.
                request.readStructBegin()
                var sid: String? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = (mtarget as CastStats).getDataExporterFor(sid)
                        requestLogHandler.writeMessageBegin(MessageHeader("getDataExporterFor", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (result != null) {
                            requestLogHandler.writeFieldBegin(Fields.DATA_EXPORTER_FIELD)
                            result.write(requestLogHandler)
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 11) {
                        sid = request.readString()
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else {
                // For an unknown name, the arguments are skipped as one struct (type 12, the type
                // the branches above read as structs) so the stream stays aligned. An exception
                // message with code 1 then names the method.
                ProtocolUtil.skip(request, 12)
                request.readMessageEnd()
                val responseError = ResponseError(1, "Invalid method name: '" + requestInfo.name + "'")
                requestLogHandler.writeMessageBegin(MessageHeader(requestInfo.name, 3, requestInfo.seqId))
                responseError.write(requestLogHandler)
                requestLogHandler.writeMessageEnd()
                (requestLogHandler.transport as Transport).flush()
            }
            // Reached by the branches that do not return inside a field loop, including the
            // unknown-method branch. Each of them reports true.
            return true
        } catch (layerException: LayerException) {
            // On a LayerException, the message end is read, then an exception reply with code 7
            // and the exception text is written and flushed. The method returns false even though
            // a reply went out.
            request.readMessageEnd()
            val responseError = ResponseError(7, layerException.message)
            requestLogHandler.writeMessageBegin(MessageHeader(requestInfo.name, 3, sequenceId))
            responseError.write(requestLogHandler)
            requestLogHandler.writeMessageEnd()
            (requestLogHandler.transport as Transport).flush()
            return false
        }
    }

    /**
     * Same read, call, reply flow as processDeviceRequest, but mtarget is cast to
     * ActivityClickListener and the method names cover service registration, callbacks, search,
     * devices, connection info, discoverability and data exporters. The return values and
     * exception handling follow the same rules.
     */
    @Throws(LayerException::class, TransportException::class)
    private fun processServiceRequest(request: ProtocolHandler, requestLogHandler: ProtocolHandler): Boolean {
        val requestInfo = request.readMessageBegin()
        val sequenceId = requestInfo.seqId
        try {
            // registerService lets RegisterServiceArgs read the description and flags. A non-null
            // returned object is written under REGISTERED_SERVICE_FIELD.
            if (requestInfo.name == "registerService") {
                val args = RegisterServiceArgs()
                args.read(request)
                request.readMessageEnd()
                val result = (mtarget as ActivityClickListener).registerService(args.description, args.flags)
                requestLogHandler.writeMessageBegin(MessageHeader("registerService", 2, sequenceId))
                requestLogHandler.writeStructBegin()
                if (result != null) {
                    requestLogHandler.writeFieldBegin(RegistrarFields.REGISTERED_SERVICE_FIELD)
                    result.write(requestLogHandler)
                    requestLogHandler.writeFieldEnd()
                }
                requestLogHandler.writeFieldStop()
                requestLogHandler.writeStructEnd()
                requestLogHandler.writeMessageEnd()
                // In this handler the reply is flushed through currentTransport() rather than by
                // casting transport.
                val endMessageHandler: Transport = requestLogHandler.currentTransport()
                endMessageHandler.flush()
            } else if (requestInfo.name == "deregisterService") {
                // deregisterService reads field 1 as a ServiceDescription struct. If the field is
                // absent, null is passed to the target.
                request.readStructBegin()
                var service: ServiceDescription? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = EmptyStruct(14)
                        (mtarget as ActivityClickListener).deregisterService(service)
                        requestLogHandler.writeMessageBegin(MessageHeader("deregisterService", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 12) {
                        service = ServiceDescription()
                        service.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "registerCallback") {
                // registerCallback passes five parsed arguments in order: serviceId, description,
                // flags, routes and options. The returned object goes under CALLBACK_FIELD.
                val serviceRegState = RegisterCallbackArgs()
                serviceRegState.read(request)
                request.readMessageEnd()
                val result = (mtarget as ActivityClickListener).registerCallback(
                    serviceRegState.serviceId, serviceRegState.description, serviceRegState.flags,
                    serviceRegState.routes, serviceRegState.options
                )
                requestLogHandler.writeMessageBegin(MessageHeader("registerCallback", 2, sequenceId))
                requestLogHandler.writeStructBegin()
                if (result != null) {
                    requestLogHandler.writeFieldBegin(RegistrarFields.CALLBACK_FIELD)
                    result.write(requestLogHandler)
                    requestLogHandler.writeFieldEnd()
                }
                requestLogHandler.writeFieldStop()
                requestLogHandler.writeStructEnd()
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "deregisterCallback") {
                // deregisterCallback reads a ServiceInfo from field 1. The reply is an empty
                // struct.
                request.readStructBegin()
                var callback: ServiceInfo? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = EmptyStruct(12)
                        (mtarget as ActivityClickListener).deregisterCallback(callback)
                        requestLogHandler.writeMessageBegin(MessageHeader("deregisterCallback", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 12) {
                        callback = ServiceInfo()
                        callback.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getLocalRegisteredServices") {
                // getLocalRegisteredServices takes no arguments and answers with a list of
                // ServiceDescription structs.
                EmptyStruct(18).read(request)
                request.readMessageEnd()
                val results: List<*>? = (mtarget as ActivityClickListener).getLocalRegisteredServices()
                requestLogHandler.writeMessageBegin(MessageHeader("getLocalRegisteredServices", 2, sequenceId))
                requestLogHandler.writeStructBegin()
                if (results != null) {
                    requestLogHandler.writeFieldBegin(RegistrarFields.LOCAL_SERVICES_FIELD)
                    // The list header carries the element type and the count before any element,
                    // so results.size must match the number of writes below. For example, three
                    // services give a header of (12, 3) followed by three struct writes.
                    requestLogHandler.writeListBegin(ListHeader(12, results.size))
                    for (result in results as List<ServiceDescription>) {
                        result.write(requestLogHandler)
                    }
                    requestLogHandler.writeListEnd()
                    requestLogHandler.writeFieldEnd()
                }
                requestLogHandler.writeFieldStop()
                requestLogHandler.writeStructEnd()
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "search") {
                // search passes the parsed filter and listener. The empty reply is written only
                // after search returns.
                val searchParams = SearchArgs()
                searchParams.read(request)
                request.readMessageEnd()
                val result = EmptyStruct(22)
                (mtarget as ActivityClickListener).search(searchParams.filter, searchParams.listener)
                requestLogHandler.writeMessageBegin(MessageHeader("search", 2, sequenceId))
                result.write(requestLogHandler)
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "searchAll") {
                // searchAll passes the filter and listener like search, plus the explorers list
                // from its arguments.
                val searchParams = SearchAllArgs()
                searchParams.read(request)
                request.readMessageEnd()
                val result = EmptyStruct(21)
                (mtarget as ActivityClickListener).searchAll(searchParams.filter, searchParams.listener, searchParams.explorers)
                requestLogHandler.writeMessageBegin(MessageHeader("searchAll", 2, sequenceId))
                result.write(requestLogHandler)
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "cancelSearch") {
                // cancelSearch reads field 1 as a list (type 15) of explorer ids. A missing field
                // leaves explorers null, and null is passed on.
                request.readStructBegin()
                var explorers: ArrayList<String>? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = EmptyStruct(9)
                        (mtarget as ActivityClickListener).cancelSearch(explorers)
                        requestLogHandler.writeMessageBegin(MessageHeader("cancelSearch", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 15) {
                        // The header's size fixes how many strings are read before readListEnd;
                        // for example, size 2 reads exactly two ids. The ArrayList is created with
                        // that size as its capacity.
                        val listHeader = request.readListBegin()
                        explorers = ArrayList(listHeader.size)
                        var i = 0
                        while (i < listHeader.size) {
                            explorers.add(request.readString())
                            i++
                        }
                        request.readListEnd()
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "addRegistrarListener") {
                // addRegistrarListener reads a ServiceInfo from field 1. The reply is an empty
                // struct.
                request.readStructBegin()
                var listener: ServiceInfo? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = EmptyStruct(8)
                        (mtarget as ActivityClickListener).addRegistrarListener(listener)
                        requestLogHandler.writeMessageBegin(MessageHeader("addRegistrarListener", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 12) {
                        listener = ServiceInfo()
                        listener.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "removeRegistrarListener") {
                // removeRegistrarListener has the same shape as addRegistrarListener, with a
                // different empty result type.
                request.readStructBegin()
                var listener: ServiceInfo? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = EmptyStruct(20)
                        (mtarget as ActivityClickListener).removeRegistrarListener(listener)
                        requestLogHandler.writeMessageBegin(MessageHeader("removeRegistrarListener", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 12) {
                        listener = ServiceInfo()
                        listener.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getKnownDevices") {
                // getKnownDevices reads an optional DeviceFilter from field 1 and answers with a
                // list of Device structs. A null result leaves the list field out.
                request.readStructBegin()
                var deviceFilter: DeviceFilter? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val results: List<*>? = (mtarget as ActivityClickListener).getKnownDevices(deviceFilter)
                        requestLogHandler.writeMessageBegin(MessageHeader("getKnownDevices", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (results != null) {
                            requestLogHandler.writeFieldBegin(RegistrarFields.KNOWN_DEVICES_FIELD)
                            requestLogHandler.writeListBegin(ListHeader(12, results.size))
                            for (device in results as List<Device>) {
                                device.write(requestLogHandler)
                            }
                            requestLogHandler.writeListEnd()
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 12) {
                        deviceFilter = DeviceFilter()
                        deviceFilter.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "verifyConnectivity") {
                // verifyConnectivity passes only the routes from its arguments, and the reply is
                // empty.
                val discoveryRoute = VerifyConnectivityArgs()
                discoveryRoute.read(request)
                request.readMessageEnd()
                val result = EmptyStruct(24)
                (mtarget as ActivityClickListener).verifyConnectivity(discoveryRoute.routes)
                requestLogHandler.writeMessageBegin(MessageHeader("verifyConnectivity", 2, sequenceId))
                result.write(requestLogHandler)
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "getFilteredServices") {
                // getFilteredServices uses the same DeviceFilter field as getKnownDevices, but
                // answers with ServiceDescription structs under FILTERED_SERVICES_FIELD.
                request.readStructBegin()
                var deviceFilter: DeviceFilter? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val results: List<*>? = (mtarget as ActivityClickListener).getFilteredServices(deviceFilter)
                        requestLogHandler.writeMessageBegin(MessageHeader("getFilteredServices", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (results != null) {
                            requestLogHandler.writeFieldBegin(RegistrarFields.FILTERED_SERVICES_FIELD)
                            requestLogHandler.writeListBegin(ListHeader(12, results.size))
                            for (result in results as List<ServiceDescription>) {
                                result.write(requestLogHandler)
                            }
                            requestLogHandler.writeListEnd()
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 12) {
                        deviceFilter = DeviceFilter()
                        deviceFilter.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getAllServices") {
                // getAllServices takes no arguments and answers with a list of DeviceServices
                // structs under ALL_SERVICES_FIELD.
                EmptyStruct(15).read(request)
                request.readMessageEnd()
                val results: List<*>? = (mtarget as ActivityClickListener).getAllServices()
                requestLogHandler.writeMessageBegin(MessageHeader("getAllServices", 2, sequenceId))
                requestLogHandler.writeStructBegin()
                if (results != null) {
                    requestLogHandler.writeFieldBegin(Fields.ALL_SERVICES_FIELD)
                    requestLogHandler.writeListBegin(ListHeader(12, results.size))
                    for (result in results as List<DeviceServices>) {
                        result.write(requestLogHandler)
                    }
                    requestLogHandler.writeListEnd()
                    requestLogHandler.writeFieldEnd()
                }
                requestLogHandler.writeFieldStop()
                requestLogHandler.writeStructEnd()
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "getServicesByDevice") {
                // getServicesByDevice reads a Device struct from field 1 and answers with the
                // ServiceDescription list for it.
                request.readStructBegin()
                var device: Device? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val results: List<*>? = (mtarget as ActivityClickListener).getServicesByDevice(device)
                        requestLogHandler.writeMessageBegin(MessageHeader("getServicesByDevice", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (results != null) {
                            requestLogHandler.writeFieldBegin(RegistrarFields.SERVICES_BY_DEVICE_FIELD)
                            requestLogHandler.writeListBegin(ListHeader(12, results.size))
                            for (result in results as List<ServiceDescription>) {
                                result.write(requestLogHandler)
                            }
                            requestLogHandler.writeListEnd()
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 12) {
                        device = Device()
                        device.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getDevice") {
                // getDevice reads a uuid string from field 1 and writes the single result struct,
                // if any, under DEVICE_FIELD.
                request.readStructBegin()
                var uuid: String? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = (mtarget as ActivityClickListener).getDevice(uuid)
                        requestLogHandler.writeMessageBegin(MessageHeader("getDevice", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (result != null) {
                            requestLogHandler.writeFieldBegin(Fields.DEVICE_FIELD)
                            result.write(requestLogHandler)
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 11) {
                        uuid = request.readString()
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getDevicesAndAllExplorerRoutes") {
                // getDevicesAndAllExplorerRoutes takes no arguments and answers with a list of
                // DeviceServices structs under EXPLORER_ROUTES_FIELD.
                EmptyStruct(17).read(request)
                request.readMessageEnd()
                val deviceExplorerRoutes: List<*>? = (mtarget as ActivityClickListener).getDevicesAndAllExplorerRoutes()
                requestLogHandler.writeMessageBegin(MessageHeader("getDevicesAndAllExplorerRoutes", 2, sequenceId))
                requestLogHandler.writeStructBegin()
                if (deviceExplorerRoutes != null) {
                    requestLogHandler.writeFieldBegin(RegistrarFields.EXPLORER_ROUTES_FIELD)
                    requestLogHandler.writeListBegin(ListHeader(12, deviceExplorerRoutes.size))
                    for (deviceExplorerRoute in deviceExplorerRoutes as List<DeviceServices>) {
                        deviceExplorerRoute.write(requestLogHandler)
                    }
                    requestLogHandler.writeListEnd()
                    requestLogHandler.writeFieldEnd()
                }
                requestLogHandler.writeFieldStop()
                requestLogHandler.writeStructEnd()
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "getConnectionInfo") {
                // getConnectionInfo reads a sid string from field 1. A null result writes an empty
                // reply struct.
                request.readStructBegin()
                var sid: String? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = (mtarget as ActivityClickListener).getConnectionInfo(sid)
                        requestLogHandler.writeMessageBegin(MessageHeader("getConnectionInfo", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (result != null) {
                            requestLogHandler.writeFieldBegin(Fields.CONNECTION_INFO_FIELD)
                            result.write(requestLogHandler)
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 11) {
                        sid = request.readString()
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getConnectionInfo2") {
                // getConnectionInfo2 has the same shape as getConnectionInfo, but calls
                // getConnectionInfo2 and writes under CONNECTION_INFO2_FIELD.
                request.readStructBegin()
                var sid: String? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = (mtarget as ActivityClickListener).getConnectionInfo2(sid)
                        requestLogHandler.writeMessageBegin(MessageHeader("getConnectionInfo2", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (result != null) {
                            requestLogHandler.writeFieldBegin(Fields.CONNECTION_INFO2_FIELD)
                            result.write(requestLogHandler)
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 11) {
                        sid = request.readString()
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "clearDiscoveredCache") {
                // clearDiscoveredCache uses one empty struct to consume the arguments and another
                // as the reply.
                EmptyStruct(10).read(request)
                request.readMessageEnd()
                val result = EmptyStruct(11)
                (mtarget as ActivityClickListener).clearDiscoveredCache()
                requestLogHandler.writeMessageBegin(MessageHeader("clearDiscoveredCache", 2, sequenceId))
                result.write(requestLogHandler)
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "getAvailableExplorers") {
                // getAvailableExplorers answers with a list of plain strings. Its header uses type
                // 11, the type the request side reads with readString.
                EmptyStruct(16).read(request)
                request.readMessageEnd()
                val results: List<*>? = (mtarget as ActivityClickListener).getAvailableExplorers()
                requestLogHandler.writeMessageBegin(MessageHeader("getAvailableExplorers", 2, sequenceId))
                requestLogHandler.writeStructBegin()
                if (results != null) {
                    requestLogHandler.writeFieldBegin(Fields.EXPLORERS_FIELD)
                    requestLogHandler.writeListBegin(ListHeader(11, results.size))
                    for (result in results as List<String>) {
                        requestLogHandler.writeString(result)
                    }
                    requestLogHandler.writeListEnd()
                    requestLogHandler.writeFieldEnd()
                }
                requestLogHandler.writeFieldStop()
                requestLogHandler.writeStructEnd()
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "setDiscoverable") {
                // setDiscoverable passes explorers, timeout and discoverable to the target in that
                // order, then sends an empty reply.
                val instanceId = SetDiscoverableArgs()
                instanceId.read(request)
                request.readMessageEnd()
                val result = EmptyStruct(23)
                val registrar = mtarget as ActivityClickListener
                val discoverable = instanceId.discoverable
                registrar.setDiscoverable(instanceId.explorers, instanceId.timeout, discoverable)
                requestLogHandler.writeMessageBegin(MessageHeader("setDiscoverable", 2, sequenceId))
                result.write(requestLogHandler)
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "registerDataExporter") {
                // registerDataExporter passes the parsed description and exporter, and the reply
                // is empty.
                val dataRegState = RegisterDataExporterArgs()
                dataRegState.read(request)
                request.readMessageEnd()
                val result = EmptyStruct(19)
                (mtarget as ActivityClickListener).registerDataExporter(dataRegState.description, dataRegState.exporter)
                requestLogHandler.writeMessageBegin(MessageHeader("registerDataExporter", 2, sequenceId))
                result.write(requestLogHandler)
                requestLogHandler.writeMessageEnd()
                requestLogHandler.currentTransport().flush()
            } else if (requestInfo.name == "deregisterDataExporter") {
                // deregisterDataExporter reads a ServiceDescription from field 1, like
                // deregisterService, but sends a different empty result type.
                request.readStructBegin()
                var service: ServiceDescription? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = EmptyStruct(13)
                        (mtarget as ActivityClickListener).deregisterDataExporter(service)
                        requestLogHandler.writeMessageBegin(MessageHeader("deregisterDataExporter", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 12) {
                        service = ServiceDescription()
                        service.read(request)
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "whisperlinkConsumerInit") {
                // Reads an optional consumerId string from field 1 and sends an empty reply once
                // the target returns.
                request.readStructBegin()
                var consumerId: String? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = EmptyStruct(25)
                        (mtarget as ActivityClickListener).whisperlinkConsumerInit(consumerId)
                        requestLogHandler.writeMessageBegin(MessageHeader("whisperlinkConsumerInit", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 11) {
                        consumerId = request.readString()
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else if (requestInfo.name == "getAppId") {
                // getAppId writes the returned string directly into APP_ID_FIELD rather than as a
                // struct. A null id leaves the reply struct empty.
                request.readStructBegin()
                var sid: String? = null
                while (true) {
                    val field = request.readFieldBegin()
                    val type = field.type
                    if (type.toInt() == 0) {
                        request.readStructEnd()
                        request.readMessageEnd()
                        val result = (mtarget as ActivityClickListener).getAppId(sid)
                        requestLogHandler.writeMessageBegin(MessageHeader("getAppId", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (result != null) {
                            requestLogHandler.writeFieldBegin(Fields.APP_ID_FIELD)
                            requestLogHandler.writeString(result)
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        requestLogHandler.currentTransport().flush()
                        return true
                    }
                    if (field.id.toInt() != 1) {
                        ProtocolUtil.skip(request, type)
                    } else if (type.toInt() == 11) {
                        sid = request.readString()
                    } else {
                        ProtocolUtil.skip(request, type)
                    }
                    request.readFieldEnd()
                }
            } else {
                // An unknown name gets the same skip and code-1 error reply as in
                // processDeviceRequest.
                ProtocolUtil.skip(request, 12)
                request.readMessageEnd()
                val responseError = ResponseError(1, "Invalid method name: '" + requestInfo.name + "'")
                requestLogHandler.writeMessageBegin(MessageHeader(requestInfo.name, 3, requestInfo.seqId))
                responseError.write(requestLogHandler)
                requestLogHandler.writeMessageEnd()
                val endMessageHandler: Transport = requestLogHandler.currentTransport()
                endMessageHandler.flush()
            }
            return true
        } catch (layerException: LayerException) {
            // A LayerException leads to a code-7 error reply and a false return, matching
            // processDeviceRequest.
            request.readMessageEnd()
            val responseError = ResponseError(7, layerException.message)
            requestLogHandler.writeMessageBegin(MessageHeader(requestInfo.name, 3, sequenceId))
            responseError.write(requestLogHandler)
            requestLogHandler.writeMessageEnd()
            val endMessageHandler: Transport = requestLogHandler.currentTransport()
            endMessageHandler.flush()
            return false
        }
    }

    /**
     * Each call wraps a new SHA-256 MessageDigest in a DigestHolder, so holders never share digest
     * state. A NoSuchAlgorithmException is rethrown as an unchecked RuntimeException. This method
     * reads neither mtype nor mtarget, so an instance of any role can create holders.
     */
    override fun create(): Any {
        try {
            return DigestHolder(
                MessageDigest.getInstance(
                    "SHA-256",
                )
            )
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun onSuccess(result: AdRequest?, response: JSONObject?) {
    }

    // Forwards to every sink held in mtarget
    override fun println(
        messageStagePosition: Int,
        messagePayLoad: String?,
        i2: String?
    ) {
        // mtarget must be an Array<LogSink>. The sinks are called in array order with the same
        // three arguments, and an exception from one sink skips the sinks after it.
        val sinks = mtarget as Array<LogSink>
        for (sink in sinks) {
            sink.println(messageStagePosition, messagePayLoad, i2)
        }
    }

    /**
     * The result is whatever the FileCheck held in mtarget returns; this method adds no logic of
     * its own.
     */
    override fun check(externalToInternal: File): Boolean {
        return (mtarget as FileCheck).check(externalToInternal)
    }

    /**
     * Returns screen bounds as JSON. mtype 24 ignores the view and reports zero bounds with a
     * noOutputDevice flag. Any other type measures the given view.
     */
    fun buildViewInfo(view: View?): JSONObject {
        return when (mtype) {
            24 -> {
                val rect: JSONObject = ViewJson.bounds(0, 0, 0, 0)
                var noOutputDevice = true
                val uim = JsonUtils.uiModeManager
                // The JsonUtils device status is used only when a uiModeManager exists and its
                // currentModeType is 4. Otherwise the status is 2.
                val deviceStatus = if (uim != null && uim.currentModeType == 4) {
                    JsonUtils.deviceStatus
                } else {
                    2
                }
                // deviceStatus is turned into an index into StatusSwitchMap.values by an external
                // call. Only a looked-up value of 1 keeps noOutputDevice true; any other value
                // sets it false.
                when (StatusSwitchMap.values[com.airbnb.lottie.c0_2.b(deviceStatus)]) {
                    1 -> {}
                    else -> noOutputDevice = false
                }
                // A failed put is logged, and the zero bounds are still returned, without the
                // flag, instead of failing the call.
                try {
                    rect.put("noOutputDevice", noOutputDevice)
                } catch (e: JSONException) {
                    JsonUtils.logError("Error with setting output device status", e)
                }
                rect
            }

            else -> {
                // A null view gives zero bounds rather than an exception.
                if (view == null) {
                    ViewJson.bounds(0, 0, 0, 0)
                } else {
                    val width = view.width
                    val height = view.height
                    // getLocationOnScreen writes x and y into mtarget's array, so this path needs
                    // an IntArray of at least two slots, such as the one type 26 builds. The array
                    // is reused on every call. For example, a 300 by 200 view at screen point (40,
                    // 120) yields bounds(40, 120, 300, 200).
                    view.getLocationOnScreen((mtarget as IntArray))
                    val location = mtarget as IntArray
                    ViewJson.bounds(
                        location[0],
                        location[1],
                        width,
                        height
                    )
                }
            }
        }

    }

    /**
     * Feeds views to a TreeWalker. mtype 24 walks the root views of visible ad sessions in rising
     * z order with mtarget as the processor. Any other type walks the direct children of the given
     * ViewGroup with this instance as the processor. vh must be a TreeWalker in both cases.
     */
    fun visitViewTree(view: View?, rect: JSONObject, vh: ViewVisitor, sortByElevation: Boolean, deep: Boolean) {
        when (mtype) {
            24 -> {
                // Collects distinct root views, kept sorted by ascending z.
                val list = ArrayList<View>()
                // With no registry instance, the list stays empty and nothing is visited.
                val session = SessionRegistry.instance
                if (session != null) {
                    val collection = Collections.unmodifiableCollection(session.sessions) as Collection<AdSession>
                    // IdentityHashMap compares root views by reference. A root shared by two
                    // sessions is added once, while distinct view objects are always kept apart.
                    val uniqueRootViews = IdentityHashMap<View, View>(collection.size * 2 + 3)
                    outer@ for (adSessionContext in collection) {
                        // The ad view comes from a reference whose get() may return null. Null,
                        // detached and hidden views are passed over.
                        val adView = adSessionContext.adView.get() as View?
                        if (adView != null && adView.isAttachedToWindow && adView.isShown) {
                            // Skip views with a fully transparent ancestor
                            var current: View? = adView
                            // Walks from the ad view up through each parent that is a View, and
                            // stops at the first parent that is not a View.
                            while (current != null) {
                                if (current.alpha == 0f) {
                                    // continue@outer drops the current session entirely, so an ad
                                    // under any ancestor with alpha 0 contributes no root view.
                                    continue@outer
                                }
                                val parent = current.parent
                                current = if (parent is View) parent else null
                            }
                            val rootView: View? = adView.rootView
                            if (rootView != null && !uniqueRootViews.containsKey(rootView)) {
                                uniqueRootViews[rootView] = rootView
                                // Keep root views ordered by elevation
                                val z = rootView.z
                                // Insertion keeps ascending z, and equal z values stay in arrival
                                // order because the comparison is strict. For example, inserting z
                                // 3 into [0, 2, 5] steps back past 5, stops at 2, and gives [0, 2,
                                // 3, 5].
                                var i = list.size
                                while (i > 0 && list[i - 1].z > z) --i
                                list.add(i, rootView)
                            }
                        }
                    }
                }

                // Each root is visited with mtarget, cast to ViewNodeProcessor, as the processor,
                // unlike the else branch, which passes this instance.
                for (rootView in list) (vh as TreeWalker).visit(rootView, mtarget as ViewNodeProcessor, rect, deep)
            }

            else -> {
                // A view that is not a ViewGroup, including null, has no children to visit, so
                // nothing happens.
                if (view is ViewGroup) {
                    val viewGroup = view
                    var i = 0
                    if (sortByElevation) {
                        // Groups the children by their z value, keeping child-index order inside
                        // each group.
                        val bucketLists = HashMap<Float, ArrayList<View>>()
                        while (i < viewGroup.childCount) {
                            val child = viewGroup.getChildAt(i)
                            val list = bucketLists.getOrPut(child.z) { ArrayList() }
                            list.add(child)
                            i++
                        }
                        val keys = ArrayList(bucketLists.keys)
                        // Groups are visited from lowest to highest z. For example, children with
                        // z values [1, 0, 1] are visited as child 1, then child 0, then child 2.
                        keys.sort() // Sort by elevation
                        for (key in keys) {
                            val keyList = bucketLists[key]!!
                            for (element in keyList) {
                                (vh as TreeWalker).visit(
                                    element,
                                    this,
                                    rect,
                                    deep
                                )
                            }
                        }
                    } else {
                        // Without sorting, children are visited in child-index order.
                        while (i < viewGroup.childCount) {
                            val child = viewGroup.getChildAt(i)
                            (vh as TreeWalker).visit(
                                child,
                                this,
                                rect,
                                deep
                            )
                            i++
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the InputStream given as data into file and returns true only when every byte was
     * written and the file stream closed without error. The input stream is not closed here, and
     * options is not read.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val inputStream = data as InputStream
        // Borrows a 65536-byte array from the LruArrayPool in mtarget. The finally block returns
        // it on every path, including failures.
        val buffer = (mtarget as LruArrayPool).get(65536, ByteArray::class.java)
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            // Copies until read returns -1, writing only the bytes each read produced. For
            // example, a 100000-byte stream might arrive as 65536 bytes and then 34464 bytes.
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) break
                os.write(buffer, 0, read)
            }
            // Closing inside the try makes a failed close count as a failure, because success is
            // set only after it.
            os.close()
            success = true
        } catch (e: IOException) {
            // Any IOException makes the method return false. It is logged only when the
            // "StreamEncoder" tag is loggable at level 3.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closes the stream on the failure path; an error from this second close is ignored.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            (mtarget as LruArrayPool).put(buffer)
        }
        return success
    }

    /**
     * Saves the events of a failed request into the prefs of the EventCache in mtarget. A null
     * request or null events list does nothing.
     */
    override fun onFailure(mc_2: AdRequest?, error: RequestError?) {
        if (mc_2 != null) {
            val eventTrackingRequest = mc_2.events
            if (eventTrackingRequest != null) {
                val cache = mtarget as EventCache
                try {
                    // Each event is stored under its event_name followed by its event_timestamp,
                    // with its full JSON text as the value. For example, "click" with timestamp
                    // 1700 uses the key "click1700", so two events with the same name and
                    // timestamp share one key. A missing event_name or event_timestamp throws and
                    // ends the loop.
                    for (event in JsonUtils.toObjectList(eventTrackingRequest) as ArrayList<JSONObject>) {
                        cache.prefs.edit()
                            .putString(
                                event.getString("event_name") + event.getLong("event_timestamp"),
                                event.toString()
                            ).apply()
                    }
                } catch (e: Exception) {
                    // Any exception stops the loop. Events stored before it stay stored, later
                    // ones are not stored, and the exception does not leave onFailure.
                    com.mbridge.msdk.playercommon.a_2.t("cacheEventToTrackingRequestBodyAndSave error ", e, "msg")
                }
            }
        }
    }

    /**
     * A type-19 instance wraps its child handler in a CachingLoader built with 1; any other type
     * wraps mtarget in a DefaultLoader. In both cases mtarget must be a ServiceHandler, which only
     * the type-19 constructor sets up here.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return if (mtype == 19)
            CachingLoader(mtarget as ServiceHandler, 1)
        else
            DefaultLoader(mtarget as ServiceHandler)
    }

    @Throws(LayerException::class, TransportException::class)
    fun process(request: ProtocolHandler, requestLogHandler: ProtocolHandler): Boolean {
        // Types 4 to 7 go to dispatch, which branches on mtype again to choose the handler.
        when (mtype) {
            4 -> return dispatch(request, requestLogHandler)
            5 -> return dispatch(request, requestLogHandler)
            6 -> return dispatch(request, requestLogHandler)
            7 -> return dispatch(request, requestLogHandler)
            else -> {
                // Any other type accepts only onStatusChanged. Any other method name gets an error
                // reply.
                val requestInfo = request.readMessageBegin()
                val sequenceId = requestInfo.seqId
                var handled = false
                try {
                    // handled turns true before any work and goes back to false only in the
                    // LayerException catch.
                    val isStatusChange = requestInfo.name == "onStatusChanged"
                    handled = true
                    if (isStatusChange) {
                        val args = StatusChangedArgs()
                        args.setFlags = BooleanArray(1)
                        args.read(request)
                        request.readMessageEnd()
                        // onStatusChanged reports the parsed id and status to StatusMonitor. No
                        // reply is written for it, unlike an unknown name.
                        StatusMonitor.onStatusChanged(args.id, args.status)
                    } else {
                        // The unknown-method branch skips the argument struct and sends a code-1
                        // error reply.
                        ProtocolUtil.skip(request, 12)
                        request.readMessageEnd()
                        val responseError = ResponseError(1, "Invalid method name: '" + requestInfo.name + "'")
                        requestLogHandler.writeMessageBegin(MessageHeader(requestInfo.name, 3, requestInfo.seqId))
                        responseError.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                    }
                } catch (layerException: LayerException) {
                    request.readMessageEnd()
                    val responseError = ResponseError(7, layerException.message)
                    requestLogHandler.writeMessageBegin(MessageHeader(requestInfo.name, 3, sequenceId))
                    responseError.write(requestLogHandler)
                    requestLogHandler.writeMessageEnd()
                    (requestLogHandler.transport as Transport).flush()
                    handled = false
                }
                return handled
            }
        }
    }

    /**
     * Chooses a handler by mtype: 4 is device calls, 5 is service filters, 6 is service registry
     * calls, and any other value, including 7, is discovery-listener calls. It is public, so a
     * direct call with another mtype also reaches the listener branch.
     */
    @Throws(LayerException::class, TransportException::class)
    fun dispatch(request: ProtocolHandler, requestLogHandler: ProtocolHandler): Boolean {
        var handled = false
        when (mtype) {
            4 -> return processDeviceRequest(request, requestLogHandler)
            5 -> {
                val requestInfo = request.readMessageBegin()
                val sequenceId = requestInfo.seqId
                try {
                    if (requestInfo.name == "addServiceFilter") {
                        val args = AddFilterArgs()
                        args.read(request)
                        request.readMessageEnd()
                        val result = EmptyStruct(6)
                        // mtarget must be a FilterService that can also be cast to FilterRegistry;
                        // the filter calls go through FilterRegistry.
                        val filterService = mtarget as FilterService
                        val filter = args.filter
                        val callback = args.callback
                        (filterService as FilterRegistry).addServiceFilter(filter, callback)
                        requestLogHandler.writeMessageBegin(MessageHeader("addServiceFilter", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                    } else if (requestInfo.name == "removeServiceFilter") {
                        val args = RemoveFilterArgs()
                        args.read(request)
                        request.readMessageEnd()
                        val result = EmptyStruct(7)
                        val filterService = mtarget as FilterService
                        val filter = args.filter
                        val callback = args.callback
                        val registry = filterService as FilterRegistry
                        // A null filter throws IllegalArgumentException, which is not a
                        // LayerException, so it leaves dispatch before any reply is written. A
                        // non-null filter is wrapped in a new ServiceFilter before removal.
                        if (filter == null) {
                            throw IllegalArgumentException("filter cannot be null.")
                        }
                        registry.removeServiceFilter(ServiceFilter(filter), callback)
                        requestLogHandler.writeMessageBegin(MessageHeader("removeServiceFilter", 2, sequenceId))
                        result.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                    } else if (requestInfo.name == "refresh") {
                        // refresh answers with the boolean that FilterRegistry.refresh returns.
                        val args = RefreshArgs()
                        args.read(request)
                        request.readMessageEnd()
                        val isSet = BooleanArray(1)
                        val filterService = mtarget as FilterService
                        val filter = args.filter
                        val callback = args.callback
                        val refreshed = (filterService as FilterRegistry).refresh(filter, callback)
                        // isSet is set right after the call, so the REFRESH_FIELD bool is written
                        // in each refresh reply.
                        isSet[0] = true
                        requestLogHandler.writeMessageBegin(MessageHeader("refresh", 2, sequenceId))
                        requestLogHandler.writeStructBegin()
                        if (isSet[0]) {
                            requestLogHandler.writeFieldBegin(Fields.REFRESH_FIELD)
                            requestLogHandler.writeBool(refreshed)
                            requestLogHandler.writeFieldEnd()
                        }
                        requestLogHandler.writeFieldStop()
                        requestLogHandler.writeStructEnd()
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                    } else {
                        ProtocolUtil.skip(request, 12)
                        request.readMessageEnd()
                        val responseError = ResponseError(1, "Invalid method name: '" + requestInfo.name + "'")
                        requestLogHandler.writeMessageBegin(MessageHeader(requestInfo.name, 3, requestInfo.seqId))
                        responseError.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                    }
                    // Reached after a normal reply and after an unknown-method reply alike, so
                    // both count as handled.
                    handled = true
                } catch (layerException: LayerException) {
                    request.readMessageEnd()
                    val responseError = ResponseError(7, layerException.message)
                    requestLogHandler.writeMessageBegin(MessageHeader(requestInfo.name, 3, sequenceId))
                    responseError.write(requestLogHandler)
                    requestLogHandler.writeMessageEnd()
                    (requestLogHandler.transport as Transport).flush()
                }
                return handled
            }
            6 -> return processServiceRequest(request, requestLogHandler)
            else -> {
                // Discovery-listener calls, with mtarget cast to DiscoveryListener.
                val requestInfo = request.readMessageBegin()
                val sequenceId = requestInfo.seqId
                try {
                    // serviceAdded and serviceRemoved pass device, service and explorerId straight
                    // through and write no reply.
                    if (requestInfo.name == "serviceAdded") {
                        val args = ServiceAddedArgs()
                        args.read(request)
                        request.readMessageEnd()
                        (mtarget as DiscoveryListener).serviceAdded(args.device, args.service, args.explorerId)
                    } else if (requestInfo.name == "serviceRemoved") {
                        val args = ServiceRemovedArgs()
                        args.read(request)
                        request.readMessageEnd()
                        (mtarget as DiscoveryListener).serviceRemoved(args.device, args.service, args.explorerId)
                    } else if (requestInfo.name == "searchComplete") {
                        // searchComplete reads an optional explorerId string from field 1 and
                        // writes no reply. The break ends the field loop once the stop field is
                        // seen.
                        request.readStructBegin()
                        var explorerId: String? = null
                        while (true) {
                            val field = request.readFieldBegin()
                            val type = field.type
                            if (type.toInt() == 0) {
                                request.readStructEnd()
                                request.readMessageEnd()
                                (mtarget as DiscoveryListener).searchComplete(explorerId)
                                break
                            }
                            if (field.id.toInt() != 1) {
                                ProtocolUtil.skip(request, type)
                            } else if (type.toInt() == 11) {
                                explorerId = request.readString()
                            } else {
                                ProtocolUtil.skip(request, type)
                            }
                            request.readFieldEnd()
                        }
                    } else if (requestInfo.name == "discoveryComplete") {
                        request.readStructBegin()
                        var explorerId: String? = null
                        while (true) {
                            val field = request.readFieldBegin()
                            val type = field.type
                            if (type.toInt() == 0) {
                                request.readStructEnd()
                                request.readMessageEnd()
                                // discoveryComplete is the only listener call here that sends a
                                // reply: an empty struct after the target returns.
                                val result = EmptyStruct(26)
                                (mtarget as DiscoveryListener).discoveryComplete(explorerId)
                                requestLogHandler.writeMessageBegin(MessageHeader("discoveryComplete", 2, sequenceId))
                                result.write(requestLogHandler)
                                requestLogHandler.writeMessageEnd()
                                (requestLogHandler.transport as Transport).flush()
                                break
                            }
                            if (field.id.toInt() != 1) {
                                ProtocolUtil.skip(request, type)
                            } else if (type.toInt() == 11) {
                                explorerId = request.readString()
                            } else {
                                ProtocolUtil.skip(request, type)
                            }
                            request.readFieldEnd()
                        }
                    } else {
                        // Unknown names get the same skip and code-1 error reply as the other
                        // handlers.
                        ProtocolUtil.skip(request, 12)
                        request.readMessageEnd()
                        val responseError = ResponseError(1, "Invalid method name: '" + requestInfo.name + "'")
                        requestLogHandler.writeMessageBegin(MessageHeader(requestInfo.name, 3, requestInfo.seqId))
                        responseError.write(requestLogHandler)
                        requestLogHandler.writeMessageEnd()
                        (requestLogHandler.transport as Transport).flush()
                    }
                    // Set after a normal or unknown-method reply. The catch below leaves it false.
                    handled = true
                } catch (layerException: LayerException) {
                    request.readMessageEnd()
                    val responseError = ResponseError(7, layerException.message)
                    requestLogHandler.writeMessageBegin(MessageHeader(requestInfo.name, 3, sequenceId))
                    responseError.write(requestLogHandler)
                    requestLogHandler.writeMessageEnd()
                    (requestLogHandler.transport as Transport).flush()
                }
                return handled
            }
        }
    }

    /**
     * Takes a finished task off the books of the Log2 in mtarget. The counter change and the set
     * removal happen together under the executor's lock.
     */
    fun removeTask(task: Task) {
        val executor = mtarget as Log2
        val lock: Any = executor.lock
        // addTask uses the same lock, so threadsInUse and runningTasks change together and no
        // other thread sees one updated without the other.
        synchronized(lock) {
            // A null runningTasks is treated as a shut-down executor: the call only logs a warning
            // with the counts and changes nothing.
            if (executor.runningTasks == null) {
                ExecutorLog.warn(
                    executor.tag,
                    "Executor shutdown already. Not removing task : " + task.name + ". #Threads in use :" + executor.threadsInUse
                            + ". #Total threads :" + executor.totalThreads, null
                )
            } else {
                // Decrements the count of threads in use, then removes the task from runningTasks.
                executor.threadsInUse.decrementAndGet()
                executor.runningTasks.remove(task)
            }
        }
    }

    /**
     * Counterpart of removeTask. It records a started task on the Log2 in mtarget, under the same
     * lock.
     */
    fun addTask(task: Task) {
        val executor = mtarget as Log2
        val lock: Any = executor.lock
        synchronized(lock) {
            // After shutdown, when runningTasks is null, the task is not recorded. A warning gives
            // its name and the thread counts.
            if (executor.runningTasks == null) {
                ExecutorLog.warn(
                    executor.tag,
                    "Executor shutdown already. Could not execute task: " + task.name + ". #Threads in use :" + executor.threadsInUse
                            + ". #Total threads :" + executor.totalThreads, null
                )
            } else {
                // Increments the count of threads in use and adds the task, so a later removeTask
                // for the same task reverses both changes.
                executor.threadsInUse.incrementAndGet()
                executor.runningTasks.add(task)
            }
        }
    }
}
