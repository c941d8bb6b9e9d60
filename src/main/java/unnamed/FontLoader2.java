/*
 * Picks an image loader for a path by the path's lowercased suffix. Before that, a one-time step
 * may switch off the enabled flag. The first call to createFont runs initOnce, which reads a
 * system property inside a privileged action. If the property matches a decoded setting string,
 * ignoring case, the flag is cleared. The flag then decides whether an additional
 * ImageBufferLoader goes into the composite decoder.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class FontLoader2 {
    private static final String EMPTY = "";
    private static boolean enabled = true;
    private static boolean initialized = false;

    private static void initOnce() {
        if (!initialized) {
            // The flag is set before the attempt, so a failure inside the try is not retried on
            // later calls. Any Throwable is swallowed, and enabled keeps its current value.
            initialized = true;
            try {
                AccessController.doPrivileged(new PrivilegedAction() {
                    @Override
                    public Object run() {
                        String str = System.getProperty("");
                        if (SettingValues.decodeString("").equalsIgnoreCase(str)) {
                            FontLoader2.setEnabled(false);
                        }
                        Log.write(new StringBuilder().insert(0, LogText.decodeString("")).append(FontLoader2.isEnabled()).toString());
                        return null;
                    }
                });
            } catch (Throwable th) {
            }
        }
    }

    public static ImageLoader createFont(String pathname) {
        initOnce();
        String path = pathname.toLowerCase();
        if (path.endsWith(Keys.decodeString(""))) {
            return new TgaLoader();
        }
        if (path.endsWith(Extensions.decodeString(""))) {
            CompositeDecoder f = new CompositeDecoder();
            if (enabled) {
                f.addReader(new ImageBufferLoader());
            }
            f.addReader(new ImageBufferLoader());
            return f;
        }
        return new ImageBufferLoader();
    }

    public static boolean setEnabled(boolean enable) {
        enabled = enable;
        return enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

}
