/*
 * Holds live particles in four lists chosen by each particle's layer, advances them on each update
 * call and draws them with OpenGL. addParticle and the block-effect helpers fill the lists, update
 * calls each particle's update and drops dead ones, renderParticles draws layers 0 to 2 with a
 * texture per layer, and renderLit draws layer 3 separately. The world field is read by the
 * block-effect helpers and replaced by reset, which also empties every list. A throwable from a
 * particle during update or render is wrapped in a crash report and rethrown as GameException2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import org.lwjgl.opengl.GL11;

public final class ParticleManager {

    private TextureManager textureManager;
    /**
     * The constructor fills this with empty ArrayLists. The index is the value of
     * Particle.getLayer, so a layer outside 0 to 3 makes addParticle throw
     * ArrayIndexOutOfBoundsException.
     */
    private List[] layers = new List[4];
    private Random random = new Random();
    public World2 world;
    private static final ResourceLocation particleTexture = new ResourceLocation(ScrollableList.decodeString(""));
    private static final String emptyString = "";

    public void update() {
        int j = 0;
        do {
            if(j >= 4) {
                break;
            }
            int k = 0;
            do {
                if(k >= layers[j].size()) {
                    break;
                }
                Particle particle1;
                particle1 = (Particle)layers[j].get(k);
                try {
                    particle1.update();
                }
                catch(final Throwable throwable) {
                    CrashReport crashreport;
                    StackTraceReport crashreportcategory;
                    // Copied into a final local so the anonymous Callable below can report which
                    // layer failed.
                    final int layerIndex = j;
                    crashreport = CrashReport.fromThrowable(throwable, ScrollableList.decodeString(""));
                    crashreportcategory = crashreport.makeCategory(StringUnscrambler.unscramble(""));
                    crashreportcategory.recordResult(ScrollableList.decodeString(""), new Callable() {

                        private static final String emptyString = "";

                        @Override
                        public String call() {
                            return particle1.toString();
                        }

                    });
                    crashreportcategory.recordResult(StringUnscrambler.unscramble(""), new Callable() {

                        private static final String emptyString = "";

                        @Override
                        public String call() {
                            if(layerIndex == 0) {
                                return ShaderObject.decode("");
                            }
                            if(layerIndex == 1) {
                                return Shape2.decode("");
                            }
                            if(layerIndex == 2) {
                                return ShaderObject.decode("");
                            }
                            if(layerIndex == 3) {
                                return Shape2.decode("");
                            } else {
                                return (new StringBuilder(ShaderObject.decode(""))).append(layerIndex).toString();
                            }
                        }

                    });
                    // The throw ends the whole update, so particles after the failing one are not
                    // updated in this pass.
                    throw new GameException2(crashreport);
                }
                if(particle1.isDead) {
                    // Decrementing k before the k++ below keeps the index on the element that
                    // shifted into the removed slot, so no particle is skipped.
                    layers[j].remove(k--);
                }
                k++;
            } while(true);
            j++;
        } while(true);
    }

    public void renderLit(Entity entity, float f) {
        // pi / 180, which converts the entity's yaw and pitch from degrees to radians.
        float f1 = 0.017453292F;
        // f2 to f6 are camera orientation terms built from yaw and pitch. For example, at yaw 0
        // and pitch 0, f2 = 1, f3 = 0, f4 = 0, f5 = 0 and f6 = 1.
        float f2 = FastMath.cos(entity.rotationYaw * 0.017453292F);
        float f3 = FastMath.sinLookup(entity.rotationYaw * 0.017453292F);
        float f4 = -f3 * FastMath.sinLookup(entity.rotationPitch * 0.017453292F);
        float f5 = f2 * FastMath.sinLookup(entity.rotationPitch * 0.017453292F);
        float f6 = FastMath.cos(entity.rotationPitch * 0.017453292F);
        // Only layer 3 is drawn here, since renderParticles covers layers 0 to 2. This method
        // binds no texture, sets no GL state and neither begins nor flushes the batch, so it
        // depends on the state the caller has set.
        List list = layers[3];
        if(list.isEmpty()) {
            return;
        }
        VertexBatch shared;
        shared = VertexBatch.shared;
        for(int k = 0; k < list.size(); k++) {
            Particle particle = (Particle)list.get(k);
            shared.setAux(particle.getAux(f));
            // Orientation terms go to render in the order f2, f6, f3, f4, f5.
            particle.render(shared, f, f2, f6, f3, f4, f5);
        }
    }

    public void addEffect(Particle particle) {
        addParticle(particle);
    }

    public void addParticle(Particle particle) {
        int i = particle.getLayer();
        // Caps each layer at 4000 particles. When a layer is full, the oldest one at index 0 is
        // dropped before the new one is appended, so the size stays at 4000.
        if(layers[i].size() >= 4000) {
            layers[i].remove(0);
        }
        layers[i].add(particle);
    }

    /**
     * Swaps the world used by the block-effect helpers and discards every particle in all four
     * layers.
     */
    public void reset(World2 world) {
        this.world = world;
        for(int i = 0; i < 4; i++) {
            layers[i].clear();
        }

    }

    public String getParticleCountString() {
        // Sums layers 0 to 2 only, so layer 3 is not counted. The result is plain decimal text,
        // for example "12" for sizes 5, 4 and 3.
        return (new StringBuilder()).append(layers[0].size() + layers[1].size() + layers[2].size()).toString();
    }

    public void addBlockDestroyEffects(int x, int y, int z, BlockState block, int meta) {
        this.addBlockEffects(x, y, z, block, meta);
    }

    public void addBlockEffects(int i, int j, int k, BlockState iblockstate, int l) {
        // Blocks whose material is TRANSIENT produce no particles.
        if(iblockstate.getMaterial() == Material2.TRANSIENT) {
            return;
        }
        // Splits the block into a 4 x 4 x 4 grid and adds one particle at the centre of each of
        // the 64 cells.
        int i1 = 4;
        for(int j1 = 0; j1 < i1; j1++) {
            for(int k1 = 0; k1 < i1; k1++) {
                for(int l1 = 0; l1 < i1; l1++) {
                    double d = (double)i + ((double)j1 + 0.5D) / (double)i1;
                    double d1 = (double)j + ((double)k1 + 0.5D) / (double)i1;
                    double d2 = (double)k + ((double)l1 + 0.5D) / (double)i1;
                    // The three motion arguments are the offset from the block centre. For j1 = 0,
                    // d = i + 0.125, so the x motion is -0.375; for j1 = 3 it is +0.375, so the
                    // pieces spread outward.
                    TintedBoxRenderer effectrenderer = new TintedBoxRenderer(world, d, d1, d2, d - (double)i - 0.5D, d1 - (double)j - 0.5D, d2 - (double)k - 0.5D, iblockstate, l);
                    addParticle(effectrenderer.applyColor(i, j, k));
                }

            }

        }

    }

    public void addBlockBreakEffect(int i, int j, int k, int l) {
        BlockState iblockstate;
        iblockstate = world.getBlockState(i, j, k);
        if(iblockstate.getMaterial() == Material2.TRANSIENT) {
            return;
        }
        float f = 0.1F;
        // Picks a random point inside the block's bounds, kept 0.1 away from each face. For a full
        // block with minX 0 and maxX 1, x falls between i + 0.1 and i + 0.9.
        double d = (double)i + random.nextDouble() * (iblockstate.getMaxX() - iblockstate.getMinX() - (f * 2.0F)) + (double)f + iblockstate.getMinX();
        double d1 = (double)j + random.nextDouble() * (iblockstate.getMaxY() - iblockstate.getMinY() - (f * 2.0F)) + (double)f + iblockstate.getMinY();
        double d2 = (double)k + random.nextDouble() * (iblockstate.getMaxZ() - iblockstate.getMinZ() - (f * 2.0F)) + (double)f + iblockstate.getMinZ();
        // The side value l then moves one coordinate 0.1 outside the matching face: 0 and 1 set y
        // below or above, 2 and 3 set z, and 4 and 5 set x. Any other value keeps the random
        // point.
        if(l == 0) {
            d1 = (double)j + iblockstate.getMinY() - (double)f;
        }
        if(l == 1) {
            d1 = (double)j + iblockstate.getMaxY() + (double)f;
        }
        if(l == 2) {
            d2 = (double)k + iblockstate.getMinZ() - (double)f;
        }
        if(l == 3) {
            d2 = (double)k + iblockstate.getMaxZ() + (double)f;
        }
        if(l == 4) {
            d = (double)i + iblockstate.getMinX() - (double)f;
        }
        if(l == 5) {
            d = (double)i + iblockstate.getMaxX() + (double)f;
        }
        // Unlike addBlockEffects, this particle has zero motion and is scaled down, and its
        // metadata is read from the world rather than passed in.
        addParticle((new TintedBoxRenderer(world, d, d1, d2, 0.0D, 0.0D, 0.0D, iblockstate, world.getMetadata(i, j, k))).applyColor(i, j, k).setScale(0.2F).multiplyScale(0.6F));
    }

    public ParticleManager(World2 world, TextureManager texturemanager) {
        // A null world leaves the field null until reset is called, and the block-effect helpers
        // dereference it.
        if(world != null) {
            this.world = world;
        }
        textureManager = texturemanager;
        for(int i = 0; i < 4; i++) {
            layers[i] = new ArrayList();
        }

    }

    public void renderParticles(Entity entity, float f) {
        float f1 = Picking.rayDirY;
        float f2 = Picking.rayDirX;
        float f3 = Picking.lightZ;
        float f4 = Picking.lightY;
        float f5 = Picking.screenWidth;
        // Interpolates the viewer position between its previous and current tick by the partial
        // tick f and stores it in static Particle fields that particles read while rendering. For
        // example, prevPosX 10, posX 11 and f 0.25 give 10.25.
        Particle.cameraOffsetX = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)f;
        Particle.cameraOffsetY = entity.prevPosY + (entity.posY - entity.prevPosY) * (double)f;
        Particle.cameraOffsetZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)f;
        for(int j = 0; j < 3; j++) {
            if(!layers[j].isEmpty()) {
                // Layer 0 takes the default particle texture, while layers 1 and 2 bind
                // TextureAtlas locations.
                switch(j) {
                case 1:
                    textureManager.bindTexture(TextureAtlas.EMPTY_LOCATION);
                    break;

                case 2:
                    textureManager.bindTexture(TextureAtlas.MISSING_LOCATION);
                    break;

                default:
                    textureManager.bindTexture(particleTexture);
                    break;
                }
                // For each drawn layer: depth writes are turned off so translucent particles do
                // not hide each other, and GL_BLEND is enabled with source-alpha /
                // one-minus-source-alpha blending. The alpha test is set to GL_GREATER than 1/255,
                // so only fully transparent texels are discarded.
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GL11.glDepthMask(false);
                GL11.glEnable(3042);
                GL11.glBlendFunc(770, 771);
                GL11.glAlphaFunc(516, 0.003921569F);
                VertexBatch shared = VertexBatch.shared;
                // beginQuads here and flush after the loop wrap one batch per non-empty layer.
                shared.beginQuads();
                for(int u = 0; u < layers[j].size(); u++) {
                    Particle particle = (Particle)layers[j].get(u);
                    shared.setAux(particle.getAux(f));
                    try {
                        particle.render(shared, f, f1, f5, f2, f3, f4);
                    }
                    catch(final Throwable throwable) {
                        CrashReport crashreport;
                        StackTraceReport crashreportcategory;
                        final int layerIndex = j;
                        crashreport = CrashReport.fromThrowable(throwable, StringUnscrambler.unscramble(""));
                        crashreportcategory = crashreport.makeCategory(ScrollableList.decodeString(""));
                        crashreportcategory.recordResult(StringUnscrambler.unscramble(""), new Callable() {

                            private static final String emptyString = "";

                            @Override
                            public String call() {
                                return particle.toString();
                            }
                        });
                        crashreportcategory.recordResult(ScrollableList.decodeString(""), new Callable() {

                            private static final String emptyString = "";

                            @Override
                            public String call() {
                                if(layerIndex == 0) {
                                    return NamedComponentHost.decodeString("");
                                }
                                if(layerIndex == 1) {
                                    return FontLoader.unscrambleText("");
                                }
                                if(layerIndex == 2) {
                                    return NamedComponentHost.decodeString("");
                                }
                                if(layerIndex == 3) {
                                    return FontLoader.unscrambleText("");
                                } else {
                                    return (new StringBuilder(NamedComponentHost.decodeString("")))
                                        .append(layerIndex).toString();
                                }
                            }
                        });
                        throw new GameException2(crashreport);
                    }
                }

                // Re-enables depth writes, disables blending and sets the alpha test threshold to
                // 0.1 instead of the 1/255 used while drawing.
                shared.flush();
                GL11.glDisable(3042);
                GL11.glDepthMask(true);
                GL11.glAlphaFunc(516, 0.1F);
            }
        }

    }

}
