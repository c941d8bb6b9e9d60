package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ModuleRegistry implements Listener, EventListener {
    public ToggleModule playerModule;
    private static ModuleRegistry instance;
    public ToggleModule secondMovementModule;
    private List modules;
    public ToggleModule keyboundRenderModule;
    public ToggleModule firstMovementModule;
    public ToggleModule hiddenMovementModule;
    public ToggleModule combatModule;
    public ToggleModule renderModule;
    public ToggleModule thirdMovementModule;
    private List enabled;
    private List categories;
    private List allModules;

    public Setting findByName(String name) {
        Iterator it = allModules.iterator();

        while (it.hasNext()) {
            Setting next = (Setting) it.next();

            if (next.getName().trim().toLowerCase().equalsIgnoreCase(name.trim().toLowerCase())) {
                return next;
            }
        }

        return null;
    }

    @MethodAnnotation
    public void onKeyInput(KeyInputEvent event) {
        Iterator it = getModules().iterator();
        while (it.hasNext()) {
            ToggleModule module = (ToggleModule) it.next();
            if (module.getPriority() > 0 && event.getKey() == module.getPriority()) {
                module.toggle();
            }
        }
    }

    public static ModuleRegistry getInstance() {
        return instance == null ? (instance = new ModuleRegistry()) : instance;
    }

    public void register(Setting setting) {
        this.register(setting, false);
    }

    public List getEnabled() {
        return this.enabled;
    }

    public void initModules() {
        EventBus.getInstance().register(this);
        this.modules.clear();
        this.categories.clear();
        this.allModules.clear();
        this.enabled.clear();
        modules.add(new FeatureModule1());
        modules.add(new OptionsMenu());
        modules.add(new TntBlock());
        modules.add(new FeatureModule2());
        modules.add(new AimAssist());
        modules.add(new StaminaRegen());
        modules.add(new FeatureModule3());
        modules.add(new FeatureModule4());
        modules.add(new CooldownHandler());
        modules.add(new FeatureModule5());
        modules.add(new FlagToggleEvents());
        modules.add(new FeatureModule6());
        modules.add(new CleanupFilter());
        modules.add(new BlockListCommand());
        modules.add(new TracersModule());
        modules.add(new NumericSettingsModule());
        modules.add(new InfoOverlay());
        modules.add(new FeatureModule7());
        modules.add(keyboundRenderModule = new ToggleModule(ModuleNames.decodeString(""), 22, Category.RENDER, false) {
        });
        modules.add(new AutoToolModule());
        modules.add(new AutoFarm());
        modules.add(new EntityHighlightModule());
        modules.add(new FeatureModule8());
        modules.add(new SyncedBlock());
        modules.add(new EventHandlerTracker());
        modules.add(new ToggleWidget());
        modules.add(new TargetingController());
        modules.add(new SwitchBlock2());
        modules.add(new FeatureModule9());
        modules.add(new FeatureModule10());
        modules.add(new ExtraModule());
        modules.add(playerModule = new ToggleModule(TitleNames.decodeString(""), Category.PLAYER) {
        });
        modules.add(new FrameThrottleModule());
        modules.add(new FeatureModule11());
        modules.add(new FeatureModule12());
        modules.add(new FeatureModule13());
        modules.add(new HotbarSelector());
        modules.add(new FeatureModule14());
        modules.add(new SlotScroller());
        modules.add(combatModule = new ToggleModule(ModuleNames.decodeString(""), -1, Category.COMBAT, false) {
        });
        modules.add(new FeatureModule15());
        modules.add(hiddenMovementModule = new ToggleModule(TitleNames.decodeString(""), Category.MOVEMENT) {{
            setHidden(true);
        }});
        modules.add(firstMovementModule = new ToggleModule(ModuleNames.decodeString(""), Category.MOVEMENT) {
        });
        modules.add(secondMovementModule = new ToggleModule(TitleNames.decodeString(""), Category.MOVEMENT) {
        });
        modules.add(thirdMovementModule = new ToggleModule(ModuleNames.decodeString(""), Category.MOVEMENT) {
        });
        modules.add(new FeatureModule16());
        modules.add(new RefreshEvents());
        modules.add(new SprintModule());
        modules.add(new StepModule());
        modules.add(new TrajectoryModule());
        modules.add(renderModule = new ToggleModule(TitleNames.decodeString(""), Category.RENDER) {
        });
        modules.add(new FeatureModule17());
        modules.add(new CatchModule());
        modules.add(new ToggleButton2());
        modules.add(new BlockAreaModule());
        modules.add(new ButtonBlock());
    }

    public List getModules() {
        return this.modules;
    }

    public void register(Setting setting, boolean addToEnabled) {
        this.allModules.add(setting);

        if (addToEnabled) {
            this.enabled.add(setting);
        }

    }

    public ToggleModule findByClass(Class clazz) {
        Iterator it = this.getModules().iterator();

        while (it.hasNext()) {
            ToggleModule next = (ToggleModule) it.next();

            if (next.getClass() == clazz)
                return next;
        }
        return null;
    }

    public List getCategories() {
        return this.categories;
    }

    public ModuleRegistry() {
        this.modules = new ArrayList();
        this.categories = new ArrayList();
        this.allModules = new ArrayList();
        this.enabled = new ArrayList();
    }

    public List getAll() {
        return this.allModules;
    }
}
