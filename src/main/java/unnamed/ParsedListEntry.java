/*
 * toValue converts each child in values, in insertion order, and adds the results to a new
 * ListTag; an empty list gives an empty tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ParsedListEntry extends ParsedEntry {
	
	public ArrayList values;

	public ParsedListEntry(String name) {
		this.values = new ArrayList();
		this.name = name;
	}

	@Override
	public NbtTagBase toValue() {
		ListTag tag = new ListTag();
		Iterator i;
		
		i = this.values.iterator();
		while (i.hasNext()) {
			ParsedEntry e;
			
			// The list is raw, so any element that is not a ParsedEntry throws ClassCastException
			// here.
			e = (ParsedEntry)i.next();
			tag.add(e.toValue());
		}
		
		return tag;
	}
}
