/*
 * A mutable three-component double vector. The rotations change the vector in place. The
 * arithmetic, normalizing and segment-intersection methods leave it unchanged and return a vector
 * obtained from its pool. Instances from of and create use the shared EMPTY_POOL.
 */
package unnamed;

public final class Vec3 {
    public double z;
    public double y;
    public final GlyphCache pool;
    private static final String EMPTY_STRING = "";
    public double x;
    public static final GlyphCache EMPTY_POOL = new GlyphCache(-1, -1);

    @Override
    public String toString() {
        // Alternates decoded separator strings from two helpers with the three components.
        return (new StringBuilder()).insert(0, StringCipher.decodeString("")).append(this.x).append(TextCipher.decodeString("")).append(this.y).append(StringCipher.decodeString("")).append(this.z).append(TextCipher.decodeString("")).toString();
    }

    public void rotateZ(float angle) {
        // All three rotations read sine and cosine from FastMath lookup tables. With exact values,
        // rotateZ by pi/2 turns (1, 0, 0) into (0, -1, 0).
        float cos = FastMath.cosLookup(angle);
        float sin = FastMath.sinLookup(angle);
        double newX = this.x * (double)cos + this.y * (double)sin;
        double newY = this.y * (double)cos - this.x * (double)sin;
        double newZ = this.z;
        this.x = newX;
        this.y = newY;
        this.z = newZ;
    }

    public double length() {
        return FastMath.sqrtDouble(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    public Vec3 set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    /**
     * Finds the point at parameter t along the segment from this vector to other where y equals
     * targetY. For example, y going from 0 to 10 with targetY 4 gives t = 0.4. The result is null
     * when the segment is almost flat in y (dy squared under about 1e-7) or when t falls outside
     * 0..1.
     */
    public Vec3 getIntermediateWithYValue(Vec3 other, double targetY) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        if(dy * dy < 1.0000000116860974E-7D) {
            return null;
        } else {
            double t = (targetY - this.y) / dy;
            return t >= 0.0D && t <= 1.0D?this.pool.obtain(this.x + dx * t, this.y + dy * t, this.z + dz * t):null;
        }
    }

    public void rotateX(float angle) {
        float cos = FastMath.cosLookup(angle);
        float sin = FastMath.sinLookup(angle);
        double newX = this.x;
        double newY = this.y * (double)cos + this.z * (double)sin;
        double newZ = this.z * (double)cos - this.y * (double)sin;
        this.x = newX;
        this.y = newY;
        this.z = newZ;
    }

    public Vec3 normalize() {
        double length = FastMath.sqrtDouble(this.x * this.x + this.y * this.y + this.z * this.z);
        // Vectors shorter than 1e-4 map to the zero vector instead of being divided by a near-zero
        // length.
        return length < 1.0E-4D?this.pool.obtain(0.0D, 0.0D, 0.0D):this.pool.obtain(this.x / length, this.y / length, this.z / length);
    }

    public double squaredDistanceTo(double x, double y, double z) {
        double dx = x - this.x;
        double dy = y - this.y;
        double dz = z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceTo(Vec3 other) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        return FastMath.sqrtDouble(dx * dx + dy * dy + dz * dz);
    }

    public double dotProduct(Vec3 other) {
        return this.x * other.x + this.y * other.y + this.z * other.z;
    }

    public void rotateY(float angle) {
        float cos = FastMath.cosLookup(angle);
        float sin = FastMath.sinLookup(angle);
        double newX = this.x * (double)cos + this.z * (double)sin;
        double newY = this.y;
        double newZ = this.z * (double)cos - this.x * (double)sin;
        this.x = newX;
        this.y = newY;
        this.z = newZ;
    }

    /**
     * The result is other minus this, the vector from this one to other, not this minus other.
     */
    public Vec3 subtract(Vec3 other) {
        return this.pool.obtain(other.x - this.x, other.y - this.y, other.z - this.z);
    }

    /**
     * Works the same as getIntermediateWithYValue, but along z.
     */
    public Vec3 getIntermediateWithZValue(Vec3 other, double targetZ) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        if(dz * dz < 1.0000000116860974E-7D) {
            return null;
        } else {
            double t = (targetZ - this.z) / dz;
            return t >= 0.0D && t <= 1.0D?this.pool.obtain(this.x + dx * t, this.y + dy * t, this.z + dz * t):null;
        }
    }

    public Vec3 crossProduct(Vec3 other) {
        return this.pool.obtain(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
    }

    public Vec3 add(double x, double y, double z) {
        return this.pool.obtain(this.x + x, this.y + y, this.z + z);
    }

    public double squaredDistanceTo(Vec3 other) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public static Vec3 of(double x, double y, double z) {
        return new Vec3(EMPTY_POOL, x, y, z);
    }

    public static Vec3 create(double x, double y, double z) {
        return of(x, y, z);
    }

    /**
     * Works the same as getIntermediateWithYValue, but along x.
     */
    public Vec3 getIntermediateWithXValue(Vec3 other, double targetX) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        if(dx * dx < 1.0000000116860974E-7D) {
            return null;
        } else {
            double t = (targetX - this.x) / dx;
            return t >= 0.0D && t <= 1.0D?this.pool.obtain(this.x + dx * t, this.y + dy * t, this.z + dz * t):null;
        }
    }

    public Vec3(GlyphCache pool, double x, double y, double z) {
        // The comparison is also true for +0.0, so a zero of either sign is stored as +0.0.
        if(x == -0.0D) {
            x = 0.0D;
        }

        if(y == -0.0D) {
            y = 0.0D;
        }

        if(z == -0.0D) {
            z = 0.0D;
        }

        this.x = x;
        this.y = y;
        this.z = z;
        this.pool = pool;
    }
}
