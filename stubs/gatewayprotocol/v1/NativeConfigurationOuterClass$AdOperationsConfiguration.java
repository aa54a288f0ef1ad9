// Stand-in for the Unity Ads gateway protocol messages (not served): protobuf-lite messages with the
// fields the app sets; field numbers follow declaration order.
package gatewayprotocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class NativeConfigurationOuterClass$AdOperationsConfiguration extends GeneratedMessageLite<NativeConfigurationOuterClass$AdOperationsConfiguration, NativeConfigurationOuterClass$AdOperationsConfiguration.Builder> {
    public static final NativeConfigurationOuterClass$AdOperationsConfiguration DEFAULT_INSTANCE;

    static {
        NativeConfigurationOuterClass$AdOperationsConfiguration defaultInstance = new NativeConfigurationOuterClass$AdOperationsConfiguration();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NativeConfigurationOuterClass$AdOperationsConfiguration.class, defaultInstance);
    }

    private int loadTimeoutMs_;
    private int showTimeoutMs_;
    private int getTokenTimeoutMs_;
    private NativeConfigurationOuterClass$AdOperationsConfiguration() {}

    /**
     * Public here, unlike protoc's lite output, where timeout setters are private and reached
     * through Builder after copyOnWrite; this Builder has no setters.
     */
    public void setLoadTimeoutMs(int value) {
        loadTimeoutMs_ = value;
    }

    public void setShowTimeoutMs(int value) {
        showTimeoutMs_ = value;
    }

    public void setGetTokenTimeoutMs(int value) {
        getTokenTimeoutMs_ = value;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NativeConfigurationOuterClass$AdOperationsConfiguration();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\3\0\0\1\3\3\0\0\0\1\4\2\4\3\4", new Object[] {"loadTimeoutMs_", "showTimeoutMs_", "getTokenTimeoutMs_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // A new parser per call, where generated code caches one.
                return new DefaultInstanceBasedParser<NativeConfigurationOuterClass$AdOperationsConfiguration>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NativeConfigurationOuterClass$AdOperationsConfiguration, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
