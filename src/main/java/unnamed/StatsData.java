/*
 * A data component holding four boolean flags and two floats, filled either from a ListSettings or
 * from a stream. writeData packs the flags into one byte (0x1 locked, 0x2 hidden, 0x4 glow, 0x8
 * powered) and then writes speed and rotation as floats. readData reads exactly that layout in the
 * same order, so the two methods must change together. handle casts the listener and dispatches
 * through processPacket to handleIncomingT. describe formats all six values.
 */
package unnamed;

import java.io.IOException;

public final class StatsData extends DataComponent {

    private static final String EMPTY_STRING = "";
    private boolean locked;
    private boolean hidden;
    private boolean hasGlow;
    private boolean powered;
    private float speed;
    private float rotation;

    public float getRotation() {
        return this.rotation;
    }

    @Override
    public void writeData(final DataStream output) throws IOException {
        // the four flags are packed into one byte
        byte i = 0;
        if (this.getLocked()) {
            i |= 0x1;
        }
        if (this.isHidden()) {
            i |= 0x2;
        }
        if (this.hasGlowFlag()) {
            i |= 0x4;
        }
        if (this.getPowered()) {
            i |= 0x8;
        }
        // Only the low four bits are ever set, so the upper bits are always zero.
        output.writeByte(i);
        output.writeFloat(this.speed);
        output.writeFloat(this.rotation);
    }

    /**
     * Leaves every flag false and both floats 0 until readData or the setters fill them.
     */
    public StatsData() {}

    public boolean hasGlowFlag() {
        return this.hasGlow;
    }

    public void processPacket(final PacketListenerT handler) {
        handler.handleIncomingT(this);
    }

    public void setHasGlow(final boolean hasGlow) {
        this.hasGlow = hasGlow;
    }

    public void setSpeed(final float initialScrollSpeed) {
        this.speed = initialScrollSpeed;
    }

    @Override
    public void handle(final ChunkListener2 handler) {
        // The cast throws ClassCastException unless the handler is a PacketListenerT.
        this.processPacket((PacketListenerT)handler);
    }

    /**
     * Mapping from settings: invulnerable to locked, flying to hidden, allowFlying to glow,
     * creative to powered, scroll speed to speed, and scroll acceleration to rotation.
     */
    public StatsData(final ListSettings settings) {
        this.setLocked(settings.invulnerable);
        this.setHidden(settings.flying);
        this.setHasGlow(settings.allowFlying);
        this.setPowered(settings.creative);
        this.setSpeed(settings.getScrollSpeed());
        this.setRotation(settings.getScrollAcceleration());
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setPowered(final boolean powered) {
        this.powered = powered;
    }

    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    @Override
    public void readData(final DataStream input) throws IOException {
        final byte i;
        // Each mask is below 0x80, so the byte's sign cannot affect the > 0 tests. For example, a
        // byte of 0x05 yields locked and glow true, hidden and powered false.
        this.setLocked(((i = input.readByte()) & 0x1) > 0);
        this.setHidden((i & 0x2) > 0);
        this.setHasGlow((i & 0x4) > 0);
        this.setPowered((i & 0x8) > 0);
        this.setSpeed(input.readFloat());
        this.setRotation(input.readFloat());
    }

    public boolean getPowered() {
        return this.powered;
    }

    public boolean getLocked() {
        return this.locked;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String describe() {
        return String.format(StringDecoderA2.decodeString(""), this.getLocked(), this.isHidden(), this.hasGlowFlag(), this.getPowered(), this.getSpeed(), this.getRotation());
    }

    public void setRotation(final float scrollAcceleration) {
        this.rotation = scrollAcceleration;
    }
}
