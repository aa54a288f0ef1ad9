package protocol;

import app.exceptions.LayerException;

/**
 * Failure of a protocol to read or write a value on its transport, e.g. a value the protocol does
 * not carry or header text that is too long.
 */
@SuppressWarnings("serial")
public class ProtocolException extends LayerException
{
	public ProtocolException(String message) {
		super(message);
	}
}
