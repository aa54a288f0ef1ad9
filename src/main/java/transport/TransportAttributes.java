/*
 * Holds a transport service's attributes in an untyped map keyed here by TransportKey. getPriority
 * falls back to 10 when the priority entry is missing or is not an Integer. compareTo subtracts
 * priorities, so the lower value sorts first, for example 1 against 10 gives -9.
 */
package transport;

import java.util.HashMap;

/** 
 * Attributes of a transport service, ordered by priority (10 when none is set).
 */
public final class TransportAttributes implements Comparable
{
	public final HashMap map = new HashMap();

	public final int getPriority() {
		int out = 10;
		if ( this.map.containsKey(TransportKey.PRIORITY) )
		{
			Object val = this.map.get(TransportKey.PRIORITY);
			if ((val instanceof Integer))
			{
				out = ((Integer)val).intValue();
			}
		}
		return out;
	}


	@Override
        public final int compareTo(Object o) 
        {
		TransportAttributes input = (TransportAttributes)o;
		return getPriority() - input.getPriority();
	}
}
