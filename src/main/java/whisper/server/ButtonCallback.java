package whisper.server;

import services.ServiceInfo;
import transport.ChannelFactory;

/**
 * Base of the services the platform server hosts: each one publishes its serviceInfo and says
 * which types it needs, how long a call may take and how it uses a given channel.
 */
public abstract class ButtonCallback {
    public ServiceInfo serviceInfo;

    /**
     * The types whose implementations the service needs; null or empty when none.
     */
    public abstract Class[] getRequiredTypes();

    /**
     * How long one call to the service may take, in milliseconds.
     */
    public abstract int getTimeoutMillis();

    /**
     * The mode the service is offered in over the given channel.
     */
    public abstract int getChannelMode(ChannelFactory channel);
}
