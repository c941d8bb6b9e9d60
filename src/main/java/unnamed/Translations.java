/*
 * Loads key=value translation files for a list of languages from every namespace of a LookupSource
 * into one map, then looks keys up and formats them with String.format. updateUnicodeFlag runs
 * after each load to decide whether enough characters fall outside the first 256 code points to
 * call for a Unicode font.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public final class Translations {

   private static final Pattern PATTERN;
   private boolean unicodeFlag;
   /**
    * Splits only at the first '=', so the line a=b=c gives key a and value b=c.
    */
   private static final Splitter SPLITTER = Splitter.on('=').limit(2);
   public Map translations = Maps.newHashMap();
   private static final String EMPTY = "";


   private void updateUnicodeFlag() {
      this.unicodeFlag = false;
      int wideChars = 0;
      int totalChars = 0;
      Iterator values = this.translations.values().iterator();

      while(values.hasNext()) {
         String value;
         int length = (value = (String)values.next()).length();
         totalChars += length;

         for(int i = 0; i < length; ++i) {
            if(value.charAt(i) >= 256) {
               ++wideChars;
            }
         }
      }

      // With no characters at all, 0/0 gives NaN, and NaN > 0.1 is false, so the flag stays false.
      // Example: 30 wide characters out of 200 gives 0.15, which sets it.
      float ratio = (float)wideChars / (float)totalChars;
      this.unicodeFlag = (double)ratio > 0.1D;
   }

   public boolean needsUnicodeFont() {
      return this.unicodeFlag;
   }

   private void loadAll(List resources) throws IOException {
      Iterator iterator = resources.iterator();

      while(iterator.hasNext()) {
         ResourceEntry resource = (ResourceEntry)iterator.next();
         this.loadStream(resource.getStream());
      }

   }

   /**
    * Clears the map first. Later languages and namespaces overwrite earlier values for the same
    * key, and an IOException for one namespace skips only that namespace.
    */
   public synchronized void load(LookupSource source, List languages) {
      this.translations.clear();
      Iterator languageIterator = languages.iterator();

      while(languageIterator.hasNext()) {
         String language = (String)languageIterator.next();
         String path = String.format(SmoothValue.decodeString(""), new Object[]{language});
         Iterator namespaces = source.getNamespaces().iterator();

         while(namespaces.hasNext()) {
            String namespace = (String)namespaces.next();

            try {
               List resources = source.getResources(new ResourceLocation(namespace, path));
               this.loadAll(resources);
            } catch (IOException ignored) {
               ;
            }
         }
      }

      this.updateUnicodeFlag();
   }

   private void loadStream(InputStream stream) throws IOException {
      Iterator lines = IOUtils.readLines(stream, Charsets.UTF_8).iterator();

      while(true) {
         String line;
         String[] parts;
         do {
            do {
               while(true) {
                  if(!lines.hasNext()) {
                     return;
                  }

                  line = (String)lines.next();
                  // Skips blank lines and lines starting with '#'.
                  if(!line.isEmpty() && line.charAt(0) != '#') {
                     break;
                  }
               }

               parts = (String[])((String[])Iterables.toArray(SPLITTER.split(line), String.class));
            } while(parts == null);
         } while(parts.length != 2);

         String key = parts[0];
         String value = PATTERN.matcher(parts[1]).replaceAll(PathNode2.decodeString(""));
         this.translations.put(key, value);
      }
   }

   private String lookup(String key) {
      String value = (String)this.translations.get(key);
      // A missing key returns the key itself.
      return value == null?key:value;
   }

   /**
    * If the pattern does not fit args, returns a prefix plus the raw pattern instead of throwing.
    */
   public String format(String key, Object[] args) {
      String pattern = this.lookup(key);

      try {
         return String.format(pattern, args);
      } catch (IllegalFormatException exception) {
         return SmoothValue.decodeString("") + pattern;
      }
   }

   static {
      PATTERN = Pattern.compile(PathNode2.decodeString(""));
   }

   /**
    * Delegates to I18n and does not read this instance's map.
    */
   public static String translate(String key) {
      return I18n.translate(key);
   }
}
