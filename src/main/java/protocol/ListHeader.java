package protocol;

/**
 * Header of a list in a protocol's stream: the type code of its elements (11 string, 12 struct)
 * and how many follow.
 */
public final class ListHeader
{
	public final byte elemType;
	public final int size;

	public ListHeader(byte elemType, int size) {
		this.elemType = elemType;
		this.size = size;
	}
}
