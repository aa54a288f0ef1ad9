// Stand-in for the Unity Ads gateway protocol messages (not served): protobuf-lite messages with the
// fields the app sets; field numbers follow declaration order.
package gatewayprotocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class AdResponseOuterClass$AdResponse extends GeneratedMessageLite<AdResponseOuterClass$AdResponse, AdResponseOuterClass$AdResponse.Builder> {
    public static final AdResponseOuterClass$AdResponse DEFAULT_INSTANCE;

    static {
        AdResponseOuterClass$AdResponse defaultInstance = new AdResponseOuterClass$AdResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AdResponseOuterClass$AdResponse.class, defaultInstance);
    }

    private com.google.protobuf.ByteString adData_ = com.google.protobuf.ByteString.EMPTY;
    private int adDataVersion_;
    private com.google.protobuf.ByteString trackingToken_ = com.google.protobuf.ByteString.EMPTY;
    private com.google.protobuf.ByteString impressionConfiguration_ = com.google.protobuf.ByteString.EMPTY;
    private int impressionConfigurationVersion_;
    private WebviewConfiguration$WebViewConfiguration webviewConfiguration_;
    private ErrorOuterClass$Error error_;
    private com.google.protobuf.ByteString adDataRefreshToken_ = com.google.protobuf.ByteString.EMPTY;
    private AdResponseOuterClass$AdResponse() {}

    /**
     * Unlike protoc's lite output, where each setter is private and reached through a Builder
     * method after copyOnWrite, the setters here are public on the message and Builder has none,
     * so fields are set on the instance itself.
     */
    public void setAdData(com.google.protobuf.ByteString value) {
        value.getClass();
        adData_ = value;
    }

    public void setAdDataVersion(int value) {
        adDataVersion_ = value;
    }

    public void setTrackingToken(com.google.protobuf.ByteString value) {
        value.getClass();
        trackingToken_ = value;
    }

    public void setImpressionConfiguration(com.google.protobuf.ByteString value) {
        value.getClass();
        impressionConfiguration_ = value;
    }

    public void setImpressionConfigurationVersion(int value) {
        impressionConfigurationVersion_ = value;
    }

    public void setWebviewConfiguration(WebviewConfiguration$WebViewConfiguration value) {
        value.getClass();
        webviewConfiguration_ = value;
    }

    public void setError(ErrorOuterClass$Error value) {
        value.getClass();
        error_ = value;
    }

    public void setAdDataRefreshToken(com.google.protobuf.ByteString value) {
        value.getClass();
        adDataRefreshToken_ = value;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdResponseOuterClass$AdResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\10\0\0\1\10\10\0\0\0\1\12\2\4\3\12\4\12\5\4\6\11\7\11\10\12", new Object[] {"adData_", "adDataVersion_", "trackingToken_", "impressionConfiguration_", "impressionConfigurationVersion_", "webviewConfiguration_", "error_", "adDataRefreshToken_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // A new parser is built on every call, where generated code caches one in a static
                // PARSER field.
                return new DefaultInstanceBasedParser<AdResponseOuterClass$AdResponse>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AdResponseOuterClass$AdResponse, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
