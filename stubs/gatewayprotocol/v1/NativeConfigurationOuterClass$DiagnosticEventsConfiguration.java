// Stand-in for the Unity Ads gateway protocol messages (not served): protobuf-lite messages with the
// fields the app sets; field numbers follow declaration order.
package gatewayprotocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class NativeConfigurationOuterClass$DiagnosticEventsConfiguration extends GeneratedMessageLite<NativeConfigurationOuterClass$DiagnosticEventsConfiguration, NativeConfigurationOuterClass$DiagnosticEventsConfiguration.Builder> {
    public static final NativeConfigurationOuterClass$DiagnosticEventsConfiguration DEFAULT_INSTANCE;

    static {
        NativeConfigurationOuterClass$DiagnosticEventsConfiguration defaultInstance = new NativeConfigurationOuterClass$DiagnosticEventsConfiguration();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NativeConfigurationOuterClass$DiagnosticEventsConfiguration.class, defaultInstance);
    }

    private boolean enabled_;
    private int maxBatchSize_;
    private int maxBatchIntervalMs_;
    private boolean ttmEnabled_;
    private NativeConfigurationOuterClass$DiagnosticEventsConfiguration() {}

    /**
     * Unlike protobuf-lite generated code, where a message's setters are private and are reached
     * through its Builder, these setters are public and change the message in place. The Builder
     * here has no setters, and no getters exist.
     */
    public void setEnabled(boolean value) {
        enabled_ = value;
    }

    public void setMaxBatchSize(int value) {
        maxBatchSize_ = value;
    }

    public void setMaxBatchIntervalMs(int value) {
        maxBatchIntervalMs_ = value;
    }

    public void setTtmEnabled(boolean value) {
        ttmEnabled_ = value;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NativeConfigurationOuterClass$DiagnosticEventsConfiguration();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\4\0\0\1\4\4\0\0\0\1\7\2\4\3\4\4\7", new Object[] {"enabled_", "maxBatchSize_", "maxBatchIntervalMs_", "ttmEnabled_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new DefaultInstanceBasedParser<NativeConfigurationOuterClass$DiagnosticEventsConfiguration>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NativeConfigurationOuterClass$DiagnosticEventsConfiguration, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
