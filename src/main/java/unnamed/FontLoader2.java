package unnamed;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class FontLoader2 {
    private static final String EMPTY = "";
    private static boolean enabled = true;
    private static boolean initialized = false;

    private static void initOnce() {
        if (!initialized) {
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

    public static FontReader createFont(String pathname) {
        initOnce();
        String path = pathname.toLowerCase();
        if (path.endsWith(Keys.decodeString(""))) {
            return new SimpleFontReader();
        }
        if (path.endsWith(Extensions.decodeString(""))) {
            ChainedFontReader f = new ChainedFontReader();
            if (enabled) {
                f.addReader(new PreferredFontReader());
            }
            f.addReader(new DefaultFontReader());
            return f;
        }
        return new DefaultFontReader();
    }

    public static boolean setEnabled(boolean enable) {
        enabled = enable;
        return enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

}
