/*
 * Builds entity states that carry a resource plus scale and alpha, through factories that all
 * reach one private constructor with onGroundFlag false and age 0. spawn and the public
 * constructor use POSITIONED with the given x, lastX and yaw. spawnSmall, spawnDefault and both
 * create overloads use GLOBAL with all three coordinates zero.
 */
package unnamed;

public final class ParticleEffect extends AbstractEntityState
{
    private static final String EMPTY_STRING;
    
    static {
        EMPTY_STRING = "";
    }
    
    public static ParticleEffect spawn(final ResourceLocation resourceLocation, final float x, final float lastX, final float yaw) {
        // Scale 4 and full alpha are fixed; only the resource and coordinates vary.
        return new ParticleEffect(resourceLocation, 4.0f, 1.0f, false, 0, AlienLevelHelper.POSITIONED, x, lastX, yaw);
    }
    
    public static ParticleEffect spawnSmall(final ResourceLocation resourceLocation, final float alpha) {
        // Scale 0.25 with the caller's alpha, so create(resource, alpha) always yields
        // quarter-scale states.
        return new ParticleEffect(resourceLocation, 0.25f, alpha, false, 0, AlienLevelHelper.GLOBAL, 0.0f, 0.0f, 0.0f);
    }
    
    public static ParticleEffect spawnDefault(final ResourceLocation resourceLocation) {
        return new ParticleEffect(resourceLocation, 1.0f, 1.0f, false, 0, AlienLevelHelper.GLOBAL, 0.0f, 0.0f, 0.0f);
    }
    
    public ParticleEffect(final ResourceLocation resourceLocation, final float scale, final float alpha, final float x, final float lastX, final float yaw) {
        this(resourceLocation, scale, alpha, false, 0, AlienLevelHelper.POSITIONED, x, lastX, yaw);
    }
    
    private ParticleEffect(final ResourceLocation rendererType, final float scale, final float alpha, final boolean onGroundFlag, final int age, final AlienLevelHelper kind, final float x, final float lastX, final float yaw) {
        super(rendererType);
        this.scale = scale;
        this.alpha = alpha;
        this.x = x;
        this.lastX = lastX;
        this.yaw = yaw;
        this.onGroundFlag = onGroundFlag;
        this.age = age;
        this.kind = kind;
    }

    public static ParticleEffect create(final ResourceLocation resourceLocation) {
        // Scale 1 and alpha 1, the same as spawnDefault.
        return spawnDefault(resourceLocation);
    }

    public static ParticleEffect create(final ResourceLocation resourceLocation, final float alpha) {
        return spawnSmall(resourceLocation, alpha);
    }
}
