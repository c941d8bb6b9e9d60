package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * An explosion of a given strength at a point. The first step finds the blocks it breaks, each reached with
 * the strength left after the resistance of the blocks on the way, and hurts and pushes the entities in
 * twice its radius; the second step breaks those blocks and drops some of them.
 */
public class Explosion {
    private static final String EMPTY = "";

    public final World2 world;
    public final Entity exploder;
    public final double explosionX;
    public final double explosionY;
    public final double explosionZ;
    public final float explosionSize;
    public boolean isFlaming;
    public boolean isSmoking = true;
    public final List<PositionKey> affectedBlockPositions = new ArrayList<>();
    public final Map<Entity, double[]> playerKnockback = new HashMap<>();
    private final Random random = new Random();

    public Explosion(World2 world, Entity exploder, double x, double y, double z, float size) {
        this.world = world;
        this.exploder = exploder;
        this.explosionX = x;
        this.explosionY = y;
        this.explosionZ = z;
        this.explosionSize = size;
    }

    public void doExplosionA() {
        int radius = (int) Math.ceil(this.explosionSize);
        int centerX = MathUtil.floor(this.explosionX);
        int centerY = MathUtil.floor(this.explosionY);
        int centerZ = MathUtil.floor(this.explosionZ);
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dy = -radius; dy <= radius; ++dy) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    int x = centerX + dx;
                    int y = centerY + dy;
                    int z = centerZ + dz;
                    if (y >= 0 && y < 256 && !this.world.getBlockAt(x, y, z).isAir() && this.reaches(x, y, z)) {
                        this.affectedBlockPositions.add(new PositionKey(x, y, z));
                    }
                }
            }
        }
        this.hurtEntities();
    }

    // The strength left at a block: the distance falloff, a random spread, less the resistance of every block
    // sampled on the straight line from the centre, this one included.
    private boolean reaches(int x, int y, int z) {
        double toX = x + 0.5D - this.explosionX;
        double toY = y + 0.5D - this.explosionY;
        double toZ = z + 0.5D - this.explosionZ;
        double distance = Math.sqrt(toX * toX + toY * toY + toZ * toZ);
        if (distance > this.explosionSize) {
            return false;
        }
        double power = this.explosionSize * (0.7F + this.random.nextFloat() * 0.6F) * (1.0D - distance / this.explosionSize * 0.5D);
        int steps = Math.max(1, (int) Math.ceil(distance / 0.3D));
        int lastX = Integer.MIN_VALUE;
        int lastY = Integer.MIN_VALUE;
        int lastZ = Integer.MIN_VALUE;
        for (int step = 1; step <= steps && power > 0.0D; ++step) {
            double fraction = (double) step / steps;
            int bx = MathUtil.floor(this.explosionX + toX * fraction);
            int by = MathUtil.floor(this.explosionY + toY * fraction);
            int bz = MathUtil.floor(this.explosionZ + toZ * fraction);
            if (bx != lastX || by != lastY || bz != lastZ) {
                lastX = bx;
                lastY = by;
                lastZ = bz;
                BlockState block = this.world.getBlockAt(bx, by, bz);
                if (!block.isAir()) {
                    float resistance = this.exploder != null
                            ? this.exploder.getExplosionResistance(this, this.world, bx, by, bz, block)
                            : block.getExplosionResistance(this.exploder);
                    power -= (resistance + 0.3F) * 0.3F;
                }
            }
            power -= 0.225D;
        }
        return power > 0.0D && (this.exploder == null
                || this.exploder.shouldExplodeBlock(this, this.world, x, y, z, this.world.getBlockAt(x, y, z), (float) power));
    }

    private void hurtEntities() {
        double reach = this.explosionSize * 2.0D;
        BoundingBox area = BoundingBox.of(this.explosionX - reach - 1.0D, this.explosionY - reach - 1.0D, this.explosionZ - reach - 1.0D,
                this.explosionX + reach + 1.0D, this.explosionY + reach + 1.0D, this.explosionZ + reach + 1.0D);
        List entities = this.world.getEntitiesWithinAABBExcludingEntity(this.exploder, area);
        Vec3 center = Vec3.of(this.explosionX, this.explosionY, this.explosionZ);
        for (Object each : entities) {
            Entity entity = (Entity) each;
            double dx = entity.posX - this.explosionX;
            double dy = entity.posY + entity.getEyeHeight() - this.explosionY;
            double dz = entity.posZ - this.explosionZ;
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double falloff = entity.getDistanceToPoint(this.explosionX, this.explosionY, this.explosionZ) / reach;
            if (falloff > 1.0D || length == 0.0D) {
                continue;
            }
            double impact = (1.0D - falloff) * this.world.getBlockDensity(center, entity.boundingBox);
            entity.attackEntityFrom(new DamageSource(EMPTY).setExplosion(), (float) ((impact * impact + impact) / 2.0D * 8.0D * this.explosionSize + 1.0D));
            double[] push = {dx / length * impact, dy / length * impact, dz / length * impact};
            entity.motionX += push[0];
            entity.motionY += push[1];
            entity.motionZ += push[2];
            if (entity instanceof PlayerEntity) {
                this.playerKnockback.put(entity, push);
            }
        }
    }

    // Breaks the blocks found by doExplosionA, dropping each with a chance of one in the strength.
    public void doExplosionB(boolean spawnDrops) {
        for (PositionKey pos : this.affectedBlockPositions) {
            BlockState block = this.world.getBlockAt(pos.column, pos.row, pos.depth);
            if (!block.isAir()) {
                if (spawnDrops && block.canDropFromExplosion(this)) {
                    block.dropBlockAsItemWithChance(this.world, pos.column, pos.row, pos.depth, this.world.getBlockMetadata(pos.column, pos.row, pos.depth),
                            1.0F / this.explosionSize, 0);
                }
                this.world.setBlockToAir(pos.column, pos.row, pos.depth);
                block.onBlockDestroyedByExplosion(this.world, pos.column, pos.row, pos.depth, this);
            }
        }
    }

    public Creature3 getExplosivePlacedBy() {
        return this.exploder instanceof Creature3 ? (Creature3) this.exploder : null;
    }
}
