package unnamed;

public interface BanList {
    void save();

    void load();

    void addEntry(BanRecord entry);

    boolean isEmpty();
}
