/*
 * Transport service that builds client and server transports and InetRoute channels. Transports
 * are opened from a RouteRequest, and channels are made from a default, from an info string, or
 * from a string plus an open transport. describeChannel, describeServer and readString turn
 * routes, servers and transport data into strings. Availability, naming, ordering and start or
 * stop come from TransportService.
 */
package transport;

import inet.InetRoute;
import server.ServerTransport;
import app.socket.Transport;
import app.socket.TransportException;
import callback.VideoLifecycleListener;

/**
 * A provider of transports, server transports and channels.
 */
public interface TransportProvider extends TransportService
{
	public  String describeChannel(InetRoute channel);
	
	public ServerTransport createServer();
	
	public  ServerTransport createClient();
	
	public boolean isSecure();
	
	public Transport openTransport(RouteRequest req);
	
	public Transport openServerTransport(RouteRequest req);

    public String describeServer(ServerTransport server, boolean isDevice) throws TransportException;

    public String readString(Transport transport) throws TransportException;

    public void setListener(VideoLifecycleListener listener);

    public InetRoute createDefaultChannel();
    
    public InetRoute openChannel(String openInfo, Transport trans);

	public InetRoute createChannel(String channelInfo) throws TransportException;
	
}
