/*
 * Damage source naming two entities: the inherited target is reported as the source and right as
 * the target. createResponse builds a translatable message. It uses the weapon-specific key only
 * when right is a Creature3 holding a named item and that key has a translation.
 */
package unnamed;

public final class SplitNode extends TargetedEntity {

   private Entity right;
   private static final String EMPTY = "";


   public SplitNode(String prefix, Entity left, Entity right) {
      super(prefix, left);
      this.right = right;
   }

   @Override
   public Entity getSource() {
      return this.target;
   }

   @Override
   public Entity getTarget() {
      return this.right;
   }

   @Override
   public TranslatableText createResponse(Creature3 damager) {
      // Names the inherited target when right is null.
      TreeNode damagee = this.right == null?this.target.getFormattedCommandSenderName():this.right.getFormattedCommandSenderName();
      ItemStack2 weapon = this.right instanceof Creature3?((Creature3)this.right).getHeldItem():null;
      // The base key is a prefix followed by the inherited world field; the weapon key appends a
      // further suffix.
      String localized = String.valueOf(StackEntry.decodeString("")) + this.world;
      String localizedWeapon = String.valueOf(localized) + PathNode2.decodeString("");
      // Falls back to the base key, without the weapon argument, when there is no named weapon or
      // no translation for the weapon key.
      return weapon != null && weapon.hasDisplayName()?(LocalizationFacade.hasTranslation(localizedWeapon)?new TranslatableText(localizedWeapon, damager.getFormattedCommandSenderName(), damagee, weapon.getTranslationArgs()):new TranslatableText(localized, damager.getFormattedCommandSenderName(), damagee)):new TranslatableText(localized, damager.getFormattedCommandSenderName(), damagee);
   }

}
