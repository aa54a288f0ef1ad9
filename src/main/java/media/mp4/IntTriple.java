/*
 * Mutable holder for three ints; the no-argument constructor starts all three at zero.
 */
package media.mp4;

public final class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public IntTriple() {
        this(0, 0, 0);
    }
}
