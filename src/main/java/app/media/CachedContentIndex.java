/*
 * Holds one of three unrelated sets of state in six untyped fields, chosen by whichever
 * constructor runs. The first set is a content cache index that maps string keys to CachedContent
 * entries with integer ids. The second is a remote callback that sends servicesUpdate or
 * refreshComplete calls. The third is a font and asset holder for a drawable's view. The cache
 * flow is: construct, call initialize to load or migrate stored entries, change the in-memory maps
 * with getOrAddEntry and removeEntry, then call clearAll to persist those changes and release
 * removed ids. The callback flow uses callRemote to write a request, flush it and read a boolean
 * reply, and onConnectFailed to react to a failed connection. Methods cast the fields to the types
 * their matching constructor stored.
 */
package app.media;

import rpc.ApplicationException;
import rpc.LayerException;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import wire.EventAdLtvContinuation;
import wire.Field;
import wire.ListHeader;
import wire.MessageHeader;
import wire.ProtocolUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.socket.Transport;

import discovery.CallbackMethod;
import discovery.EndpointDiscoveryService;

import protocol.ProtocolHandler;

import cache.CachedContent;
import cache.ContentMetadata;
import cache.DatabaseStorage;
import cache.LegacyStorage;
import cache.Storage;

import util.IntentExtrasHelper;

import endpoint.CallbackArgs;
import endpoint.ChannelFactory;
import endpoint.ServiceClient;
import endpoint.ServiceRecord;

import logging.Log2;
import logging.TransportRegistry;

import filter.DiscoveryFilter;

import database.DatabaseProvider;

import font.FontKey;

import diagnostics.ButtonCallback;

public final class CachedContentIndex {

    /**
     * In the cache constructor this is the primary Storage that all later loads and writes use;
     * the discovery constructor stores the callback target ChannelFactory here, and the asset
     * constructor leaves it null.
     */
    public Object indexStore;
    /**
     * Holds the DiscoveryFilter, a HashMap, or in cache use the ids removed since the last
     * clearAll whose slots are still held in sparseKeys.
     */
    public final Object newKeys;
    /**
     * Holds the CallbackMethod that picks the remote call, a FontKey, or the cache's
     * key-to-CachedContent map.
     */
    public final Object entries;
    /**
     * Holds the ServiceRecord list to send, the view's AssetManager or null, or the cache ids
     * created by getOrAddEntry since the last clearAll.
     */
    public final Object removedKeys;
    /**
     * Holds the callback ChannelFactory named in log lines, a HashMap, or the cache's id-to-key
     * SparseArray.
     */
    public final Object sparseKeys;
    /**
     * Holds the EndpointDiscoveryService, the string ".ttf", or the secondary Storage that
     * initialize migrates from, deletes and then sets to null.
     */
    public Object storage;


    /**
     * Stores each argument in a field without checks, so a wrong type only surfaces as a
     * ClassCastException when a method later casts that field.
     */
    public CachedContentIndex(Object discoveryService, Object method, ChannelFactory callback, Object filter, Object services, Object callbackTarget) {
        this.storage = discoveryService;
        this.entries = method;
        this.sparseKeys = callback;
        this.newKeys = filter;
        this.removedKeys = services;
        this.indexStore = callbackTarget;
    }

    /**
     * Reads the layout writeIndex produces: an entry count, then for each entry a writeUTF key, an
     * int length and that many bytes. A negative length throws IOException, and a stream that ends
     * early makes readFully throw EOFException. A repeated key keeps the later value because
     * HashMap.put replaces it.
     */
    public static ContentMetadata readIndex(DataInputStream dataInputStream) throws IOException {
        int readInt = dataInputStream.readInt();
        HashMap hashMap = new HashMap();
        for (int i = 0; i < readInt; i++) {
            String readUTF = dataInputStream.readUTF();
            int readInt2 = dataInputStream.readInt();
            int offset = 0;
            if (readInt2 >= 0) {
                // A zero length never enters the copy loop, so this initial array is stored as the
                // value.
                byte[] value = IntentExtrasHelper.EMPTY_BYTE_ARRAY;
                int end;
                // Reads the value in chunks of at most 10485760 bytes.
                for (int min = Math.min(readInt2, 10485760); offset != readInt2; min = Math.min(readInt2 - end, 10485760)) {
                    // The array grows by one chunk per pass and is filled before it grows again,
                    // so a huge claimed length on a short stream fails at readFully instead of
                    // allocating the whole size up front. For example, a length of 25000000 is
                    // read in chunks of 10485760, 10485760 and 4028480.
                    end = offset + min;
                    value = Arrays.copyOf(value, end);
                    dataInputStream.readFully(value, offset, min);
                    offset = end;
                }
                hashMap.put(readUTF, value);
            } else {
                throw new IOException("Invalid value size: " + readInt2);
            }
        }
        return new ContentMetadata(hashMap);
    }

