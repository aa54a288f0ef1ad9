package app.gateway;

import com.google.protobuf.h3_2;
import com.google.protobuf.r5_2;

import gatewayprotocol.v1.MutableDataOuterClass$MutableData;

/**
 * Starts from the MutableData DEFAULT_INSTANCE and declares no setters of its own.
 */
public final class MutableDataBuilder extends
    h3_2 implements
    r5_2 {
    public MutableDataBuilder() {
    super(MutableDataOuterClass$MutableData.DEFAULT_INSTANCE);
  }

}
