/*
 * Copies a builder's element lists into arrays and a name-to-index map at construction, so later
 * lookups by index or name are array reads or map hits. Equality and toString walk the first
 * elementsCount elements, so that count must not exceed the builder's element count. The hash is
 * computed once, on first use, through DescriptorArrays.hashCodeOf.
 */
package serial.descriptors

import serial.internal.DescriptorArrays
import serial.internal.ElementNamesHolder

@PublishedApi
internal class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder
) : SerialDescriptor, ElementNamesHolder {

    override fun getElementNames(): Set<String> = uniqueElementNames

    override fun isNullable(): Boolean = false

    override val annotations: List<Annotation> = builder.annotations
    private val uniqueElementNames: HashSet<String> = builder.elementNames.toHashSet()
    private val elementNames: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = DescriptorArrays.toDescriptorArray(builder.elementDescriptors)
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    private val elementOptionals: BooleanArray = builder.elementOptionality.toBooleanArray()
    /**
     * A duplicate name keeps its last index: the names a, b, a map a to 2 and b to 1, while the
     * name set holds two entries.
     */
    private val elementIndices: Map<String, Int> = builder.elementNames.withIndex().associate { (i, name) -> name to i }
    private val typeParameterDescriptors = DescriptorArrays.toDescriptorArray(typeParameters)
    private val hashCodeLazy = lazy { DescriptorArrays.hashCodeOf(this, typeParameterDescriptors) }

    // -3 is returned for a name that is not one of the elements
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3

    /**
     * An index outside the element arrays throws ArrayIndexOutOfBoundsException, and the other
     * index getters behave the same way.
     */
    override fun getElementName(index: Int): String = elementNames[index]

    /**
     * Element names, annotations and optionality are not compared, so two descriptors that differ
     * only in element names are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false

        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (i in 0 until elementsCount) {
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) return false
        }
        return true
    }

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun hashCode(): Int = hashCodeLazy.value

    override fun isElementOptional(index: Int): Boolean = elementOptionals[index]

    override fun isInline(): Boolean = false

    /**
     * For serial name P with elements x and y whose descriptors are named I, the result is P(x: I,
     * y: I).
     */
    override fun toString(): String = (0 until elementsCount)
        .joinToString(", ", "$serialName(", ")") { i -> "${getElementName(i)}: ${getElementDescriptor(i).serialName}" }
}
