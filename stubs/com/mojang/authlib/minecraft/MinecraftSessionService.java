// Stand-in for the sign-in library's session service: there is no sign-in service here, so it
// answers as an unreachable one would: joining and verifying a join both fail as unavailable.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

public class MinecraftSessionService {
    private static final String UNAVAILABLE = "No sign-in service is available";

    public void joinServer(String profileId, String profileName, String serverId) throws AuthenticationException {
        // Always throws; authlib's session service posts the join to the session server.
        throw new AuthenticationUnavailableException(UNAVAILABLE);
    }

    public GameProfile hasJoinedServer(GameProfile profile, String serverId) throws AuthenticationUnavailableException {
        throw new AuthenticationUnavailableException(UNAVAILABLE);
    }
}
