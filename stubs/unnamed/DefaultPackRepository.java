package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the absent game client's resource-pack repository: the packs found in its pack folder,
 * the ones the player enabled, the built-in pack and the reader of the packs' metadata sections.
 * The client that would load the enabled packs is not here; this only keeps the lists the pack screen shows.
 */
public class DefaultPackRepository {
    public final ResourceLoader2 defaultPack;
    public final JsonAdapterRegistry config;
    private final File directory;
    private List<PackEntry> allPacks = new ArrayList<>();
    private List<PackEntry> enabledPacks = new ArrayList<>();

    public DefaultPackRepository(File directory, ResourceLoader2 defaultPack, JsonAdapterRegistry config) {
        this.directory = directory;
        this.defaultPack = defaultPack;
        this.config = config;
    }

    public File getPackDirectory() {
        return directory;
    }

    /** Lists the pack folder again: each file or folder in it is a pack; a pack already known keeps its entry. */
    public void refresh() {
        List<PackEntry> found = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                PackEntry entry = null;
                for (PackEntry known : allPacks) {
                    if (known.getFile().equals(file)) {
                        entry = known;
                    }
                }
                found.add(entry != null ? entry : new PackEntry(file));
            }
        }
        allPacks = found;
        enabledPacks.retainAll(found);
    }

    public List<PackEntry> getAllPacks() {
        return allPacks;
    }

    public List<PackEntry> getEnabledPacks() {
        return enabledPacks;
    }

    public void setEnabledPacks(List<PackEntry> packs) {
        enabledPacks = new ArrayList<>(packs);
    }
}
