package transport;

import app.exceptions.LayerException;

/**
 * Wraps a caught exception.
 */
@SuppressWarnings("serial")
public final class TransportLayerException extends LayerException
{
	/**
	 * Initializes the exception with the underlying Throwable cause.
	 * @param e the caught exception.
	 */
	public TransportLayerException(Throwable e) {
		// Only the cause is passed to LayerException; no message is added here.
		super(e);
	}
}
