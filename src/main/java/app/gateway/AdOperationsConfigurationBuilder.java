package app.gateway;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

import gatewayprotocol.v1.NativeConfigurationOuterClass$AdOperationsConfiguration;

/**
 * Each setter takes no argument and always writes one fixed value, so repeat calls change nothing
 * further.
 */
public final class AdOperationsConfigurationBuilder extends
    Builder implements
    MessageLiteOrBuilder 
{
  /**
   * Sets the get-token timeout to 5000 ms.
   */
  public final void setGetTokenTimeoutMs() 
  {
    // 5000 ms equals 5 seconds.
    copyOnWrite();
    ((NativeConfigurationOuterClass$AdOperationsConfiguration) instance).setGetTokenTimeoutMs(5000);
  }

  /**
   * Sets the load timeout to 30000 ms.
   */
  public final void setLoadTimeoutMs() 
  {
    // 30000 ms equals 30 seconds.
    copyOnWrite();
    ((NativeConfigurationOuterClass$AdOperationsConfiguration) instance).setLoadTimeoutMs(30000);
  }

  /**
   * Sets the show timeout to 10000 ms.
   */
  public final void setShowTimeoutMs() 
  {
    // 10000 ms equals 10 seconds.
    copyOnWrite();
    ((NativeConfigurationOuterClass$AdOperationsConfiguration) instance).setShowTimeoutMs(10000);
  }

  // Create a new instance
  public  AdOperationsConfigurationBuilder() 
  {
    super(NativeConfigurationOuterClass$AdOperationsConfiguration.DEFAULT_INSTANCE);
  }

}
