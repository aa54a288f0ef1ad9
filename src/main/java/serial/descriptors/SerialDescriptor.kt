package serial.descriptors

/**
 * Describes the structure of a serializable type: its name, kind and elements.
 */
interface SerialDescriptor {
    val serialName: String
    val kind: SerialKind
    val elementsCount: Int
    val annotations: List<Annotation>

    fun isNullable(): Boolean

    fun isInline(): Boolean

    fun getElementIndex(name: String): Int

    fun getElementName(index: Int): String

    fun getElementAnnotations(index: Int): List<Annotation>

    fun getElementDescriptor(index: Int): SerialDescriptor

    fun isElementOptional(index: Int): Boolean
}
