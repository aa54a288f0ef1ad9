/*
 * Assembles an AdResponse protocol message field by field through the protobuf lite builder base.
 * Each setter first calls copyOnWrite so the message under construction is separate from any
 * message already built, then casts the inherited instance to AdResponse and forwards the value
 * unchanged. Setters can be called in any order, and a later call to the same setter replaces the
 * earlier value.
 */
package app.gateway;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

import gatewayprotocol.v1.AdResponseOuterClass$AdResponse;
import gatewayprotocol.v1.ErrorOuterClass$Error;
import gatewayprotocol.v1.WebviewConfiguration$WebViewConfiguration;

public final class AdResponseBuilder
    extends Builder
    implements MessageLiteOrBuilder {

  public final void setWebviewConfiguration(final WebviewConfiguration$WebViewConfiguration webviewConfiguration) {
    // copyOnWrite must come before the write, because without it a message that an earlier build()
    // already handed out could be altered.
    copyOnWrite();
    ((AdResponseOuterClass$AdResponse) instance).setWebviewConfiguration(webviewConfiguration);
  }

  public final void setError(final ErrorOuterClass$Error error) {
    copyOnWrite();
    ((AdResponseOuterClass$AdResponse) instance).setError(error);
  }

  public AdResponseBuilder() {
    // The default instance is the starting template, so fields never set keep their proto
    // defaults.
    super(AdResponseOuterClass$AdResponse.DEFAULT_INSTANCE);
  }

  public final void setAdData(final ByteString value) {
    copyOnWrite();
    ((AdResponseOuterClass$AdResponse) instance).setAdData(value);
  }

  public final void setAdDataRefreshToken(final ByteString value) {
    copyOnWrite();
    ((AdResponseOuterClass$AdResponse) instance).setAdDataRefreshToken(value);
  }

  public final void setAdDataVersion(final int value) {
    copyOnWrite();
    ((AdResponseOuterClass$AdResponse) instance).setAdDataVersion(value);
  }

  public final void setTrackingToken(final ByteString value) {
    copyOnWrite();
    ((AdResponseOuterClass$AdResponse) instance).setTrackingToken(value);
  }

  public final void setImpressionConfiguration(final ByteString value) {
    copyOnWrite();
    ((AdResponseOuterClass$AdResponse) instance).setImpressionConfiguration(value);
  }

  public final void setImpressionConfigurationVersion(final int value) {
    copyOnWrite();
    ((AdResponseOuterClass$AdResponse) instance).setImpressionConfigurationVersion(value);
  }

}
