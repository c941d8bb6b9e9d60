/*
 * Mutable named slot for one value; the no-argument form is named "[NONE]" and starts with no
 * value.
 */
package unnamed;

public final class SimpleValueHolder implements ValueHolder {
	private Object value;
	private final String name;

	public SimpleValueHolder() {
		this("[NONE]", null);
	}

	@Override
	public Class getType() {
		// Reports the runtime class of the current value, so it changes with setValue and is null
		// while the value is null.
		return this.getValue() == null ? null : this.getValue().getClass();
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	public SimpleValueHolder(String name, Object value) {
		this.name = name;
		this.value = value;
	}
}
