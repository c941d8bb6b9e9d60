/*
 * Turns an entity's head toward a stored point, a limited amount per update. setLookAt and
 * setTarget, and the methods that forward to them, store the point, two angle limits and an active
 * flag. onUpdate clears that flag after one use, so the caller must store the target again before
 * each update to keep tracking. Without a fresh target, the head yaw drifts back toward the body's
 * renderYawOffset.
 */
package unnamed;

public final class LookController
{
    private EntityBase entity;
    private double tx;
    private double ty;
    private boolean active;
    private float maxYaw;
    private static final String EMPTY = "";
    private float maxPitch;
    private double tz;
    
    // XORs characters from the end of the string backwards, alternating between two keys
    public static String decodeString(final String s) {
        int unusedKey = 4 << 4 ^ (2 << 2 ^ 3);
        final int length = s.length();
        final char[] chars = new char[length];
        final int secondKey = 1 << 3 ^ 2;
        int index;
        int next = index = length - 1;
        final int firstKey = 2;
        for (; next >= 0; next = index) {
            final int current = index;
            final char c = s.charAt(current);
            index--;
            chars[current] = (char)(c ^ firstKey);
            if (index < 0) {
                break;
            }
            final int other = index;
            index--;
            chars[other] = (char)(s.charAt(other) ^ secondKey);
        }
        return new String(chars);
    }
    
    public void setLookAt(final Creature3 targetIn, final float maxPitchIn, final float maxYawIn) {
        this.tx = targetIn.posX;
        if (targetIn instanceof Creature3) {
            // Aims at eye level: the target's posY plus its eye height.
            this.ty = targetIn.posY + targetIn.getEyeHeight();
        }
        else {
            this.ty = (targetIn.boundingBox.minY + targetIn.boundingBox.maxY) / 2.0;
        }
        this.tz = targetIn.posZ;
        this.maxPitch = maxPitchIn;
        this.maxYaw = maxYawIn;
        this.active = true;
    }
    
    /**
     * Moves angle toward rotation by at most mag degrees. Example: angle 10, rotation 50 and mag
     * 30 give a difference of 40, clamped to 30, for a result of 40.
     */
    private float clampAngle(final float angle, final float rotation, final float mag) {
        float f = MathUtil.wrapDegreesF(rotation - angle);
        if (f > mag) {
            f = mag;
        }
        if (f < -mag) {
            f = -mag;
        }
        return angle + f;
    }
    
    public void setTarget(final double x, final double y, final double z, final float maxPitchIn, final float maxYawIn) {
        this.tx = x;
        this.ty = y;
        this.tz = z;
        this.maxPitch = maxPitchIn;
        this.maxYaw = maxYawIn;
        this.active = true;
    }
    
    public void setLooking(final boolean looking) {
        this.active = looking;
    }

    public void setLookPositionWithEntity(final Creature3 target, final float maxPitch, final float maxYaw) {
        this.setLookAt(target, maxPitch, maxYaw);
    }

    public void lookAt(final Creature3 target, final float maxPitch, final float maxYaw) {
        this.setLookAt(target, maxPitch, maxYaw);
    }

    public void turnTowards(final Creature3 target, final float maxPitch, final float maxYaw) {
        this.setLookAt(target, maxPitch, maxYaw);
    }

    public void spawnParticle(final double x, final double y, final double z, final float maxPitch, final float maxYaw) {
        this.setTarget(x, y, z, maxPitch, maxYaw);
    }

    public LookController(final EntityBase entitylivingIn) {
        this.entity = entitylivingIn;
    }
    
    public void tick() {
        this.onUpdate();
    }

    public void onUpdate() {
        // Pitch is reset to 0 on every update. The clamp below therefore starts from level rather
        // than from the last pitch, and an inactive update leaves the pitch at 0.
        this.entity.rotationPitch = 0.0f;
        if (this.active) {
            this.active = false;
            final double d0 = this.tx - this.entity.posX;
            final double d2 = this.ty - (this.entity.posY + this.entity.getEyeHeight());
            final double d3 = this.tz - this.entity.posZ;
            final double d4 = MathUtil.sqrtDouble(d0 * d0 + d3 * d3);
            // Example: a target straight along +z gives atan2(1, 0) = 90 degrees, so the yaw is 0.
            // The next line negates the elevation, so a target 1 up and 1 away gives a pitch of
            // -45.
            final float f = (float)(Math.atan2(d3, d0) * 180.0 / 3.141592653589793) - 90.0f;
            final float f2 = (float)(-(Math.atan2(d2, d4) * 180.0 / 3.141592653589793));
            // Pitch moves at most maxYaw degrees per update, and head yaw at most maxPitch
            // degrees.
            this.entity.rotationPitch = this.clampAngle(this.entity.rotationPitch, f2, this.maxYaw);
            this.entity.rotationYawHead = this.clampAngle(this.entity.rotationYawHead, f, this.maxPitch);
        }
        else {
            // With no target this update, head yaw returns toward renderYawOffset by at most 10
            // degrees.
            this.entity.rotationYawHead = this.clampAngle(this.entity.rotationYawHead, this.entity.renderYawOffset, 10.0f);
        }
        final float f3 = MathUtil.wrapDegreesF(this.entity.rotationYawHead - this.entity.renderYawOffset);
        // Only while the navigator has a path is head yaw held within 75 degrees of the body.
        // Example: a wrapped offset of 100 sets the head yaw to renderYawOffset + 75.
        if (!this.entity.getNavigator().noPath()) {
            if (f3 < -75.0f) {
                this.entity.rotationYawHead = this.entity.renderYawOffset - 75.0f;
            }
            if (f3 > 75.0f) {
                this.entity.rotationYawHead = this.entity.renderYawOffset + 75.0f;
            }
        }
    }
}
