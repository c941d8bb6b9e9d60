/*
 * getProxy passes on the shared game context's proxy; unscramble returns its text unchanged.
 */
package unnamed;

import java.net.Proxy;

public final class ProxyConfig {

    public static Proxy getProxy() {
        return GameContext.getInstance().getProxy();
    }

    public static String unscramble(String text) {
        return text;
    }
}
