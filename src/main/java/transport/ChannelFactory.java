package transport;

import server.ServerTransport;
import app.socket.Transport;

/**
 * Creates server transports and client transports for a channel.
 */
public interface ChannelFactory extends TransportService
{
	public ServerTransport createServer(int processId, String deviceId);
	
	/**
	 * The local variants take a filter string instead of a device id or endpoint.
	 */
	public Transport createLocalClient(int processId, String filter);

	public Transport createClient(int rights, String endpoint);

	public ServerTransport createLocalServer(int pid, String filter);
}
