package app.gateway;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

import gatewayprotocol.v1.NativeConfigurationOuterClass$DiagnosticEventsConfiguration;

/**
 * Every setter writes a fixed value and none takes an argument, so enabled can only become true
 * through this builder.
 */
public final class DiagnosticEventsConfigurationBuilder extends
    Builder implements
    MessageLiteOrBuilder 
{
  /**
   * Enables diagnostic events.
   */
  public final void setEnabled() 
  {
    copyOnWrite();
    ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) instance).setEnabled(true);
  }

  /**
   * Sets the maximum batch interval to 30000 ms.
   */
  public final void setMaxBatchIntervalMs() 
  {
    // 30000 ms equals 30 seconds.
    copyOnWrite();
    ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) instance).setMaxBatchIntervalMs(30000);
  }

  /**
   * Sets the maximum batch size to 10.
   */
  public final void setMaxBatchSize() 
  {
    copyOnWrite();
    ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) instance).setMaxBatchSize(10);
  }

  /**
   * Disables the TTM flag.
   */
  public final void setTtmEnabled() 
  {
    // This writes false on every call, and no setter here can turn TTM on.
    copyOnWrite();
    ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) instance).setTtmEnabled(false);
  }

  // Initialize a new object with the default instance
  public  DiagnosticEventsConfigurationBuilder() 
  {
    super(NativeConfigurationOuterClass$DiagnosticEventsConfiguration.DEFAULT_INSTANCE);
  }

}
