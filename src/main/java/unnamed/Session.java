/*
 * Holds three immutable strings (username, session id and token) and exposes each through several
 * alias getters. Two of these aliases are getHost and getPort, which return the username and the
 * session id. It also carries a mutable StatsReporter field and builds a fresh GameProfile on
 * every getSessionToken call.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class Session {

    private final String username;
    private final String sessionId;
    private final String token;

    public Session(String username, String sessionId, String token) {
        this.username = username;
        this.sessionId = sessionId;
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return username;
    }

    public String getAccountName() {
        return username;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getValue() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return token;
    }

    public String getAccountToken() {
        return token;
    }

    /**
     * Returns the username. getPort below returns the session id, so neither getter carries a
     * network address.
     */
    public String getHost() {
        return username;
    }

    public String getPort() {
        return sessionId;
    }

    /** The usage-data reporter that ConfigScreen lists beside the client's; the host would hand it over, and a
     * reporter's address is a hidden string, so none is made here. */
    public StatsReporter config;

    public StatsReporter getConfig() {
        return config;
    }

    /** The profile a login starts with: the session's name, with no id yet. */
    public GameProfile getSessionToken() {
        return new GameProfile(null, username);
    }
}
