/*
 * Supplies a builder for a TestData message, starting from its default instance, with no field
 * setters defined here.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

import gatewayprotocol.v1.TestDataOuterClass$TestData;

public final class TestDataBuilder extends
    Builder implements
    MessageLiteOrBuilder {

  public TestDataBuilder() {
    super(TestDataOuterClass$TestData.DEFAULT_INSTANCE);
  }
}
