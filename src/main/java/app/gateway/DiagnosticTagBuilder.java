package app.gateway;

import com.google.protobuf.h3_2;
import com.google.protobuf.r5_2;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass$DiagnosticTag;

public final class DiagnosticTagBuilder extends
    h3_2 implements
        r5_2 {

  // Create a new builder
  public DiagnosticTagBuilder() {
    // Begins from the DiagnosticTag DEFAULT_INSTANCE and adds no setters.
    super(DiagnosticEventRequestOuterClass$DiagnosticTag.DEFAULT_INSTANCE);
  }

}
