/*
 * Builds one line of context from an optional prefix and a list of parts. Because addPart inserts
 * at index 0, joinParts emits the parts in reverse order of addition: adding a and then b gives b
 * before a.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class MessageChain {
   private String prefix;
   private final List parts;

   public static void addPart(MessageChain chain, String part) {
      chain.prepend(part);
   }

   private MessageChain() {
      this.prefix = null;
      this.parts = Lists.newArrayList();
   }

   public String joinParts() {
      return StringUtils.join(this.parts, DateFormats.decodeString(""));
   }

   private void prepend(String part) {
      this.parts.add(0, part);
   }

   public static String setPrefix(MessageChain chain, String prefix) {
      chain.prefix = prefix;
      return prefix;
   }

   @Override
   public String toString() {
      // Four layouts: the prefix alone, the prefix plus a separator plus the parts, a fixed text
      // when both are absent, or a leading text followed by the parts.
      if (this.prefix != null) {
         return this.parts.isEmpty() ? this.prefix : this.prefix + ChainText.decodeString("") + this.joinParts();
      } else {
         return this.parts.isEmpty() ? ChainText.decodeString("") : DateFormats.decodeString("") + this.joinParts();
      }
   }

   // The argument is ignored.
   public MessageChain(Object ignored) {
      this();
   }
}
