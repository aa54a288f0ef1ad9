package app.gateway;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the campaign state message built by CampaignStateBuilder.
 */
public interface InterstitialAdState extends MessageLiteOrBuilder {
}
