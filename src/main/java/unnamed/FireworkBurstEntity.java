/*
 * Adds coloured particles to a shared ParticleManager over a short life and draws nothing itself.
 * The constructor reads a list of explosion compounds from the given tag and sets the lifetime so
 * that update can emit one explosion every second tick, starting at tick 0. Each explosion's type
 * byte picks a spawn shape: a sphere, a swept outline or a burst. Every shape feeds addParticle,
 * which builds and colours a SmokeParticle4. A sound plays at tick 0, and when twinkle is set a
 * second sound plays as the entity dies.
 */
package unnamed;

public final class FireworkBurstEntity extends Particle
{
    /**
     * Set by the constructor when any explosion entry has the boolean flag it checks. It adds 15
     * ticks of lifetime and turns on the closing sound in update.
     */
    public boolean twinkle;
    private final ParticleManager effectManager;
    /**
     * Counts update calls from 0; explosion i is emitted on tick 2i.
     */
    private int ticks;
    /**
     * Null when no tag was given or its list was empty. In that case update only counts down the
     * default 8-tick lifetime.
     */
    private ListTag explosions;
    private static final String EMPTY = "";
    
    private void spawnBurst(final int[] rgb, final int[] rgb2, final boolean spawnsChildren, final boolean trail) {
        // One random drift is shared by all 70 particles, so the whole burst leans the same way,
        // while each particle adds its own spread of about 0.15.
        final double deltaX = this.random.nextGaussian() * 0.05;
        final double deltaZ = this.random.nextGaussian() * 0.05;
        for (int i = 0, max = 70; i < max; ++i) {
            final double dx = this.motionX * 0.5 + this.random.nextGaussian() * 0.15 + deltaX;
            final double dz = this.motionZ * 0.5 + this.random.nextGaussian() * 0.15 + deltaZ;
            // Vertical speed only gains upward: nextDouble lies in [0, 1), so this adds 0 to 0.5
            // on top of half the entity's motionY.
            final double dy = this.motionY * 0.5 + this.random.nextDouble() * 0.5;
            this.addParticle(this.posX, this.posY, this.posZ, dx, dy, dz, rgb, rgb2, spawnsChildren, trail);
        }
    }
    
    /**
     * Aims particles from the origin at jittered points of a (2·accuracy+1)³ grid, with velocities
     * scaled to a length near radius, so they form a spherical shell.
     */
    private void spawnSphere(final double radius, final int accuracy, final int[] rgb, final int[] rgb2, final boolean spawnsChildren, final boolean trail) {
        final double baseX = this.posX, baseY = this.posY, baseZ = this.posZ;
        for (int x = -accuracy; x <= accuracy; ++x) {
            for (int y = -accuracy; y <= accuracy; ++y) {
                for (int z = -accuracy; z <= accuracy; ++z) {
                    final double offsetX = y + (this.random.nextDouble() - this.random.nextDouble()) * 0.5;
                    final double offsetZ = x + (this.random.nextDouble() - this.random.nextDouble()) * 0.5;
                    final double offsetZ2 = z + (this.random.nextDouble() - this.random.nextDouble()) * 0.5;
                    // Dividing by distance/radius rescales the offset so its length comes out near
                    // radius; the small Gaussian term roughens the shell.
                    final double length = FastMath.sqrtDouble(offsetX * offsetX + offsetZ * offsetZ + offsetZ2 * offsetZ2) / radius + this.random.nextGaussian() * 0.05;
                    this.addParticle(baseX, baseY, baseZ, offsetX / length, offsetZ / length, offsetZ2 / length, rgb, rgb2, spawnsChildren, trail);
                    // away from the outer x/y faces only the two outer z layers are sampled
                    if (x != -accuracy && x != accuracy && y != -accuracy && y != accuracy) {
                        // Jumping z to accuracy−1, then ++z to accuracy, keeps only grid points on
                        // the cube surface. With accuracy 4 that is 9³ − 7³ = 386 particles; with
                        // accuracy 2 it is 125 − 27 = 98.
                        z += accuracy * 2 - 1;
                    }
                }
            }
        }
    }
    
    private boolean isPlayerFarEnough() {
        final GameContext context = GameContext.getCurrent();
        // True when there is no current context or world, or when the view entity is at least 16
        // blocks away (squared distance 256).
        return context == null || context.world == null || context.viewEntity.distanceSq(this.posX, this.posY, this.posZ) >= 256.0;
    }
    
    /**
     * Empty: the visible effect comes from the particles this entity adds, not from the entity
     * itself.
     */
    @Override
    public void render(final VertexBatch t, final float partialTicks, final float arX, final float arXZ, final float arZ, final float arYZ, final float arXY) {
    }
    
