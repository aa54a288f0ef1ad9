package serial.descriptors

/**
 * A kind is printed and hashed by the simple name of its class.
 */
public abstract class SerialKind {
    final override fun hashCode(): Int = toString().hashCode()
    /**
     * simpleName is null for anonymous classes, so !! throws there. Kinds sharing a simple name
     * hash alike.
     */
    final override fun toString(): String = this::class.simpleName!!
}
