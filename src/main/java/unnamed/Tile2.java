/*
 * Defines a 9x9 part entity that is centred on integer coordinates, placeable only where the
 * block's render type is 11, and never saved. findAt looks it up by exact position and spawnAt
 * creates and adds one with forceSpawn set. When a player uses it on the server while holding
 * ItemType.Pb, engaged creatures within 7 units that target that player are redirected to it.
 * Otherwise, on the server, it removes itself, and for a creative player it also disengages
 * creatures targeting it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class Tile2 extends SideMountedPart {
    
    public Tile2(World2 world) {
        super(world);
    }
    
    /**
     * The last super argument is 0, and the position is centred, so (4, 10, -3) becomes (4.5,
     * 10.5, -2.5).
     */
    public Tile2(World2 world, int i, int j, int k) {
        super(world, i, j, k, 0);
        setPosition(i + 0.5D, j + 0.5D, k + 0.5D);
    }
    
    /**
     * The search covers one unit on each side, and the first entity whose posX, posY and posZ
     * equal the arguments exactly is returned. The result is null if there is none.
     */
    public static Tile2 findAt(World2 world, int i, int j, int k) {
        List list;
        if ((list = world.getEntitiesOfClass(Tile2.class, BoundingBox.getThreadInstance().setBounds((double) i - 1.0D, (double) j - 1.0D, (double) k - 1.0D, (double) i + 1.0D, (double) j + 1.0D, (double) k + 1.0D)))
            != null
        ) {
            Iterator iterator;
            for (iterator = list.iterator(); iterator.hasNext();) {
                Tile2 tile2;
                if ((tile2 = (Tile2) iterator.next()).posX == i && tile2.posY == j && tile2.posZ == k) {
                    return tile2;
                }
            }
        }
        return null;
    }
    
    public static Tile2 spawnAt(World2 world, int i, int j, int k) {
        Tile2 tile2;
        (tile2 = new Tile2(world, i, j, k)).forceSpawn = true;
        world.spawnEntityInWorld(tile2);
        return tile2;
    }
    
    @Override
    public int getHeight() {
        return 9;
    }
    
    @Override
    public void readEntityFromNBT(CompoundTag compoundtag) {}
    
    @Override
    public void writeEntityToNBT(CompoundTag compoundtag) {}
    
    /**
     * Together with the empty read and write methods above, this means no state goes through NBT
     * here.
     */
    @Override
    public boolean writeToNBTOptional(CompoundTag compoundtag) {
        return false;
    }
    
    /**
     * Only d below 1024 renders, so 1023.9 gives true and 1024 gives false.
     */
    @Override
    public boolean isInRangeToRender(double d) {
        if (d < 1024.0D) {
            return true;
        }
        return false;
    }
    
    @Override
    public void onBreak(Entity entity) {}
    
    @Override
    public void entityInit() {
        super.entityInit();
    }
    
    @Override
    public boolean canPlace() {
        if (world.getBlockAt(posX, posY, posZ).getRenderType() == 11) {
            return true;
        }
        return false;
    }
    
    @Override
    public int getWidth() {
        return 9;
    }
    
    @Override
    public void setRotation(int i) {}
    
    /**
     * attached records whether any creature was redirected. Only when none was does the server
     * path remove this entity. Every path returns true.
     */
    @Override
    public boolean interactFirst(PlayerEntity player) {
        boolean attached = false;
        ItemStack2 itemstack2;
        if ((itemstack2 = player.getHeldItem()) != null && itemstack2.getItem() == ItemType.Pb && !world.isRemote) {
            double d = 7D;
            List list;
            if ((list = world.getEntitiesOfClass(EntityBase.class, BoundingBox.getThreadInstance().setBounds(
                (double) posX - d, (double) posY - d, (double) posZ - d, (double) posX + d, (double) posY + d, (double) posZ + d)))
                != null
            ) {
                Iterator iterator;
                for (iterator = list.iterator(); iterator.hasNext();) {
                    EntityBase creatureentity;
                    if ((creatureentity = (EntityBase) iterator.next()).isEngaged()
                        && creatureentity.getTarget() == player
                    ) {
                        // The creature is pointed at this entity instead of the player.
                        creatureentity.setTarget(this, true);
                        attached = true;
                    }
                }
            }
        }
        if (!world.isRemote && !attached) {
            setDead();
            // Only creative players release the creatures that still target this entity after it
            // is removed.
            if (player.playerState.creative) {
                double d1 = 7D;
                List list1;
                if ((list1 = world.getEntitiesOfClass(EntityBase.class, BoundingBox.getThreadInstance()
                    .setBounds((double) posX - d1, (double) posY - d1, (double) posZ - d1, (double) posX + d1, (double) posY + d1, (double) posZ + d1)))
                    != null
                ) {
                    Iterator iterator1;
                    for (iterator1 = list1.iterator(); iterator1.hasNext();) {
                        EntityBase creatureentity1;
                        if ((creatureentity1 = (EntityBase) iterator1.next()).isEngaged()
                            && creatureentity1.getTarget() == this
                        ) {
                            creatureentity1.disengage(true, false);
                        }
                    }
                    return true;
                }
            }
            return true;
        } else {
            return true;
        }
    }
    
    private static final String EMPTY  = "";

}
