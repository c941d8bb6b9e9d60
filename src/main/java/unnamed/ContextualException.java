/*
 * Carries an I/O error message together with a stack of MessageChain frames that callers fill in
 * while the error propagates. Frames are kept newest-first: appendMessage adds text to the front
 * frame, and pushMessage gives that frame a prefix before inserting a fresh empty frame ahead of
 * it. getMessage renders only the last, oldest frame before the stored message, and wrap turns any
 * exception into this type.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class ContextualException extends IOException {
   private static final String emptyString = "";
   /**
    * Never empty, because each constructor seeds one frame, so get(0) in pushMessage and
    * appendMessage and the last-index read in getMessage always find an element.
    */
   private final List frames;
   private final String message;

   public void pushMessage(String prefix) {
      MessageChain.setPrefix((MessageChain)this.frames.get(0), prefix);
      this.frames.add(0, new MessageChain(null));
   }

   public void appendMessage(String part) {
      MessageChain.addPart((MessageChain)this.frames.get(0), part);
   }

   public ContextualException(String message) {
      this.frames = Lists.newArrayList();
      this.frames.add(new MessageChain(null));
      this.message = message;
   }

   public ContextualException(String message, Throwable cause) {
      super(cause);
      this.frames = Lists.newArrayList();
      this.frames.add(new MessageChain(null));
      this.message = message;
   }

   // Decodes from the last character backwards, alternating between two XOR keys.
   public static String decodeString(String encoded) {
      int length = encoded.length();
      char[] decoded = new char[length];
      int secondKey = 3 << 3 ^ 3;
      int firstKey = (2 ^ 5) << 4 ^ (3 ^ 5) << 1;
      int index = length - 1;

      while(index >= 0) {
         decoded[index] = (char)(encoded.charAt(index) ^ firstKey);
         index--;
         if (index < 0) {
            break;
         }

         decoded[index] = (char)(encoded.charAt(index) ^ secondKey);
         index--;
      }

      return new String(decoded);
   }

   @Override
   public String getMessage() {
      return ChunkPos.decodeString("") + ((MessageChain)this.frames.get(this.frames.size() - 1)).toString() + TagBuilder.decodeString("") + this.message;
   }

   /**
    * An existing instance is returned as is and keeps its frames. For FileNotFoundException the
    * original message is replaced by fixed text, while the exception stays attached as the cause.
    */
   public static ContextualException wrap(Exception exception) {
      if (exception instanceof ContextualException) {
         return (ContextualException)exception;
      } else {
         String message = exception.getMessage();
         if (exception instanceof FileNotFoundException) {
            message = ChunkPos.decodeString("");
         }

         return new ContextualException(message, exception);
      }
   }
}
