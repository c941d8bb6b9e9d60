package unnamed;

public interface ResourceSource {
    String[] getNames();

    void register(Player player);

    CompoundTag load(Player player);
}
