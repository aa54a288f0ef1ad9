/*
 * A shared builder callback whose invoke leaves the builder unchanged.
 */
package serial.descriptors

object EmptyAnnotationsLambda : kotlin.jvm.internal.Lambda<Unit>(1), (DescriptorBuilder) -> Unit {
    override fun invoke(builder: DescriptorBuilder) { }
}
