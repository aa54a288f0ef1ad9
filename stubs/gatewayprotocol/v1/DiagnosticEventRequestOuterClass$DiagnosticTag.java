// Stand-in for the Unity Ads gateway protocol messages (not served): protobuf-lite messages with the
// fields the app sets; field numbers follow declaration order.
package gatewayprotocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class DiagnosticEventRequestOuterClass$DiagnosticTag extends GeneratedMessageLite<DiagnosticEventRequestOuterClass$DiagnosticTag, DiagnosticEventRequestOuterClass$DiagnosticTag.Builder> {
    public static final DiagnosticEventRequestOuterClass$DiagnosticTag DEFAULT_INSTANCE;

    static {
        DiagnosticEventRequestOuterClass$DiagnosticTag defaultInstance = new DiagnosticEventRequestOuterClass$DiagnosticTag();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DiagnosticEventRequestOuterClass$DiagnosticTag.class, defaultInstance);
    }


    private DiagnosticEventRequestOuterClass$DiagnosticTag() {}


    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // A new parser is built for GET_PARSER on every call, where generated code caches one;
        // there is no static newBuilder or parseFrom here, as protoc's lite output has.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DiagnosticEventRequestOuterClass$DiagnosticTag();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\0", new Object[] {});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new DefaultInstanceBasedParser<DiagnosticEventRequestOuterClass$DiagnosticTag>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DiagnosticEventRequestOuterClass$DiagnosticTag, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
