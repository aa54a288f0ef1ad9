// Stand-in for the Unity Ads gateway protocol messages (not served): protobuf-lite messages with the
// fields the app sets; field numbers follow declaration order.
package gatewayprotocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class AllowedPiiOuterClass$AllowedPii extends GeneratedMessageLite<AllowedPiiOuterClass$AllowedPii, AllowedPiiOuterClass$AllowedPii.Builder> {
    public static final AllowedPiiOuterClass$AllowedPii DEFAULT_INSTANCE;

    static {
        AllowedPiiOuterClass$AllowedPii defaultInstance = new AllowedPiiOuterClass$AllowedPii();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AllowedPiiOuterClass$AllowedPii.class, defaultInstance);
    }

    private boolean idfa_;
    private boolean idfv_;
    private AllowedPiiOuterClass$AllowedPii() {}

    public boolean getIdfa() {
        return idfa_;
    }

    /**
     * Public here, unlike protoc's lite output, where setIdfa is private and reached through
     * Builder; this Builder has no setters.
     */
    public void setIdfa(boolean value) {
        idfa_ = value;
    }

    public boolean getIdfv() {
        return idfv_;
    }

    public void setIdfv(boolean value) {
        idfv_ = value;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AllowedPiiOuterClass$AllowedPii();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\7\2\7", new Object[] {"idfa_", "idfv_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // A new parser per call, where generated code caches one.
                return new DefaultInstanceBasedParser<AllowedPiiOuterClass$AllowedPii>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AllowedPiiOuterClass$AllowedPii, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
