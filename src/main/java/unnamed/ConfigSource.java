/*
 * Supplies values by name and lists the names it can supply.
 */
package unnamed;

public interface ConfigSource
{
	public Object getValue(String name) throws ScriptException;

	public String[] listNames();
}
