/*
 * Tracks the players connected to a game server and runs each session from login to removal. The
 * steps are: check bans, whitelist and capacity at login; load saved data and send the world state
 * on join; rebuild or move players on respawn and dimension change; save them; and drop them on
 * leave. The shared `players` list is the roster that every broadcast helper walks by index, and
 * join, respawn and removal add or remove entries in it. Loaded stats objects are cached per name
 * and evicted on leave. setViewDistanceFromList or setWorkers must run before saving or loading
 * player data, because it assigns the data manager those paths use.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class PlayerList {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Shared formatter used by checkLogin to render a ban's expiry date into the rejection
     * message.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(GameApplet.decodeString(""));
    private final GameServer server;
    /**
     * Join order is kept: sendJoinNote appends, respawnPlayer re-appends the rebuilt player at the
     * end, removePlayer deletes. Broadcast loops read the size on each pass.
     */
    public final List players = new ArrayList<>();
    private final ServerBanList bannedPlayers;
    private final ServerBanList bannedIps;
    private final Set ops;
    private final Set whitelist;
    /**
     * Maps player name to its PlayerStats. getPlayerData(String) fills it lazily, saveAll writes
     * cached entries, and removePlayer evicts the leaving player's entry.
     */
    private final Map playerDataFiles;
    /**
     * When true, isOpOrWhitelisted returns true for every name.
     */
    private boolean bypassWhitelist;
    /**
     * Stays null until setViewDistanceFromList runs; saveAll and getPlayerDataFor dereference it.
     */
    private ResourceSource playerDataManager;
    public int maxPlayers;
    public int viewDistance;
    /**
     * Game mode that sendWorldInfo applies to a freshly joined player when there is no previous
     * player to copy from.
     */
    private Kind spawnPointProvider;
    private static final String EMPTY_STRING = "";
    /**
     * isWhitelisted restricts logins only while this is true.
     */
    private boolean whitelistEnabled;
    /**
     * Rolling index used by tick; it takes the values 1 to 600 and then wraps to 0.
     */
    private int updateCursor;

    public Set getWhitelist() {
        return whitelist;
    }

    /**
     * Resends the player's open container, an acknowledgement and the selected hotbar slot.
     * transferToDimension calls it after a dimension change.
     */
    public void sendInitialState(Player2 player) {
        player.sendContainer(player.inputHandler);
        player.acknowledge();
        player.connection.sendPacket(new IntPacket(player.inventory.selectedSlot));
    }

    /**
     * The old dimension number and world are read before player.dimension is overwritten, so both
     * worlds are resolved. transferEntityToWorld then sees the destination in player.dimension and
     * the origin in its oldDimension argument.
     */
    public void transferToDimension(Player2 previous, int to) {
        int dimension = previous.dimension;
        ServerWorld2 oldWorld = server.getServerWorld(previous.dimension);
        previous.dimension = to;
        ServerWorld2 newWorld = server.getServerWorld(previous.dimension);
        previous.connection.sendPacket(new PacketRespawn(previous.dimension, previous.world.difficulty, previous.world.getWorldInfo().getTerrainType(), previous.interactionManager.getGameType()));
        oldWorld.removeEntity(previous);
        // Cleared after removal from the old world and before the transfer, whose
        // spawn-into-new-world step depends on player.isAlive().
        previous.isDead = false;
        this.sendPlayerInfo(previous, dimension, oldWorld, newWorld);
        this.sendToAllDimension(previous, oldWorld);
        // Sent after transferEntityToWorld has rescaled or replaced the coordinates, so the client
        // receives the new position.
        previous.connection.setPlayerLocation(previous.posX, previous.posY, previous.posZ, previous.rotationYaw, previous.rotationPitch);
        previous.interactionManager.setWorld(newWorld);
        this.sendSpawnPoint(previous, newWorld);
        this.sendInitialState(previous);
        // Active effects are re-sent, one packet per effect, once the player is in the new world.
        for (Object effect : previous.getActiveEffects()) {
            previous.connection.sendPacket(new IdValuePacket(previous.getEntityId(), (Tile3) effect));
        }
    }

    /**
     * Sends a disconnect to the connection of each roster entry; the index is advanced before the
     * disconnect call is made.
     */
    public void disconnectAll() {
        int n = 0;
        while (n < this.players.size()) {
            ClientPacketHandler packetConnection = ((Player2) this.players.get(n)).connection;
            ++n;
            packetConnection.disconnect(GameApplet.decodeString(""));
        }
    }

    /**
     * The leave stat is recorded before saveAll, so the saved stats include it. The player is then
     * taken out of its world, chunk tracking, the roster and the stats cache. The final SaveEntry
     * with false and 9999 goes only to the players still listed.
     */
    public void removePlayer(Player2 player) {
        player.addStat(StatList.leaveGame);
        this.saveAll(player);
        ServerWorld2 serverWorld2 = player.getServerWorld();
        // A ridden entity is removed from the world together with the player.
        if (player.ridingEntity != null) {
            serverWorld2.removeEntity(player.ridingEntity);
            LOGGER.debug(StringCipher.decodeString(""));
        }
        serverWorld2.removeEntityImmediately(player);
        serverWorld2.getPlayerManager().removePlayer(player);
        this.players.remove(player);
        this.playerDataFiles.remove(player.getName());
        this.sendToAll(new SaveEntry(player.getName(), false, 9999));
    }

    /**
     * Sends the packet to players in the given dimension whose squared distance is strictly below
     * range squared, which avoids a square root. Example: range 16 gives 256; an offset of (10,
     * 10, 0) gives 200, so the packet is sent. exclude is compared by reference; null skips
     * nobody.
     */
    public void notifyNearby(PlayerEntity exclude, double x, double y, double z, double range, int dimension, Packet2 packet) {
        int n = 0;
        while (n < this.players.size()) {
            Player2 serverPlayerEntity = (Player2) this.players.get(n);
            if (serverPlayerEntity != exclude && serverPlayerEntity.dimension == dimension) {
                double dx = x - serverPlayerEntity.posX;
                double dy = y - serverPlayerEntity.posY;
                double dz = z - serverPlayerEntity.posZ;
                if (dx * dx + dy * dy + dz * dz < range * range) {
                    serverPlayerEntity.connection.sendPacket(packet);
                }
            }
            ++n;
        }
    }

    /**
     * Stores the string exactly as given in the whitelist set, with no lowercasing; add(String) is
     * the lowercasing variant.
     */
    public void addOp(String string) {
        this.whitelist.add(string);
    }

    /**
     * The name is trimmed and lowercased before lookup. A login is refused only when the whitelist
     * is enabled and the name is in neither ops nor whitelist, so ops always pass and a disabled
     * whitelist admits everyone.
     */
    public boolean isWhitelisted(String string) {
        string = string.trim().toLowerCase();
        if (this.whitelistEnabled && !this.ops.contains(string) && !this.whitelist.contains(string)) {
            return false;
        }
        return true;
    }

    /**
     * Writes the player through the data manager, then saves that name's stats only if they are
     * already cached; stats are not created here.
     */
    public void saveAll(Player2 player) {
        this.playerDataManager.register(player);
        PlayerStats playerStats = (PlayerStats) this.playerDataFiles.get(player.getName());
        if (playerStats != null) {
            playerStats.save();
        }
    }

    /**
     * Join sequence. Saved data is loaded first so the player's stored dimension picks the world.
     * Then the login packets are sent (join game, brand plugin message, spawn position, abilities,
     * slot), then scoreboard, announcement, roster insertion, position, time and weather, and
     * effects. A saved ridden entity is restored last.
     */
    public void sendToPlayer(NetworkConnection networkManager, Player2 player) {
        CompoundTag playerData = this.getPlayerDataFor(player);
        player.setWorldObj(this.server.getServerWorld(player.dimension));
        player.interactionManager.setWorld((ServerWorld2) player.world);
        // Falls back to a fixed text when the connection reports no remote address.
        String string = GameApplet.decodeString("");
        if (networkManager.getRemoteAddress() != null) {
            string = networkManager.getRemoteAddress().toString();
        }
        LOGGER.info(player.getName() + StringCipher.decodeString("") + string + GameApplet.decodeString("") + player.getEntityId() + StringCipher.decodeString("") + player.posX + GameApplet.decodeString("") + player.posY + StringCipher.decodeString("") + player.posZ + GameApplet.decodeString(""));
        ServerWorld2 serverWorld2 = this.server.getServerWorld(player.dimension);
        Point3D spawnPoint = serverWorld2.getSpawnPoint();
        this.sendWorldInfo(player, (Player2) null, serverWorld2);
        ClientPacketHandler networkHandler = new ClientPacketHandler(this.server, networkManager, player);
        networkHandler.sendPacket(new ItemTag(player.getEntityId(), player.interactionManager.getGameType(), serverWorld2.getWorldInfo().isHardcore(), serverWorld2.provider.type, serverWorld2.difficulty, this.getMaxPlayers(), serverWorld2.getWorldInfo().getTerrainType()));
        networkHandler.sendPacket(new PluginMessagePacket(StringCipher.decodeString(""), this.getServer().getServerBrand().getBytes(Charsets.UTF_8)));
        networkHandler.sendPacket(new Coordinates(spawnPoint.x, spawnPoint.y, spawnPoint.z));
        networkHandler.sendPacket(new AbilitiesData(player.playerState));
        networkHandler.sendPacket(new IntPacket(player.inventory.selectedSlot));
        player.getNetworkHandler().sendPlayerInfo();
        player.getNetworkHandler().sendInitialState(player);
        this.sendScoreboard((EntryTracker) serverWorld2.getScoreboard(), player);
        this.server.sendMessages();

        // Broadcast before sendJoinNote adds the player to the roster, so the joining player is
        // not among the recipients of this message.
        TranslatableText joinMessage = new TranslatableText(GameApplet.decodeString(""), player.getRemoteName());
        joinMessage.getFormat().setColor(ColorCodes.HIGHLIGHT);
        this.broadcastMessage(joinMessage);
        this.sendJoinNote(player);
        networkHandler.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        this.sendSpawnPoint(player, serverWorld2);
        // The message of the day is pushed only when it is non-empty.
        if (this.server.getMotd().length() > 0) {
            player.setMotd(this.server.getMotd());
        }
        for (Object effect : player.getActiveEffects()) {
            networkHandler.sendPacket(new IdValuePacket(player.getEntityId(), (Tile3) effect));
        }
        player.sendPendingPackets();
        Entity entity;
        // Type 10 is the NBT compound tag id. forceSpawn is set only around the spawnEntity call
        // and cleared again after the player is attached to the entity.
        if (playerData != null && playerData.hasKey(StringCipher.decodeString(""), 10) && (entity = EntityRegistry.createFromTag(playerData.getCompoundTag(GameApplet.decodeString("")), serverWorld2)) != null) {
            entity.forceSpawn = true;
            serverWorld2.spawnEntity(entity);
            player.setTeam(entity);
            entity.forceSpawn = false;
        }
    }

    public ServerBanList getBannedIps() {
        return this.bannedIps;
    }

    /**
     * Case-insensitive linear search that returns the first match in roster order, or null when no
     * name matches.
     */
    public Player2 getPlayerByName(String name) {
        Player2 player;
        Iterator iterator = this.players.iterator();

        do {
            if (!iterator.hasNext()) {
                return null;
            }
        } while (!(player = (Player2) iterator.next()).getName().equalsIgnoreCase(name));

        return player;
    }

    /**
     * Joins names with a separator placed before every name except the first; an empty roster
     * gives "".
     */
    public String getPlayerNames() {
        String string = "";
        int n = 0;
        while (n < this.players.size()) {
            if (n > 0) {
                string = string + StringCipher.decodeString("");
            }
            string = string + ((Player2) this.players.get(n++)).getName();
        }
        return string;
    }

    public int getPlayerCount() {
        return this.players.size();
    }

    /**
     * Loads a name's stats file from world 0's save directory on first request and caches it under
     * the exact, case-sensitive name, so later calls return the same object.
     */
    public PlayerStats getPlayerData(String name) {
        PlayerStats playerStats = (PlayerStats) this.playerDataFiles.get(name);
        if (playerStats == null) {
            File file = new File(this.server.getServerWorld(0).getSaveHandler().getDirectory(), GameApplet.decodeString("") + name + StringCipher.decodeString(""));
            playerStats = new PlayerStats(this.server, file);
            playerStats.load();
            this.playerDataFiles.put(name, playerStats);
        }
        return playerStats;
    }

    /**
     * Logs the message on the server, then sends it as a chat packet to every listed player.
     */
    public void broadcastMessage(TreeNode message, boolean isChat) {
        this.server.logMessage(message);
        this.sendToAll(new ChatPacket(message, isChat));
    }

    public String checkLoginAllowed(SocketAddress address, GameProfile profile) {
        return this.checkLogin(address, profile);
    }

    /**
     * Builds a new player for the profile through getPlayerByProfile, which also disconnects
     * online players with the same name.
     */
    public Player2 getPlayerData(GameProfile profile) {
        return this.getPlayerByProfile(profile);
    }

    public void onLoginAccepted(NetworkConnection connection, Player2 player) {
        this.sendToPlayer(connection, player);
    }

    /**
     * Matches are gathered first and disconnected in a second pass, so the roster scan finishes
     * before any disconnect runs. The new player is always created in world 0; sendToPlayer moves
     * it to its saved dimension later.
     */
    public Player2 getPlayerByProfile(GameProfile profile) {
        PlayerTool interactionManager;
        ArrayList list = new ArrayList<>();
        int n = 0;
        while (n < this.players.size()) {
            Player2 player = (Player2) this.players.get(n);
            if (player.getName().equalsIgnoreCase(profile.getName())) {
                list.add(player);
            }
            ++n;
        }
        for (Object duplicate : list) {
            ((Player2) duplicate).connection.disconnect(GameApplet.decodeString(""));
        }
        // Demo servers use ScheduledTickHandler as the interaction manager; other servers use a
        // plain PlayerTool.
        if (this.server.isDemo()) {
            interactionManager = new ScheduledTickHandler(this.server.getServerWorld(0));
        } else {
            interactionManager = new PlayerTool(this.server.getServerWorld(0));
        }
        return new Player2(this.server, this.server.getServerWorld(0), profile, interactionManager);
    }

    public void setBypassWhitelist(boolean state) {
        this.bypassWhitelist = state;
    }

    /**
     * Replaces the player entity. The old one is unregistered from tracking, chunk management, the
     * roster and its world. A new Player2 gets the same profile and connection, state copied per
     * copyItems, and the same entity id. It is placed, lifted clear of collisions, announced to
     * the client, and registered again in reverse order.
     */
    public Player2 respawnPlayer(Player2 player, int dimension, boolean copyItems) {
        PlayerTool interactionManager;
        player.getServerWorld().getEntityTracker().remove(player);
        player.getServerWorld().getEntityTracker().remove(player);
        player.getServerWorld().getPlayerManager().removePlayer(player);
        this.players.remove(player);
        this.server.getServerWorld(player.dimension).removeEntity(player);
        // Bed position and sleep flag are captured before the dimension is reassigned.
        Point3D sleepingPos = player.getSleepPos();
        boolean sleeping = player.isSleeping();
        player.dimension = dimension;
        if (this.server.isDemo()) {
            interactionManager = new ScheduledTickHandler(this.server.getServerWorld(player.dimension));
        } else {
            interactionManager = new PlayerTool(this.server.getServerWorld(player.dimension));
        }
        Player2 respawned = new Player2(this.server, this.server.getServerWorld(player.dimension), player.getGameProfile(), interactionManager);
        respawned.connection = player.connection;
        respawned.copyFrom(player, copyItems);
        respawned.setEntityId(player.getEntityId());
        ServerWorld2 serverWorld2 = this.server.getServerWorld(player.dimension);
        this.sendWorldInfo(respawned, player, serverWorld2);
        if (sleepingPos != null) {
            Point3D respawnPos = PlayerEntity.checkBedLocation(this.server.getServerWorld(player.dimension), sleepingPos, sleeping);
            if (respawnPos != null) {
                // Centres the player on the bed block: +0.5 on x and z, +0.1 on y.
                respawned.setPositionAndAngles(respawnPos.x + 0.5F, respawnPos.y + 0.1F, respawnPos.z + 0.5F, 0.0F, 0.0F);
                respawned.setSpawnPoint(sleepingPos, sleeping);
            } else {
                // Sent when the bed check returns no usable position; the player then keeps the
                // default position of the new entity.
                respawned.connection.sendPacket(new StatusPacket4(0, 0.0F));
            }
        }
        // Block to chunk coordinates: posX 37.5 casts to 37, and 37 >> 4 gives chunk 2. The cast
        // truncates toward zero, so -0.5 becomes 0 and lands in chunk 0.
        serverWorld2.chunkProvider.loadChunk((int) respawned.posX >> 4, (int) respawned.posZ >> 4);
        // move up until the player no longer collides with anything
        while (!serverWorld2.getCollidingBoundingBoxes(respawned, respawned.boundingBox).isEmpty()) {
            respawned.setPosition(respawned.posX, respawned.posY + 1.0, respawned.posZ);
        }
        respawned.connection.sendPacket(new PacketRespawn(respawned.dimension, respawned.world.difficulty, respawned.world.getWorldInfo().getTerrainType(), respawned.interactionManager.getGameType()));
        Point3D spawnPoint = serverWorld2.getSpawnPoint();
        respawned.connection.setPlayerLocation(respawned.posX, respawned.posY, respawned.posZ, respawned.rotationYaw, respawned.rotationPitch);
        respawned.connection.sendPacket(new Coordinates(spawnPoint.x, spawnPoint.y, spawnPoint.z));
        // Sends the player's health and experience values to the client after the respawn packet.
        respawned.connection.sendPacket(new FloatShortPacket(respawned.attackStrength, respawned.experienceTotal, respawned.experienceLevel));
        this.sendSpawnPoint(respawned, serverWorld2);
        serverWorld2.getPlayerManager().addPlayer(respawned);
        serverWorld2.spawnEntity(respawned);
        this.players.add(respawned);
        respawned.sendPendingPackets();
        respawned.setHealth(respawned.getHealth());
        return respawned;
    }

    /**
     * Both ban lists start disabled, and capacity defaults to 8. viewDistance stays 0 and the data
     * manager stays null until set.
     */
    public PlayerList(GameServer server) {
        this.bannedPlayers = new ServerBanList(new File(StringCipher.decodeString("")));
        this.bannedIps = new ServerBanList(new File(GameApplet.decodeString("")));
        this.ops = new HashSet<>();
        this.whitelist = new HashSet<>();
        this.playerDataFiles = Maps.newHashMap();
        this.server = server;
        this.bannedPlayers.setEnabled(false);
        this.bannedIps.setEnabled(false);
        this.maxPlayers = 8;
    }

    /**
     * Removes the exact string from the whitelist set, with no lowercasing.
     */
    public void removeOp(String string) {
        this.whitelist.remove(string);
    }

    /**
     * Broadcasts one player's ping per call. With 3 players, the cursor reaches indices 1 and 2
     * each cycle and index 0 after the wrap, so each ping is refreshed once per 601 calls.
     */
    public void tick() {
        if (++this.updateCursor > 600) {
            this.updateCursor = 0;
        }
        if (this.updateCursor < this.players.size()) {
            Player2 player = (Player2) this.players.get(this.updateCursor);
            this.sendToAll(new SaveEntry(player.getName(), true, player.ping));
        }
    }

    /**
     * Grants if the name (trimmed and lowercased) is an op, or bypass is on. It also grants if the
     * server whitelist is enabled, commands are allowed in world 0, and the name matches the
     * server name ignoring case.
     */
    public boolean isOpOrWhitelisted(String string) {
        if (!this.ops.contains(string.trim().toLowerCase()) && (!this.server.isWhitelistEnabled() || !this.server.worlds[0].getWorldInfo().areCommandsAllowed() || !this.server.getServerName().equalsIgnoreCase(string)) && !this.bypassWhitelist) {
            return false;
        }
        return true;
    }

    /**
     * Lowercases but does not trim, while isOpOrWhitelisted trims before its lookup.
     */
    public void addToOps(String string) {
        this.ops.add(string.toLowerCase());
    }

    /**
     * Takes only worlds[0] and stores its save region as the player data manager.
     */
    public void setViewDistanceFromList(ServerWorld2[] worlds) {
        this.playerDataManager = worlds[0].getSaveHandler().getRegion();
    }

    public int getMaxPlayers() {
        return this.maxPlayers;
    }

    public void saveAllPlayers() {
        int n = 0;
        while (n < this.players.size()) {
            this.saveAll((Player2) this.players.get(n++));
        }
    }

    /**
     * Moves the player's chunk-tracking registration from the previous world's player manager,
     * when given, to its current world, then loads the chunk under it. sendJoinNote passes null on
     * first join.
     */
    public void sendToAllDimension(Player2 player, ServerWorld2 previous) {
        ServerWorld2 serverWorld2 = player.getServerWorld();
        if (previous != null) {
            previous.getPlayerManager().removePlayer(player);
        }
        serverWorld2.getPlayerManager().addPlayer(player);
        serverWorld2.chunkProvider.loadChunk((int) player.posX >> 4, (int) player.posZ >> 4);
    }

    public void sendSpawnPoint(Player2 player, ServerWorld2 world) {
        // Sends total and day time together with a game rule flag.
        player.connection.sendPacket(new LongPairData(world.getTotalWorldTime(), world.getWorldTime(), world.getGameRules().getBoolean(StringCipher.decodeString(""))));
        // Weather is sent only while raining: status 1, then 7 with rain strength and 8 with
        // thunder strength, both sampled at partial tick 1.0.
        if (world.isRaining()) {
            player.connection.sendPacket(new StatusPacket4(1, 0.0F));
            player.connection.sendPacket(new StatusPacket4(7, world.getRainStrength(1.0F)));
            player.connection.sendPacket(new StatusPacket4(8, world.getThunderStrength(1.0F)));
        }
    }

    public Set getOps() {
        return this.ops;
    }

    public void setWhitelistEnabled(boolean state) {
        this.whitelistEnabled = state;
    }

    public ServerBanList getBannedPlayers() {
        return this.bannedPlayers;
    }

    /**
     * Returns the names known to world 0's save region, not the contents of the whitelist set.
     */
    public String[] getWhitelistNames() {
        return this.server.worlds[0].getSaveHandler().getRegion().getNames();
    }

    /**
     * When the player has the server's own name and world info holds a player tag, that tag is
     * read into the player. Otherwise the data manager loads it. sendToPlayer uses the returned
     * tag to restore a ridden entity.
     */
    public CompoundTag getPlayerDataFor(Player2 player) {
        CompoundTag playerData = this.server.worlds[0].getWorldInfo().getPlayerTag();
        if (player.getName().equals(this.server.getServerName()) && playerData != null) {
            player.readFromNBT(playerData);
            LOGGER.debug(StringCipher.decodeString(""));
        } else {
            playerData = this.playerDataManager.load(player);
        }
        return playerData;
    }

    public void sendToNearby(double x, double y, double z, double range, int dimension, Packet2 packet) {
        this.sendToAllNear(x, y, z, range, dimension, packet);
    }

    /**
     * Passes null as exclude, so no player is skipped by identity.
     */
    public void sendToAllNear(double x, double y, double z, double range, int dimension, Packet2 packet) {
        this.notifyNearby(null, x, y, z, range, dimension, packet);
    }

    public void setSpawnPointProvider(Kind kind) {
        this.spawnPointProvider = kind;
    }

    public void setKind(Kind kind) {
        this.setSpawnPointProvider(kind);
    }

    public void setWorkers(ServerWorld2[] worlds) {
        this.setViewDistanceFromList(worlds);
    }

    public void refresh() {
        this.saveAllPlayers();
    }

    public void unloadPlayer(Player2 player) {
        player.getServerWorld().getPlayerManager().removePlayer(player);
    }

    /**
     * Sends to every listed player whose dimension equals the argument.
     */
    public void sendToDimension(Packet2 packet, int dimension) {
        int n = 0;
        while (n < this.players.size()) {
            Player2 serverPlayerEntity = (Player2) this.players.get(n);
            if (serverPlayerEntity.dimension == dimension) {
                serverPlayerEntity.connection.sendPacket(packet);
            }
            ++n;
        }
    }

    public void sendPlayerInfo(Entity player, int oldDimension, ServerWorld2 oldWorld, ServerWorld2 newWorld) {
        transferEntityToWorld(player, oldDimension, oldWorld, newWorld);
    }

    /**
     * player.dimension already holds the destination. Going to -1 divides x and z by 8 (800
     * becomes 100), and going to 0 multiplies them by 8 (100 becomes 800). Other destinations use
     * the new world's spawn point when coming from 1, else its end point, with yaw 90. The world
     * object is switched at the end in every case.
     */
    public void transferEntityToWorld(Entity player, int oldDimension, ServerWorld2 oldWorld, ServerWorld2 newWorld) {
        double x = player.posX;
        double z = player.posZ;
        double scale = 8.0;
        double oldX = player.posX;
        double oldY = player.posY;
        double oldZ = player.posZ;
        float oldYaw = player.rotationYaw;
        oldWorld.profiler.startSection(GameApplet.decodeString(""));
        if (player.dimension == -1) {
            x /= scale;
            z /= scale;
            player.setPositionAndAngles(x, player.posY, z, player.rotationYaw, player.rotationPitch);
            if (player.isAlive()) {
                oldWorld.updateEntity(player, false);
            }
        } else if (player.dimension == 0) {
            x *= scale;
            z *= scale;
            player.setPositionAndAngles(x, player.posY, z, player.rotationYaw, player.rotationPitch);
            if (player.isAlive()) {
                oldWorld.updateEntity(player, false);
            }
        } else {
            Point3D blockPos;
            if (oldDimension == 1) {
                blockPos = newWorld.getSpawnPoint();
            } else {
                blockPos = newWorld.getEndPoint();
            }
            x = blockPos.x;
            player.posY = blockPos.y;
            z = blockPos.z;
            player.setPositionAndAngles(x, player.posY, z, 90.0F, 0.0F);
            if (player.isAlive()) {
                oldWorld.updateEntity(player, false);
            }
        }
        oldWorld.profiler.endSection();
        // When leaving dimension 1 this block is skipped, so the entity is not positioned through
        // the time updater or spawned into newWorld here.
        if (oldDimension != 1) {
            oldWorld.profiler.startSection(StringCipher.decodeString(""));
            // The cast to int truncates before clamping, so 100.7 becomes 100, and the result is
            // limited to ±29999872.
            x = FastMath.clampInt((int) x, -29999872, 29999872);
            z = FastMath.clampInt((int) z, -29999872, 29999872);
            if (player.isAlive()) {
                player.setPositionAndAngles(x, player.posY, z, player.rotationYaw, player.rotationPitch);
                newWorld.getTimeUpdater().navigateTo(player, oldX, oldY, oldZ, oldYaw);
                newWorld.spawnEntity(player);
                newWorld.updateEntity(player, false);
            }
            oldWorld.profiler.endSection();
        }
        player.setWorldObj(newWorld);
    }

    /**
     * Index loop over the roster that sends the same packet object to every player.
     */
    public void sendToAll(Packet2 packet) {
        int n = 0;
        while (n < this.players.size()) {
            Player2 serverPlayerEntity = (Player2) this.players.get(n);
            serverPlayerEntity.connection.sendPacket(packet);
            ++n;
        }
    }

    public void addEvent(Packet2 packet) {
        this.sendToAll(packet);
    }

    public void broadcastMessage(TreeNode message) {
        this.broadcastMessage(message, true);
    }

    public int getServerViewDistance() {
        return ChunkTracker.toBlockOffset(this.getViewDistance());
    }

    /**
     * Each key names a scoreboard objective and each value is a bound. A key ending in the tested
     * suffix and longer than 4 characters loses its last four characters. Example: bound 5 with
     * the suffix rejects score 3, without it rejects score 7, and score 5 passes both. An unknown
     * objective fails; a null or empty map passes.
     */
    private boolean checkStats(PlayerEntity player, Map scores) {
        if (scores == null || scores.size() == 0) {
            return true;
        }
        for (Object object : scores.entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            Node scoreboardObjective;
            // a key with this suffix is a lower bound, otherwise an upper bound
            boolean bl = false;
            String string = (String) entry.getKey();
            if (string.endsWith(GameApplet.decodeString("")) && string.length() > 4) {
                bl = true;
                string = string.substring(0, string.length() - 4);
            }
            if ((scoreboardObjective = player.getWorldName().getNode(string)) == null) {
                return false;
            }
            int n = player.getWorldName().getPlayerScore(player.getName(), scoreboardObjective).getRank();
            if (n < (Integer) entry.getValue() && bl) {
                return false;
            }
            if (n <= (Integer) entry.getValue() || bl) continue;
            return false;
        }
        return true;
    }

    /**
     * Returns null, not an empty list, when nobody is online. A leading marker inverts the name or
     * team match, and a negative count reverses the order after sorting by distance. abs(count)
     * caps the size, and 0 means no cap. Example: count -2 with a center gives the two farthest
     * players. The result may be a subList view.
     */
    public List findPlayers(Point3D center, int minRange, int maxRange, int count, int gameType, int minLevel, int maxLevel, Map scores, String name, String teamName, World2 world) {
        if (this.players.isEmpty()) {
            return null;
        }
        List list = new ArrayList<>();
        boolean reverse = count < 0;
        boolean invertName = name != null && name.startsWith(StringCipher.decodeString(""));
        boolean invertTeam = teamName != null && teamName.startsWith(GameApplet.decodeString(""));
        int minSquared = minRange * minRange;
        int maxSquared = maxRange * maxRange;
        count = FastMath.abs(count);
        if (invertName) {
            name = name.substring(1);
        }
        if (invertTeam) {
            teamName = teamName.substring(1);
        }
        int n = 0;
        while (n < this.players.size()) {
            Player2 serverPlayerEntity = (Player2) this.players.get(n);
            if (world == null || serverPlayerEntity.world == world) {
                Component2 team;
                // Skips when the match result equals the invert flag: a non-inverted name skips
                // non-matches, and an inverted name skips the match.
                if (name != null && invertName == name.equalsIgnoreCase(serverPlayerEntity.getName())) {
                    ++n;
                    continue;
                }
                // A player without a team is compared as "".
                if (teamName != null && invertTeam == teamName.equalsIgnoreCase((team = serverPlayerEntity.getTeam()) == null ? "" : team.getName())) {
                    ++n;
                    continue;
                }
                if (center != null && (minRange > 0 || maxRange > 0)) {
                    float f = center.distanceSquaredTo(serverPlayerEntity.getPosition());
                    // Bounds are inclusive on squared distance: minRange 2 and maxRange 10 keep
                    // squared distances from 4 to 100. A bound is ignored when it is 0 or less.
                    if (minRange > 0 && f < (float) minSquared || maxRange > 0 && f > (float) maxSquared) {
                        ++n;
                        continue;
                    }
                }
                // Kind.ANY's id matches every game type. minLevel applies only when positive,
                // while maxLevel is always applied.
                if (!this.checkStats(serverPlayerEntity, scores) || gameType != Kind.ANY.getId() && gameType != serverPlayerEntity.interactionManager.getGameType().getId() || minLevel > 0 && serverPlayerEntity.experienceLevel < minLevel || serverPlayerEntity.experienceLevel > maxLevel) {
                    ++n;
                    continue;
                }
                list.add(serverPlayerEntity);
            }
            ++n;
        }
        if (center != null) {
            Collections.sort(list, new PointComparator(center));
        }
        if (reverse) {
            Collections.reverse(list);
        }
        if (count > 0) {
            list = list.subList(0, Math.min(count, list.size()));
        }
        return list;
    }

    /**
     * Removes the lowercased name from the ops set.
     */
    public void removeFromWhitelist(String string) {
        this.ops.remove(string.toLowerCase());
    }

    public void sendAll() {
    }

    /**
     * Matches players whose getAddress() equals the string, not their name.
     */
    public List getPlayersByName(String string) {
        ArrayList list = new ArrayList<>();
        for (Object object : this.players) {
            Player2 player = (Player2) object;
            if (!player.getAddress().equals(string)) continue;
            list.add(player);
        }
        return list;
    }

    public String[] getPlayerNameArray() {
        String[] stringArray = new String[this.players.size()];
        int n = 0;
        while (n < this.players.size()) {
            int index = n;
            stringArray[index] = ((Player2) this.players.get(n++)).getName();
        }
        return stringArray;
    }

    /**
     * A respawn copies the previous player's game type; a fresh join uses the configured kind if
     * one is set. initGameType is then called with the world's game type.
     */
    private void sendWorldInfo(Player2 player, Player2 previous, World2 world) {
        if (previous != null) {
            player.interactionManager.setGameType(previous.interactionManager.getGameType());
        } else if (this.spawnPointProvider != null) {
            player.interactionManager.setGameType(this.spawnPointProvider);
        }
        player.interactionManager.initGameType(world.getWorldInfo().getGameType());
    }

    /**
     * Returns null when the login is allowed, otherwise a message. Checks run in order: name ban,
     * whitelist, IP ban, capacity. A ban message gets an expiry date appended only when the entry
     * has one.
     */
    public String checkLogin(SocketAddress address, GameProfile profile) {
        String string;
        if (this.bannedPlayers.isBanned(profile.getName())) {
            BanEntry profileBanEntry = this.bannedPlayers.getEntries().get(profile.getName());
            string = StringCipher.decodeString("") + profileBanEntry.getReason();
            if (profileBanEntry.getExpires() != null) {
                string = string + GameApplet.decodeString("") + dateFormat.format(profileBanEntry.getExpires());
            }
            return string;
        }
        if (!this.isWhitelisted(profile.getName())) {
            return StringCipher.decodeString("");
        }
        string = address.toString();
        // Cuts the host part out of the address text, between a leading delimiter and the next
        // separator, to key the IP ban lookup.
        String string2 = string.substring(string.indexOf("") + 1);
        String string3 = string2.substring(0, string2.indexOf(GameApplet.decodeString("")));
        if (this.bannedIps.isBanned(string3)) {
            BanEntry ipBanEntry = this.bannedIps.getEntries().get(string3);
            String string4 = StringCipher.decodeString("") + ipBanEntry.getReason();
            if (ipBanEntry.getExpires() != null) {
                string4 = string4 + GameApplet.decodeString("") + dateFormat.format(ipBanEntry.getExpires());
            }
            return string4;
        }
        // Rejects once the roster reaches the limit: with the default 8 and 8 online, the ninth
        // login is refused.
        if (this.players.size() >= this.maxPlayers) {
            return StringCipher.decodeString("");
        }
        return null;
    }

    public int getViewDistance() {
        return this.viewDistance;
    }

    /**
     * Returns null; no host player data is provided here.
     */
    public CompoundTag getHostPlayerData() {
        return null;
    }

    /**
     * Sends every objective with mode 0. For each of the 3 display slots, it then sends the score
     * packets of the slot's objective. The set ensures an objective shown in several slots has its
     * scores sent once.
     */
    public void sendScoreboard(EntryTracker scoreboard, Player2 player) {
        HashSet set = new HashSet<>();
        for (Object scoreboardObjective : scoreboard.getObjectives()) {
            player.connection.sendPacket(new NameListPacket((Component2) scoreboardObjective, 0));
        }
        int n = 0;
        while (n < 3) {
            Node slotObjective;
            if ((slotObjective = scoreboard.getSlot(n)) != null && !set.contains(slotObjective)) {
                for (Object object : scoreboard.getScores(slotObjective)) {
                    player.connection.sendPacket((Packet2) object);
                }
                set.add(slotObjective);
            }
            ++n;
        }
    }

    public GameServer getServer() {
        return this.server;
    }

    /**
     * Existing players learn of the newcomer before it is listed, so it does not receive its own
     * 1000 entry. The player is then listed, spawned and registered for chunks, and receives the
     * whole roster with pings, including itself.
     */
    public void sendJoinNote(Player2 player) {
        this.sendToAll(new SaveEntry(player.getName(), true, 1000));
        this.players.add(player);
        this.server.getServerWorld(player.dimension).spawnEntity(player);
        this.sendToAllDimension(player, (ServerWorld2) null);
        int n = 0;
        while (n < this.players.size()) {
            Player2 serverPlayerEntity = (Player2) this.players.get(n++);
            player.connection.sendPacket(new SaveEntry(serverPlayerEntity.getName(), true, serverPlayerEntity.ping));
        }
    }

    public Player2 findByName(String name) {
        return getPlayerByName(name);
    }

    /**
     * Same list object as getBannedPlayers; getStore likewise returns the IP ban list.
     */
    public ServerBanList getBanList() {
        return this.bannedPlayers;
    }

    public ServerBanList getStore() {
        return this.bannedIps;
    }

    public Player2 getPlayer(String name) {
        return this.getPlayerByName(name);
    }

    public List findAll(String address) {
        return this.getPlayersByName(address);
    }

    public String[] getNames() {
        return this.getPlayerNameArray();
    }

    public PlayerList getChatHandler() {
        return this;
    }

    public void sendChatMessage(TreeNode message) {
        this.broadcastMessage(message, true);
    }

    public void sendChatMessage(TreeNode message, boolean system) {
        this.broadcastMessage(message, system);
    }

    /**
     * Delegates to isOpOrWhitelisted, so a bypass also makes every name an operator.
     */
    public boolean isOperator(String name) {
        return this.isOpOrWhitelisted(name);
    }

    public void updatePlayerPosition(Player2 player) {
        player.getServerWorld().getChunkTracker().moveEntity(player);
    }

    public String[] getKnownNames() {
        return this.getWhitelistNames();
    }

    /**
     * Returns the live whitelist set, so changes made through it affect isWhitelisted directly.
     */
    public Set getEntries() {
        return this.whitelist;
    }

    public void add(String name) {
        this.whitelist.add(name.toLowerCase());
    }

    public void remove(String name) {
        this.whitelist.remove(name.toLowerCase());
    }

    public void clear() {
        this.whitelist.clear();
    }

    public void setEnabled(boolean enabled) {
        this.setWhitelistEnabled(enabled);
    }
}
