/*
 * Static OpenGL immediate-mode helpers for a game's 2D GUI layer and 3D world overlays: solid and
 * gradient rectangles, bordered and beveled boxes, triangles, block faces, box wireframes, item
 * icons, scissor setup and mouse position in scaled GUI units. 2D drawing goes through
 * beginOverlay, which pushes the matrix and turns off depth testing and texturing with alpha
 * blending on, and endWireOverlay, which restores those and pops, so the two must be called as a
 * pair. beginWireOverlay and endOverlay form the other pair and also toggle the lightmap and depth
 * writes. The 3D methods take world coordinates and subtract RenderManager's camera position
 * before emitting vertices, leaving GL state to the caller. Several border routines halve the
 * modelview scale and double their coordinates so one unit is half a GUI pixel, then scale back by
 * two.
 */
package unnamed;

import java.awt.Color;
import java.util.Random;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class GlRender
{
    /**
     * Shared item renderer, created once in the static initializer and used by drawItemEntity and
     * drawItemAt.
     */
    private static FontRenderer renderer;
    /**
     * Captured once at class initialization; setScissor calls GameContext.getInstance() on each
     * call instead of reading this field.
     */
    private static GameContext context = GameContext.getInstance();
    /**
     * Source of hue and saturation for randomHsbColor.
     */
    private static Random random;
    
    static {
        GlRender.renderer = new FontRenderer();
        GlRender.random = new Random();
    }
    
    /**
     * Enables line smoothing (2848), point smoothing (2832) and blending (3042) with source-alpha
     * / one-minus-source-alpha blending, and asks for the nicest line and point smoothing.
     * disableLineStates turns off exactly these three capabilities.
     */
    public static void enableSmoothing() {
        GL11.glEnable(2848);
        GL11.glEnable(2832);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glHint(3154, 4354);
        GL11.glHint(3153, 4354);
    }
    
    /**
     * Draws selected faces of a unit cube whose corner is at the given world position. Each flag
     * adds one quad: plusY the top (y+1), minusY the bottom, plusZ the z+1 side, minusZ the z side,
     * plusX the x+1 side, minusX the x side.
     */
    public static void drawBoxFaces(double minX, double minY, double minZ, final boolean minusX, final boolean plusX, final boolean minusY, final boolean plusY, final boolean minusZ, final boolean plusZ) {
        // Makes the position relative to RenderManager's camera, so the quads are placed relative
        // to the viewer rather than the world origin.
        minX -= RenderManager.cameraX;
        minY -= RenderManager.cameraY;
        minZ -= RenderManager.cameraZ;
        // GL_QUADS (7): every four vertices below form one face, so each enabled flag adds exactly
        // one quad.
        GL11.glBegin(7);
        if (plusY) {
            GL11.glVertex3d(minX, minY + 1.0, minZ);
            GL11.glVertex3d(minX, minY + 1.0, minZ + 1.0);
            GL11.glVertex3d(minX + 1.0, minY + 1.0, minZ + 1.0);
            GL11.glVertex3d(minX + 1.0, minY + 1.0, minZ);
        }
        if (minusY) {
            GL11.glVertex3d(minX, minY, minZ + 1.0);
            GL11.glVertex3d(minX, minY, minZ);
            GL11.glVertex3d(minX + 1.0, minY, minZ);
            GL11.glVertex3d(minX + 1.0, minY, minZ + 1.0);
        }
        if (plusZ) {
            GL11.glVertex3d(minX + 1.0, minY + 1.0, minZ + 1.0);
            GL11.glVertex3d(minX, minY + 1.0, minZ + 1.0);
            GL11.glVertex3d(minX, minY, minZ + 1.0);
            GL11.glVertex3d(minX + 1.0, minY, minZ + 1.0);
        }
        if (minusZ) {
            GL11.glVertex3d(minX, minY + 1.0, minZ);
            GL11.glVertex3d(minX + 1.0, minY + 1.0, minZ);
            GL11.glVertex3d(minX + 1.0, minY, minZ);
            GL11.glVertex3d(minX, minY, minZ);
        }
        if (plusX) {
            GL11.glVertex3d(minX + 1.0, minY + 1.0, minZ);
            GL11.glVertex3d(minX + 1.0, minY + 1.0, minZ + 1.0);
            GL11.glVertex3d(minX + 1.0, minY, minZ + 1.0);
            GL11.glVertex3d(minX + 1.0, minY, minZ);
        }
        if (minusX) {
            GL11.glVertex3d(minX, minY + 1.0, minZ + 1.0);
            GL11.glVertex3d(minX, minY + 1.0, minZ);
            GL11.glVertex3d(minX, minY, minZ);
            GL11.glVertex3d(minX, minY, minZ + 1.0);
        }
        GL11.glEnd();
    }
    
    /**
     * Undoes enableOutlineStates: line, polygon and point smoothing, blending and dithering (3024)
     * are all turned off.
     */
    public static void disableSmoothing() {
        GL11.glDisable(2848);
        GL11.glDisable(2881);
        GL11.glDisable(2832);
        GL11.glDisable(3042);
        GL11.glDisable(3024);
    }
    
    /**
     * Like enableSmoothing but also turns on polygon smoothing (2881) and its hint (3155);
     * disableOutlineStates is the matching reset.
     */
    public static void enableSmoothingHints() {
        GL11.glEnable(2848);
        GL11.glEnable(2881);
        GL11.glEnable(2832);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glHint(3154, 4354);
        GL11.glHint(3155, 4354);
        GL11.glHint(3153, 4354);
    }
    
    /**
     * Fills a rectangle whose top edge (minY) has minColor and bottom edge (maxY) has color; with
     * smooth shading (7425) GL interpolates between them, and flat shading (7424) is restored
     * afterwards so later flat fills are not affected.
     */
    public static void drawGradientQuad(final double minX, final double minY, final double maxX, final double maxY, final int minColor, final int color) {
        beginOverlay();
        enableSmoothing();
        GL11.glShadeModel(7425);
        GL11.glBegin(7);
        setColor(minColor);
        GL11.glVertex2d(maxX, minY);
        GL11.glVertex2d(minX, minY);
        setColor(color);
        GL11.glVertex2d(minX, maxY);
        GL11.glVertex2d(maxX, maxY);
        GL11.glEnd();
        GL11.glShadeModel(7424);
        // Turns off the three capabilities enableSmoothing turned on, before endWireOverlay
        // re-enables texturing and depth testing.
        disableLineStates();
        endWireOverlay();
    }
    
    public static Color randomColor() {
        // Saturation falls in 0.5 to 0.9995 (bound 1000 gives (0..999 + 1000) / 2000), and 0.6 is
        // used as HSB brightness.
        return randomHsbColor(1000, 0.6f);
    }
    
    /**
     * Shifts both corners into camera-relative space, then emits 48 vertices as GL_QUADS, which GL
     * groups into 12 quads of four; the vertex sequence is the same one drawBoxWithLineWidth emits
     * as lines.
     */
    public static void drawFilledBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        minX -= RenderManager.cameraX;
        maxX -= RenderManager.cameraX;
        minY -= RenderManager.cameraY;
        maxY -= RenderManager.cameraY;
        minZ -= RenderManager.cameraZ;
        maxZ -= RenderManager.cameraZ;
        GL11.glBegin(7);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glEnd();
    }
    
    /**
     * Halving the scale while doubling x, y and width leaves the triangle at the same on-screen
     * position and size. With flip the apex sits width above the base at y; without it the base is
     * at y - width and the apex points down to y. Example: x=10, y=20, width=4, flip gives doubled
     * vertices (24,32), (20,40), (28,40), shown at (12,16), (10,20), (14,20).
     */
    public static void drawTriangle(double x, double y, final double width, final boolean flip) {
        GL11.glScalef(0.5f, 0.5f, 0.5f);
        x *= 2.0;
        y *= 2.0;
        final double xlWidth;
        final double xwidth = xlWidth = width * 2.0;
        GL11.glBegin(4);
        if (flip) {
            GL11.glVertex2d(x + xlWidth / 2.0, y - xwidth);
            GL11.glVertex2d(x, y);
            GL11.glVertex2d(x + xwidth, y);
        }
        else {
            GL11.glVertex2d(x + xlWidth, y - xwidth);
            GL11.glVertex2d(x, y - xwidth);
            GL11.glVertex2d(x + xlWidth / 2.0, y);
        }
        GL11.glEnd();
        // Reverses the 0.5 scale; this only restores the matrix if nothing between changed it.
        GL11.glScalef(2.0f, 2.0f, 2.0f);
    }
    
    /**
     * Passes the shape's edges to drawRoundedBox, so inner and state become the top and bottom
     * gradient colors and outer the border color.
     */
    public static void drawScaledTriangle(final Shape rect, final int outer, final int inner, final int state) {
        drawRoundedBox(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), outer, inner, state);
    }
    
    /**
     * Despite the name, this fills a one-unit-tall horizontal band: x and y are ordered so x <= y,
     * and the quad spans x to y + 1 across and maxY to maxY + 1 down. Example: (5, 2, 10) swaps to
     * (2, 5) and fills x 2..6, y 10..11.
     */
    public static void drawVerticalLine(double x, double y, final double maxY, final int color) {
        if (y < x) {
            final double d = x;
            x = y;
            y = d;
        }
        drawQuad(x, maxY, y + 1.0, maxY + 1.0, color);
    }
    
    /**
     * Fills an axis-aligned rectangle in one flat ARGB color inside a beginOverlay /
     * endWireOverlay pair, so texturing and depth testing are off only while it draws.
     */
    public static void drawQuad(final double minX, final double minY, final double maxX, final double maxY, final int color) {
        beginOverlay();
        setColor(color);
        drawRawQuad(minX, minY, maxX, maxY);
        endWireOverlay();
    }
    
    /**
     * Emits one quad with no state changes; the caller sets color and blending first.
     */
    public static void drawRawQuad(final double minX, final double minY, final double maxX, final double maxY) {
        GL11.glBegin(7);
        GL11.glVertex2d(minX, maxY);
        GL11.glVertex2d(maxX, maxY);
        GL11.glVertex2d(maxX, minY);
        GL11.glVertex2d(minX, minY);
        GL11.glEnd();
    }
    
    /**
     * Coordinates are doubled under a 0.5 scale, so every strip below is half a GUI pixel thick.
     * Four edge strips stop two half-pixels short of each corner, four single-cell dots sit one
     * step in from each corner, and the inner fill starts one step in, which leaves the outermost
     * corner cells empty for a beveled look. Example: a 0..10 box becomes 0..20, with the left
     * strip at x 0..1 from y 2 to 18.
     */
    public static void drawBeveledBox(double minX, double minY, double maxX, double maxY, final int outer, final int state) {
        minX *= 2.0;
        maxX *= 2.0;
        minY *= 2.0;
        maxY *= 2.0;
        GL11.glScalef(0.5f, 0.5f, 0.5f);
        // Left and right strips: drawHorizontalLine starts one unit below its y, so minY + 1
        // starts them at minY + 2.
        drawHorizontalLine(minX, minY + 1.0, maxY - 2.0, outer);
        drawHorizontalLine(maxX - 1.0, minY + 1.0, maxY - 2.0, outer);
        drawVerticalLine(minX + 2.0, maxX - 3.0, minY, outer);
        drawVerticalLine(minX + 2.0, maxX - 3.0, maxY - 1.0, outer);
        // Each call here with equal x arguments covers a single 1x1 cell, which is the corner dot.
        drawVerticalLine(minX + 1.0, minX + 1.0, minY + 1.0, outer);
        drawVerticalLine(maxX - 2.0, maxX - 2.0, minY + 1.0, outer);
        drawVerticalLine(maxX - 2.0, maxX - 2.0, maxY - 2.0, outer);
        drawVerticalLine(minX + 1.0, minX + 1.0, maxY - 2.0, outer);
        // Fill color comes from state, while outer is used for every edge strip and corner dot.
        drawQuad(minX + 1.0, minY + 1.0, maxX - 1.0, maxY - 1.0, state);
        GL11.glScalef(2.0f, 2.0f, 2.0f);
    }
    
    public static int getScaledWidth() {
        return getScaleCalculator().getWidth();
    }
    
    /**
     * The corners are shifted to camera space for the BoundingBox, then shifted back when passed
     * to drawBoxWithLineWidth because that method subtracts the camera position again itself.
     */
    public static void drawBoxOutline(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        minX -= RenderManager.cameraX;
        maxX -= RenderManager.cameraX;
        minY -= RenderManager.cameraY;
        maxY -= RenderManager.cameraY;
        minZ -= RenderManager.cameraZ;
        maxZ -= RenderManager.cameraZ;
        BoundingBox bbox = BoundingBox.of(minX, minY, minZ, maxX, maxY, maxZ);
        drawBoxWithLineWidth(bbox.minX + RenderManager.cameraX, bbox.minY + RenderManager.cameraY, bbox.minZ + RenderManager.cameraZ, bbox.maxX + RenderManager.cameraX, bbox.maxY + RenderManager.cameraY, bbox.maxZ + RenderManager.cameraZ, 0.75f);
        GL11.glPushMatrix();
        GL11.glLineWidth(1.5f);
        GL11.glEnable(2848);
        // GL_LINES at width 1.5: the ten vertices form five face diagonals, on the minX, top,
        // maxZ, minZ and bottom faces, drawn in camera-relative coordinates.
        GL11.glBegin(1);
        GL11.glVertex3d(bbox.minX, bbox.maxY, bbox.minZ);
        GL11.glVertex3d(bbox.minX, bbox.minY, bbox.maxZ);
        GL11.glVertex3d(bbox.minX, bbox.maxY, bbox.minZ);
        GL11.glVertex3d(bbox.maxX, bbox.maxY, bbox.maxZ);
        GL11.glVertex3d(bbox.maxX, bbox.minY, bbox.maxZ);
        GL11.glVertex3d(bbox.minX, bbox.maxY, bbox.maxZ);
        GL11.glVertex3d(bbox.maxX, bbox.maxY, bbox.minZ);
        GL11.glVertex3d(bbox.minX, bbox.minY, bbox.minZ);
        GL11.glVertex3d(bbox.maxX, bbox.minY, bbox.maxZ);
        GL11.glVertex3d(bbox.minX, bbox.minY, bbox.minZ);
        GL11.glEnd();
        GL11.glDisable(2848);
        GL11.glPopMatrix();
    }
    
    /**
     * Fills the shape's bounds in one color through drawQuad; no separate outline is drawn.
     */
    public static void drawRectOutline(final Shape rect, final int color) {
        drawQuad(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), color);
    }
    
    /**
     * Undoes enableSmoothingHints: line, polygon and point smoothing plus blending.
     */
    public static void disableOutlineStates() {
        GL11.glDisable(2848);
        GL11.glDisable(2881);
        GL11.glDisable(2832);
        GL11.glDisable(3042);
    }
    
    /**
     * Converts a top-left-origin rectangle in scaled GUI units to glScissor's bottom-left-origin
     * framebuffer pixels. Example: factor 2, scaled height 240, corners (10,20)-(110,70) give
     * glScissor(20, 340, 200, 100). The scissor test itself is not enabled here, so the caller
     * must enable it for the call to have an effect.
     */
    public static void setScissor(final int x, final int y, final int x2, final int y2) {
        final int width = x2 - x;
        final int height = y2 - y;
        final ScaleCalculator resolution = new ScaleCalculator(GameContext.getInstance().gameSettings, GameContext.getInstance().screenWidth, GameContext.getInstance().screenHeight);
        final int factor = resolution.getScaleFactor();
        GL11.glScissor(x * factor, (resolution.getScaledHeight() - y2) * factor, width * factor, height * factor);
    }
    
    public static int getMouseX() {
        // Maps the display-pixel mouse x into scaled GUI units; integer division truncates, e.g.
        // 500 * 960 / 1920 = 250.
        return Mouse.getX() * getScaledWidth() / GlRender.context.screenWidth;
    }
    
    /**
     * outlineColor fills the rectangle and color draws a one-pixel frame; the eight GL_LINES
     * vertices pair into the left, right, top and bottom edges.
     */
    public static void drawFramedRect(final double minX, final double minY, final double maxX, final double maxY, final int color, final int outlineColor) {
        drawQuad(minX, minY, maxX, maxY, outlineColor);
        beginOverlay();
        enableSmoothingHints();
        setColor(color);
        GL11.glLineWidth(1.0f);
        GL11.glBegin(1);
        GL11.glVertex2d(minX, minY);
        GL11.glVertex2d(minX, maxY);
        GL11.glVertex2d(maxX, maxY);
        GL11.glVertex2d(maxX, minY);
        GL11.glVertex2d(minX, minY);
        GL11.glVertex2d(maxX, minY);
        GL11.glVertex2d(minX, maxY);
        GL11.glVertex2d(maxX, maxY);
        GL11.glEnd();
        // Matches enableSmoothingHints above, turning off the same four capabilities.
        disableOutlineStates();
        endWireOverlay();
    }
    
    /**
     * Counterpart to beginWireOverlay: restores depth writes, depth testing and texturing, turns
     * blending off, re-enables the lightmap and pops the matrix that beginWireOverlay pushed.
     */
    public static void endOverlay() {
        GL11.glDepthMask(true);
        GL11.glEnable(2929);
        GL11.glEnable(3553);
        GL11.glDisable(3042);
        GlRender.context.entityRenderer.enableLightmap(1.0);
        GL11.glPopMatrix();
    }

    public static void restoreState() {
        endOverlay();
    }
    
    /**
     * Wraps item rendering in normal rescaling (32826) and the Lighting helper, drawing the stack
     * and then its overlay with the current player and world; the enables and disables are done in
     * reverse order so state ends where it began.
     */
    public static void drawItemEntity(final int x, final int y, final ItemStack2 stack) {
        GL11.glEnable(32826);
        Lighting.enableLighting();
        GL11.glPushMatrix();
        GlRender.renderer.renderItem(GlRender.context.player, GlRender.context.getWorld(), stack, x, y);
        GlRender.renderer.renderItemOverlay(GlRender.context.player, GlRender.context.getWorld(), stack, x, y);
        GL11.glPopMatrix();
        Lighting.disableLighting();
        GL11.glDisable(32826);
    }
    
    /**
     * Pushes the matrix, disables depth testing (2929) and 2D texturing (3553) and enables alpha
     * blending, so flat colored shapes draw over everything; every caller here closes it with
     * endWireOverlay.
     */
    public static void beginOverlay() {
        GL11.glPushMatrix();
        GL11.glDisable(2929);
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        GL11.glBlendFunc(770, 771);
    }
    
    /**
     * Unpacks an ARGB int into 0..1 floats. Example: 0x80FF0000 gives red 1.0, green 0, blue 0,
     * alpha 128/255, about 0.5; an alpha byte of 0 makes the color fully transparent under
     * blending.
     */
    public static void setColor(final int color) {
        GL11.glColor4f((color >> 16 & 0xFF) / 255.0f, (color >> 8 & 0xFF) / 255.0f, (color & 0xFF) / 255.0f, (color >> 24 & 0xFF) / 255.0f);
    }
    
    public static int getScaledHeight() {
        return getScaleCalculator().getScaledHeight();
    }
    
    /**
     * Note the argument order: outlineColor is passed as the fill and color as the border.
     */
    public static void drawOutlinedRect(final Shape rect, final int color, final int outlineColor) {
        drawOutlinedRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), color, outlineColor);
    }
    
    /**
     * Draws the 12 box edges as GL_LINES at the given width after shifting into camera space; the
     * 48 vertices make 24 segments, with each top and bottom edge appearing once and each vertical
     * edge four times.
     */
    public static void drawBoxWithLineWidth(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, final float width) {
        minX -= RenderManager.cameraX;
        maxX -= RenderManager.cameraX;
        minY -= RenderManager.cameraY;
        maxY -= RenderManager.cameraY;
        minZ -= RenderManager.cameraZ;
        maxZ -= RenderManager.cameraZ;
        GL11.glLineWidth(width);
        GL11.glBegin(1);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(minX, maxY, maxZ);
        GL11.glVertex3d(minX, minY, maxZ);
        GL11.glVertex3d(minX, maxY, minZ);
        GL11.glVertex3d(minX, minY, minZ);
        GL11.glVertex3d(maxX, maxY, minZ);
        GL11.glVertex3d(maxX, minY, minZ);
        GL11.glVertex3d(maxX, maxY, maxZ);
        GL11.glVertex3d(maxX, minY, maxZ);
        GL11.glEnd();
    }
    
    /**
     * The fullest state set here: enableSmoothingHints plus dithering; disableSmoothing turns off
     * all five capabilities again.
     */
    public static void enableOutlineStates() {
        GL11.glEnable(2848);
        GL11.glEnable(2881);
        GL11.glEnable(2832);
        GL11.glEnable(3042);
        GL11.glEnable(3024);
        GL11.glBlendFunc(770, 771);
        GL11.glHint(3154, 4354);
        GL11.glHint(3155, 4354);
        GL11.glHint(3153, 4354);
    }
    
    /**
     * Opens a world-overlay section: besides blending, no texturing and no depth testing, it
     * disables the lightmap and depth writes, which only endOverlay restores.
     */
    public static void beginWireOverlay() {
        GL11.glPushMatrix();
        GlRender.context.entityRenderer.disableLightmap(1.0);
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        GL11.glDisable(2929);
        GL11.glDepthMask(false);
        GL11.glBlendFunc(770, 771);
    }
    
    /**
     * Closes beginOverlay; it does not touch depth writes or the lightmap, so it does not fully
     * undo beginWireOverlay.
     */
    public static void endWireOverlay() {
        GL11.glEnable(3553);
        GL11.glDisable(3042);
        GL11.glEnable(2929);
        GL11.glPopMatrix();
    }
    
    public static void disableLineStates() {
        GL11.glDisable(2848);
        GL11.glDisable(2832);
        GL11.glDisable(3042);
    }
    
    /**
     * Fills a one-unit-wide vertical strip at minX, after ordering y <= maxY; the strip starts at
     * y + 1 and ends at maxY. Example: (4, 10, 0) swaps to (0, 10) and fills x 4..5, y 1..10.
     */
    public static void drawHorizontalLine(final double minX, double y, double maxY, final int color) {
        if (maxY < y) {
            final double d = y;
            y = maxY;
            maxY = d;
        }
        drawQuad(minX, y + 1.0, minX + 1.0, maxY, color);
    }
    
    /**
     * Draws a gradient fill with radius on the top edge and miter on the bottom, then a half-pixel
     * border in outerColor, using the same doubled-coordinate, half-scale scheme as
     * drawBeveledBox.
     */
    public static void drawRoundedBox(double x, final double y, double x2, final double y2, final int outerColor, final int radius, final int miter) {
        drawGradientQuad(x, y, x2, y2, radius, miter);
        x *= 2.0;
        x2 *= 2.0;
        final double y3 = y * 2.0;
        final double y4 = y2 * 2.0;
        beginOverlay();
        GL11.glScalef(0.5f, 0.5f, 0.5f);
        // Left strip runs from y3 + 1 to y4 - 1 and right strip from y3 + 1 to y4; the top row
        // spans x to x2 and the bottom row x to x2 - 1.
        drawHorizontalLine(x, y3, y4 - 1.0, outerColor);
        drawHorizontalLine(x2 - 1.0, y3, y4, outerColor);
        drawVerticalLine(x, x2 - 1.0, y3, outerColor);
        drawVerticalLine(x, x2 - 2.0, y4 - 1.0, outerColor);
        GL11.glScalef(2.0f, 2.0f, 2.0f);
        endWireOverlay();
    }
    
    /**
     * Builds a fresh stack from the registry entry for id and renders only the item, without the
     * overlay drawn by drawItemEntity.
     */
    public static void drawItemAt(final int x, final int y, final int id) {
        GL11.glEnable(32826);
        Lighting.enableLighting();
        GL11.glPushMatrix();
        GlRender.renderer.renderItem(GlRender.context.player, GlRender.context.getWorld(), new ItemStack2(ItemRegistry.getById(id)), x, y);
        GL11.glPopMatrix();
        Lighting.disableLighting();
        GL11.glDisable(32826);
    }
    
    /**
     * Draws a solid triangle in color with polygon smoothing on for anti-aliased edges, then
     * resets the smoothing states and the overlay.
     */
    public static void drawSideBox(final double x, final double y, final double width, final boolean flip, final int color) {
        beginOverlay();
        setColor(color);
        enableOutlineStates();
        drawTriangle(x, y, width, flip);
        disableSmoothing();
        endWireOverlay();
    }
    
    public static int getMouseYInverted() {
        return getMouseY();
    }

    /**
     * LWJGL reports y from the bottom, so this flips it into top-origin scaled units. Example:
     * screen height 1080, scaled height 540: raw 0 gives 539 and raw 1079 gives 540 - 539 - 1 = 0.
     */
    public static int getMouseY() {
        return getScaledHeight() - Mouse.getY() * getScaledHeight() / GlRender.context.screenHeight - 1;
    }
    
    /**
     * Built fresh each call from the context's current settings and screen size.
     */
    public static ScaleCalculator getScaleCalculator() {
        return new ScaleCalculator(GlRender.context.gameSettings, GlRender.context.screenWidth, GlRender.context.screenHeight);
    }
    
    public static Color randomHsbColor(final int bound, final float alpha) {
        // Hue is uniform in [0, 1) and saturation is (nextInt(bound) + 1000) / (bound + 1000);
        // alpha is passed as HSB brightness, not opacity. bound must be positive or nextInt
        // throws.
        return Color.getHSBColor(GlRender.random.nextFloat(), (GlRender.random.nextInt(bound) + 1000) / (bound + 1000.0f), alpha);
    }
    
    /**
     * Draws a vertical gradient over the shape, color at the top and fillColor at the bottom.
     */
    public static void drawRectFill(final Shape rect, final int color, final int fillColor) {
        drawGradientQuad(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), color, fillColor);
    }
    
    public static void drawBorderedRect(final double minX, final double minY, final double maxX, final double maxY, final int color, final int fillColor) {
        drawOutlinedRect(minX, minY, maxX, maxY, color, fillColor);
    }

    public static void drawQuadOutline(final double minX, final double minY, final double maxX, final double maxY, final int color) {
        drawQuad(minX, minY, maxX, maxY, color);
    }

    public static void drawRect(final double minX, final double minY, final double maxX, final double maxY, final int color) {
        drawQuad(minX, minY, maxX, maxY, color);
    }

    public static void drawTriangle(final double x, final double y, final double width, final boolean flip, final int color) {
        drawSideBox(x, y, width, flip, color);
    }

    public static void scissor(final int x, final int y, final int x2, final int y2) {
        setScissor(x, y, x2, y2);
    }

    /**
     * Fills with fillColor first, then draws the half-pixel border in color on top, so the border
     * is never covered by the fill.
     */
    public static void drawOutlinedRect(final double minX, final double minY, final double maxX, final double maxY, final int color, final int fillColor) {
        drawQuad(minX, minY, maxX, maxY, fillColor);
        final double xMinX = minX * 2.0;
        final double xMaxX = maxX * 2.0;
        final double xMinY = minY * 2.0;
        final double xMaxY = maxY * 2.0;
        beginOverlay();
        GL11.glScalef(0.5f, 0.5f, 0.5f);
        drawHorizontalLine(xMinX, xMinY, xMaxY - 1.0, color);
        drawHorizontalLine(xMaxX - 1.0, xMinY, xMaxY, color);
        drawVerticalLine(xMinX, xMaxX - 1.0, xMinY, color);
        drawVerticalLine(xMinX, xMaxX - 2.0, xMaxY - 1.0, color);
        GL11.glScalef(2.0f, 2.0f, 2.0f);
        endWireOverlay();
    }
}
