// Stand-in for the Unity Ads gateway protocol messages (not served): protobuf-lite messages with the
// fields the app sets; field numbers follow declaration order.
package gatewayprotocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class MutableDataOuterClass$MutableData extends GeneratedMessageLite<MutableDataOuterClass$MutableData, MutableDataOuterClass$MutableData.Builder> {
    public static final MutableDataOuterClass$MutableData DEFAULT_INSTANCE;

    static {
        MutableDataOuterClass$MutableData defaultInstance = new MutableDataOuterClass$MutableData();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MutableDataOuterClass$MutableData.class, defaultInstance);
    }


    private MutableDataOuterClass$MutableData() {}


    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // A new parser is built for GET_PARSER on every call, where generated code caches one in a
        // static field.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MutableDataOuterClass$MutableData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\0", new Object[] {});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new DefaultInstanceBasedParser<MutableDataOuterClass$MutableData>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MutableDataOuterClass$MutableData, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
