/*
 * Holds one highlighted block position and which of its six sides should be drawn.
 */
package unnamed;

public final class Face {
    public int x;
    public boolean exposedPlusY;
    public int y;
    public boolean exposedPlusZ;
    public boolean exposedMinusY;
    public boolean exposedMinusX;
    public int z;
    public boolean exposedMinusZ;
    public boolean exposedPlusX;

    /**
     * The order is -X, +X, -Y, +Y, -Z, +Z, the same order ScanThread passes and
     * GlRender.drawBoxFaces takes. At least six values are needed or this throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setExposure(boolean... exposure) {
        this.exposedMinusX = exposure[0];
        this.exposedPlusX = exposure[1];
        this.exposedMinusY = exposure[2];
        this.exposedPlusY = exposure[3];
        this.exposedMinusZ = exposure[4];
        this.exposedPlusZ = exposure[5];
    }

    public Face(int x, int y, int z, boolean... exposure) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.setExposure(exposure);
    }
}
