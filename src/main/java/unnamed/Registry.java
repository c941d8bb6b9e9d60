package unnamed;

/**
 * A Registry gets BlockMeta by name.
 */
public interface Registry {
   BlockMeta findByName(String name);

   public static String decodeString(String text) {
      return text;
   }
}
