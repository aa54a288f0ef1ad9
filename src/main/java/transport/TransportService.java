/*
 * Shared contract of transport services: attributes, availability, a name, start and stop, plus
 * Comparable; CacheTransportFactory compares services by priority.
 */
package transport;

public interface TransportService extends Comparable
{
	public abstract TransportAttributes getAttributes();

	public abstract boolean isAvailable();
	
	public abstract String getName();

	public abstract void start();
	
	public abstract void stop();
}
