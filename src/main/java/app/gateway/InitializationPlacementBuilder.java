package app.gateway;

import com.google.protobuf.h3_2;
import com.google.protobuf.r5_2;

import gatewayprotocol.v1.InitializationResponseOuterClass$Placement;

/**
 * Starts from the Placement DEFAULT_INSTANCE and declares no setters of its own.
 */
public final class InitializationPlacementBuilder
    extends h3_2
    implements r5_2 {

  public InitializationPlacementBuilder() {
    super(InitializationResponseOuterClass$Placement.DEFAULT_INSTANCE);
  }

}
