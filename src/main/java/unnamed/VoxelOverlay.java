/*
 * Toggleable render module that highlights blocks near the player whose packPosition/computeHash
 * pair matches an entry in a user-managed list of two-int pairs. Chat commands edit that list, the
 * scan range and the rebuild delay. On enable, a ScanThread fills the faces list. onRender prunes
 * faces and, at most once per delay, compiles them into a GL display list. renderList replays that
 * list each time it runs, shifted by how far the camera has moved since compilation. Both lists
 * are copy-on-write because the scan thread and the command and render handlers use them from
 * different threads.
 */
package unnamed;

import java.awt.Color;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lwjgl.opengl.GL11;

public final class VoxelOverlay extends ToggleModule {
    /**
     * lastX, lastY and lastZ hold the camera position from the last display-list compile.
     * renderList uses them to offset the stored geometry.
     */
    private double lastY;
    private int displayList;
    /**
     * Each element is an int[2] pair. Lookups compare pairs with Arrays.equals, so duplicates are
     * prevented only by the add command's check.
     */
    private List positions = new CopyOnWriteArrayList();
    private double lastX;
    private List faces = new CopyOnWriteArrayList();
    private DelayedTaskQueue rebuildTimer = new DelayedTaskQueue();
    private Color color;
    private Setting delaySetting;
    private ScanThread scanThread;
    /**
     * Scan radius in blocks: default 128, allowed from 0 to 256. ScanThread, updateBounds and the
     * stale-face cutoff all use it.
     */
    private Setting rangeSetting = new Setting(XmlLoader.unscrambleText(""), SettingType.INTEGER, 128, 0.0D, 256.0D);
    private double lastZ;

    public static Setting getRangeSetting(VoxelOverlay overlay) {
        return overlay.rangeSetting;
    }

    /**
     * The height is always fixed at 0 to 127, whatever the player's Y. Only X and Z follow the
     * player, at plus or minus range.
     */
    public void updateBounds() {
        int playerX = (int)this.context.player.posX;
        int playerZ = (int)this.context.player.posZ;
        this.context.world.updateBounds(playerX - this.rangeSetting.getInt(), 0, playerZ - this.rangeSetting.getInt(), playerX + this.rangeSetting.getInt(), 127, playerZ + this.rangeSetting.getInt());
    }

    public static List getPositions(VoxelOverlay overlay) {
        return overlay.positions;
    }

    /**
     * A face is dropped when its position no longer matches a listed pair, or when it lies more
     * than twice the range from the player; for example, beyond 256 blocks at the default 128.
     * Removing during the loop is allowed because a CopyOnWriteArrayList iterator walks a
     * snapshot.
     */
    public void removeStaleFaces() {
        Iterator iterator = this.faces.iterator();

        while(iterator.hasNext()) {
            Face face = (Face)iterator.next();
            if (!this.containsPosition(VectorUtil.packPosition(face.x, face.y, face.z), VectorUtil.computeHash(face.x, face.y, face.z)) || this.context.player.getDistanceTo(face.x, face.y, face.z) > this.rangeSetting.getInt() * 2) {
                this.faces.remove(face);
            }
        }

    }

    /**
     * Linear search by exact coordinates. It returns the first match or null, and ScanThread
     * relies on the null to decide whether to add a new Face.
     */
    public Face findFace(int[] position) {
        Iterator iterator = this.faces.iterator();

        while(iterator.hasNext()) {
            Face face = (Face)iterator.next();
            if (face.x == position[0] && face.y == position[1] && face.z == position[2]) {
                return face;
            }
        }

        return null;
    }