    /**
     * Writes the entry count, then for each entry its key, the value's length and the value's
     * bytes, which is the layout readIndex parses. writeUTF throws UTFDataFormatException for a
     * key whose encoding exceeds 65535 bytes.
     */
    public static void writeIndex(ContentMetadata index, DataOutputStream output) throws IOException {
        Set<Map.Entry<String, byte[]>> entries = index.metadata.entrySet();
        output.writeInt(entries.size());
        for (Map.Entry<String, byte[]> entry : entries) {
            output.writeUTF(entry.getKey());
            byte[] value = entry.getValue();
            output.writeInt(value.length);
            output.write(value);
        }
    }

    /**
     * Logs every failure, but only reason 1006 passes the stored filter and callback target to the
     * discovery service's handleCallbackFailure.
     */
    public final void onConnectFailed(int reason) {
        Log2.error("EndpointDiscoveryService", "Failed to connect to service updated callback: " + reason, null);
        if (reason == 1006) {
            EndpointDiscoveryService discoveryService = (EndpointDiscoveryService) this.storage;
            DiscoveryFilter discoveryFilter = (DiscoveryFilter) this.newKeys;
            ChannelFactory channelFactory = (ChannelFactory) this.indexStore;
            discoveryService.handleCallbackFailure(discoveryFilter, channelFactory);
        }
    }

