/*
 * A command whose effect deals Float.MAX_VALUE damage of DamageSource.DEFAULT to the sender's
 * source and then sends the sender a translatable message. Its priority is 0.
 */
package unnamed;

public final class EmptyAction extends ArgumentParser {

   private static final String EMPTY_TEXT = "";


   @Override
   public String getDisplayName(CommandSender sender) {
      return DisplayStrings.decodeString("");
   }

   @Override
   public String getDescription() {
      return EventBus.decodeString("");
   }

   @Override
   public int getPriority() {
      return 0;
   }

   @Override
   public void applyEffect(CommandSender sender, String[] args) {
      getSource(sender).setDamage(DamageSource.DEFAULT, Float.MAX_VALUE);
      sender.sendMessage(new TranslatableText(DisplayStrings.decodeString("")));
   }
}