    public VoxelOverlay() {
        super(ChunkDecoder.decodeString(""), 200, Category.RENDER);
        // Delay between display-list rebuilds, in seconds: default 0.5, allowed from 0 to 15.
        // onRender multiplies it by 1000 to get milliseconds.
        this.delaySetting = new Setting(ChunkDecoder.decodeString(""), SettingType.DOUBLE, 0.5D, 0.0D, 15.0D);
        this.setRegistered(true);
        this.register(new Command(this, XmlLoader.unscrambleText(""), ChunkDecoder.decodeString("")) {
            @Override
            public void execute(String label, String[] args) {
                try {
                    // A missing or non-numeric argument throws here and goes to handleError. An
                    // unchanged value only gets a reply and is not stored again.
                    int value = Integer.parseInt(args[1]);
                    if (VoxelOverlay.getDelaySetting(VoxelOverlay.this).getInt() == value) {
                        sendMessage(new StringBuilder(MessageCipher.decode("")).append(value).toString());
                        return;
                    }
                    VoxelOverlay.getDelaySetting(VoxelOverlay.this).setInt(value);
                    sendMessage(new StringBuilder(ReplyCipher.decode("")).append(value).toString());
                } catch (Exception e) {
                    handleError(e);
                }
            }
        });
        this.register(new Command(this, "add", XmlLoader.unscrambleText("")) {
            // Adds a single pair unless an equal one is already listed, and then refreshes the
            // bounds. The return value tells the caller whether anything was added.
            public boolean addPosition(int id, int meta, boolean notify) {
                int[] position = new int[]{id, meta};
                Iterator iterator = VoxelOverlay.getPositions(VoxelOverlay.this).iterator();

                while(iterator.hasNext()) {
                    if (Arrays.equals((int[])iterator.next(), position)) {
                        if (notify) {
                            sendMessage(new StringBuilder(String.valueOf(position[0])).append(NoteCipher.decode("")).append(position[1]).append(TokenCipher.decode("")).toString());
                        }
                        return false;
                    }
                }

                VoxelOverlay.getPositions(VoxelOverlay.this).add(position);
                VoxelOverlay.this.updateBounds();
                if (notify) {
                    sendMessage(new StringBuilder(NoteCipher.decode("")).append(position[0]).append(TokenCipher.decode("")).append(position[1]).append(NoteCipher.decode("")).toString());
                }
                return true;
            }

            @Override
            public void execute(String label, String[] args) {
                try {
                    int id = Integer.parseInt(args[1]);
                    if (args.length == 3) {
                        addPosition(id, Integer.parseInt(args[2]), true);
                        return;
                    }
                    boolean added = false;
                    // Without an explicit meta value, every one of the 16 values is added
                    for(int meta = 0; meta < 16; ++meta) {
                        // added becomes true if any of the 16 pairs was new, so one summary
                        // message is sent instead of 16.
                        if (addPosition(id, meta, false)) {
                            added = true;
                        }
                    }
                    if (added) {
                        sendMessage(new StringBuilder(TokenCipher.decode("")).append(id).append(NoteCipher.decode("")).toString());
                        return;
                    }
                    sendMessage(new StringBuilder(String.valueOf(id)).append(TokenCipher.decode("")).toString());
                } catch (Exception e) {
                    handleError(e);
                }
            }
        });
        this.register(new Command(this, ChunkDecoder.decodeString(""), XmlLoader.unscrambleText("")) {
            @Override
            public void execute(String label, String[] args) {
                try {
                    int id = Integer.parseInt(args[1]);
                    boolean changed;
                    // With no third argument, every meta from 0 to 15 for the id is removed. With
                    // one, only that single pair is removed.
                    if (args.length != 3) {
                        boolean removed = false;
                        for(int meta = 0; meta < 16; ++meta) {
                            if (removePosition(id, meta, false)) {
                                removed = true;
                            }
                        }
                        if (removed) {
                            sendMessage(new StringBuilder(PhraseCipher.decode("")).append(id).append(WordCipher.decode("")).toString());
                            changed = true;
                        } else {
                            sendMessage(new StringBuilder(String.valueOf(id)).append(PhraseCipher.decode("")).toString());
                            changed = false;
                        }
                    } else {
                        changed = removePosition(id, Integer.parseInt(args[2]), true);
                    }
                    // Bounds are refreshed only when an entry was actually removed.
                    if (!changed) {
                        return;
                    }
                    VoxelOverlay.this.updateBounds();
                } catch (Exception e) {
                    handleError(e);
                }
            }

            // Removes the first equal pair and stops, since the add command keeps pairs unique.
            public boolean removePosition(int id, int meta, boolean notify) {
                int[] position = new int[]{id, meta};
                Iterator iterator = VoxelOverlay.getPositions(VoxelOverlay.this).iterator();

                while(iterator.hasNext()) {
                    int[] entry = (int[])iterator.next();
                    if (Arrays.equals(entry, position)) {
                        VoxelOverlay.getPositions(VoxelOverlay.this).remove(entry);
                        if (notify) {
                            sendMessage(new StringBuilder(WordCipher.decode("")).append(position[0]).append(PhraseCipher.decode("")).append(position[1]).append(WordCipher.decode("")).toString());
                        }
                        return true;
                    }
                }

                if (notify) {
                    sendMessage(new StringBuilder(String.valueOf(position[0])).append(PhraseCipher.decode("")).append(position[1]).append(WordCipher.decode("")).toString());
                }
                return false;
            }
        });
        this.register(new Command(this, ChunkDecoder.decodeString(""), XmlLoader.unscrambleText("")) {
            @Override
            public void execute(String label, String[] args) {
                try {
                    // The parsed value is passed to setInt and then read back with getInt for the
                    // reply. Bounds are refreshed straight away, and the scan thread picks up the
                    // new range on its next pass.
                    VoxelOverlay.getRangeSetting(VoxelOverlay.this).setInt(Integer.parseInt(args[1]));
                    VoxelOverlay.this.updateBounds();
                    sendMessage(new StringBuilder(LineCipher.decode("")).append(VoxelOverlay.getRangeSetting(VoxelOverlay.this).getInt()).toString());
                } catch (Exception e) {
                    handleError(e);
                }
            }
        });
        this.register(new Command(this, ChunkDecoder.decodeString(""), (String)null) {
            @Override
            public void execute(String label, String[] args) {
                // Faces are cleared along with the pairs, so the overlay empties at the next
                // rebuild instead of waiting for pruning.
                VoxelOverlay.getPositions(VoxelOverlay.this).clear();
                VoxelOverlay.getFaces(VoxelOverlay.this).clear();
                VoxelOverlay.this.updateBounds();
                sendMessage(TextCipher.decode(""));
            }
        });
    }

