// Stand-in for the sign-in library's authentication service: it signs in nobody and hands out
// a session service that answers as an unreachable one would.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.net.Proxy;

public class YggdrasilAuthenticationService {
    /**
     * Both arguments are ignored; authlib keeps them for requests.
     */
    public YggdrasilAuthenticationService(Proxy proxy, String clientToken) {
    }

    public MinecraftSessionService createMinecraftSessionService() {
        return new MinecraftSessionService();
    }
}
