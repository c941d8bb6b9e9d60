// Stand-in for the sign-in library's player profile: holds a player's id and name, nothing more.
package com.mojang.authlib;

public class GameProfile {
    private final String id;
    private final String name;

    // the callers pass the id as text or as a UUID
    public GameProfile(Object id, String name) {
        this.id = id == null ? null : id.toString();
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isComplete() {
        // Authlib also rejects a blank name; this stub rejects only empty.
        return id != null && name != null && !name.isEmpty();
    }

    @Override
    public String toString() {
        return "GameProfile[id=" + id + ", name=" + name + "]";
    }
}