    /**
     * Picks the call from the stored CallbackMethod's ordinal: 0 sends servicesUpdate with the
     * filter and service list, 1 sends refreshComplete, and any other value throws LayerException.
     * Both paths write the request, flush the transport, block reading the reply and return its
     * boolean result. Every throwable leaves unchanged through sneakyThrow.
     */
    public final boolean callRemote(ServiceClient client) {
        try {
            int ordinal = ((CallbackMethod) this.entries).ordinal();

            boolean success = false;
            if (ordinal != 0) {
                // Ordinal 1 does nothing here and falls past the else block to the refreshComplete
                // code below.
                if (ordinal == 1) {

                } else {
                    throw new LayerException("Method is not found: " + ((CallbackMethod) this.entries));
                }
            } else {
                String callbackName = TransportRegistry.describe((ChannelFactory) this.sparseKeys);
                DiscoveryFilter filter = (DiscoveryFilter) this.newKeys;
                List<ServiceRecord> services = (List<ServiceRecord>) this.removedKeys;
                // The services list must be non-null, since its size is used both for the log and
                // for the list header.
                Log2.debug("EndpointDiscoveryService", String.format("servicesUpdate: cb=%s filter=%s count=%d", callbackName, filter, Integer.valueOf(services.size())), null);
                HashMap<String, String> filterMap = filter.properties;
                // The sequence id is incremented before it is used, so with client.seqId at 7 the
                // request carries 8 and the reply must carry 8 as well.
                MessageHeader header = new MessageHeader("servicesUpdate", (byte) 1, ++client.seqId);
                ProtocolHandler out = client.outputProtocol;
                out.writeMessageBegin(header);
                out.writeStructBegin();
                // A null properties map leaves the filter field out entirely instead of writing an
                // empty map.
                if (filterMap != null) {
                    out.writeFieldBegin(CallbackArgs.UPDATE_FILTER_FIELD);
                    out.writeMapBegin(new EventAdLtvContinuation((byte) 11, (byte) 11, filterMap.size()));
                    for (Map.Entry<String, String> entry : filterMap.entrySet()) {
                        out.writeString(entry.getKey());
                        out.writeString(entry.getValue());
                    }
                    out.writeMapEnd();
                    out.writeFieldEnd();
                }
                out.writeFieldBegin(CallbackArgs.UPDATE_SERVICES_FIELD);
                // The list header carries the element count, so exactly services.size() structs
                // must follow it.
                out.writeListBegin(new ListHeader((byte) 12, services.size()));
                for (ServiceRecord service : services) {
                    out.writeStructBegin();
                    // Each of the three service fields is written only when it is non-null; the
                    // field stop then closes the struct.
                    if (service.device != null) {
                        out.writeFieldBegin(ServiceRecord.DEVICE_FIELD);
                        service.device.write(out);
                        out.writeFieldEnd();
                    }
                    if (service.description != null) {
                        out.writeFieldBegin(ServiceRecord.DESCRIPTION_FIELD);
                        service.description.write(out);
                        out.writeFieldEnd();
                    }
                    if (service.groupIds != null) {
                        out.writeFieldBegin(ServiceRecord.GROUP_IDS_FIELD);
                        out.writeListBegin(new ListHeader((byte) 11, service.groupIds.size()));
                        for (String groupId : (List<String>) service.groupIds) {
                            out.writeString(groupId);
                        }
                        out.writeListEnd();
                        out.writeFieldEnd();
                    }
                    out.writeFieldStop();
                    out.writeStructEnd();
                }
                out.writeListEnd();
                out.writeFieldEnd();
                out.writeFieldStop();
                out.writeStructEnd();
                out.writeMessageEnd();
                ((Transport) out.transport).flush();
                ProtocolHandler in = client.inputProtocol;
                MessageHeader result = in.readMessageBegin();
                // A reply of type 3 is read as an ApplicationException and thrown only after
                // readMessageEnd has consumed the rest of the message.
                if (result.type == 3) {
                    ApplicationException error = ApplicationException.read(in);
                    in.readMessageEnd();
                    throw error;
                }
                // A reply whose sequence id differs from the one just sent is rejected with error
                // code 4.
                if (result.seqId != client.seqId) {
                    throw new ApplicationException(4, "servicesUpdate failed: out of sequence response");
                }
                // One-element flag that is set once the result field has been read; a reply that
                // ends without that field throws error code 5.
                boolean[] isBoolean = new boolean[1];
                in.readStructBegin();
                success = false;
                while (true) {
                    Field field = in.readFieldBegin();
                    byte fieldType = field.type;
                    // Field type 0 ends the reply struct, and success is returned only if field 0
                    // was seen.
                    if (fieldType == 0) {
                        in.readStructEnd();
                        in.readMessageEnd();
                        if (!isBoolean[0]) {
                            throw new ApplicationException(5, "servicesUpdate failed: unknown result");
                        }
                        return success;
                    }
                    // Fields other than id 0, and field 0 when its type is not 2, are skipped so
                    // that they don't break the read.
                    if (field.id != 0) {
                        ProtocolUtil.skip(in, fieldType);
                    } else if (fieldType == 2) {
                        success = in.readBool();
                        isBoolean[0] = true;
                    } else {
                        ProtocolUtil.skip(in, fieldType);
                    }
                    in.readFieldEnd();
                }
            }
            // The refreshComplete request uses the same framing and reply checks as servicesUpdate
            // but carries only the optional filter map.
            String callbackName = TransportRegistry.describe((ChannelFactory) this.sparseKeys);
            DiscoveryFilter filter = (DiscoveryFilter) this.newKeys;
            Log2.debug("EndpointDiscoveryService", "refreshComplete cb:" + callbackName + ", filter:" + filter, null);
            HashMap<String, String> filterMap = filter.properties;
            MessageHeader header = new MessageHeader("refreshComplete", (byte) 1, ++client.seqId);
            ProtocolHandler out = client.outputProtocol;
            out.writeMessageBegin(header);
            out.writeStructBegin();
            if (filterMap != null) {
                out.writeFieldBegin(CallbackArgs.REFRESH_FILTER_FIELD);
                out.writeMapBegin(new EventAdLtvContinuation((byte) 11, (byte) 11, filterMap.size()));
                for (Map.Entry<String, String> entry : filterMap.entrySet()) {
                    out.writeString(entry.getKey());
                    out.writeString(entry.getValue());
                }
                out.writeMapEnd();
                out.writeFieldEnd();
            }
            com.mbridge.msdk.playercommon.a_2.A(out);
            ((Transport) out.transport).flush();
            ProtocolHandler in = client.inputProtocol;
            MessageHeader result = in.readMessageBegin();
            if (result.type == 3) {
                ApplicationException error = ApplicationException.read(in);
                in.readMessageEnd();
                throw error;
            }
            if (result.seqId != client.seqId) {
                throw new ApplicationException(4, "refreshComplete failed: out of sequence response");
            }
            boolean[] isBoolean = new boolean[1];
            in.readStructBegin();
            success = false;
            while (true) {
                Field field = in.readFieldBegin();
                byte fieldType = field.type;
                if (fieldType == 0) {
                    in.readStructEnd();
                    in.readMessageEnd();
                    if (!isBoolean[0]) {
                        throw new ApplicationException(5, "refreshComplete failed: unknown result");
                    }
                    return success;
                }
                if (field.id != 0) {
                    ProtocolUtil.skip(in, fieldType);
                } else if (fieldType == 2) {
                    success = in.readBool();
                    isBoolean[0] = true;
                } else {
                    ProtocolUtil.skip(in, fieldType);
                }
                in.readFieldEnd();
            }
        } catch (Throwable thrown) {
            // Because sneakyThrow has a return type, this can be a throw statement, so the
            // compiler accepts that the method ends here without a return.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets up the font and asset fields: entries gets a new FontKey, two fields get empty
     * HashMaps, storage gets ".ttf", and indexStore stays null.
     */
    public CachedContentIndex(Drawable.Callback callback) {
        this.entries = new FontKey();
        this.sparseKeys = new HashMap();
        this.newKeys = new HashMap();
        this.storage = ".ttf";
        this.indexStore = null;
        // A callback that isn't a View has no context to take assets from, so it only logs a
        // warning and leaves removedKeys null.
        if (!(callback instanceof View)) {
            ButtonCallback.warning("LottieDrawable must be inside of a view for images to work.");
            this.removedKeys = null;
            return;
        }
        this.removedKeys = ((View) callback).getContext().getAssets();
    }

    /**
     * Returns null for a key that has no entry and never creates one.
     */
    public final CachedContent getEntry(String id) {
        return (CachedContent) ((HashMap) this.entries).get(id);
    }

    /**
     * Returns the existing entry, or creates one with empty metadata and a new id one above the
     * largest key in sparseKeys, whose keys SparseArray keeps in ascending order. With ids 0 and 4
     * the new id is 5; with no ids it is 0. The new entry is marked in removedKeys and reported to
     * indexStore through onUpdate.
     */
    public final CachedContent getOrAddEntry(String id) {
        CachedContent entry = (CachedContent) ((HashMap) this.entries).get(id);
        if (entry == null) {
            int size = ((SparseArray) this.sparseKeys).size();
            int newId;
            if (size == 0) {
                newId = 0;
            } else {
                newId = ((SparseArray) this.sparseKeys).keyAt(size - 1) + 1;
            }
            // If the largest id is Integer.MAX_VALUE, adding one wraps to a negative number, so
            // the lowest free id is searched for instead. For example, with ids 0, 1, 3 and
            // MAX_VALUE the scan stops at index 2, whose key is 3, and picks 2.
            if (newId < 0) {
                newId = 0;
                while (newId < size && newId == ((SparseArray) this.sparseKeys).keyAt(newId)) {
                    newId++;
                }
            }
            CachedContent created = new CachedContent(newId, id, ContentMetadata.EMPTY);
            ((HashMap) this.entries).put(id, created);
            ((SparseArray) this.sparseKeys).put(newId, id);
            ((SparseBooleanArray) this.removedKeys).put(newId, true);
            ((Storage) this.indexStore).onUpdate(created);
            return created;
        }
        return entry;
    }

    /**
     * Initializes both storages with the same id before reading either. If the primary has no
     * stored data but the secondary does, it loads the secondary and writes it in full to the
     * primary; otherwise it loads the primary. The secondary is then deleted and cleared in every
     * case, so it must be read before that delete.
     */
    public final void initialize(long id) throws IOException {
        ((Storage) this.indexStore).initialize(id);
        Storage previous = (Storage) this.storage;
        if (previous != null) {
            previous.initialize(id);
        }
        boolean flag = ((Storage) this.indexStore).exists();
        Storage previousStorage = (Storage) this.storage;
        if (!flag && previousStorage != null && previousStorage.exists()) {
            ((Storage) this.storage).load((HashMap) this.entries, (SparseArray) this.sparseKeys);
            ((Storage) this.indexStore).storeFully((HashMap) this.entries);
        } else {
            ((Storage) this.indexStore).load((HashMap) this.entries, (SparseArray) this.sparseKeys);
        }
        Storage leftover = (Storage) this.storage;
        if (leftover != null) {
            leftover.delete();
            this.storage = null;
        }
    }

    /**
     * Does nothing unless the entry exists and has no spans and no locked ranges. Otherwise it
     * tells onRemove whether the id was created since the last clearAll.
     */
    public final void removeEntry(String id) {
        CachedContent content = (CachedContent) ((HashMap) this.entries).get(id);
        if (content == null || !content.spans.isEmpty() || !content.lockedRanges.isEmpty()) {
            return;
        }
        ((HashMap) this.entries).remove(id);
        int contentId = content.id;
        boolean flag = ((SparseBooleanArray) this.removedKeys).get(contentId);
        ((Storage) this.indexStore).onRemove(content, flag);
        // An id created since the last clearAll is released at once. An older id keeps its slot in
        // sparseKeys with a null value and is queued in newKeys, so getOrAddEntry treats it as
        // taken until clearAll persists the removal.
        if (flag) {
            ((SparseArray) this.sparseKeys).remove(contentId);
            ((SparseBooleanArray) this.removedKeys).delete(contentId);
        } else {
            ((SparseArray) this.sparseKeys).put(contentId, null);
            ((SparseBooleanArray) this.newKeys).put(contentId, true);
        }
    }

    /**
     * Writes pending changes first, and releases the queued ids and clears both pending sets only
     * after that write returns, so an IOException leaves them all in place for the next attempt.
     */
    public final void clearAll() throws IOException {
        ((Storage) this.indexStore).storeIncremental((HashMap) this.entries);
        Object newKeysLocal = this.newKeys;
        int size = ((SparseBooleanArray) newKeysLocal).size();
        for(int i = 0; i < size; i++) {
            ((SparseArray) this.sparseKeys).remove(((SparseBooleanArray)newKeysLocal).keyAt(i));
        }
        ((SparseBooleanArray)newKeysLocal).clear();
        ((SparseBooleanArray) this.removedKeys).clear();
    }


    /**
     * At least one of the database provider and the cache folder must be given, or checkState
     * throws. With a provider, database storage is primary and the legacy index file, if present,
     * is the secondary to migrate from. With only a folder, the legacy file is primary and there
     * is no secondary.
     */
    public CachedContentIndex(DatabaseProvider dataSourceFactory, File cacheDir) {
        com.google.android.exoplayer2.util.Assertions.checkState(dataSourceFactory != null || cacheDir != null);
        this.entries = new HashMap();
        this.sparseKeys = new SparseArray();
        this.newKeys = new SparseBooleanArray();
        this.removedKeys = new SparseBooleanArray();
        LegacyStorage legacyStorage = null;
        Storage storage = dataSourceFactory != null ? new DatabaseStorage(dataSourceFactory) : null;
        if (cacheDir != null) {
            legacyStorage = new LegacyStorage(new File(cacheDir, "cached_content_index.exi"));
        }
        if (storage != null) {
            this.indexStore = storage;
            this.storage = legacyStorage;
        } else {
            this.indexStore = legacyStorage;
            this.storage = storage;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so this cast is unchecked at run
        // time and the original throwable is thrown as is.
        throw (T) thrown;
    }
}
