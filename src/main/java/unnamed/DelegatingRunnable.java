/*
 * Abstract Runnable base that forwards to the LoadingScreen held in target. getResult,
 * sendMessage, sendNotice and isActive call into it, execute returns isActive, and onStart,
 * onEvent and onStop do nothing. setTarget must run before any forwarding method, since target
 * starts null.
 */
package unnamed;

public abstract class DelegatingRunnable implements Runnable {

   private static final String EMPTY = "";
   public LoadingScreen target;


   public void setTarget(LoadingScreen target) {
      this.target = target;
   }

   // xor-decodes from the last character backwards, alternating two keys
   public static String decode(String encoded) {
      // Keys are chosen from the end of the string. For length 5, indexes 4, 2 and 0 use firstKey
      // and indexes 3 and 1 use secondKey; an empty string skips the loop and comes back empty.
      int spareKey = (2 ^ 5) << 4 ^ 2 << 1;
      int length = encoded.length();
      char[] chars = new char[length];
      int secondKey = 4 << 3 ^ 5;
      int index = length - 1;
      int firstKey = (3 ^ 5) << 3 ^ (3 ^ 5);

      while(index >= 0) {
         chars[index] = (char)(encoded.charAt(index) ^ firstKey);
         --index;
         if(index < 0) {
            break;
         }

         chars[index] = (char)(encoded.charAt(index) ^ secondKey);
         --index;
      }

      return new String(chars);
   }

   public GameContext getResult() {
      return this.target.getGame();
   }

   public void onStart() {}

   public void sendMessage(String message) {
      this.target.showError(message);
   }

   public boolean execute() {
      return isActive();
   }

   public boolean isActive() {
      return this.target.isFinished();
   }

   public void sendNotice(String notice) {
      this.target.setTitle(notice);
   }

   public void onEvent(MenuButton button) {}

   public void onStop() {}
}
