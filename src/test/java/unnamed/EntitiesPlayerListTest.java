/*
 * Calls PlayerList.checkLogin for two profiles while turning on the ban list, the whitelist and a
 * player limit of zero in turn. A null result lets the player in, and a text refuses him.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

/**
 * The server player list's login check (PlayerList.checkLogin): null lets a player in, a text refuses him.
 * The refusal texts are hidden strings; a ban's reason is not.
 */
class EntitiesPlayerListTest {
    @Test
    void aBannedUnlistedOrSurplusPlayerIsRefusedAndABanGivesItsReason() {
        PlayerList list = new ServerHandler(new GameServer());
        SocketAddress address = InetSocketAddress.createUnresolved("localhost", 25565);
        GameProfile steve = new GameProfile(null, "Steve");
        GameProfile alex = new GameProfile(null, "Alex");
        // With nothing enabled, the first login is let in.
        assertNull(list.checkLogin(address, steve));

        list.getBanList().setEnabled(true);
        BanEntry ban = new BanEntry("Steve");
        ban.setReason("griefing");
        list.getBanList().addBan(ban);
        assertTrue(list.checkLogin(address, steve).endsWith("griefing"), "the ban's reason, whatever the name's case");
        // The ban names only Steve, so Alex still gets in.
        assertNull(list.checkLogin(address, alex));

        list.setWhitelistEnabled(true);
        assertNotNull(list.checkLogin(address, alex), "not on the whitelist");
        // The whitelist is turned off again, so the next refusal can only come from the player
        // count.
        list.setWhitelistEnabled(false);
        // With a limit of zero, even the first player is over it.
        list.maxPlayers = 0;
        assertNotNull(list.checkLogin(address, alex), "the server is full");
    }
}
