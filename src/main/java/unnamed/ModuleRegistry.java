package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ModuleRegistry implements EventListener {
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
    public ToggleModule config;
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
            if (module.getKeyCode() > 0 && event.getKey() == module.getKeyCode()) {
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
        modules.add(new AntiCactus());
        modules.add(new OptionsMenu());
        modules.add(new TntBlock());
        modules.add(new ChatCommand());
        modules.add(new AimAssist());
        modules.add(new StaminaRegen());
        modules.add(new FeatureToggle());
        modules.add(new FixedItem());
        modules.add(new CooldownHandler());
        modules.add(new FlagModule());
        modules.add(new FlagToggleEvents());
        modules.add(new ItemTooltipRenderer());
        modules.add(new CleanupFilter());
        modules.add(new BlockListCommand());
        modules.add(new TracersModule());
        modules.add(new NumericSettingsModule());
        modules.add(new InfoOverlay());
        modules.add(new LiquidModule());
        modules.add(keyboundRenderModule = new ToggleModule(ModuleNames.decodeString(""), 22, Category.RENDER, false) {
        });
        modules.add(new AutoToolModule());
        modules.add(new AutoFarm());
        modules.add(new EntityHighlightModule());
        modules.add(new MountEsp());
        modules.add(new SyncedBlock());
        modules.add(new EventHandlerTracker());
        modules.add(new ToggleWidget());
        modules.add(new TargetingController());
        modules.add(new SwitchBlock2());
        modules.add(new NameTagModule());
        modules.add(new NoSlowdownModule());
        modules.add(new ExtraModule());
        modules.add(playerModule = new ToggleModule(TitleNames.decodeString(""), Category.PLAYER) {
        });
        modules.add(new FrameThrottleModule());
        modules.add(new RedstoneWireOverlay());
        modules.add(new SpeedModule());
        modules.add(new ThemeModule());
        modules.add(new HotbarSelector());
        modules.add(new TickCounterAdjuster());
        modules.add(new SlotScroller());
        modules.add(combatModule = new ToggleModule(ModuleNames.decodeString(""), -1, Category.COMBAT, false) {
        });
        modules.add(new TimerModule());
        modules.add(hiddenMovementModule = new ToggleModule(TitleNames.decodeString(""), Category.MOVEMENT) {{
            setHidden(true);
        }});
        config = hiddenMovementModule;
        modules.add(firstMovementModule = new ToggleModule(ModuleNames.decodeString(""), Category.MOVEMENT) {
        });
        modules.add(secondMovementModule = new ToggleModule(TitleNames.decodeString(""), Category.MOVEMENT) {
        });
        modules.add(thirdMovementModule = new ToggleModule(ModuleNames.decodeString(""), Category.MOVEMENT) {
        });
        modules.add(new TorchBlock());
        modules.add(new RefreshEvents());
        modules.add(new SprintModule());
        modules.add(new StepModule());
        modules.add(new TrajectoryModule());
        modules.add(renderModule = new ToggleModule(TitleNames.decodeString(""), Category.RENDER) {
        });
        modules.add(new VoxelOverlay());
        modules.add(new CatchModule());
        modules.add(new ToggleButton2());
        modules.add(new BlockAreaModule());
        modules.add(new ButtonBlock());
        modules.add(new ControlModule());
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
