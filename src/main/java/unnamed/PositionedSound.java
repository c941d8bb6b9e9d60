/*
 * Holds a sound location that cannot change, plus volume, pitch and position values, all read
 * through getters. The short constructor leaves volume and pitch at 1 and the position at the
 * origin. forRecord builds a sound at full volume and normal pitch at a given point.
 */
package unnamed;

/** A sound played once at a place in the world, with its volume and pitch. */
public class PositionedSound extends AbstractEntityState {
  protected final ResourceLocation location;
  protected float volume = 1.0F;
  protected float pitch = 1.0F;
  protected float x;
  protected float y;
  protected float z;

  public PositionedSound(ResourceLocation location) {
    // The location goes both to AbstractEntityState and to this class's own field.
    super(location);
    this.location = location;
  }

  public PositionedSound(ResourceLocation location, float volume, float pitch, float x, float y, float z) {
    this(location);
    this.volume = volume;
    this.pitch = pitch;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public static PositionedSound forRecord(ResourceLocation location, float x, float y, float z) {
    return new PositionedSound(location, 1.0F, 1.0F, x, y, z);
  }

  public ResourceLocation getSoundLocation() {
    return location;
  }

  public float getVolume() {
    return volume;
  }

  public float getPitch() {
    return pitch;
  }

  public float getXPosF() {
    return x;
  }

  public float getYPosF() {
    return y;
  }

  public float getZPosF() {
    return z;
  }
}
