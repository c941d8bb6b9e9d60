/*
 * Five constants; UNKNOWN is declared last, so its ordinal is 4.
 */
package unnamed;

public enum OperatingSystem {
    LINUX,
    SOLARIS,
    WINDOWS,
    MACOS,
    UNKNOWN;
}
