/*
 * Creates a builder for an initialization response Placement message, starting from its default
 * instance with no extra setters.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

import gatewayprotocol.v1.InitializationResponseOuterClass$Placement;

public final class InitializationPlacementBuilder
    extends Builder
    implements MessageLiteOrBuilder {

  public InitializationPlacementBuilder() {
    super(InitializationResponseOuterClass$Placement.DEFAULT_INSTANCE);
  }

}
