/*
 * Implementers receive loadHosts; LOADING_STATES holds one entry, an empty string.
 */
package unnamed;

/**
 * A screen that waits for the player's statistics from the server: told when they have arrived.
 * Its loading spinner's frames are not in the code.
 */
public interface HostList {

    String[] LOADING_STATES = {""};

    void loadHosts();
}
