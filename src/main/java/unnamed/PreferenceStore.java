package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * A preference store that keeps double and string preferences and loads and
 * saves them through one of two map stores, chosen by whether a service lookup succeeds.
 */
public final class PreferenceStore {

    private MapStore storage;
    private HashMap doubles = new HashMap();
    private HashMap strings = new HashMap();
    private String path;
    
    /**
     * Creates a new PreferenceStore
     */
    public PreferenceStore(String path) throws GameException3 {
        this.path = path;
        if(isSupported()) {
            storage = new UrlMapStore();
        } else {
            storage = new FileMapStore();
        }
        
        try {
            load();
        }
        catch(IOException e) {
            throw new GameException3(ErrorTexts.decode(""),e);
        }
        
    }

    /**
     * Decodes a string that was XOR-encoded with two alternating keys,
     * working from the last character backwards.
     */
    public static String decode(String text) {
        int spareKey = 4 << 4 ^ 5 << 1;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = (3 ^ 5) << 4 ^ 3 << 1;
        int index = length - 1;
        int firstKey = 5 << 4 ^ 4 << 1;
        while(index >= 0) {
            chars[index] = (char)(text.charAt(index) ^ firstKey);
            index--;
            if(index < 0) {
                break;
            }
            chars[index] = (char)(text.charAt(index) ^ secondKey);
            index--;
        }
        return new String(chars);
    }

    private boolean isSupported() {
        
        try {
            Class.forName("");
            ServiceRegistry.lookup("");
            
            Log.log(Container.decodeText(""));
            return true;
        }
        catch(Exception e) {
             Log.log(ErrorTexts.decode(""));
        }
        
        return false;
    }
    
    /**
     * Clears all preferences
     */
    public void clear() {
        doubles.clear();
        strings.clear();
    }
    
    /**
     * Registers a double as preference
     */
    public void putDouble(String key, double value) {
        doubles.put(key, new Double(value));
    }

    /**
     * Returns the double associated with the given key or zero
     * if it's not set.
     */
    public double getDouble(String key) {
        return getDoubleOrDefault(key, 0);
    }
    
    /**
     * Returns the double associated with the given key or the
     * given default value
     */
    public double getDoubleOrDefault(String key, double defaultValue) {
        Double v = (Double)doubles.get(key);
        return (v == null) ? defaultValue : v.doubleValue();
    }
    
    /**
     * Registers a string as preference
     */
    public void putString(String key, String value) {
        strings.put(key, value);
    }
    
    /**
     * Returns the String associated with the given key or null
     * if it's not set.
     */
    public String getString(String key) {
        return getStringOrDefault(key, null);
    }
    
    /**
     * Returns the String associated with the given key or
     * the given default value if it's not set.
     */
    public String getStringOrDefault(String key, String defaultValue) {
        String v = (String)strings.get(key);
        return (v == null) ? defaultValue : v;
    }
    
    public void save() throws IOException {
        storage.writeMap(doubles, path+Container.decodeText(""));
        storage.writeMap(strings, path+ErrorTexts.decode(""));
    } 
    
    public void load() throws IOException {
        doubles = storage.readMap(path+Container.decodeText(""));
        strings = storage.readMap(path+ErrorTexts.decode(""));
    }

    public static String unscramble(String text) {
        return text;
    }
}
