/*
 * Keeps two indexes over the same values. The IdentityIndexList field maps values to integer ids,
 * and the inherited name map, created here as a HashBiMap, maps qualified names to values.
 * register fills both, and every name lookup passes through qualifyName, so bare and prefixed
 * forms reach the same entry. inverseMap is the BiMap's inverse view and answers value-to-name
 * lookups. The field named map shadows the superclass field, so this.map is the id list and
 * super.map is the name map.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NamespacedRegistry extends RegistryMap implements Iterable {

   private static final String emptyPrefix = "";
   public final IdentityIndexList map = new IdentityIndexList();
   public final Map inverseMap;


   public void register(int id, String name, Object value) {
      this.map.put(value, id);
      this.put(qualifyName(name), value);
   }

   public Object getByName(String name) {
      return this.getObject(name);
   }

   public Object getObject(String name) {
      return super.get(qualifyName(name));
   }

   public String getNameOf(Object value) {
      return (String)this.inverseMap.get(value);
   }

   public Object getObjectById(int id) {
      return this.getById(id);
   }

   public Object getById(int id) {
      return this.map.getById(id);
   }

   public Object getValue(Object name) {
      return this.get(name);
   }

   @Override
   public Iterator iterator() {
      return this.map.iterator();
   }

   @Override
   public Map createMap() {
      return HashBiMap.create();
   }

   // names without a ':' get the default prefix
   private static String qualifyName(String name) {
      // 58 is the code for ':'. A name such as "stone" gets the decoded default prefix, while a
      // name that already contains a colon is used unchanged.
      return name.indexOf(58) == -1?StringDecoder.decode("") + name:name;
   }

   public boolean containsName(String name) {
      return super.containsKey(qualifyName(name));
   }

   @Override
   public boolean containsKey(Object key) {
      // The key is cast to String, so any other key type throws ClassCastException.
      return this.containsName((String)key);
   }

   @Override
   public Object get(Object key) {
      return this.getObject((String)key);
   }

   public NamespacedRegistry() {
      // The cast needs super.map to be a BiMap, which is the kind of map createMap returns.
      this.inverseMap = ((BiMap)super.map).inverse();
   }

   public int getIdOf(Object value) {
      return this.map.getId(value);
   }

   public int getId(Object object) {
      return this.getIdOf(object);
   }

   public String keyOf(Object object) {
      return this.getNameOf(object);
   }

   public boolean hasId(int id) {
      return this.map.containsId(id);
   }

   public boolean containsId(int id) {
      return this.hasId(id);
   }

   public Set keys() {
      return this.keySet();
   }

   public Set getKeys() {
      return this.keySet();
   }

   public Set getNames() {
      return this.keySet();
   }
}
