package serial.internal

import serial.descriptors.SerialDescriptor

/**
 * Array helpers of the descriptors.
 */
object DescriptorArrays {
    private val EMPTY = arrayOf<SerialDescriptor>()

    fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> =
        if (list.isNullOrEmpty()) EMPTY else list.toTypedArray()

    /**
     * Hash of the name, the type parameters and the names and kinds of the elements.
     */
    fun hashCodeOf(descriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParams.contentHashCode()
        val elements = (0 until descriptor.elementsCount).map { descriptor.getElementDescriptor(it) }
        result = 31 * result + elements.fold(1) { hash, e -> 31 * hash + e.serialName.hashCode() }
        result = 31 * result + elements.fold(1) { hash, e -> 31 * hash + e.kind.hashCode() }
        return result
    }
}
