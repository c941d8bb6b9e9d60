package unnamed;

import com.mojang.authlib.GameProfile;
import java.net.Proxy;

import org.lwjgl.Sys;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the absent game client, the host that creates and drives the screens, renderers and modules
 * (also written Client, ClientCore, Game, GameClient, and Biome where a caller means the client).
 * It is not rebuilt: it holds what those callers read and switches screens; nothing here runs a game.
 */
public class GameContext {

    private static GameContext instance;

    public static final boolean isMacOs = System.getProperty("os.name", "").toLowerCase().contains("mac");

    public int displayWidth = 854;
    public int displayHeight = 480;
    public int screenWidth = 854;
    public int screenHeight = 480;
    public int width = 854;
    public int height = 480;
    public int scaledWidth = 427;
    public int scaledHeight = 240;

    public InputScreen currentScreen;
    public InputScreen screen;
    /** The client's own player, which the host sets when it joins a world. */
    public ClientPlayer player;
    public World2 world;
    public TextureFontRenderer fontRenderer;
    public TextureFontRenderer font;
    /** The font of the enchanting table's alphabet, which the host loads. */
    public TextureFontRenderer glyphRenderer;
    public ParticleManager effectRenderer;
    public IngameGui ingameGui = new IngameGui();
    public IngameGui overlay = ingameGui;
    public IngameGui hud = ingameGui;
    public IngameGui minecraft = ingameGui;

    /** Whether the chat overlay is drawn (a client setting). */
    public enum RenderMode {
        SHOWN,
        HIDDEN
    }
    public SyncFlags flags = new SyncFlags();
    public GameSettings gameSettings;
    public GameSettings settings;
    public GameSettings options;
    public GameSettings keys;
    public boolean allowFlight = true;
    public GameTimer timer = new GameTimer();
    public ClientGameRenderer gameRenderer = new ClientGameRenderer();
    public GameRenderer entityRenderer = gameRenderer;
    public GameRenderer renderer = entityRenderer;
    /** The world renderer (ChunkRenderer2), which the host sets when it opens a world. */
    public ChunkRenderer2 owner;
    public PlayerController controller = new PlayerController();
    public PlayerController inventoryTracker = controller;
    public PlayerController inventory = controller;
    public PlayerController playerController = controller;
    public PlayerController panel = controller;
    public Creature3 trackedEntity;
    public Creature3 viewer;
    public Entity pointedEntity;
    private LocalShareServer server;
    private SoundManager soundManager;
    public ConfigEntry soundHandler;
    public EntitySnapshot snapshot;
    public ResourceStore saveStorage;
    /** The window's framebuffer, which the host makes once its window is open. */
    public FrameBuffer framebuffer;
    public Creature3 viewEntity;
    public java.io.File directory = new java.io.File(".");
    /** The player's statistics and achievements as the server sent them (the host fills them). */
    public PlayerStats stats = new PlayerStats(null, new java.io.File(directory, "stats"));
    private NetworkConnection networkHandler;
    public Session session;
    private Proxy proxy = Proxy.NO_PROXY;
    private boolean ready;
    private boolean fullscreen;
    public String version = "";

    public static GameContext getInstance() {
        if (instance == null) {
            instance = new GameContext();
            instance.getLanguageManager();
        }
        return instance;
    }

    public static GameContext create() {
        return getInstance();
    }

    public static GameContext current() {
        return getInstance();
    }

    public static GameContext getCurrent() {
        return getInstance();
    }

    public static GameContext getContext() {
        return getInstance();
    }

    public static GameContext getDefault() {
        return getInstance();
    }

    public static GameContext getSettings() {
        return getInstance();
    }

    public static long getSystemTime() {
        return Sys.getTime() * 1000L / Sys.getTimerResolution();
    }

    public static long getTimeMillis() {
        return getSystemTime();
    }

    public static long getTime() {
        return getSystemTime();
    }

    public static long currentTime() {
        return getSystemTime();
    }

    public static long systemTimeMillis() {
        return getSystemTime();
    }

