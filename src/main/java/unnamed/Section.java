/*
 * Routes SavedData's read and save to attach and detach, so subclasses implement those two
 * instead.
 */
package unnamed;

/** Data that a world saves beside its chunks, under its own name. */
public abstract class Section extends SavedData {
  public Section(String name) {
    super(name);
  }

  public void read(CompoundTag tag) {
    attach(tag);
  }

  public void save(CompoundTag tag) {
    detach(tag);
  }

  public abstract void attach(CompoundTag tag);

  public abstract void detach(CompoundTag tag);
}
