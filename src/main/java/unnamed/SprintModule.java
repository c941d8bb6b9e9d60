package unnamed;

public final class SprintModule
        extends ToggleModule {

    public SprintModule() {
        super(MobAgent.decode(""), 44, Category.MOVEMENT);
        setRegistered(true);
    }

    @MethodAnnotation
    public void applySpeedBoost(Velocity velocity) {
        category.player.setSprinting(true);
        velocity.x *= 2.0;
        velocity.z *= 2.0;
    }

    @Override
    public void onDisable() {
        category.player.setSprinting(false);
    }

}
