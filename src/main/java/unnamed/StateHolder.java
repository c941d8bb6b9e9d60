package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public final class StateHolder
{
    private static final String EMPTY = "";
    private boolean flag;
    private DefaultValue value;
    private final List items;
    
    public StateHolder() {
        super();
        this.items = Lists.newArrayList();
    }
    
    public boolean isFlag() {
        return this.flag;
    }
    
    // XORs the characters from the end of the string, alternating between two keys
    public static String unscramble(final String text) {
        final int reserved = 4 << 4 ^ 5;
        final int len = text.length();
        final char[] array = new char[len];
        final int secondKey = 4 << 4 ^ 1;
        final int firstKey = (2 ^ 5) << 4 ^ 5 << 1;
        int index = len - 1;
        while (index >= 0) {
            array[index] = (char)(text.charAt(index) ^ firstKey);
            index--;
            if (index < 0) {
                break;
            }
            array[index] = (char)(text.charAt(index) ^ secondKey);
            index--;
        }
        return new String(array);
    }
    
    public List getItems() {
        return this.items;
    }
    
    public void setFlag(final boolean flag) {
        this.flag = flag;
    }
    
    public DefaultValue getValue() {
        return this.value;
    }
    
    public void setValue(final DefaultValue value) {
        this.value = value;
    }
}
