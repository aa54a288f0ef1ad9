package serial.descriptors

/**
 * Collects the annotations and the elements of a descriptor; entry n of each element list belongs
 * to element n.
 */
class DescriptorBuilder(val serialName: String) {
    var annotations: List<Annotation> = emptyList()
    val elementNames: MutableList<String> = ArrayList()
    val elementDescriptors: MutableList<SerialDescriptor> = ArrayList()
    val elementAnnotations: MutableList<List<Annotation>> = ArrayList()
    val elementOptionality: MutableList<Boolean> = ArrayList()
}
