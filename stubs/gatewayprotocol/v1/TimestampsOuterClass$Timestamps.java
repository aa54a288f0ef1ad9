// Stand-in for the Unity Ads gateway protocol messages (not served): protobuf-lite messages with the
// fields the app sets; field numbers follow declaration order.
package gatewayprotocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class TimestampsOuterClass$Timestamps extends GeneratedMessageLite<TimestampsOuterClass$Timestamps, TimestampsOuterClass$Timestamps.Builder> {
    public static final TimestampsOuterClass$Timestamps DEFAULT_INSTANCE;

    static {
        TimestampsOuterClass$Timestamps defaultInstance = new TimestampsOuterClass$Timestamps();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TimestampsOuterClass$Timestamps.class, defaultInstance);
    }

    private com.google.protobuf.Timestamp timestamp_;
    private long sessionTimestamp_;
    private TimestampsOuterClass$Timestamps() {}

    /**
     * Generated protobuf-lite code keeps these setters private and exposes them through the
     * Builder. Here they are public and change the message in place, and the Builder has no
     * setters and no getters or hasTimestamp.
     */
    public void setTimestamp(com.google.protobuf.Timestamp value) {
        value.getClass();
        timestamp_ = value;
    }

    public void setSessionTimestamp(long value) {
        sessionTimestamp_ = value;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimestampsOuterClass$Timestamps();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\11\2\2", new Object[] {"timestamp_", "sessionTimestamp_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new DefaultInstanceBasedParser<TimestampsOuterClass$Timestamps>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TimestampsOuterClass$Timestamps, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
