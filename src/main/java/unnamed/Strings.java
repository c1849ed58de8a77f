/*
 * value goes between prefix and suffix, so (a, c, 5) gives a5c.
 */
package unnamed;

public final class Strings {
    public static String concat(String prefix, String suffix, int value) {
        return prefix + value + suffix;
    }
}
