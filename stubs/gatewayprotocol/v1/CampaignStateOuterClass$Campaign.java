// Stand-in for the Unity Ads gateway protocol messages (not served): protobuf-lite messages with the
// fields the app sets; field numbers follow declaration order.
package gatewayprotocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class CampaignStateOuterClass$Campaign extends GeneratedMessageLite<CampaignStateOuterClass$Campaign, CampaignStateOuterClass$Campaign.Builder> {
    public static final CampaignStateOuterClass$Campaign DEFAULT_INSTANCE;

    static {
        CampaignStateOuterClass$Campaign defaultInstance = new CampaignStateOuterClass$Campaign();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CampaignStateOuterClass$Campaign.class, defaultInstance);
    }

    private com.google.protobuf.ByteString data_ = com.google.protobuf.ByteString.EMPTY;
    private int dataVersion_;
    private String placementId_ = "";
    private com.google.protobuf.ByteString impressionOpportunityId_ = com.google.protobuf.ByteString.EMPTY;
    private TimestampsOuterClass$Timestamps loadTimestamp_;
    private TimestampsOuterClass$Timestamps showTimestamp_;
    private CampaignStateOuterClass$Campaign() {}

    /**
     * Unlike protoc's lite output, where setters are private and called by Builder after
     * copyOnWrite, these are public on the message and Builder has none.
     */
    public void setData(com.google.protobuf.ByteString value) {
        value.getClass();
        data_ = value;
    }

    public void setDataVersion(int value) {
        dataVersion_ = value;
    }

    public void setPlacementId(String value) {
        value.getClass();
        placementId_ = value;
    }

    public void setImpressionOpportunityId(com.google.protobuf.ByteString value) {
        value.getClass();
        impressionOpportunityId_ = value;
    }

    public void setLoadTimestamp(TimestampsOuterClass$Timestamps value) {
        value.getClass();
        loadTimestamp_ = value;
    }

    public void setShowTimestamp(TimestampsOuterClass$Timestamps value) {
        value.getClass();
        showTimestamp_ = value;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CampaignStateOuterClass$Campaign();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\6\0\0\1\6\6\0\0\0\1\12\2\4\3\u0208\4\12\5\11\6\11", new Object[] {"data_", "dataVersion_", "placementId_", "impressionOpportunityId_", "loadTimestamp_", "showTimestamp_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // A new parser is built on every call, where generated code caches one in a static
                // PARSER field.
                return new DefaultInstanceBasedParser<CampaignStateOuterClass$Campaign>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CampaignStateOuterClass$Campaign, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
