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


   public void register(int var1, String var2, Object var3) {
      this.map.put(var3, var1);
      this.put(qualifyName(var2), var3);
   }

   public Object getByName(String name) {
      return this.getObject(name);
   }

   public Object getObject(String var1) {
      return super.get(qualifyName(var1));
   }

   public String getNameOf(Object var1) {
      return (String)this.inverseMap.get(var1);
   }

   public Object getObjectById(int var1) {
      return this.getById(var1);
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
   private static String qualifyName(String var0) {
      return var0.indexOf(58) == -1?StringDecoder.decode("") + var0:var0;
   }

   public boolean containsName(String var1) {
      return super.containsKey(qualifyName(var1));
   }

   @Override
   public boolean containsKey(Object var1) {
      return this.containsName((String)var1);
   }

   @Override
   public Object get(Object var1) {
      return this.getObject((String)var1);
   }

   public NamespacedRegistry() {
      this.inverseMap = ((BiMap)super.map).inverse();
   }

   public int getIdOf(Object var1) {
      return this.map.getId(var1);
   }

   public int getId(Object object) {
      return this.getIdOf(object);
   }

   public String keyOf(Object object) {
      return this.getNameOf(object);
   }

   public boolean hasId(int var1) {
      return this.map.containsId(var1);
   }

   public boolean containsId(int var1) {
      return this.hasId(var1);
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
