/*
 * Creates an empty DiagnosticTag builder seeded from the message's default instance, and it adds
 * no setters of its own.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass$DiagnosticTag;

public final class DiagnosticTagBuilder extends
    Builder implements
        MessageLiteOrBuilder {

  // Create a new builder
  public DiagnosticTagBuilder() {
    super(DiagnosticEventRequestOuterClass$DiagnosticTag.DEFAULT_INSTANCE);
  }

}
