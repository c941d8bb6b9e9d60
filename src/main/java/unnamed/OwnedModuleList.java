/*
 * Builds a widget listing every registered ToggleModule whose owner is the given category. Entries
 * keep registry order and are numbered from 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OwnedModuleList extends ContainerWidget {
    private List entries = new ArrayList();

    public OwnedModuleList(Category owner) {
        super(owner.getId());

        int i = 0;
        for (ToggleModule candidate : (List<ToggleModule>)ModuleRegistry.getInstance().getModules()) {
            ToggleModule module;
            // Owners are compared with ==, so only the same Category instance matches.
            if ((module = candidate).getOwner() == owner) {
                entries.add(module);
                getEntries().add(new TeamCommandEntry(i++, this, module));
            }
        }
    }
}
