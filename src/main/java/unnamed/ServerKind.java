/*
 * Constant order fixes the ordinals: REALM 0, SERVER 1, FOLDER 2.
 */
package unnamed;

/** The kinds a hosted world's record (ServerInfo.kind) names by their names; the browser draws an icon by kind. */
public enum ServerKind {
    REALM,
    SERVER,
    FOLDER
}
