/*
 * Holds the parsed children of a compound and builds a CompoundTag from them, converting each
 * child in list order and storing it under that child's name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class  CompoundEntry
  extends ParsedEntry
{
  public ArrayList members = new ArrayList();
  
  public CompoundEntry(String name)
  {
    this.name = name;
  }
  
  @Override
  public NbtTagBase toValue()
  {
    CompoundTag tag = new CompoundTag();
    
    Iterator i = this.members.iterator();
    while (i.hasNext())
    {
      ParsedEntry e = (ParsedEntry)i.next();
      
      tag.put(e.name, e.toValue());
    }
    return tag;
  }
}
