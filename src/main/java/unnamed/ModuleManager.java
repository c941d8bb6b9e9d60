/*
 * A lazily built singleton holding the GUI panels and the named features. layoutModules sets the
 * panels out in a row. updateAll lays them out again only when a layout is pending, clears the
 * grabbed flag, then updates each panel's children in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ModuleManager {

    private static final float PANEL_GAP = 4.0F;
    /**
     * Made by the first getInstance call and returned by every later one.
     */
    private static ModuleManager instance;

    /**
     * A raw list: layoutModules and updateAll cast every entry to ContainerWidget, so any other
     * type throws ClassCastException.
     */
    private final List moduleList = new ArrayList();
    private final List<NamedComponentHost> features = new ArrayList<NamedComponentHost>();
    private NamedComponentHost config;
    private boolean layoutPending = true;
    private boolean grabbed;

    public static ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }

    public List getModuleList() {
        return this.moduleList;
    }

    public List<NamedComponentHost> getFeatures() {
        return this.features;
    }

    public NamedComponentHost getFeatureByName(String name) {
        // A linear search that ignores case and returns the first match, or null when no feature
        // has that name.
        for (NamedComponentHost feature : this.features) {
            if (feature.getName().equalsIgnoreCase(name)) {
                return feature;
            }
        }
        return null;
    }

    public NamedComponentHost getConfig() {
        return this.config;
    }

    public void setConfig(NamedComponentHost config) {
        // A null argument is ignored, so once a config is set it cannot be cleared back to null.
        if (config != null) {
            this.config = config;
        }
    }

    public void setLayoutPending(boolean layoutPending) {
        this.layoutPending = layoutPending;
    }

    public void setGrabbed(boolean grabbed) {
        this.grabbed = grabbed;
    }

    public boolean isRendererActive() {
        // Reports the grabbed flag, which updateAll resets to false on every pass.
        return this.grabbed;
    }

    public void layoutModules() {
        // Panels line up left to right with a 4-unit gap. With widths 100 and 80, x goes 4, then
        // 108, and the next panel would start at 192, all at y 4.
        float x = PANEL_GAP;
        for (Object panel : this.moduleList) {
            ContainerWidget widget = (ContainerWidget)panel;
            widget.setX(x);
            widget.setY(PANEL_GAP);
            x += widget.getWidth() + PANEL_GAP;
        }
    }

    public void updateAll() {
        // Layout runs only while pending and then clears the flag, so panels keep their places
        // until setLayoutPending(true) is called.
        if (this.layoutPending) {
            this.layoutModules();
            this.layoutPending = false;
        }
        // Cleared before the panels update, so it is true afterwards only if setGrabbed(true) is
        // called during this pass.
        this.grabbed = false;
        for (Object panel : this.moduleList) {
            ((ContainerWidget)panel).updateChildren();
        }
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String xorString(String text) {
        return text;
    }
}
