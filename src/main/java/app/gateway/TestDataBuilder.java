package app.gateway;

import com.google.protobuf.h3_2;
import com.google.protobuf.r5_2;

import gatewayprotocol.v1.TestDataOuterClass$TestData;

/**
 * Starts from the TestData DEFAULT_INSTANCE and declares no setters of its own.
 */
public final class TestDataBuilder extends
    h3_2 implements
    r5_2 {

  public TestDataBuilder() {
    super(TestDataOuterClass$TestData.DEFAULT_INSTANCE);
  }
}
