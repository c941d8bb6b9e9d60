/*
 * Declares getters for an NBT value, a texture handle, five floats, an int trigger and an active
 * flag.
 */
package unnamed;

public interface ValueProvider {
 public NbtBase getNbt();

 public float getAcceleration();

 public float getSpeed();

 public int getTrigger();

 public float getDecay();

 public TextureHandle getShape();

 public float getRadius();

 public float getDrag();

 public boolean isActive();
}
