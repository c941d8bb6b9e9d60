package unnamed;

/** Data that a world saves beside its chunks, under its own name. */
public abstract class Section {
  public final String name;

  public Section(String name) {
    this.name = name;
  }

  public abstract void attach(CompoundTag tag);

  public abstract void detach(CompoundTag tag);
}
