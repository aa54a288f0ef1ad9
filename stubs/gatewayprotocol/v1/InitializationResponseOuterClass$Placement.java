// Stand-in for the Unity Ads gateway protocol messages (not served): protobuf-lite messages with the
// fields the app sets; field numbers follow declaration order.
package gatewayprotocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class InitializationResponseOuterClass$Placement extends GeneratedMessageLite<InitializationResponseOuterClass$Placement, InitializationResponseOuterClass$Placement.Builder> {
    public static final InitializationResponseOuterClass$Placement DEFAULT_INSTANCE;

    static {
        InitializationResponseOuterClass$Placement defaultInstance = new InitializationResponseOuterClass$Placement();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(InitializationResponseOuterClass$Placement.class, defaultInstance);
    }


    private InitializationResponseOuterClass$Placement() {}


    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // A new parser is built for GET_PARSER on every call, where generated code caches one;
        // there is no static newBuilder or parseFrom here, as protoc's lite output has.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InitializationResponseOuterClass$Placement();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\0", new Object[] {});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new DefaultInstanceBasedParser<InitializationResponseOuterClass$Placement>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<InitializationResponseOuterClass$Placement, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