    public static int maxTextureSize() {
        return GL11.glGetInteger(GL11.GL_MAX_TEXTURE_SIZE);
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    /** The built-in resource pack, read from the class path, and the reader of the packs' metadata sections. */
    public final ResourceLoader2 defaultPack = new FileResourcePack2(new java.io.File(directory, "resourcepacks"));
    public final JsonAdapterRegistry config = new JsonAdapterRegistry();
    /** The client's resource manager, which serves the packs that reloadResources hands it, and the textures over it. */
    private final ClientResourceManager resourceManager = new ClientResourceManager(config);
    private final TextureManager textureManager = new TextureManager(resourceManager);

    /** The client's resource-pack repository (also reached as getResourcePacks). */
    public DefaultPackRepository packRepository = new DefaultPackRepository(new java.io.File(directory, "resourcepacks"), defaultPack, config);
    /** The options as the pack screen reaches them: it rewrites their list of enabled pack names. */
    public GameSettings packList = new GameSettings();

    public DefaultPackRepository getPackRepository() {
        return packRepository;
    }

    public DefaultPackRepository getResourcePacks() {
        return packRepository;
    }

    public Session getSession() {
        return session;
    }

    /** The client's usage-data reporter (StatsReporter), which ConfigScreen lists. The client makes it with an
     * address that is a hidden string, so the reporter's constructor throws and the stand-in holds none. */
    public StatsReporter usageReporter;

    public StatsReporter getConfig() {
        return usageReporter;
    }

    public GameTimer getTimer() {
        return timer;
    }

    // The hosted-world service's address: a setting, pointing at this machine.
    public ServerAddress lookup = ServerAddress.parse(System.getProperty("unnamed.hostedWorlds", "localhost"));

    public ServerAddress getLookup() {
        return lookup;
    }

    public ServerAddress getCredentials() {
        return getLookup();
    }

    public Session getData() {
        return session;
    }

    public PlayerEntity getPlayer() {
        return player;
    }

    public World2 getWorld() {
        return world;
    }

    public LocalShareServer getServer() {
        return server;
    }

    public LookupSource getResourceManager() {
        return resourceManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ConfigEntry getEffects() {
        return soundHandler;
    }

    public ConfigEntry getSoundHandler() {
        return soundHandler;
    }

    public ConfigEntry getTargetTracker() {
        return soundHandler;
    }

    /** The kind of music that fits what the player is doing, as the host would choose it. */
    public EntitySnapshot getSnapshot() {
        return snapshot;
    }

    /** A kind of background music: its sound and the pause, in ticks, before the next one starts. */
    public static final class EntitySnapshot {
        private final ResourceLocation shape;
        private final int minCooldown;
        private final int maxCooldown;

        public EntitySnapshot(ResourceLocation shape, int minCooldown, int maxCooldown) {
            this.shape = shape;
            this.minCooldown = minCooldown;
            this.maxCooldown = maxCooldown;
        }

        public ResourceLocation getShape() {
            return shape;
        }

        public int getMinCooldown() {
            return minCooldown;
        }

        public int getMaxCooldown() {
            return maxCooldown;
        }
    }

    public FrameBuffer getFramebuffer() {
        return framebuffer;
    }

    public ScaleCalculator getScaledResolution() {
        return new ScaleCalculator(gameSettings, displayWidth, displayHeight);
    }

    public Proxy getProxy() {
        return proxy;
    }

    /** The client's network route, which the integrated server uses too. */
    public Proxy getBackend() {
        return proxy;
    }

    /** The folder the client keeps its saves, packs and settings in. */
    public java.io.File baseDir = directory;
    /** The client's settings, as the integrated server takes them over. */
    public GameSettings importSettings = new GameSettings();

    public GameSettings getDefaults() {
        return importSettings;
    }

    /** The signed-in player that owns the integrated server. */
    public Session getOwner() {
        return session;
    }

    /** Whether the client window has the input focus; the stand-in has no window. */
    public boolean isAvailable() {
        return false;
    }

    /** The host would add the report to the crash it shows; the stand-in keeps the last one. */
    public CrashReport crashReport;

    public void register(CrashReport report) {
        this.crashReport = report;
    }

    public NetworkConnection getNetworkHandler() {
        return networkHandler;
    }

    public NetworkConnection getNetwork() {
        return networkHandler;
    }

    /** Sends the held item's use to the server; the stand-in has no server. */
    public void sendPacket(int action) {
    }

    public void displayScreen(InputScreen next) {
        if (currentScreen != null) {
            currentScreen.onClose();
        }
        currentScreen = next;
        screen = next;
        if (next != null) {
            next.init(this, scaledWidth, scaledHeight);
        }
    }

    public void handleResult(InputScreen next) {
        displayScreen(next);
    }

    public Session getDetails() {
        return session;
    }

    /** The client's language; the stand-in has none of its own and answers the system's. */
    public String getLocale() {
        return java.util.Locale.getDefault().toString();
    }

    private EntryRegistry languageManager;
    private Translations translations;

    /** The client's language manager, whose translations I18n reads; the stand-in knows only its own language, whose translations reloadResources loads. */
    public EntryRegistry getLanguageManager() {
        if (languageManager == null) {
            translations = new Translations();
            I18n.setTranslator(translations);
            languageManager = new EntryRegistry(translations, getLocale());
            languageManager.register(new VersionEntry(getLocale(), "", getLocale(), false));
        }
        return languageManager;
    }

    public void submit(InputScreen next) {
        displayScreen(next);
    }

    /** The signed-in player's profile, made from the session's name. */
    public GameProfile getProfile() {
        return new GameProfile(null, session == null ? null : session.getUsername());
    }

    public void setFocusedSlot(InputScreen next) {
        this.displayGuiScreen(next);
    }

    public void displayGuiScreen(InputScreen next) {
        displayScreen(next);
    }

    public void openScreen(InputScreen next) {
        displayScreen(next);
    }

    public void setScreen(InputScreen next) {
        displayScreen(next);
    }

    public void displayParent(InputScreen parent) {
        displayScreen(parent);
    }

    public void closeScreen() {
        displayScreen(null);
    }

    public void toggleFullscreen() {
        fullscreen = !fullscreen;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void onScreenChanged() {
    }

    public boolean isDebugEnabled() {
        return false;
    }

    public boolean isShadowsEnabled() {
        return true;
    }

    /** Unpaid, as the absent sign-in would leave it: the demo's limits hold. */
    public boolean isDemo() {
        return true;
    }

    public boolean isSingleplayer() {
        return false;
    }

    public void shutdown() {
        ready = false;
    }

    public void onStop(InputScreen parent) {
        displayScreen(parent);
    }

    public String getVersion() {
        return version;
    }

    public Proxy getBaseUrl() {
        return proxy;
    }

    public Proxy getApiSettings() {
        return proxy;
    }

    public void refreshDisplay() {
    }

    public void refreshWindow() {
    }

    /** Serves the built-in pack and the enabled ones, and hands the manager to the pieces that load from it. */
    public void reloadResources() {
        java.util.List packs = new java.util.ArrayList();
        packs.add(defaultPack);
        for (PackEntry entry : packRepository.getEnabledPacks()) {
            packs.add(entry.getPack());
        }
        resourceManager.addEntries(packs);
        String language = getLanguageManager().getSelected().getName();
        translations.load(resourceManager, java.util.Collections.singletonList(language));
        for (Object listener : reloadListeners) {
            ((Visitor) listener).visit(resourceManager);
        }
    }

    /** The pieces that load from the resource manager (textures, font, sounds), handed it again on each reload. */
    public final java.util.List reloadListeners = new java.util.ArrayList();

    public NetworkConnection getNetHandler() {
        return networkHandler;
    }

    public boolean isSinglePlayer() {
        return isSingleplayer();
    }

    public boolean isLocalServer() {
        return server != null;
    }

    public LocalShareServer getLocalServer() {
        return server;
    }

    public void loadWorld(World2 next) {
        world = next;
    }

    /** The save folder, name and settings of the last world the screens asked to start; no world is started here. */
    public String startedFolder;
    public String startedName;
    public FrameInfo startedSettings;

    public void loadWorld(String folder, String name, FrameInfo settings) {
        startedFolder = folder;
        startedName = name;
        startedSettings = settings;
    }

    public void createWorld(String folder, String name, FrameInfo settings) {
        loadWorld(folder, name, settings);
    }

    public ResourceStore getSavesDirectory() {
        return getStorage();
    }

    public void resumeGame() {
        grabMouse();
    }

    public void grabMouse() {
    }

    public NetworkConnection getConnection() {
        return networkHandler;
    }

    public void close(InputScreen parent) {
        displayScreen(parent);
    }

    public ResourceStore getSaveLoader() {
        return getStorage();
    }

    public ResourceStore getSaveStorage() {
        return getStorage();
    }

    public ResourceStore getStorage() {
        return saveStorage;
    }

    /** The game renderer as the item-frame renderer reaches it: it also keeps the map drawer (MapRendererCache). */
    public static class ClientGameRenderer extends GameRenderer {

        private MapRendererCache mapRenderer;

        public MapRendererCache getMapRenderer() {
            if (mapRenderer == null) {
                mapRenderer = new MapRendererCache(GameContext.current().getTextureManager());
            }
            return mapRenderer;
        }
    }
}
