/*
 * Keeps one 128x128 texture per map id, created on first use and reused afterwards. render copies
 * the map's colour bytes into that texture and uploads it. setVisible draws the textured square
 * and then the decoration icons from a shared atlas, and updateMapTexture runs both in that order.
 * clear releases every registered texture and empties the cache, and later calls rebuild entries
 * on demand.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.opengl.GL11;

public final class MapRendererCache {
    private static final String EMPTY_STRING = "";
    private static final ResourceLocation ROOT_ID = new ResourceLocation(FileExtensions.decodeString(""));
    /**
     * Keyed by MapState.id, so two states with the same id share one Entry and texture.
     */
    private final Map entries;
    private final TextureManager atlas;
    
    public MapRendererCache(final TextureManager textureManager) {
        this.entries = Maps.newHashMap();
        this.atlas = textureManager;
    }
    
    public void render(final MapState mapState) {
        this.getEntry(mapState).fillPixels();
    }
    
    private Entry getEntry(final MapState receiver) {
        Entry e = (Entry) this.entries.get(receiver.id);
        if (e == null) {
            e = new Entry(receiver);
            this.entries.put(receiver.id, e);
        }
        return e;
    }
    
    public void setVisible(final MapState mapState, final boolean hiddenOnly) {
        this.getEntry(mapState).drawMarkers(hiddenOnly);
    }
    
    public void updateMapTexture(final MapState mapState, final boolean hiddenOnly) {
        this.render(mapState);
        this.setVisible(mapState, hiddenOnly);
    }
    
    public void clear() {
        for (final Object e : this.entries.values()) {
            this.atlas.release(((Entry) e).textureHandle);
        }
        this.entries.clear();
    }
    
    final class Entry {
        private static final String EMPTY = "";
        private final MapState state;
        private final int[] pixels;
        private final TextureData texture;
        private final ResourceLocation textureHandle;
        
        private Entry(final MapState state) {
            this.state = state;
            this.texture = new TextureData(128, 128);
            this.pixels = this.texture.getPixels();
            // The texture is registered under a prefix plus the map id, and the returned handle is
            // used later for binding and for release in clear.
            this.textureHandle = MapRendererCache.this.atlas.registerTexture(new StringBuilder(MapStrings.decodeString("")).append(state.id).toString(), this.texture);
            for (int i = 0; i < this.pixels.length; ++i) {
                this.pixels[i] = 0;
            }
        }
        
        private void fillPixels() {
            // 16384 is 128*128, one colour byte per pixel, so state.colors must hold at least that
            // many entries.
            for (int i = 0; i < 16384; ++i) {
                // The mask reads the signed byte as 0..255. The value divided by 4 picks a palette
                // entry and the low two bits pick a shade, so byte 45 gives entry 11, shade 1.
                final int j = this.state.colors[i] & 0xFF;
                if (j / 4 == 0) {
                    // Empty color: translucent checkerboard
                    this.pixels[i] = (i + i / 128 & 0x1) * 8 + 16 << 24;
                }
                else {
                    this.pixels[i] = SyntaxColor.BY_INDEX[j / 4].shade(j & 0x3);
                }
            }
            this.texture.upload();
        }
        
        private void drawMarkers(final boolean hiddenOnly) {
            final int i = 0;
            final int j = 0;
            final VertexBatch worldRenderer = VertexBatch.shared;
            final float f = 0.0f;
            // The map quad is drawn with blending on, using GL_ONE and GL_ONE_MINUS_SRC_ALPHA for
            // colour, and with the alpha test off; both settings are restored before the icons are
            // drawn.
            MapRendererCache.this.atlas.bind(this.textureHandle);
            GL11.glEnable(3042);
            GlStateHelper.blendFuncSeparate(1, 771, 0, 1);
            GL11.glDisable(3008);
            worldRenderer.beginQuads();
            worldRenderer.setOffsets(i + 0 + f, j + 128 - f, -0.009999999776482582, 0.0, 1.0);
            worldRenderer.setOffsets(i + 128 - f, j + 128 - f, -0.009999999776482582, 1.0, 1.0);
            worldRenderer.setOffsets(i + 128 - f, j + 0 + f, -0.009999999776482582, 1.0, 0.0);
            worldRenderer.setOffsets(i + 0 + f, j + 0 + f, -0.009999999776482582, 0.0, 0.0);
            worldRenderer.flush();
            GL11.glEnable(3008);
            GL11.glDisable(3042);
            MapRendererCache.this.atlas.bind(MapRendererCache.ROOT_ID);
            int zOffset = 0;
            // zOffset grows only for drawn decorations, so each later icon sits 0.001 further
            // along z than the one before.
            for (final Object value : this.state.decorations.values()) {
                final MapState.Decoration decoration = (MapState.Decoration) value;
                // With hiddenOnly set, only decorations of type 1 are drawn.
                if (hiddenOnly && decoration.type != 1) {
                    continue;
                }
                GL11.glPushMatrix();
                // Coordinates are halved and shifted by 64, so x=-128 maps to 0, x=0 to the centre
                // at 64, and x=128 to 128.
                GL11.glTranslatef(i + decoration.x / 2.0f + 64.0f, j + decoration.y / 2.0f + 64.0f, -0.02f);
                // Rotation is counted in sixteenths of a turn, so a value of 4 gives 90 degrees.
                GL11.glRotatef(decoration.rotation * 360 / 16.0f, 0.0f, 0.0f, 1.0f);
                GL11.glScalef(4.0f, 4.0f, 3.0f);
                GL11.glTranslatef(-0.125f, 0.125f, 0.0f);
                // The type picks a cell in a 4x4 icon grid, with column type%4 and row type/4;
                // type 6 uses u 0.5 to 0.75 and v 0.25 to 0.5.
                final float f2 = (decoration.type % 4 + 0) / 4.0f;
                final float f3 = (decoration.type / 4 + 0) / 4.0f;
                final float f4 = (decoration.type % 4 + 1) / 4.0f;
                final float f5 = (decoration.type / 4 + 1) / 4.0f;
                worldRenderer.beginQuads();
                worldRenderer.setOffsets(-1.0, 1.0, zOffset * 0.001f, f2, f3);
                worldRenderer.setOffsets(1.0, 1.0, zOffset * 0.001f, f4, f3);
                worldRenderer.setOffsets(1.0, -1.0, zOffset * 0.001f, f4, f5);
                worldRenderer.setOffsets(-1.0, -1.0, zOffset * 0.001f, f2, f5);
                worldRenderer.flush();
                GL11.glPopMatrix();
                ++zOffset;
            }
            GL11.glPushMatrix();
            GL11.glTranslatef(0.0f, 0.0f, -0.04f);
            GL11.glScalef(1.0f, 1.0f, 1.0f);
            GL11.glPopMatrix();
        }
    }
}
