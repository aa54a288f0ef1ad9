/*
 * Reads and writes two boolean flags, idfa and idfv, on an AllowedPii message being built. Getters
 * read the current instance directly, while setters copy it first.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

import gatewayprotocol.v1.AllowedPiiOuterClass$AllowedPii;

public final class AllowedPiiBuilder extends
    Builder implements
    MessageLiteOrBuilder {
  public final boolean getIdfa() {
    // There is no copyOnWrite here because reading never changes the instance, and a flag that was
    // never set reads as false.
    return ((AllowedPiiOuterClass$AllowedPii) instance).getIdfa();
  }

  public final void setIdfa(final boolean value) {
    copyOnWrite();
    ((AllowedPiiOuterClass$AllowedPii) instance).setIdfa(value);
  }

  public final boolean getIdfv() 
  {
    return ((AllowedPiiOuterClass$AllowedPii) instance).getIdfv();
  }

  public final void setIdfv(final boolean value)
  {
    copyOnWrite();
    ((AllowedPiiOuterClass$AllowedPii) instance).setIdfv(value);
  }

  // Create a new, empty instance:
  public  AllowedPiiBuilder()
  {
    super(AllowedPiiOuterClass$AllowedPii.DEFAULT_INSTANCE);
  }
}
