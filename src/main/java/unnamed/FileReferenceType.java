/*
 * Names the kinds of file reference action and looks them up by their lower-cased constant name.
 */
package unnamed;

public enum FileReferenceType {
    OPEN_URL,
    OPEN_FILE,
    RUN_COMMAND,
    SUGGEST_COMMAND;

    /**
     * Both constants are aliases of SUGGEST_COMMAND, not extra kinds, so values() still has four
     * entries.
     */
    public static final FileReferenceType ACTION = SUGGEST_COMMAND;
    public static final FileReferenceType suggestCommand = SUGGEST_COMMAND;

    public boolean isValid() {
        return this != OPEN_FILE;
    }

    public String getName() {
        return name().toLowerCase();
    }

    /**
     * Matches only the exact lower-case form: "run_command" gives RUN_COMMAND, while "RUN_COMMAND"
     * and any unknown name give null.
     */
    public static FileReferenceType of(String name) {
        for (FileReferenceType type : values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
