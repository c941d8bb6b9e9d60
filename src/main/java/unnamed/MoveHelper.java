/*
 * Steers an entity toward a target set by setMoveTo. Each onUpdate runs one step: it turns the
 * entity's yaw at most 30 degrees toward the target, sets its speed, and jumps when the target is
 * above and close. setMoveTo arms a single step and onUpdate clears the flag, so setMoveTo must be
 * called before every tick that should move. A static string decoder is also kept here.
 */
package unnamed;

public final class MoveHelper {
    private static final String EMPTY = "";
    private EntityBase entity;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private boolean updating;

    public MoveHelper(EntityBase entity) {
        this.entity = entity;
        this.targetX = entity.posX;
        this.targetY = entity.posY;
        this.targetZ = entity.posZ;
    }

    public boolean isUpdating() {
        return this.updating;
    }

    public void updateSpeed() {
        this.onUpdate();
    }

    public void onUpdate() {
        // Speed is zeroed first, so the entity stops on any tick without a fresh setMoveTo.
        this.entity.setBaseSpeed(0.0f);
        if (this.updating) {
            this.updating = false;
            // Height is the bottom of the bounding box rounded to the nearest whole block, not
            // posY, and is compared with targetY.
            int blockY = FastMath.floorToInt(this.entity.boundingBox.minY + 0.5);
            double dx = this.targetX - this.entity.posX;
            double dz = this.targetZ - this.entity.posZ;
            double dy = this.targetY - (double) blockY;
            double distanceSq = dx * dx + dy * dy + dz * dz;
            // targets this close count as reached
            if (distanceSq >= 2.500000277905201E-7) {
                // atan2 gives the angle from +X, and subtracting 90 turns it into yaw, e.g. a
                // target straight along +Z (dx=0, dz=1) gives 90-90 = 0 degrees.
                float targetYaw = (float) (Math.atan2(dz, dx) * 180.0 / 3.141592653589793) - 90.0f;
                this.entity.rotationYaw = this.limitAngle(this.entity.rotationYaw, targetYaw, 30.0f);
                this.entity.updateSpeed((float) (this.speed * this.entity.getAttribute(ItemDataLoader.MOVEMENT_SPEED).getValue()));
                // Jumps only when the target is higher and less than one block away horizontally.
                if (dy > 0.0 && dx * dx + dz * dz < 1.0) {
                    this.entity.getJumpHelper().setJumping();
                }
            }
        }
    }

    public void setMoveTo(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.updating = true;
    }

    private float limitAngle(float sourceAngle, float targetAngle, float maxChangeAngle) {
        // The difference from FastMath.wrapDegreesF is clamped to ±maxChangeAngle, so each
        // onUpdate call turns yaw by at most 30 degrees.
        float diff = FastMath.wrapDegreesF(targetAngle - sourceAngle);
        if (diff > maxChangeAngle) {
            diff = maxChangeAngle;
        }
        if (diff < -maxChangeAngle) {
            diff = -maxChangeAngle;
        }
        return sourceAngle + diff;
    }

    public double getSpeed() {
        return this.speed;
    }

    // walks the string from the end, XOR-ing characters alternately with two masks
    public static String decodeString(String encodedString) {
        char[] chars = new char[encodedString.length()];
        // Characters are taken from the end: the last uses maskEven, the one before it maskOdd,
        // and so on, keeping the length; an odd length ends with index 0 on maskEven.
        int maskOdd = (2 ^ 5) << 4 ^ 3;
        int maskEven = (2 ^ 5) << 4 ^ 1;
        int i = chars.length - 1;
        while (i >= 0) {
            char oddChar = encodedString.charAt(i--);
            chars[i + 1] = (char) (oddChar ^ maskEven);
            if (i < 0) break;
            char evenChar = encodedString.charAt(i--);
            chars[i + 1] = (char) (evenChar ^ maskOdd);
        }
        return new String(chars);
    }
}