    /**
     * Sweeps a 2D outline of (x, y) points around the vertical axis, where x becomes a horizontal
     * radius and y a height. paths must hold at least one point.
     */
    private void spawnPath(final double size, final double[][] paths, final int[] rgb, final int[] rgb2, final boolean spawnsChildren, final boolean trail, final boolean line) {
        final double firstX = paths[0][0], firstY = paths[0][1];
        this.addParticle(this.posX, this.posY, this.posZ, firstX * size, firstY * size, 0.0, rgb, rgb2, spawnsChildren, trail);
        double prevX = firstX, prevY = firstY;
        // Random starting rotation in [0, π). The three passes each turn by a further π·step, so
        // line outlines stay close to one plane while the others fan out.
        final float originalYaw = this.random.nextFloat() * 3.1415927f;
        final double step = line ? 0.034 : 0.34;
        for (int i = 0; i < 3; ++i) {
            final double yaw = originalYaw + i * 3.1415927f * step;
            prevX = firstX;
            prevY = firstY;
            for (int j = 1; j < paths.length; ++j) {
                final double x = paths[j][0];
                final double y = paths[j][1];
                // Samples progress at 0.25, 0.5, 0.75 and 1.0, and each sample is mirrored, giving
                // 8 particles per segment. A 6-point outline gives 5 segments × 8 × 3 passes + 1 =
                // 121 particles; a 12-point outline gives 265.
                for (double progress = 0.25, increment = progress; progress <= 1.0; progress += increment) {
                    final double xx = prevX + (x - prevX) * progress;
                    final double yy = prevY + (y - prevY) * progress;
                    final double radius = xx * size;
                    final double height = yy * size;
                    final double xOffset = radius * Math.sin(yaw);
                    final double zOffset = radius * Math.cos(yaw);
                    // mirror the shape on both sides of the rotation axis
                    for (double side = -1.0; side <= 1.0; side += 2.0) {
                        this.addParticle(this.posX, this.posY, this.posZ, zOffset * side, height, xOffset * side, rgb, rgb2, spawnsChildren, trail);
                    }
                }
                prevX = x;
                prevY = y;
            }
        }
    }
    
    /**
     * Builds one SmokeParticle4 at (x, y, z) moving by the deltas and hands it to effectManager.
     * rgb must be non-empty, because a colour index is drawn from it.
     */
    private void addParticle(final double x, final double y, final double z, final double deltaX, final double deltaY, final double deltaZ, final int[] rgb, final int[] rgb2, final boolean spawnsChildren, final boolean trail) {
        final SmokeParticle4 particle = new SmokeParticle4(this.world, x, y, z, deltaX, deltaY, deltaZ, this.effectManager);
        particle.setSpawnsChildren(spawnsChildren);
        particle.setHasSpawned(trail);
        particle.setColor(rgb[this.random.nextInt(rgb.length)]);
        if (rgb2 != null && rgb2.length > 0) {
            // A non-empty rgb2 replaces the colour just picked from rgb with one picked from rgb2.
            particle.setColor(rgb2[this.random.nextInt(rgb2.length)]);
        }
        this.effectManager.addParticle(particle);
    }
    
