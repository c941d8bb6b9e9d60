/*
 * Names a target entity as the cause of a damage event and builds the translatable message that
 * describes it.
 */
package unnamed;

public class TargetedEntity extends DamageSource{
    public Entity target;
    private static final String EMPTY_TEXT = "";
    
    @Override
    public boolean hasTarget() {
        // Only a non-player Creature3 counts as a target, and the instanceof test already excludes
        // null.
        return this.target != null && this.target instanceof Creature3 && !(this.target instanceof PlayerEntity);
    }
    
    @Override
    public Entity getTarget() {
        return this.target;
    }

    @Override
    public TreeNode createResponse(final Creature3 entity) {
        ItemStack2 stack = null;
        if (this.target instanceof Creature3) {
            stack = ((Creature3)this.target).getHeldItem();
        }
        // Two keys are built: base joins the decoded prefix with world, and the second key appends
        // a decoded suffix to base.
        String base = new StringBuilder(KeyPrefixText.decode(EMPTY_TEXT)).append(this.world).toString();
        String string = String.valueOf(base) + KeySuffixText.decode(EMPTY_TEXT);
        // The form that includes the item is used only when the target holds a named item and the
        // longer key has a translation. Otherwise the shorter form gets the two names. Both forms
        // read the target's name, so the target is expected to be non-null.
        if (stack != null && stack.hasDisplayName() && LocalizationFacade.hasTranslation(string)) {
            return new TranslatableText(string, entity.getFormattedCommandSenderName(), this.target.getFormattedCommandSenderName(), stack.getChatComponent());
        }
        return new TranslatableText(base, entity.getFormattedCommandSenderName(), this.target.getFormattedCommandSenderName());
    }
    
    public TargetedEntity(final String entityType, final Entity target) {
        super(entityType);
        this.target = target;
    }
}
