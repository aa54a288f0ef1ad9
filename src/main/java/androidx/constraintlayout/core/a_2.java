package androidx.constraintlayout.core;

/** Shared string-building and null-check steps used across the code. */
public final class a_2 {
    private a_2() {
    }

    /** Throws NullPointerException when value is null. */
    public static void w(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /** a + b. */
    public static String l(String a, Object b) {
        return a + b;
    }

    /** a + b + c + d. */
    public static String B(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** A builder holding a, b, c, d, e in turn. */
    public static StringBuilder v(String a, Object b, String c, Object d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** Appends a, b, c, d to builder. */
    public static void z(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** Appends a, b, c, d to builder and returns its text. */
    public static String s(StringBuilder builder, Object a, String b, Object c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }

    /** Appends a to builder and returns its text. */
    public static String y(StringBuilder builder, Object a) {
        return builder.append(a).toString();
    }
}
