/*
 * One eagerly built singleton. Debug is the only field with a setter, version and brand keep the
 * values set here, and findByClass passes the lookup to ModuleRegistry's singleton.
 */
package unnamed;

/** The add-on client itself: its identity for the debug overlay, and the way to its modules. */
public final class ClientInstance {

	private static final ClientInstance INSTANCE = new ClientInstance();
	private boolean debug;
	private boolean enabled = true;
	private String version = "";
	private String brand = "";

	public static ClientInstance getInstance() {
		return INSTANCE;
	}

	public boolean isDebug() {
		return debug;
	}

	/** Whether the add-on client is on; the knockback module (OptionsMenu) scales a Velocity event only then. Nothing in the project turns it off. */
	public boolean isEnabled() {
		return enabled;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public String getVersion() {
		return version;
	}

	public String getBrand() {
		return brand;
	}

	/**
	 * Whatever ModuleRegistry returns for a class, including for a class it does not know, comes
	 * back unchanged.
	 */
	public ToggleModule findByClass(Class type) {
		return ModuleRegistry.getInstance().findByClass(type);
	}
}
