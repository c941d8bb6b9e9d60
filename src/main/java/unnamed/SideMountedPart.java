/*
 * Base for an entity fixed to a block face, keeping integer block coordinates and a facing from 0
 * to 3. setRotation turns these, plus the subclass's pixel width and height, into a world
 * position, a yaw and a bounding box. On the server, any movement, push, hit or failed periodic
 * canPlace check kills the entity once and passes control to the subclass's onBreak. canPlace
 * needs the box that setRotation builds. It checks for colliding boxes, an opaque block in every
 * block-sized cell and other parts of this kind in the box.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class SideMountedPart extends Entity {
    /**
     * Counts ticks between placement checks in onUpdate.
     */
    private int tickCounter;
    /**
     * Block coordinates of the part; these hide Entity's own posX, posY and posZ, which the code
     * reaches through super.
     */
    public int posX;
    public int posY;
    public int posZ;
    /**
     * Facing from 0 to 3; it drives the yaw, the thin axis and the offsets in setRotation and
     * canPlace.
     */
    public int rotation;

    private static final String EMPTY = "";

    public void setRotation(int direction) {
        this.rotation = direction;
        // Yaw is the facing times 90 degrees, but facings 0 and 2 take it from
        // DirectionTables.prevDir instead.
        this.prevRotationYaw = this.rotationYaw = (float)(direction * 90);
        float sizeX = this.getWidth();
        float sizeY = this.getHeight();
        float sizeZ = this.getWidth();
        // The part is thin along the axis it faces
        switch (direction) {
            case 0:
            case 2:
                sizeZ = 0.5F;
                this.prevRotationYaw = this.rotationYaw = (float)(DirectionTables.prevDir[direction] * 90);
                break;
            default:
                sizeX = 0.5F;
        }

        // Pixel sizes become half-extents in blocks (16 pixels per block, halved), so a width of
        // 32 gives 1.0 and the thin side of 0.5 gives 0.015625.
        sizeX /= 32.0F;
        sizeY /= 32.0F;
        sizeZ /= 32.0F;
        // Starts at the block centre and moves 0.5625 toward the facing side; facing 2 at posZ 10
        // gives z = 10.5 - 0.5625 = 9.9375.
        float x = (float)this.posX + 0.5F;
        float y = (float)this.posY + 0.5F;
        float z = (float)this.posZ + 0.5F;
        float offset = 0.5625F;
        if (direction == 2) {
            z -= offset;
        }

        if (direction == 1) {
            x -= offset;
        }

        if (direction == 0) {
            z += offset;
        }

        if (direction == 3) {
            x += offset;
        }

        // Widths of 32 or 64 pixels shift the part half a block along the face so it straddles a
        // block boundary; the height gets the same treatment vertically below.
        switch (direction) {
            case 1:
                z += this.getConnectionOffset(this.getWidth());
                break;
            case 2:
                x -= this.getConnectionOffset(this.getWidth());
                break;
            case 3:
                z -= this.getConnectionOffset(this.getWidth());
                break;
            case 0:
                x += this.getConnectionOffset(this.getWidth());
        }

        y += this.getConnectionOffset(this.getHeight());
        this.setPosition((double)x, (double)y, (double)z);
        // Subtracting this negative inset pulls every face of the box in by 1/32 block.
        float inset = -0.03125F;
        this.boundingBox.setBounds((double)(x - sizeX - inset), (double)(y - sizeY - inset), (double)(z - sizeZ - inset), (double)(x + sizeX + inset), (double)(y + sizeY + inset), (double)(z + sizeZ + inset));
    }

    /**
     * Half a block for sizes of 32 and 64 pixels, and nothing for any other size, such as 16 or
     * 48.
     */
    private float getConnectionOffset(int size) {
        if (size == 32) {
            return 0.5F;
        } else {
            return size == 64 ? 0.5F : 0.0F;
        }
    }

    @Override
    public void entityInit() {
    }

    @Override
    public void onUpdate() {
        // These are Entity's positions reached through super, not the integer block coordinates.
        this.prevPosX = super.posX;
        this.prevPosY = super.posY;
        this.prevPosZ = super.posZ;
        // The post-increment fires the check when the counter was 100, so every 101 ticks on the
        // server, where it resets; the part is marked dead before onBreak so it can break only
        // once.
        if (this.tickCounter++ == 100 && !this.world.isRemote) {
            this.tickCounter = 0;
            if (!this.isDead && !this.canPlace()) {
                this.setDead();
                this.onBreak((Entity)null);
            }
        }

    }

    public abstract int getWidth();

    public abstract int getHeight();

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        // If hasKey reports the first key with type 99, rotation is read directly; otherwise the
        // byte found is mapped 0 to 2, 1 to 1, 2 to 0 and 3 to 3, and any other value leaves
        // rotation unchanged.
        if (tag.hasKey(GlStateHelper.xorString(""), 99)) {
            this.rotation = tag.getByte(StringKeyB.unscrambleString(""));
        } else {
            // Remap the value stored under the other key
            byte direction = tag.getByte(GlStateHelper.xorString(""));
            switch (direction) {
                case 0:
                    this.rotation = 2;
                    break;
                case 1:
                    this.rotation = 1;
                    break;
                case 2:
                    this.rotation = 0;
                    break;
                case 3:
                    this.rotation = 3;
            }
        }

        this.posX = tag.getInt(StringKeyB.unscrambleString(""));
        this.posY = tag.getInt(GlStateHelper.xorString(""));
        this.posZ = tag.getInt(StringKeyB.unscrambleString(""));
        // Rebuilds the position, yaw and box from the restored fields, so it must run after the
        // coordinates are read.
        this.setRotation(this.rotation);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        tag.putByte(GlStateHelper.xorString(""), (byte)this.rotation);
        tag.putInt(StringKeyB.unscrambleString(""), this.posX);
        tag.putInt(GlStateHelper.xorString(""), this.posY);
        tag.putInt(StringKeyB.unscrambleString(""), this.posZ);
        // Also writes the facing in the swapped numbering that readEntityFromNBT maps back: 0 and
        // 2 exchanged, 1 and 3 kept.
        switch (this.rotation) {
            case 0:
                tag.putByte(GlStateHelper.xorString(""), (byte)2);
                break;
            case 1:
                tag.putByte(StringKeyB.unscrambleString(""), (byte)1);
                break;
            case 2:
                tag.putByte(GlStateHelper.xorString(""), (byte)0);
                break;
            case 3:
                tag.putByte(StringKeyB.unscrambleString(""), (byte)3);
        }

    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    public void moveEntity(double dx, double dy, double dz) {
        // Any nonzero displacement, however small, breaks the part on the server; the isDead check
        // stops onBreak from running twice.
        if (!this.world.isRemote && !this.isDead && dx * dx + dy * dy + dz * dz > 0.0D) {
            this.setDead();
            this.onBreak((Entity)null);
        }

    }

    @Override
    public void addVelocity(double dx, double dy, double dz) {
        // Same rule as moveEntity, applied to pushed velocity.
        if (!this.world.isRemote && !this.isDead && dx * dx + dy * dy + dz * dz > 0.0D) {
            this.setDead();
            this.onBreak((Entity)null);
        }

    }

    /**
     * Stores the block coordinates only; the world position, yaw and box are not computed here.
     */
    public SideMountedPart(World2 world, int x, int y, int z, int direction) {
        this(world);
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public SideMountedPart(World2 world) {
        super(world);
        // No vertical offset, and a 0.5 by 0.5 size until setRotation sets the real box.
        this.yOffset = 0.0F;
        this.setSize(0.5F, 0.5F);
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Invulnerable parts ignore the hit; otherwise the call reports success on both sides, but
        // only the server kills the part and passes the attacker to onBreak.
        if (this.isInvulnerable()) {
            return false;
        } else {
            if (!this.isDead && !this.world.isRemote) {
                this.setDead();
                this.setBeenAttacked();
                this.onBreak(source.getAttacker());
            }

            return true;
        }
    }

    public abstract void onBreak(Entity breaker);

    @Override
    public void onEvent(int event) {
        // Every entity event marks the world dirty.
        this.world.markDirty();
    }

    @Override
    public boolean hitByEntity(Entity entity) {
        // Only players can break the part by hitting it, through a zero-damage player attack.
        if (entity instanceof PlayerEntity) {
            return this.attackEntityFrom(DamageSource.playerAttack((PlayerEntity)entity), 0.0F);
        } else {
            return false;
        }
    }

    public boolean canPlace() {
        // Fails at once if the world reports any colliding box, so setRotation must have set the
        // box first.
        List entities = this.world.getCollidingBoundingBoxes(this, this.boundingBox);
        if (!entities.isEmpty()) {
            return false;
        } else {
            // One cell per 16 pixels and at least one, so width 32 and height 16 check 2 columns
            // by 1 row.
            int columns = Math.max(1, this.getWidth() / 16);
            int rows = Math.max(1, this.getHeight() / 16);
            int startX = this.posX;
            int startY = this.posY;
            int startZ = this.posZ;
            // The start cell is the floor of the centre minus the half-extent; posX 10.0 with
            // width 32 gives floor(9.0) = 9, so columns 9 and 10 are checked.
            if (this.rotation == 2) {
                startX = FastMath.floorToInt(super.posX - (float)this.getWidth() / 32.0F);
            }

            if (this.rotation == 1) {
                startZ = FastMath.floorToInt(super.posZ - (float)this.getWidth() / 32.0F);
            }

            if (this.rotation == 0) {
                startX = FastMath.floorToInt(super.posX - (float)this.getWidth() / 32.0F);
            }

            if (this.rotation == 3) {
                startZ = FastMath.floorToInt(super.posZ - (float)this.getWidth() / 32.0F);
            }

            startY = FastMath.floorToInt(super.posY - (float)this.getHeight() / 32.0F);

            for(int column = 0; column < columns; ++column) {
                for(int row = 0; row < rows; ++row) {
                    Material2 material;
                    // Facings 1 and 3 keep the integer x and step along z, while 0 and 2 keep the
                    // integer z and step along x; every cell must be opaque.
                    if (this.rotation != 2 && this.rotation != 0) {
                        material = this.world.getBlockAt(this.posX, startY + row, startZ + column).getMaterial();
                    } else {
                        material = this.world.getBlockAt(startX + column, startY + row, this.posZ).getMaterial();
                    }

                    if (!material.isOpaque()) {
                        return false;
                    }
                }
            }

            // Finally, any other SideMountedPart inside the box blocks placement.
            entities = this.world.getEntitiesInBox(this, this.boundingBox);
            Iterator iterator = entities.iterator();

            while(iterator.hasNext()) {
                Entity other = (Entity)iterator.next();
                if (other instanceof SideMountedPart) {
                    return false;
                }
            }

            return true;
        }
    }
}
