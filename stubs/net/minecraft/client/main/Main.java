// Stand-in for the host program's main class, which the files use only for its hidden-string
// methods: each returns its argument as given (no decoder).
package net.minecraft.client.main;

public final class Main {
    private Main() {
    }

    public static String XenoniIiIIiiiIiIi(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
