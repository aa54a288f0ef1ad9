/*
 * Sets a protobuf Timestamp and a separate long session timestamp on a Timestamps message, and
 * each setter copies the instance before writing.
 */
package app.gateway;

import com.google.protobuf.Timestamp;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

import gatewayprotocol.v1.TimestampsOuterClass$Timestamps;

public final class TimestampsBuilder extends
    Builder implements
    MessageLiteOrBuilder 

{
  public final void setTimestamp(final Timestamp value) 
  {
    copyOnWrite();
    ((TimestampsOuterClass$Timestamps) instance).setTimestamp(value);
  }

  public final void setSessionTimestamp(final long value) 
  {
    // The long is stored as given, with no unit conversion or range check here.
    copyOnWrite();
    ((TimestampsOuterClass$Timestamps) instance).setSessionTimestamp(value);
  }

  // Create a new builder
  public  TimestampsBuilder() {
    super(TimestampsOuterClass$Timestamps.DEFAULT_INSTANCE);
  }

}
