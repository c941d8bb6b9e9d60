/*
 * An unchecked exception wrapping a CrashReport. Its message and cause are read from the report on
 * each call rather than stored. decode applies an alternating two-key XOR to a string.
 */
package unnamed;

public final class GameException2 extends RuntimeException {
    private final CrashReport info;
    private static final String EMPTY = "";

    @Override
    public String getMessage() {
        // A null report leads to a NullPointerException here, because the constructor does no
        // check.
        return this.info.getDescription();
    }

    @Override
    public Throwable getCause() {
        return this.info.getCause();
    }

    public CrashReport getInfo() {
        return this.info;
    }

    public GameException2(CrashReport info) {
        this.info = info;
    }

    public static String decode(String input) {
        int firstKey = (2 ^ 5) << 3 ^ 2;
        int length = input.length();
        char[] characters = new char[length];

        int index;
        int position = index = length - 1;
        int secondKey = 4 << 3 ^ 4;

        int thirdKey;
        // Runs from the last character backward, XOR-ing with thirdKey and secondKey in turn. For
        // a length of 3, the first and last characters use thirdKey and the middle one uses
        // secondKey.
        for (thirdKey = (3 ^ 5) << 4 ^ 2 << 1; position >= 0; position = index) {
            characters[index] = (char) (input.charAt(index--) ^ thirdKey);
            if (index < 0) {
                break;
            }

            characters[index] = (char) (input.charAt(index--) ^ secondKey);
        }

        return new String(characters);
    }
}
