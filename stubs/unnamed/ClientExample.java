/*
 * Sets the GameContext fields that the screens read, then starts the modules, commands and data
 * files. It then runs at most twenty frames a second. Each frame handles chat lines that a daemon
 * thread read, a title screen if none shows, mouse and key events, a tick, and drawing through the
 * framebuffer.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * Example of the absent game client's part, and no more: it opens the window, hands the client stand-in
 * (GameContext) what the client hands the screens and the add-on, starts the add-on, and shows the title screen.
 * Each frame it hands the current screen the mouse and keys and draws it, and posts a tick and each key pressed on
 * the event bus; each line read from standard input is posted as the outgoing chat line, so dot-commands can be typed.
 */
public final class ClientExample {

    public static void main(String[] args) throws Exception {
        GameContext game = GameContext.getInstance();
        game.displayWidth = game.screenWidth = game.width = game.scaledWidth = 854;
        game.displayHeight = game.screenHeight = game.height = game.scaledHeight = 480;
        Display.setDisplayMode(new DisplayMode(game.displayWidth, game.displayHeight));
        Display.setTitle("ClientExample");
        Display.create();
        GlStateHelper.initCapabilities();

        game.gameSettings = game.settings = game.options = game.keys = new GameSettings();
        game.session = new Session(System.getProperty("user.name"), "", "");
        game.saveStorage = new FileSaveStorage(new File(game.directory, "saves"));
        game.framebuffer = new FrameBuffer(game.displayWidth, game.displayHeight, true);
        game.soundHandler = new ConfigEntry(game.getResourceManager(), game.settings);
        game.reloadListeners.add(game.getTextureManager());
        game.reloadListeners.add(game.soundHandler);
        game.reloadResources();
        game.world = new ServerWorld(new WorldHandler(), new FrameInfo(0L, Kind.NONE, false, false, TokenKind.BOOLEAN), 0,
                Difficulty.NORMAL, new Profiler());

        ModuleRegistry.getInstance().initModules();
        CommandRegistry3.getInstance().registerCommands();
        XmlDataFile.initAll();

        // The font's name is the client's and hidden; where its glyph data can't be read, no screen can be laid out.
        try {
            game.fontRenderer = game.font = new TextureFontRenderer(game.settings, new ResourceLocation(""), game.getTextureManager(), false);
            game.reloadListeners.add(game.fontRenderer);
            game.fontRenderer.visit(game.getResourceManager());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        ConcurrentLinkedQueue<String> lines = new ConcurrentLinkedQueue<>();
        Thread input = new Thread(() -> {
            BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String line; (line = reader.readLine()) != null;) {
                    if (!line.isEmpty()) {
                        lines.add(line);
                    }
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        });
        input.setDaemon(true);
        input.start();

        game.setReady(true);
        while (game.isReady() && !Display.isCloseRequested()) {
            for (String line; (line = lines.poll()) != null;) {
                EventBus.getInstance().post(new Caption(line));
            }
            if (game.currentScreen == null && game.fontRenderer != null) {
                game.displayScreen(new MainMenu());
            }
            while (Mouse.next()) {
                if (game.currentScreen != null) {
                    game.currentScreen.pollMouse();
                }
            }
            while (Keyboard.next()) {
                if (Keyboard.getEventKeyState()) {
                    EventBus.getInstance().post(new KeyInputEvent(Keyboard.getEventKey()));
                }
                if (game.currentScreen != null) {
                    game.currentScreen.handleKeyEvent();
                }
            }
            EventBus.getInstance().post(new UpdateEvent());

            game.framebuffer.bind(true);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glOrtho(0.0D, game.scaledWidth, game.scaledHeight, 0.0D, 1000.0D, 3000.0D);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
            InputScreen screen = game.currentScreen;
            if (screen != null) {
                screen.updateScreen();
                int mouseX = Mouse.getX() * screen.width / game.scaledWidth;
                // LWJGL counts mouse y up from the bottom, so y is scaled and flipped: with both
                // heights 480, Mouse y 0 gives 479.
                int mouseY = screen.height - Mouse.getY() * screen.height / game.scaledHeight - 1;
                screen.drawScreen(mouseX, mouseY, 0.0F);
            }
            game.framebuffer.unbind();
            game.framebuffer.drawTexture(game.displayWidth, game.displayHeight);
            Display.update();
            Display.sync(20);
        }
        Display.destroy();
        System.exit(0);
    }
}
