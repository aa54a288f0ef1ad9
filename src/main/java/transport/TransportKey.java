/*
 * Attribute keys whose toString returns the string given to each constant, such as "priority",
 * instead of the constant name.
 */
package transport;

/**
 * Keys of the TransportAttributes map.
 */
public enum TransportKey
{
	PRIORITY("priority"), 
	DATA_CHANNEL("dataChannel"),
        DATA_CHANNEL_RELIABILITY("dataChannelReliability");

	public final String value;

	private TransportKey(String value) {
		this.value = value;
	}

	@Override
        public final String toString() {
		return this.value;
	}
}
