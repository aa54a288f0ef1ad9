package serial.internal

/**
 * A descriptor that keeps the set of its element names.
 */
interface ElementNamesHolder {
    fun getElementNames(): Set<String>
}