    @Override
    public void update() {
        // Runs once, on the first update, and only when there are explosions.
        if (this.ticks == 0 && this.explosions != null) {
            final boolean twinkle = this.isPlayerFarEnough();
            boolean hasComplexBurst = false;
            // Three or more entries count as complex without any check; fewer entries are scanned
            // for a byte field equal to 1.
            if (this.explosions.size() < 3) {
                for (int i = 0; i < this.explosions.size(); ++i) {
                    final CompoundTag explosion = this.explosions.getCompoundTag(i);
                    if (explosion.getByte(BoxFactory.decode("")) == 1) {
                        hasComplexBurst = true;
                        break;
                    }
                }
            }
            else {
                hasComplexBurst = true;
            }
            // The sound name is joined from decoded parts: one part is chosen by hasComplexBurst,
            // and a suffix is added only when the viewer is far away.
            final String s = new StringBuilder(ByteArrayReader.decode("")).append(hasComplexBurst ? BoxFactory.decode("") : ByteArrayReader.decode("")).append(twinkle ? BoxFactory.decode("") : "").toString();
            this.world.playSound(this.posX, this.posY, this.posZ, s, 20.0f, 0.95f + this.random.nextFloat() * 0.1f, true);
        }
        // Explosion i fires on tick 2i, so 3 entries fire on ticks 0, 2 and 4. The size check
        // stops emission once the list is used up, for example during the 15 extra twinkle ticks.
        if (this.ticks % 2 == 0 && this.explosions != null && this.ticks / 2 < this.explosions.size()) {
            final int id = this.ticks / 2;
            final CompoundTag explosion = this.explosions.getCompoundTag(id);
            final byte type = explosion.getByte(ByteArrayReader.decode(""));
            final boolean twinkle2 = explosion.getBoolean(BoxFactory.decode(""));
            final boolean trail = explosion.getBoolean(ByteArrayReader.decode(""));
            final int[] colors = explosion.getIntArray(BoxFactory.decode(""));
            final int[] fadeColors = explosion.getIntArray(ByteArrayReader.decode(""));
            // Entries without colours spawn nothing, not even the flash, since the flash reads
            // colors[0].
            if (colors != null && colors.length > 0) {
                // Type 1 is the large sphere (radius 0.5, 386 particles), types 2 and 3 sweep
                // fixed outlines, type 4 is the burst, and any other value gives the small sphere
                // (radius 0.25, 98 particles).
                if (type == 1) {
                    this.spawnSphere(0.5, 4, colors, fadeColors, twinkle2, trail);
                }
                else if (type == 2) {
                    this.spawnPath(0.5, new double[][] { { 0.0, 1.0 }, { 0.3455, 0.309 }, { 0.9511, 0.309 }, { 0.3795918367346939, -0.12653061224489795 }, { 0.6122448979591837, -0.8040816326530612 }, { 0.0, -0.35918367346938773 } }, colors, fadeColors, twinkle2, trail, false);
                }
                else if (type == 3) {
                    this.spawnPath(0.5, new double[][] { { 0.0, 0.2 }, { 0.2, 0.2 }, { 0.2, 0.6 }, { 0.6, 0.6 }, { 0.6, 0.2 }, { 0.2, 0.2 }, { 0.2, 0.0 }, { 0.4, 0.0 }, { 0.4, -0.6 }, { 0.2, -0.6 }, { 0.2, -0.4 }, { 0.0, -0.4 } }, colors, fadeColors, twinkle2, trail, true);
                }
                else if (type == 4) {
                    this.spawnBurst(colors, fadeColors, twinkle2, trail);
                }
                else {
                    this.spawnSphere(0.25, 2, colors, fadeColors, twinkle2, trail);
                }
                // Unpacks 0xRRGGBB into floats from 0 to 1 for the flash: 0xFF8000 gives 1.0,
                // about 0.502 and 0.0.
                final int rgb = colors[0];
                final float crf = (float)(rgb >> 16 & 0xFF) / 255.0f;
                final float cgf = (float)(rgb >> 8 & 0xFF) / 255.0f;
                final float cbf = (float)(rgb >> 0 & 0xFF) / 255.0f;
                final SpinningRenderer flash = new SpinningRenderer(this.world, this.posX, this.posY, this.posZ);
                flash.setColor(crf, cgf, cbf);
                this.effectManager.addParticle(flash);
            }
        }
        ++this.ticks;
        // With 3 entries and no twinkle flag the lifetime is 5, so the update that raises ticks to
        // 6 kills the entity.
        if (this.ticks > this.lifetime) {
            if (this.twinkle) {
                final boolean twinkle3 = this.isPlayerFarEnough();
                // The closing sound name is also joined from decoded parts, chosen by the distance
                // to the viewer.
                final String s2 = new StringBuilder(BoxFactory.decode("")).append(twinkle3 ? ByteArrayReader.decode("") : BoxFactory.decode("")).toString();
                this.world.playSound(this.posX, this.posY, this.posZ, s2, 20.0f, 0.9f + this.random.nextFloat() * 0.15f, true);
            }
            this.markDead();
        }
    }
    
    public FireworkBurstEntity(final World2 world_, final double x, final double y, final double z, final double dx, final double dy, final double dz, final ParticleManager effectManager_, final CompoundTag nbt) {
        super(world_, x, y, z, 0.0, 0.0, 0.0);
        this.motionX = dx;
        this.motionY = dy;
        this.motionZ = dz;
        this.effectManager = effectManager_;
        this.lifetime = 8;
        if (nbt != null) {
            // Reads a list of compound tags (tag type 10). An empty list becomes null, so update
            // skips all explosion work.
            this.explosions = nbt.getList(ByteArrayReader.decode(""), 10);
            if (this.explosions.size() == 0) {
                this.explosions = null;
            }
            else {
                // A lifetime of 2n − 1 lets the last explosion, on tick 2n − 2, fire before the
                // entity dies.
                this.lifetime = this.explosions.size() * 2 - 1;
                for (int i = 0; i < this.explosions.size(); ++i) {
                    // Only the first flagged entry matters, so the 15 extra ticks are added once.
                    if (this.explosions.getCompoundTag(i).getBoolean(BoxFactory.decode(""))) {
                        this.twinkle = true;
                        this.lifetime += 15;
                        break;
                    }
                }
            }
        }
    }
    
    @Override
    public int getFxLayer() {
        return 0;
    }
}
