/*
 * A base for named toggleable modules that holds a key code, an owner category and two flags
 * governing what enabling does. Every enable path, including toggle and the setEnabled variants,
 * goes through setEnabledState. That method updates the field, calls the onEnable or onDisable
 * hook, then registers or unregisters with the EventBus and adds to or removes from the registry's
 * category list, each step depending on its flag. All constructors chain into the four-argument
 * one. Of these, only the one taking name, key code and owner sets registered to true.
 */
package unnamed;

public abstract class ToggleModule implements Toggleable, EventListener {

    /**
     * The five context fields all point to the one default context taken when the object is built.
     */
    public GameContext category = GameContext.getDefault();
    public GameContext game = category;
    public GameContext mc = category;
    public GameContext context = category;
    public GameContext owner = category;
    private String moduleName;
    private int keyCode;
    private Category ownerCategory;
    private boolean registered;
    /**
     * This defaults to true, so modules join the event bus when enabled unless it is turned off.
     */
    private boolean registeredToBus = true;
    private boolean hidden;
    private boolean enabled;

    public ToggleModule() {
        this(null);
    }

    public ToggleModule(String name) {
        this(name, -1, null, false);
    }

    public ToggleModule(String name, int keyCode, Category owner, boolean registered) {
        super();
        this.moduleName = name;
        this.keyCode = keyCode;
        this.ownerCategory = owner;
        this.registered = registered;
    }

    public int getKeyCode() {
        return keyCode;
    }

    /** The module's place in the registry's list. */
    public int getIndex() {
        // This gives -1 when the module is not in the registry's list.
        return ModuleRegistry.getInstance().getModules().indexOf(this);
    }

    public String getName() {
        return moduleName;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isPersistent() {
        return registeredToBus;
    }

    public void setName(String name) {
        this.moduleName = name;
    }

    public void setRegistered(boolean registeredAsModule) {
        registered = registeredAsModule;
    }

    public void setRegisteredToBus(boolean register) {
        registeredToBus = register;
    }

    public void setPersistent(boolean persistent) {
        setRegisteredToBus(persistent);
    }

    public Category getOwner() {
        return ownerCategory;
    }

    public void setOwner(Category owner) {
        this.ownerCategory = owner;
    }

    public boolean isActive2() {
        return this.isEnabled();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void toggle() {
        setEnabledState(!isEnabled());
    }

    public void setEnabledState(boolean enabled) {
        // The field is set before the hooks run, so isEnabled already returns the new state inside
        // onEnable and onDisable.
        this.enabled = enabled;
        if (enabled) {
            onEnable();
            // The flag is read on every call. Registering and unregistering only pair up if the
            // flag is unchanged between enable and disable.
            if (registeredToBus) {
                EventBus.getInstance().register(this);
            }
            if (registered) {
                // The contains check keeps repeated enables from adding duplicate entries.
                if (!ModuleRegistry.getInstance().getCategories().contains(this)) {
                    ModuleRegistry.getInstance().getCategories().add(this);
                }
            }
        } else {
            onDisable();
            if (registeredToBus) {
                EventBus.getInstance().unregister(this);
            }
            if (registered) {
                if (ModuleRegistry.getInstance().getCategories().contains(this)) {
                    ModuleRegistry.getInstance().getCategories().remove(this);
                }
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void register(Command handler) {
        // The handler is only queued on the pending list, not run here.
        CommandRegistry3.getInstance().getPendingList().add(handler);
    }

    public static boolean isModuleActive() {
        // Reports whether the registry's ControlModule instance is enabled.
        return ModuleRegistry.getInstance().findByClass(ControlModule.class).isEnabled();
    }

    public ToggleModule(String name, int keyCode) {
        this(name, keyCode, null, false);
    }

    public ToggleModule(String name, Category owner) {
        this(name, -1, owner, false);
    }

    public ToggleModule(String name, int keyCode, Category owner) {
        this(name, keyCode, owner, true);
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setEnabled(boolean enabled) {
        setEnabledState(enabled);
    }

    public void setHidden(boolean hidden) {
        // Hidden is only stored here, and nothing in this class reads it.
        this.hidden = hidden;
    }

    public void setVisible(boolean visible) {
        this.hidden = !visible;
    }

    public void setEnabledChecked(boolean enabled) {
        setEnabledState(enabled);
    }

    public void setDefaultEnabled(boolean enabled) {
        setEnabledState(enabled);
    }
}
