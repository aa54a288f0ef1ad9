// Stand-in for the Unity Ads gateway protocol messages (not served): protobuf-lite messages with the
// fields the app sets; field numbers follow declaration order.
package gatewayprotocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class WebviewConfiguration$WebViewConfiguration extends GeneratedMessageLite<WebviewConfiguration$WebViewConfiguration, WebviewConfiguration$WebViewConfiguration.Builder> {
    public static final WebviewConfiguration$WebViewConfiguration DEFAULT_INSTANCE;

    static {
        WebviewConfiguration$WebViewConfiguration defaultInstance = new WebviewConfiguration$WebViewConfiguration();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WebviewConfiguration$WebViewConfiguration.class, defaultInstance);
    }


    private WebviewConfiguration$WebViewConfiguration() {}


    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WebviewConfiguration$WebViewConfiguration();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\0", new Object[] {});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // A new parser is built on every request, whereas generated protobuf-lite code
                // caches one parser in a static field.
                return new DefaultInstanceBasedParser<WebviewConfiguration$WebViewConfiguration>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WebviewConfiguration$WebViewConfiguration, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
