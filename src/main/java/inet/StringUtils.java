/*
 * Tests whether a string is null or has no characters; both methods return the same answer.
 */
package inet;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }
}
