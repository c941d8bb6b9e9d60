/*
 * An Item that stands for the block in delegate and places it in the world. Its name, creative
 * tab, sub items and icon name come from the delegate. onBlockStartBreak chooses the target
 * position from the clicked block and side, checks stack size, permission, height and placement
 * rules, then sets the block with metadata, runs the delegate's placement callbacks, plays its
 * step sound and uses up one item. canMoveTo applies a similar position rule but only reports
 * whether placement is allowed. getRootTarget returns the icon stored by registerIcons, or the
 * delegate's side-1 block icon when none was stored.
 */
package unnamed;

import java.util.List;

public class ForwardingWrapper extends Item {
    private static final String LOG_TAG = "";
    public final BlockState delegate;
    /**
     * Set only by registerIcons, and only when the delegate has an icon name; otherwise it stays
     * null.
     */
    private BlockMeta resolvedName;

    @Override
    public String getUnlocalizedName() {
        return this.delegate.getUnlocalizedName();
    }

    @Override
    public ForwardingWrapper setUnlocalizedName(String name) {
        super.setUnlocalizedName(name);
        return this;
    }

    @Override
    public int getType() {
        // Returns 1 when the delegate has an icon name and 0 otherwise.
        return this.delegate.getIconName() != null ? 1 : 0;
    }

    @Override
    public void getSubItems(Item item, BooleanFlag context, List lines) {
        this.delegate.getSubBlocks(item, context, lines);
    }

    public ForwardingWrapper(BlockState delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 w, int x,
            int y, int z, int side, float hitX, float hitY, float hitZ) {
        BlockState target;
        // Air whose metadata has low three bits below 1, and water, lava or fire, are replaced in
        // place. Any other block moves the target one step off the clicked face; for example, side
        // 4 on a block at x=10 places at x=9. For the air case the side is forced to 1.
        if ((target = w.getBlockAt(x, y, z)) == Block.AIR
                && (w.getMetadata(x, y, z) & 7) < 1) {
            side = 1;
        } else if (target != Block.WATER && target != Block.LAVA
                && target != Block.FIRE) {
            // Move to the neighbouring position on the clicked side
            if (side == 0) {
                --y;
            }

            if (side == 1) {
                ++y;
            }

            if (side == 2) {
                --z;
            }

            if (side == 3) {
                ++z;
            }

            if (side == 4) {
                --x;
            }

            if (side == 5) {
                ++x;
            }
        }

        if (stack.stackSize == 0) {
            return false;
        } else if (!player.canPlayerBreak(x, y, z, side, stack)) {
            return false;
        } else if (y == 255 && this.delegate.getMaterial()
                .isSolid()) {
            return false;
        } else if (w.canPlaceEntityOnSide(this.delegate, x, y, z, false, side,
                player, stack)) {
            // The item metadata from the stack goes through the delegate's onBlockPlaced, which
            // returns the metadata actually stored.
            int itemMeta = this.getMetadata(stack.getItemKey());
            int placedMeta = this.delegate.onBlockPlaced(w, x, y, z, side,
                    hitX, hitY, hitZ, itemMeta);
            // The callbacks run only if the position still holds the delegate after the block is
            // set.
            if (w.setBlockAndMetadata(x, y, z, this.delegate, placedMeta, 3)) {
                if (w.getBlockAt(x, y, z) == this.delegate) {
                    this.delegate.onBlockPlacedBy(w, x, y, z, player,
                            stack);
                    this.delegate.onPostBlockPlaced(w, x, y, z, placedMeta);
                }

                // Volume is averaged with 1 and pitch scaled by 0.8; for example, volume 0.6 and
                // pitch 1.0 give 0.8 and 0.8.
                w.playSound(x + 0.5F, y + 0.5F, z + 0.5F,
                        this.delegate.soundType.getStepSound(),
                        (this.delegate.soundType.getVolume() + 1.0F) / 2.0F,
                        this.delegate.soundType.getPitch() * 0.8F);
                // An item is used up only when setting the block succeeded, yet true is returned
                // whenever placement was allowed.
                --stack.stackSize;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public BooleanFlag getCreativeTab() {
        return this.delegate.getCreativeTab();
    }

    @Override
    public String getItemName(ItemStack2 stack) {
        return this.delegate.getUnlocalizedName();
    }

    @Override
    public void registerIcons(IconRegister ir) {
        String iconName;
        if ((iconName = this.delegate.getIconName()) != null) {
            this.resolvedName = ir.registerIcon(iconName);
        }

    }

    @Override
    public IIcon getRootTarget(int damage) {
        return this.resolvedName != null ? this.resolvedName
                : this.delegate.getBlockIcon(1);
    }

    public boolean canMoveTo(World2 w, int x, int y, int z,
            int side, PlayerEntity player, ItemStack2 stack) {
        BlockState target;
        // Unlike onBlockStartBreak, air counts as replaceable whatever its metadata, and the
        // placement check gets a null player.
        if ((target = w.getBlockAt(x, y, z)) == Block.AIR) {
            side = 1;
        } else if (target != Block.WATER && target != Block.LAVA
                && target != Block.FIRE) {
            // Move to the neighbouring position on the clicked side
            if (side == 0) {
                --y;
            }

            if (side == 1) {
                ++y;
            }

            if (side == 2) {
                --z;
            }

            if (side == 3) {
                ++z;
            }

            if (side == 4) {
                --x;
            }

            if (side == 5) {
                ++x;
            }
        }

        return w.canPlaceEntityOnSide(this.delegate, x, y, z, false,
                side, null, stack);
    }
}
