package androidx.constraintlayout.core;

public final class StringConcat {
    private StringConcat() {
    }

    /** Appends a, b, c, d to builder and returns its text. */
    public static String concat(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }
}
