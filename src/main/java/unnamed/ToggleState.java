/*
 * Holds a one-shot jump request for its owner. setJumping or queue sets the flag, and update or
 * flush passes it to the owner's setJumping and clears it, so the request must be renewed before
 * each update to keep the owner jumping.
 */
package unnamed;

public final class ToggleState {

   private EntityBase owner;
   private static final String BLANK_KEY = "";
   private boolean enabled;


   public ToggleState(EntityBase owner) {
      super();
      this.owner = owner;
   }

   public void setJumping() {
      this.queue();
   }

   public void update() {
      this.flush();
   }

   public void flush() {
      this.owner.setJumping(this.enabled);
      // Because the flag is cleared after the push, a second update with no new request sends
      // false.
      this.enabled = false;
   }

   public void queue() {
      this.enabled = true;
   }

   // XOR-decodes the string from its end, alternating between two keys
   public static String decodeXor(String encoded) {
      // Reads from the last index downward, applying firstKey to the last, third-last and further
      // alternate positions and secondKey to those between.
      int spareKey = 5 << 3 ^ 4;
      int length = encoded.length();
      char[] decoded = new char[length];
      int secondKey = (2 ^ 5) << 3 ^ 5;
      int index;
      int next = index = length - 1;
      int firstKey = 4 << 4 ^ 1 << 1;
      for(; next >= 0; next = index) {
         int position = index;
         char current = encoded.charAt(position);
         index--;
         decoded[position] = (char)(current ^ firstKey);
         if(index < 0) {
            break;
         }

         int otherPosition = index;
         index--;
         decoded[otherPosition] = (char)(encoded.charAt(otherPosition) ^ secondKey);
      }

      return new String(decoded);
   }
}
