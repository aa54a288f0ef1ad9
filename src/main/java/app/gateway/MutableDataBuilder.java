/*
 * Gives a builder for a MutableData message that starts from the default instance and adds no
 * setters.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

import gatewayprotocol.v1.MutableDataOuterClass$MutableData;

public final class MutableDataBuilder extends
    Builder implements
    MessageLiteOrBuilder {
    public MutableDataBuilder() {
    super(MutableDataOuterClass$MutableData.DEFAULT_INSTANCE);
  }

}
