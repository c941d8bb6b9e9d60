package unnamed;

import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The client's language manager, as the language screen (GuiOptionsScreen) uses it: the languages it knows
 * (VersionEntry: code, region, name, right-to-left flag), the chosen one, and the translations loaded for it,
 * whose need of the Unicode font the screen passes on to the font renderer.
 */
public class EntryRegistry {
    private final Map entries = new TreeMap();
    private final Translations translations;
    private String selected;

    public EntryRegistry(Translations translations, String selected) {
        this.translations = translations;
        this.selected = selected;
    }

    public void register(VersionEntry entry) {
        this.entries.put(entry.getName(), entry);
    }

    public SortedSet getAllEntries() {
        return new TreeSet(this.entries.values());
    }

    public void setSelected(VersionEntry entry) {
        this.selected = entry.getName();
    }

    public VersionEntry getSelected() {
        VersionEntry entry = (VersionEntry) this.entries.get(this.selected);
        return entry != null ? entry : new VersionEntry(this.selected, "", this.selected, false);
    }

    public boolean isLoaded() {
        return this.translations.needsUnicodeFont();
    }

    public boolean hasSelected() {
        return this.getSelected().isOptional();
    }
}
