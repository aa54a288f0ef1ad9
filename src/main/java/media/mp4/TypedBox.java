/*
 * Immutable Box carrying five int values, whose getType reports one fixed type constant whatever
 * values it holds.
 */
package media.mp4;

public final class TypedBox
        implements Box {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;

    public TypedBox(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final int getType() {
        return 1752331379;
    }
}
