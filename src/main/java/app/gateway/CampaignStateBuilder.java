/*
 * Fills a Campaign message with ad data and its version, a placement ID, an impression opportunity
 * ID, and load and show timestamps. Each setter copies the instance before forwarding the value,
 * so setters may run in any order and repeated calls overwrite.
 */
package app.gateway;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite.Builder;

import gatewayprotocol.v1.CampaignStateOuterClass$Campaign;
import gatewayprotocol.v1.TimestampsOuterClass$Timestamps;

public final class CampaignStateBuilder extends
    Builder implements
    InterstitialAdState 
{
  public final void setData(final ByteString value) 
  {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setData(value);
  }

  public final void setDataVersion(final int value) 
  {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setDataVersion(value);
  }

  /**
   * The argument is a whole Timestamps message, and it replaces any earlier load timestamp rather
   * than merging with it.
   */
  public final void setLoadTimestamp(final TimestampsOuterClass$Timestamps Timestamps)
  {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setLoadTimestamp(Timestamps);
  }

  public final void setPlacementId(final String value) 
  {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setPlacementId(value);
  }

  public final void setImpressionOpportunityId(final ByteString value)
  {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setImpressionOpportunityId(value);
  }

  /**
   * This works like setLoadTimestamp but writes the show field, and the two timestamp fields are
   * independent of each other.
   */
  public final void setShowTimestamp(final TimestampsOuterClass$Timestamps Timestamps)
  {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setShowTimestamp(Timestamps);
  }
  
  public CampaignStateBuilder()
  {
    super(CampaignStateOuterClass$Campaign.DEFAULT_INSTANCE);
  }
}
