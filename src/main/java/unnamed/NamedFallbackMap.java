/*
 * A registry whose lookups by name or by id fall back to the value registered under the
 * constructor's key when the parent finds nothing.
 */
package unnamed;

public final class NamedFallbackMap extends NamespacedRegistry {
 private final String key;
 private Object fallbackValue;
 private static final String EMPTY="";

 @Override
 public Object getObject(String name) {
  Object value;
  return((value=super.getObject(name))==null?this.fallbackValue:value);
 }

 @Override
 public Object getValue(Object name) {
  return this.getObject((String)name);
 }

 public NamedFallbackMap(String key) {
  super();
  this.key=key;
 }

 @Override
 public void register(int id, String name, Object value) {
  // The latest registration under the key becomes the fallback; until one happens, misses return
  // null.
  if(this.key.equals(name)) {
   this.fallbackValue=value;
  }
  super.register(id, name, value);
 }

 @Override
 public Object getById(int id) {
  Object value;
  return((value=super.getById(id))==null?this.fallbackValue:value);
 }
}
