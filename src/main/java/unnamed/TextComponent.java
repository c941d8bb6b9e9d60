/*
 * Pairs a username with a password that defaults to empty. getText and getExtraText return the
 * same two fields as getUsername and getPassword, under other names.
 */
package unnamed;

public class TextComponent {

    private final String username;
    private final String password;

    public TextComponent(String username) {
        this(username, "");
    }

    public TextComponent(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getText() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getExtraText() {
        return password;
    }

    public boolean hasExtra() {
        // False for a null or empty password, so an object from the one-argument constructor
        // reports false.
        return password != null && !password.isEmpty();
    }

    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        // Both fields must match, with the password compared null-safely; username must be
        // non-null or equals throws.
        return other instanceof TextComponent && username.equals(((TextComponent) other).username)
                && java.util.Objects.equals(password, ((TextComponent) other).password);
    }

    @Override
    public int hashCode() {
        // Hashes only the username, which stays consistent with equals because equal objects share
        // it.
        return username.hashCode();
    }
}
