/*
 * Base type of parsed entries: each has a name and converts itself to a tag.
 */
package unnamed;

public abstract class ParsedEntry {
	public String name;
	
	public abstract NbtTagBase toValue();
}
