/*
 * Extends Block with aliases: static copies of Facing's offset tables and three names for the
 * shared REGISTRY. It also adds lookups that cast a registry entry to BlockState, either by name
 * or by a tag's string.
 */
package unnamed;

/**
 * The block type as the world, the chunks and the block constants hold it: every block is one.
 */
public class BlockState extends Block {
    public static final int[] offsetX = Facing.offsetX;
    public static final int[] offsetY = Facing.offsetY;
    public static final int[] offsetZ = Facing.offsetZ;
    public static final NamespacedRegistry block = REGISTRY;
    public static final NamespacedRegistry ALL = REGISTRY;
    public static final NamespacedRegistry listeners = REGISTRY;

    /** Told the graphics level when the world is redrawn (ChunkRenderer2); the leaves (LeafDecayBlock) draw by it. */
    public void setGraphicsLevel(boolean fancy) {
    }

    public BlockState(Material2 material) {
        super(material);
    }

    public BlockState(String textureName, Material2 material, boolean hidesSameNeighbours) {
        super(material);
        this.setTextureName(textureName);
    }

    public Block getBlock() {
        return this;
    }

    public static BlockState parse(String name) {
        // A name whose entry is not a BlockState throws ClassCastException here.
        return (BlockState) REGISTRY.getObject(name);
    }

    /** The block saved under its registry name (REGISTRY.keyOf) in a tag. */
    public static BlockState byKey(NbtTagBase tag) {
        return parse(tag.asString());
    }

    public boolean hasProperties() {
        // Answers through hasTileEntity, so only blocks that have a tile entity report properties.
        return hasTileEntity();
    }
}