    @MethodAnnotation
    public void renderList(RenderEvent event) {
        if (this.context.world != null) {
            GL11.glPushMatrix();
            // The list holds geometry from the camera position at compile time, so translating by
            // that position minus the current one keeps boxes fixed in the world between rebuilds.
            GL11.glTranslated(-(RenderManager.cameraX - this.lastX), -(RenderManager.cameraY - this.lastY), -(RenderManager.cameraZ - this.lastZ));
            GL11.glCallList(this.displayList);
            GL11.glPopMatrix();
        }
    }

    public static List getFaces(VoxelOverlay overlay) {
        return overlay.faces;
    }

    public static Setting getDelaySetting(VoxelOverlay overlay) {
        return overlay.delaySetting;
    }

    @Override
    public void onEnable() {
        // A new display list is made on each enable, and onDisable deletes it.
        this.displayList = GL11.glGenLists(1);
        this.color = GlRender.randomColor();
        // onDisable nulls the thread, so each enable normally creates a fresh ScanThread, because
        // a Java Thread can be started only once.
        if (this.scanThread == null) {
            this.scanThread = new ScanThread(this, (ScanThread)null);
        }

        this.scanThread.start();
    }

    public static ScanThread getScanThread(VoxelOverlay overlay) {
        return overlay.scanThread;
    }

    /**
     * Returns true as soon as any stored pair equals {first, second}, and false on an empty list.
     */
    public boolean containsPosition(int first, int second) {
        int[] wanted = new int[]{first, second};
        Iterator iterator = this.positions.iterator();

        int[] entry;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            entry = (int[])iterator.next();
        } while(!Arrays.equals(entry, wanted));

        return true;
    }

    public static GameContext getContext(VoxelOverlay overlay) {
        return overlay.context;
    }

    @Override
    public void onDisable() {
    	GL11.glDeleteLists(this.displayList, 1);
        this.faces.clear();
        if (this.scanThread != null) {
            // Clearing this reference is what stops ScanThread's loop. The thread is not
            // interrupted, so it may still finish the pass it is on.
            this.scanThread = null;
        }

    }

    @MethodAnnotation
    public void onRender(ContainerHolder event) {
        if (this.context.world != null) {
            this.removeStaleFaces();
            // Pruning runs on every call, but the list is recompiled only after the delay has
            // elapsed. Between rebuilds, renderList replays the last list.
            if (this.rebuildTimer.hasElapsed((long)(this.delaySetting.getFloat() * 1000.0F))) {
                // 4864 is GL_COMPILE, so the commands below are stored in the list and not drawn
                // now.
                GL11.glNewList(this.displayList, 4864);
                Iterator iterator = this.faces.iterator();

                while(iterator.hasNext()) {
                    Face face = (Face)iterator.next();
                    GlRender.beginWireOverlay();
                    GlRender.enableSmoothingHints();
                    // Every face uses the colour chosen at enable, with 0.35 alpha.
                    GL11.glColor4f(this.color.getRed() / 255.0F, this.color.getGreen() / 255.0F, this.color.getBlue() / 255.0F, 0.35F);
                    GlRender.drawBoxFaces(face.x, face.y, face.z, face.exposedMinusX, face.exposedPlusX, face.exposedMinusY, face.exposedPlusY, face.exposedMinusZ, face.exposedPlusZ);
                    GlRender.disableOutlineStates();
                    GlRender.restoreState();
                }

                GL11.glEndList();
                // Recording the camera position right after compiling gives renderList the
                // reference point for its translation.
                this.lastX = RenderManager.cameraX;
                this.lastY = RenderManager.cameraY;
                this.lastZ = RenderManager.cameraZ;
            }
        }
    }
}
