package unnamed;

public class TargetedEntity extends ActorBase{
    public Entity target;
    private static final String EMPTY_TEXT = "";
    
    @Override
    public boolean hasTarget() {
        return this.target != null && this.target instanceof ModelPose && !(this.target instanceof PlayerEntity);
    }
    
    @Override
    public Entity getTarget() {
        return this.target;
    }

    @Override
    public TreeNode createResponse(final ModelPose entity) {
        ItemStack stack = null;
        if (this.target instanceof ModelPose) {
            stack = ((ModelPose)this.target).getItemStack();
        }
        String base = new StringBuilder(KeyPrefixText.decode(EMPTY_TEXT)).append(this.world).toString();
        String string = String.valueOf(base) + KeySuffixText.decode(EMPTY_TEXT);
        if (stack != null && stack.hasDisplayName() && LocalizationFacade.hasTranslation(string)) {
            return new TranslatableText(string, entity.getDisplayName(), this.target.getDisplayName(), stack.getCooldown());
        }
        return new TranslatableText(base, entity.getDisplayName(), this.target.getDisplayName());
    }
    
    public TargetedEntity(final String entityType, final Entity target) {
        super(entityType);
        this.target = target;
    }
}
