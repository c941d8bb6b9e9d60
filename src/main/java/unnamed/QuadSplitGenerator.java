/*
 * Uses up one item from a stack to create a new numbered map item, registering fresh map state for
 * it centred on the player's position.
 */
package unnamed;

public final class QuadSplitGenerator extends DefaultEntityFactory {
    private static final String EMPTY = "";
    public QuadSplitGenerator() {
        super();
        this.setFlag(BooleanFlag.DEFAULT);
    }
     @Override
     public ItemStack2 splitNode(ItemStack2 stack, World2 world, PlayerEntity player) {
        ItemStack2 created = new ItemStack2(ItemType.SHORT, 1,
                world.lookupId(DefaultKeys.decode(""))
        );
        String mapName = new StringBuilder(KeywordMapWriter.unscramble("")).append(created.getDamage()).toString();
        MapState mapState = new MapState(mapName);

        world.putMapState(mapName, mapState);
        mapState.scale = 0;

        // At scale 0 the grid is 128 blocks and centres snap to the nearest multiple, so posX 200
        // gives round(1.5625) = 2 and a centre of 256.
        int gridSize = 128 * (1 << mapState.scale);
        mapState.xCenter = (int) (Math.round(
                player.posX / gridSize
        ) * gridSize);
        mapState.zCenter = (int) (Math.round(
                player.posZ / gridSize
        )
                * gridSize);

        mapState.dimension = (byte) world.dimension.type;
        mapState.markDirty();
        --stack.stackSize;
        // If the stack ran out the new item replaces it; otherwise the new item is added to the
        // inventory unless an equal one is already there.
        if (stack.stackSize <= 0)
            return created;
        else {
            if (!player.inventory.contains(created.copy()))
                player.addStack(created, false);

            return stack;
        }
    }
}
