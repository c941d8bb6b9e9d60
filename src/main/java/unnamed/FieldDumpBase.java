/*
 * Provides a string decoder and a reflective toString for subclasses. toString lists each public
 * instance field as name=value. It skips static fields and any field whose read throws
 * IllegalAccessException. It then drops the last appended character and closes the text with a
 * brace.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class FieldDumpBase
{
    private static final String unusedLabel = "";
    
    private static boolean isStaticField(final Field field) {
        return Modifier.isStatic(field.getModifiers());
    }
    
    // Walks the string from its last character backwards, XOR-ing with two alternating keys.
    public static String decodeString(final String input) {
        // The decoded array has the same length as the input, so each character maps to the same
        // position in the output.
        final int length = input.length();
        final char[] decoded = new char[length];
        final int evenKey = 2 << 3 ^ 2;
        final int oddKey = 4 << 4 ^ (2 << 2 ^ 3);
        // Decoding starts at the last index, so parity is counted from the end. For a length-3
        // input, indices 2 and 0 use oddKey and index 1 uses evenKey.
        int index = length - 1;
        while (index >= 0) {
            decoded[index] = (char)(input.charAt(index) ^ oddKey);
            index--;
            // With an odd length the first character is handled by the odd-key step alone, so the
            // loop must stop before the even-key step reads index -1.
            if (index < 0) {
                break;
            }
            decoded[index] = (char)(input.charAt(index) ^ evenKey);
            index--;
        }
        return new String(decoded);
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(TextCodec.decodeString(""));
        // getFields returns public fields only, inherited public ones included, so private or
        // protected state never appears in the output.
        final Field[] fields = this.getClass().getFields();
        for (final Field field : fields) {
            if (isStaticField(field)) {
                continue;
            }
            try {
                builder.append(field.getName()).append("=").append(field.get(this)).append(PreferenceStore.unscramble(""));
            }
            catch (IllegalAccessException ex) {}
        }
        builder.deleteCharAt(builder.length() - 1);
        builder.append('}');
        return builder.toString();
    }
}
