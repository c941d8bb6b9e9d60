/*
 * Runs a self-check of an XML loader. main loads a document, walks to child elements by tag, and
 * compares tag names, child counts, attributes and numeric values, throwing a RuntimeException at
 * the first mismatch. The private assert helpers build their messages from StringCipher and
 * CharCipher calls. decodeXor and decodeString are separate public string helpers.
 */
package unnamed;

public final class ValueAssertions {
    private static void assertNotNull(Object obj) {
        if (obj == null)
            throw new RuntimeException(
                    StringCipher.xorString("") + obj +
                            CharCipher.xorChars(""));
    }

    public static String decodeXor(String input) {
        // Two XOR keys come from constant arithmetic. dO applies to the last character and every
        // second one before it; even applies to the characters in between.
        final int dA = 3 ^ 5, even = 4 << 4 ^ dA << 1, dO = dA << 4 ^ 5;
        final int length = input.length();
        final char[] output = new char[length];
        int offset = length - 1;

        // Walks backwards from the end, two characters at a time. For length 3, indices 2 and 0
        // use dO and index 1 uses even. XOR is its own inverse, so passing the result through
        // again restores the input.
        while(offset >= 0) {
            output[offset] = (char)(input.charAt(offset) ^ dO); offset--;
            if (offset < 0) break;
            output[offset] = (char)(input.charAt(offset) ^ even); offset--;
        }

        return new String(output);
    }

    private static void assertFloatEquals(float expected, float actual) {
        if (expected != actual)
            throw new RuntimeException(
                    StringCipher.xorString("") + expected +
                            CharCipher.xorChars("") + actual);
    }

    private static void assertIntEquals(int expected, int actual) {
        if (expected != actual)
            throw new RuntimeException(
                    StringCipher.xorString("") + expected +
                            CharCipher.xorChars("") + actual);
    }

    private static void assertObjectEquals(Object expected, Object actual) {
        // expected.equals is called directly, so a null expected throws NullPointerException
        // instead of the mismatch error.
        if (!expected.equals(actual))
            throw new RuntimeException(
                    StringCipher.xorString("") + expected +
                            CharCipher.xorChars("") + actual);
    }

    public static void main(String[] args) throws LoadException {
        XmlElement root = new XmlLoader().loadDocument(StringCipher.xorString(""));
        assertObjectEquals(root.getTagName(), CharCipher.xorChars(""));
        System.out.println(root);

        assertNotNull(root.getChildrenByTag(StringCipher.xorString("")).get(0).getText());
        System.out.println(root.getChildrenByTag(CharCipher.xorChars("")).get(0).getText());


        XmlElement settings = root.getChildrenByTag(StringCipher.xorString("")).get(0);
        // Checks child counts under settings: one tag matches nothing, another matches two
        // elements, and the first of those has two children.
        assertIntEquals(settings.getChildrenByTag(CharCipher.xorChars("")).size(), 0);
        assertIntEquals(settings.getChildrenByTag(StringCipher.xorString("")).size(), 2);
        assertIntEquals(settings.getChildrenByTag(CharCipher.xorChars("")).get(0).getChildren().size(), 2);


        XmlElement rainElement = settings.getChildrenByTag(StringCipher.xorString("")).get(0).getChildren().get(0);
        String rainId = rainElement.getAttribute(CharCipher.xorChars(""));
        String rainClass = rainElement.getAttributeOrDefault(StringCipher.xorString(""), CharCipher.xorChars(""));
        int rainAmount = rainElement.readInt(StringCipher.xorString(""));
        assertObjectEquals(rainId, CharCipher.xorChars(""));
        assertObjectEquals(rainClass, StringCipher.xorString(""));
        assertIntEquals(rainAmount, 1);


        XmlElement params = root.getChildrenByTag(CharCipher.xorChars("")).get(0), params2 = params;
        float luck = (float) params.readDouble(StringCipher.xorString("")),
                speed = (float) params.readDouble(CharCipher.xorChars(""), 1.0),
                icing = (float) params.readDouble(StringCipher.xorString(""), 83.0);
        assertFloatEquals(luck, 5.3f);
        assertFloatEquals(speed, 5.4f);
        assertFloatEquals(icing, 83f);

        // Reading a missing value must throw.
        try {
            // If this read returns instead of throwing LoadException, fail throws a
            // RuntimeException that this catch does not intercept, which ends main with an error.
            float resolveFail = (float) params2.readDouble(CharCipher.xorChars(""));
            fail(StringCipher.xorString(""));
        } catch (LoadException ige) {
        }
    }

    private static void fail(String reason) {
        throw new RuntimeException(reason);
    }

    public static String decodeString(String text) {
        // Returns its argument unchanged.
        return text;
    }
}
