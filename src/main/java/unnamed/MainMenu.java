/*
 * Draws and drives a title menu screen. Each frame renders a six-face panorama into a 256×256
 * corner, blurs it with repeated copy-and-redraw passes, and stretches it over the screen. It then
 * draws the title, a pulsing splash line and, when the EventBus instance is enabled, a clipped,
 * scrollable panel of launch arguments. onLayout builds the buttons, starts a thread that feeds
 * mouse-wheel input into scrollY, and calls checkForUpdate, whose thread asks ApiClient whether
 * the service is enabled and then unlocks the action button. scrollY and scrollMax are shared
 * between that thread and rendering under lock, and confirmation dialogs report back through
 * confirmClicked with ids 12 and 13.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public final class MainMenu extends InputScreen {
    /**
     * Vertical offset of the launch-argument panel, kept in the range [scrollMax + height, 0] by
     * handleScroll; written by the polling thread and read while rendering, both under lock.
     */
    private float scrollY;
    private int panelTop;
    private String splash;
    /**
     * Static so an update result from the background thread outlives this instance; later calls to
     * checkForUpdate read it instead of starting a new check.
     */
    private static boolean updateReady;
    private int panelRight;
    private boolean checkUpdates;
    private static final ResourceLocation[] panoramaTextures;
    public static final String versionString;
    /**
     * Guards scrollY, scrollMax and the status-panel layout fields across the render thread and
     * the scroll-polling thread.
     */
    private final Object lock;
    private static final Random random;
    private static final AtomicInteger threadCounter;
    private int tickCounter;
    private int finalWidth;
    /**
     * Random value in [0, 1) fixed per instance; values below 1.0E-4 select the rarer title layout
     * in renderWidgets.
     */
    private float splashPulse;
    private String statusMessage;
    /**
     * Negative height of the panel content, recomputed after each panel draw; it sets the lowest
     * scrollY that handleScroll allows.
     */
    private float scrollMax;
    private ResourceLocation blurTexture;
    private int statusWidth;
    private static final Logger logger;
    private static final ResourceLocation splashLocation;
    private TextureData panoramaBuffer;
    /**
     * Set before the update thread starts, so the check runs at most once while the class is
     * loaded.
     */
    private static boolean updateThreadStarted;
    private String updateUrl;
    private int panelBottom;
    private static final String EMPTY = "";
    private MenuButton actionButton;
    private static final ResourceLocation titleLocation;
    private MenuButton downloadButton;
    private String footerText;
    /**
     * Current scroll-polling thread; replaced and the old one interrupted on every layout.
     */
    private Thread updateThread;
    private int textX;

    /**
     * Every key press is ignored on this screen.
     */
    @Override
    public void keyTyped(final char typedChar, final int keyCode) {
    }

    @Override
    public void updateScreen() {
        // The tick count, together with partialTicks, drives the panorama's rotation.
        ++this.tickCounter;
    }

    /**
     * Reduces any wheel delta to a single 25-pixel step and then clamps the result. The lower
     * bound is applied before 0, so when content is shorter than the panel (scrollMax + height >
     * 0) the upper clamp wins and scrollY stays 0. Example: height 240 and scrollMax -400 give a
     * lowest offset of -160.
     */
    public void handleScroll() {
        synchronized (this.lock) {
            int eventDWheel;
            if ((eventDWheel = Mouse.getDWheel()) != 0) {
                // A positive delta (wheel up) becomes -1, so scrollY rises toward 0 and the text
                // moves down.
                if (eventDWheel > 0) {
                    eventDWheel = -1;
                }
                else if (eventDWheel < 0) {
                    eventDWheel = 1;
                }
                this.scrollY -= eventDWheel * 25;
            }
            if (this.scrollY < this.scrollMax + this.height) {
                this.scrollY = this.scrollMax + this.height;
            }
            if (this.scrollY > 0.0f) {
                this.scrollY = 0.0f;
            }
        }
    }

    @Override
    public void renderWidgets(final int mouseX, final int mouseY, final float partialTicks) {
        // 3008 is GL_ALPHA_TEST; it is off while the panorama is drawn so low-alpha blurred pixels
        // are not discarded.
        GL11.glDisable(3008);
        this.renderPanorama(mouseX, mouseY, partialTicks);
        GL11.glEnable(3008);
        final VertexBatch batch = VertexBatch.shared;
        // Centers the 274-pixel title: width 427 gives 213 - 137 = 76.
        final int titleX = this.width / 2 - 274 / 2;
        final int titleY = 30;
        // Two full-screen gradients are layered over the panorama before any text or title is
        // drawn.
        this.drawGradientRect(0, 0, this.width, this.height, -2130706433, 16777215);
        this.drawGradientRect(0, 0, this.width, this.height, 0, Integer.MIN_VALUE);
        this.owner.getTextureManager().bindTexture(MainMenu.titleLocation);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Because splashPulse is uniform, this branch is taken on roughly one instance in ten
        // thousand. It assembles the first half of the title from four rearranged texture slices
        // instead of one 155-wide piece. The second half is always read from texture row 45.
        if (this.splashPulse < 1.0E-4) {
            drawTexturedRect(titleX + 0, titleY + 0, 0, 0, 99, 44);
            drawTexturedRect(titleX + 99, titleY + 0, 129, 0, 27, 44);
            drawTexturedRect(titleX + 99 + 26, titleY + 0, 126, 0, 3, 44);
            drawTexturedRect(titleX + 99 + 26 + 3, titleY + 0, 99, 0, 26, 44);
            drawTexturedRect(titleX + 155, titleY + 0, 0, 45, 155, 44);
        }
        else {
            drawTexturedRect(titleX + 0, titleY + 0, 0, 0, 155, 44);
            drawTexturedRect(titleX + 155, titleY + 0, 0, 45, 155, 44);
        }
        batch.setPackedColor(-1);
        GL11.glPushMatrix();
        // The splash is anchored right of center and tilted by -20 degrees.
        GL11.glTranslatef((float)(this.width / 2 + 90), 70.0f, 0.0f);
        GL11.glRotatef(-20.0f, 0.0f, 0.0f, 1.0f);
        final float f;
        // f swings between 1.7 and 1.8 once per second as the sine runs over each 1000 ms of
        // system time. The scale fits the splash to about 100 pixels: a string 68 wide gives 1.8 ×
        // 100 / 100 = 1.8.
        final float scale = (f = 1.8f - FastMath.absFloat(FastMath.sinLookup(GameContext.getSystemTime() % 1000L / 1000.0f * 3.1415927f * 2.0f) * 0.1f)) * 100.0f / (this.fontRenderer.getStringWidth(this.splash) + 32);
        GL11.glScalef(scale, scale, scale);
        this.drawCenteredString(this.fontRenderer, this.splash, 0, -8, -256);
        GL11.glPopMatrix();
        String s = NameTable.decodeString("");
        // In demo mode a suffix is appended to the bottom-left text.
        if (this.owner.isDemo()) {
            s = String.valueOf(s) + StatsSnapshot.decodeString("");
        }
        this.drawString(this.fontRenderer, s, 2, this.height - 10, -1);
        final String decodeString = NameTable.decodeString("");
        // Right-aligned, with 2 pixels between the text and the screen edge.
        this.drawString(this.fontRenderer, decodeString, this.width - this.fontRenderer.getStringWidth(decodeString) - 2, this.height - 10, -1);
        if (EventBus.getInstance().isEnabled()) {
            // The panel runs from x 220, y 98 to 2 pixels inside the right edge and 12 above the
            // bottom.
            GlRender.drawBorderedRect(220.0, 98.0, (double)(this.width - 2), (double)(this.height - 12), -16777216, 1056964608);
            this.fontRenderer.drawText(StatsSnapshot.decodeString(""), 222, 100, 16777215);
            // At half scale the coordinates are doubled (440 = 2 × 220), giving a thinner
            // separator; scaling by 2 restores the matrix.
            GL11.glScalef(0.5f, 0.5f, 0.5f);
            GlRender.drawHorizontalLine(440.0, this.width * 2 - 5, 218.0, -16777216);
            GL11.glScalef(2.0f, 2.0f, 2.0f);
            // 3089 is GL_SCISSOR_TEST; it clips the argument text to the panel interior.
            GL11.glEnable(3089);
            GlRender.scissor(220, 110, this.width - 3, this.height - 13);
            // Baseline y of the current text line, starting at 111 and advancing 10 pixels per
            // wrap and per argument.
            int n5 = 111;
            final float scrollY;
            // Takes one snapshot under lock, so the translation, the visibility tests and the
            // later undo all use the same offset even if the polling thread scrolls mid-frame.
            synchronized (this.lock) {
                scrollY = this.scrollY;
            }
            GL11.glTranslatef(0.0f, scrollY, 0.0f);
            this.fontRenderer.getStringWidth(NameTable.decodeString(""));
            final String[] launchArgs;
            // Each launch argument is laid out as its own paragraph, starting at x 222.
            for (int length = (launchArgs = Launcher3.getInstance().getLaunchArgs()).length, i = 0; i < length; ++i) {
                final String replace = launchArgs[i].replace(StatsSnapshot.decodeString(""), NameTable.decodeString(""));
                int n6 = 222;
                String colorPrefix = "";
                boolean colorActive = false;
                boolean sectionSign = false;
                for (final String word : replace.split(StatsSnapshot.decodeString(""))) {
                    // only lines inside the visible panel are laid out and drawn
                    if (!(n5 + scrollY < 106.0f) && !(n5 + scrollY > this.height - 13)) {
                        final String s3 = String.valueOf(word) + NameTable.decodeString("");
                        // Wraps when the next word would reach 4 pixels short of the right edge: x
                        // resets to 222 and y moves down 10.
                        if (this.fontRenderer.getStringWidth(s3) + n6 >= this.width - 4) {
                            n6 = 222;
                            n5 += 10;
                        }
                        // Text is drawn one character at a time so that a formatting code can
                        // carry over. Once a code is seen it stays active for the rest of this
                        // argument, and the flags reset for the next one.
                        for (final char c : s3.toCharArray()) {
                            // '\u00a7' marks a formatting code; the next character is kept as prefix
                            if (c == '\u00a7') {
                                sectionSign = true;
                            }
                            else if (sectionSign) {
                                sectionSign = false;
                                colorActive = true;
                                colorPrefix = StatsSnapshot.decodeString("") + c;
                            }
                            else {
                                if (!colorActive) {
                                    colorPrefix = "";
                                }
                                final String string2 = String.valueOf(colorPrefix) + Character.toString(c);
                                this.fontRenderer.drawText(string2, n6, n5, 16777215);
                                n6 += this.fontRenderer.getStringWidth(string2);
                            }
                        }
                    }
                }
                // Every argument ends with a 10-pixel line advance, whether or not it was visible.
                n5 += 10;
            }
            // Undoes the scroll translation before clipping is turned off, so later drawing is not
            // offset.
            GL11.glTranslatef(0.0f, -scrollY, 0.0f);
            GL11.glDisable(3089);
            synchronized (this.lock) {
                // The content height becomes a negative bound: a final y of 311 gives -323, and
                // with height 240 handleScroll then allows offsets down to -83.
                this.scrollMax = -n5 - 12;
            }
        }
        // The status panel is drawn only when statusMessage has text; its bounds come from
        // onLayout and match the click area in mouseClicked.
        if (this.statusMessage != null && this.statusMessage.length() > 0) {
            this.drawRect(this.textX - 2, this.panelTop - 2, this.panelRight + 2, this.panelBottom - 1, 1428160512);
            this.drawString(this.fontRenderer, this.statusMessage, this.textX, this.panelTop, -1);
            this.drawString(this.fontRenderer, this.footerText, (this.width - this.finalWidth) / 2, ((MenuButton)super.buttonList.get(0)).y - 12, -1);
        }
        // Buttons are drawn last, so they sit above the panorama and the panels.
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }

    /**
     * The first call starts the check thread and returns without reading updateReady. Later calls,
     * on a re-layout or a new instance, only apply the stored result.
     */
    private void checkForUpdate() {
        if (!this.checkUpdates) {
            return;
        }
        if (!MainMenu.updateThreadStarted) {
            MainMenu.updateThreadStarted = true;
            new Thread(NameTable.decodeString("") + MainMenu.threadCounter.incrementAndGet()) {
                private static final String BLANK = "";

                @Override
                public void run() {
                    boolean retry = false;
                    final Session session;
                    final ApiClient apiClient = new ApiClient((session = MainMenu.this.owner.getSession()).getSessionId(), session.getUsername(), BLANK, GameContext.getInstance().getVersion());
                    // Makes at most three attempts, 10 seconds apart. Only a RetryException sets
                    // retry and leads to a further attempt; without one the thread returns after
                    // its first attempt.
                    for (int n = 0; n < 3; ++n) {
                        try {
                            final Boolean enabled = apiClient.isServiceEnabled();
                            if (enabled) {
                                // Unlocks the button on the menu that started the thread;
                                // setUpdateReady stores the result so later instances can apply it
                                // in checkForUpdate.
                                MainMenu.enableUpdate(MainMenu.this);
                            }
                            MainMenu.setUpdateReady(enabled);
                        }
                        catch (RetryException ex) {
                            retry = true;
                        }
                        catch (ErrorCodeException ex2) {
                            MainMenu.getLogger().error(MessageDecoder.decodeString(""));
                        }
                        catch (IOException ex) {
                            MainMenu.getLogger().error(TextDecoder.decodeString(""));
                        }
                        if (!retry) {
                            return;
                        }
                        try {
                            Thread.sleep(10000L);
                        }
                        catch (InterruptedException ex3) {
                            // Restores the interrupt flag, and the loop goes on to its next
                            // attempt.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            }.start();
            return;
        }
        if (MainMenu.updateReady) {
            this.enableUpdateButton();
        }
    }

    private void enableUpdateButton() {
        // addWidget checks this flag before acting on button 14.
        this.actionButton.hoverable = true;
    }

    public static boolean isUpdateReady() {
        return MainMenu.updateReady;
    }

    /**
     * Draws the panorama cube 64 times on an 8×8 grid of tiny offsets (at most ±1/128) with fading
     * alpha, which blends into a soft image. 5889 and 5888 are the projection and modelview matrix
     * modes. Both matrices are pushed here and popped at the end, so callers keep their state.
     */
    private void drawPanoramaCube(final int mouseX, final int mouseY, final float partialTicks) {
        final VertexBatch shared = VertexBatch.shared;
        GL11.glMatrixMode(5889);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        // The aspect ratio is 1 because renderPanorama sets a square 256×256 viewport.
        Project.gluPerspective(120.0f, 1.0f, 0.05f, 10.0f);
        GL11.glMatrixMode(5888);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
        GL11.glRotatef(90.0f, 0.0f, 0.0f, 1.0f);
        GL11.glEnable(3042);
        GL11.glDisable(3008);
        // Face culling is off so the inside faces of the cube are visible; with depth writes off,
        // the passes blend rather than occlude each other.
        GL11.glDisable(2884);
        GL11.glDepthMask(false);
        GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
        for (int i = 8, j = 0; j < i * i; ++j) {
            GL11.glPushMatrix();
            GL11.glTranslatef(((float)(j % i) / i - 0.5f) / 64.0f, ((float)(j / i) / i - 0.5f) / 64.0f, 0.0f);
            // Pitch swings between -5 and 45 degrees, and yaw turns by -0.1 degree per tick.
            GL11.glRotatef(FastMath.sinLookup((this.tickCounter + partialTicks) / 400.0f) * 25.0f + 20.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(-(this.tickCounter + partialTicks) * 0.1f, 0.0f, 1.0f, 0.0f);
            int k = 0;
            // Face 0 faces forward; faces 1–3 turn around Y and faces 4–5 turn around X to form
            // top and bottom, each using the texture at the same index in panoramaTextures.
            while (k < 6) {
                GL11.glPushMatrix();
                if (k == 1) {
                    GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
                }
                if (k == 2) {
                    GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
                }
                if (k == 3) {
                    GL11.glRotatef(-90.0f, 0.0f, 1.0f, 0.0f);
                }
                if (k == 4) {
                    GL11.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
                }
                if (k == 5) {
                    GL11.glRotatef(-90.0f, 1.0f, 0.0f, 0.0f);
                }
                this.owner.getTextureManager().bindTexture(MainMenu.panoramaTextures[k]);
                shared.beginQuads();
                // Alpha falls with the pass number: 255 at j 0, 127 at j 1, 3 at j 63.
                shared.setColorRgbAlpha(16777215, 255 / (j + 1));
                final float n4 = 0.0f;
                shared.setOffsets(-1.0, -1.0, 1.0, 0 + n4, 0 + n4);
                shared.setOffsets(1.0, -1.0, 1.0, 1 - n4, 0 + n4);
                shared.setOffsets(1.0, 1.0, 1.0, 1 - n4, 1 - n4);
                shared.setOffsets(-1.0, 1.0, 1.0, 0 + n4, 1 - n4);
                shared.flush();
                GL11.glPopMatrix();
                ++k;
            }
            GL11.glPopMatrix();
            // After the first pass, alpha writes are masked so the later passes change only color.
            GL11.glColorMask(true, true, true, false);
        }
        shared.setOffset(0.0, 0.0, 0.0);
        GL11.glColorMask(true, true, true, true);
        GL11.glMatrixMode(5889);
        GL11.glPopMatrix();
        GL11.glMatrixMode(5888);
        GL11.glPopMatrix();
        GL11.glDepthMask(true);
        GL11.glEnable(2884);
        GL11.glEnable(2929);
    }

    /**
     * The cube and seven blur passes render into the 256×256 corner with the framebuffer unbound;
     * the result is then drawn over the whole screen with the framebuffer bound again. The texture
     * sampled is blurTexture, which the last blurBackground call left bound.
     */
    private void renderPanorama(final int mouseX, final int mouseY, final float partialTicks) {
        this.owner.getFramebuffer().unbind();
        GL11.glViewport(0, 0, 256, 256);
        this.drawPanoramaCube(mouseX, mouseY, partialTicks);
        this.blurBackground(partialTicks);
        this.blurBackground(partialTicks);
        this.blurBackground(partialTicks);
        this.blurBackground(partialTicks);
        this.blurBackground(partialTicks);
        this.blurBackground(partialTicks);
        this.blurBackground(partialTicks);
        this.owner.getFramebuffer().bind(true);
        GL11.glViewport(0, 0, this.owner.displayWidth, this.owner.displayHeight);
        final VertexBatch shared;
        (shared = VertexBatch.shared).beginQuads();
        // Uses a centered part of the blurred square, sized by the larger screen side. At 427×240,
        // a = 120/427 ≈ 0.281, f1 ≈ 0.264 and f2 ≈ 0.469. u varies with screen y and v with screen
        // x.
        final float a = this.width > this.height ? 120.0f / this.width : 120.0f / this.height;
        final float f1 = this.height * a / 256.0f;
        final float f2 = this.width * a / 256.0f;
        shared.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        final int width = this.width;
        final int height = this.height;
        shared.setOffsets(0.0, height, this.zLevel, 0.5f - f1, 0.5f + f2);
        shared.setOffsets(width, height, this.zLevel, 0.5f - f1, 0.5f - f2);
        shared.setOffsets(width, 0.0, this.zLevel, 0.5f + f1, 0.5f - f2);
        shared.setOffsets(0.0, 0.0, this.zLevel, 0.5f + f1, 0.5f + f2);
        shared.flush();
    }

    /**
     * Makes a blocking ApiClient call on the calling thread; hasAccess chooses the next screen. On
     * an error code or IOException it only logs, and the menu stays shown.
     */
    private void openMainScreen() {
        final Session session;
        final ApiClient apiClient = new ApiClient((session = this.owner.getSession()).getSessionId(), session.getUsername(), "", GameContext.getInstance().getVersion());
        try {
            if (apiClient.hasAccess()) {
                this.owner.displayScreen(new ServerBrowserScreen(this));
            }
            else {
                this.owner.displayScreen(new ServiceInfoScreen(this));
            }
        }
        catch (ErrorCodeException ex2) {
            MainMenu.logger.error(NameTable.decodeString(""));
        }
        catch (IOException ex) {
            MainMenu.logger.error(StatsSnapshot.decodeString(""));
        }
    }

    @Override
    public void mouseClicked(final int x, final int y, final int button) {
        super.mouseClicked(x, y, button);
        synchronized (this.lock) {
            // A click inside the status panel opens a link confirmation with id 13; the answer
            // arrives in confirmClicked.
            if (this.statusMessage.length() > 0 && x >= this.textX && x <= this.panelRight && y >= this.panelTop && y <= this.panelBottom) {
                final LinkConfirmScreen linkScreen = new LinkConfirmScreen(this, this.updateUrl, 13, true);
                linkScreen.markTrusted();
                this.owner.displayScreen(linkScreen);
            }
        }
    }

    public static Logger getLogger() {
        return MainMenu.logger;
    }

    /**
     * Copies the 256×256 corner into blurTexture with linear filtering (9729 is GL_LINEAR). It
     * then redraws that copy three times, shifted horizontally by -1, 0 and +1 texels (j - 3/2
     * uses integer division), with alpha 1, 1/2 and 1/3. Seven calls in a row in renderPanorama
     * compound the smear.
     */
    private void blurBackground(final float n) {
        this.owner.getTextureManager().bindTexture(this.blurTexture);
        GL11.glTexParameteri(3553, 10241, 9729);
        GL11.glTexParameteri(3553, 10240, 9729);
        GL11.glCopyTexSubImage2D(3553, 0, 0, 0, 0, 0, 256, 256);
        GL11.glEnable(3042);
        GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
        GL11.glColorMask(true, true, true, false);
        final VertexBatch shared = VertexBatch.shared;
        shared.beginQuads();
        GL11.glDisable(3008);
        for (int i = 3, j = 0; j < i; ++j) {
            shared.setColor(1.0f, 1.0f, 1.0f, 1.0f / (j + 1));
            final int width = this.width;
            final int height = this.height;
            final float n2 = (j - i / 2) / 256.0f;
            shared.setOffsets(width, height, this.zLevel, 0.0f + n2, 1.0);
            shared.setOffsets(width, 0.0, this.zLevel, 1.0f + n2, 1.0);
            shared.setOffsets(0.0, 0.0, this.zLevel, 1.0f + n2, 0.0);
            shared.setOffsets(0.0, height, this.zLevel, 0.0f + n2, 0.0);
        }
        shared.flush();
        GL11.glEnable(3008);
        GL11.glColorMask(true, true, true, true);
    }

    /**
     * Static entry point the update thread uses to reach the private enableUpdateButton.
     */
    public static void enableUpdate(final MainMenu mainMenu) {
        mainMenu.enableUpdateButton();
    }

    /**
     * Builds the demo layout with buttons 11 and 12; button 12 is hidden when the save lookup
     * finds no world.
     */
    private void addDownloadButtons(final int top, final int rowHeight) {
        this.buttonList.add(new MenuButton(11, 10, top, I18n.translate(NameTable.decodeString(""))));
        this.buttonList.add(this.downloadButton = new MenuButton(12, 10, top + rowHeight * 1, I18n.translate(StatsSnapshot.decodeString(""))));
        if (this.owner.getSaveStorage().getWorldInfo(NameTable.decodeString("")) == null) {
            this.downloadButton.visible = false;
        }
    }

    /**
     * The splash is picked at random from the non-empty trimmed lines of a text resource, picking
     * again while its hash equals a fixed value. If reading fails, the splash stays empty. The
     * reader is closed in finally and any close error is ignored.
     */
    public MainMenu() {
        this.checkUpdates = true;
        this.lock = new Object();
        this.scrollY = 0.0f;
        this.scrollMax = 0.0f;
        this.footerText = MainMenu.versionString;
        this.splash = "";
        BufferedReader reader = null;
        try {
            final ArrayList<String> list = new ArrayList<String>();
            String s;
            reader = new BufferedReader(new InputStreamReader(GameContext.getInstance().getResourceManager().getResource(MainMenu.splashLocation).getInputStream(), Charsets.UTF_8));
            while ((s = reader.readLine()) != null) {
                s = s.trim();
                if (!s.isEmpty()) {
                    list.add(s);
                }
            }
            if (!list.isEmpty()) {
                do {
                    this.splash = list.get(MainMenu.random.nextInt(list.size()));
                } while (this.splash.hashCode() == 125780783);
            }
        }
        catch (IOException ex) {
            // splash text stays empty
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException ex4) {}
            }
        }
        this.splashPulse = MainMenu.random.nextFloat();
        this.statusMessage = "";
        // The status, footer and link texts are reassigned only when OpenGL 2.1 is unsupported.
        if (!GlStateHelper.openGl21Supported) {
            this.statusMessage = "";
            this.footerText = "";
            this.updateUrl = "";
        }
    }

    @Override
    public boolean isCtrlDown() {
        // Ctrl is always reported as not held.
        return false;
    }

    /**
     * Dispatches on button id. The checks are not else-if, but the ids are distinct, so one branch
     * acts per click. Button 14 does nothing until the update check has unlocked it.
     */
    @Override
    public void addWidget(final MenuButton button) {
        if (button.buttonId == 0) {
            this.owner.displayScreen(new GameOptionsScreen(this, this.owner.settings));
        }
        if (button.buttonId == 5) {
            this.owner.displayScreen(new GuiOptionsScreen(this, this.owner.settings, this.owner.getLanguageManager()));
        }
        if (button.buttonId == 1) {
            this.owner.displayScreen(new WorldListScreen(this));
        }
        if (button.buttonId == 2) {
            this.owner.displayScreen(new OptionsButtonScreen(this));
        }
        if (button.buttonId == 14 && this.actionButton.hoverable) {
            this.openMainScreen();
        }
        if (button.buttonId == 4) {
            this.owner.shutdown();
        }
        if (button.buttonId == 11) {
            this.owner.loadWorld(StatsSnapshot.decodeString(""), NameTable.decodeString(""), FrameInfo.DEMO);
        }
        final StatusReport report;
        // Opens a confirmation only if the world still exists; its answer returns to
        // confirmClicked with id 12.
        if (button.buttonId == 12 && (report = this.owner.getSaveStorage().getWorldInfo(StatsSnapshot.decodeString(""))) != null) {
            final DialogButton dialog = WorldListScreen.createConfirmScreen(this, report.getTitle(), 12);
            this.owner.displayScreen(dialog);
        }
    }

    @Override
    public void confirmClicked(final boolean b, final int n) {
        // The storage cache is flushed before the world is deleted, and then the menu is shown
        // again.
        if (b && n == 12) {
            final ResourceStore saveStorage = this.owner.getSaveStorage();
            saveStorage.flushCache();
            saveStorage.deleteWorld(NameTable.decodeString(""));
            this.owner.displayScreen(this);
            return;
        }
        if (n == 13) {
            if (b) {
                try {
                    // Opens updateUrl by reflection: it loads a class by name, calls a static
                    // no-argument method to get an instance, then calls a URI-taking method on it.
                    // Any failure, including a malformed URI, is logged, and the menu is
                    // redisplayed either way.
                    final Class<?> forName = Class.forName(StatsSnapshot.decodeString(""));
                    final Object invoke = forName.getMethod(NameTable.decodeString("")).invoke(null);
                    forName.getMethod(StatsSnapshot.decodeString(""), URI.class).invoke(invoke, new URI(this.updateUrl));
                }
                catch (Throwable t) {
                    MainMenu.logger.error(NameTable.decodeString(""), t);
                }
            }
            this.owner.displayScreen(this);
        }
    }

    @Override
    public void onLayout() {
        // The previous polling thread is interrupted first, so each layout leaves only one thread
        // running handleScroll.
        if (this.updateThread != null) {
            this.updateThread.interrupt();
        }
        (this.updateThread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!this.isInterrupted()) {
                        // The thread ends itself once this menu is no longer the current screen,
                        // the mouse is gone, or EventBus is disabled. It skips scrolling while the
                        // pointer is outside the window or the left button is held.
                        if (!(GameContext.getInstance().currentScreen instanceof MainMenu) || !Mouse.isCreated() || !EventBus.getInstance().isEnabled()) {
                            this.interrupt();
                            break;
                        }
                        if (!Mouse.isInsideWindow() || Mouse.isButtonDown(0)) {
                            continue;
                        }
                        MainMenu.this.handleScroll();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
        // A fresh 256×256 texture is registered on each layout as the copy target for
        // blurBackground.
        this.panoramaBuffer = new TextureData(256, 256);
        this.blurTexture = this.owner.getTextureManager().registerDynamicTexture(StatsSnapshot.decodeString(""), this.panoramaBuffer);
        final Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // Calendar.MONTH is zero-based, hence the + 1; field 5 is DAY_OF_MONTH. On a few fixed
        // days the splash is replaced.
        if (instance.get(2) + 1 == 11 && instance.get(5) == 9) {
            this.splash = "";
        }
        else if (instance.get(2) + 1 == 6 && instance.get(5) == 1) {
            this.splash = "";
        }
        else if (instance.get(2) + 1 == 12 && instance.get(5) == 24) {
            this.splash = "";
        }
        else if (instance.get(2) + 1 == 1 && instance.get(5) == 1) {
            this.splash = "";
        }
        else if (instance.get(2) + 1 == 10 && instance.get(5) == 31) {
            this.splash = "";
        }
        final int n = 1;
        // Screen height 240 puts the first button row at 108.
        final int buttonTop = this.height / 4 + 48;
        if (this.owner.isDemo()) {
            this.addDownloadButtons(buttonTop, 24);
        }
        else {
            this.addMainButtons(buttonTop, 24);
        }
        this.checkForUpdate();
        // The second row sits 84 pixels below buttonTop; the left-aligned layout leaves room for
        // the panel starting at x 220.
        if (EventBus.getInstance().isEnabled()) {
            super.buttonList.add(new MenuButton(0, 10, buttonTop + 72 + 12, 98, 20, I18n.translate(NameTable.decodeString(""))));
            super.buttonList.add(new MenuButton(4, 112, buttonTop + 72 + 12, 98, 20, I18n.translate(StatsSnapshot.decodeString(""))));
        }
        else {
            super.buttonList.add(new MenuButton(0, this.width / 2 - 100, buttonTop + 72 + 12, 98, 20, I18n.translate(NameTable.decodeString(""))));
            super.buttonList.add(new MenuButton(4, this.width / 2 + 2, buttonTop + 72 + 12, 98, 20, I18n.translate(StatsSnapshot.decodeString(""))));
            super.buttonList.add(new HoverButton(5, this.width / 2 - 124, buttonTop + 72 + 12));
        }
        // Centers the status panel on the wider of the status and footer texts and places it 24
        // pixels above the first button in the list: a first button at y 108 gives a panel from 84
        // to 108.
        synchronized (this.lock) {
            this.statusWidth = this.fontRenderer.getStringWidth(this.statusMessage);
            this.finalWidth = this.fontRenderer.getStringWidth(this.footerText);
            this.textX = (this.width - Math.max(this.statusWidth, this.finalWidth)) / 2;
            this.panelTop = ((MenuButton)super.buttonList.get(0)).y - 24;
            this.panelRight = this.textX + Math.max(this.statusWidth, this.finalWidth);
            this.panelBottom = this.panelTop + 24;
        }
    }

    /**
     * Builds buttons 1, 2 and 14, at x 10 when EventBus is enabled and centered otherwise. Button
     * 14 starts not hoverable until checkForUpdate unlocks it.
     */
    private void addMainButtons(final int top, final int rowHeight) {
        if (EventBus.getInstance().isEnabled()) {
            super.buttonList.add(new MenuButton(1, 10, top, I18n.translate(NameTable.decodeString(""))));
            super.buttonList.add(new MenuButton(2, 10, top + rowHeight * 1, I18n.translate(StatsSnapshot.decodeString(""))));
            super.buttonList.add(this.actionButton = new MenuButton(14, 10, top + rowHeight * 2, I18n.translate(NameTable.decodeString(""))));
            this.actionButton.hoverable = false;
        }
        else {
            super.buttonList.add(new MenuButton(1, this.width / 2 - 100, top, I18n.translate(StatsSnapshot.decodeString(""))));
            super.buttonList.add(new MenuButton(2, this.width / 2 - 100, top + rowHeight * 1, I18n.translate(NameTable.decodeString(""))));
            super.buttonList.add(this.actionButton = new MenuButton(14, this.width / 2 - 100, top + rowHeight * 2, I18n.translate(StatsSnapshot.decodeString(""))));
            this.actionButton.hoverable = false;
        }
    }

    public static void setUpdateReady(final boolean b) {
        // Written from the update thread and read by later checkForUpdate calls.
        MainMenu.updateReady = b;
    }

    static {
        // Shared resources are built once. The six panorama locations line up with face indices
        // 0–5 in drawPanoramaCube, and versionString is the default footer text.
        random = new Random();
        threadCounter = new AtomicInteger(0);
        logger = LogManager.getLogger();
        splashLocation = new ResourceLocation(StatsSnapshot.decodeString(""));
        titleLocation = new ResourceLocation(NameTable.decodeString(""));
        panoramaTextures = new ResourceLocation[] { new ResourceLocation(StatsSnapshot.decodeString("")), new ResourceLocation(NameTable.decodeString("")), new ResourceLocation(StatsSnapshot.decodeString("")), new ResourceLocation(NameTable.decodeString("")), new ResourceLocation(StatsSnapshot.decodeString("")), new ResourceLocation(NameTable.decodeString("")) };
        versionString = String.valueOf(StatsSnapshot.decodeString("")) + ColorCodes.primary + NameTable.decodeString("") + ColorCodes.secondary + StatsSnapshot.decodeString("");
    }
}
