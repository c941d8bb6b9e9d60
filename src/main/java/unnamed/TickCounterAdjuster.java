package unnamed;

public final class TickCounterAdjuster extends ToggleModule {

    private int tickCounter;

    /**
     * Counts consecutive ticks with negative motion and, after three of them,
     * pushes the motion back up until the counter reaches 202.
     */
    @MethodAnnotation
    public void onUpdate(ContainerHolder context) {
        if (context.getPlayer().playerState.creative || context.getPlayer().motionY >= 0.0D || context.getPlayer().isSprinting() || context.getPlayer().isRiding()) {
            this.tickCounter = 0;
        }
        else {
            ++this.tickCounter;
        }

        if (this.tickCounter > 3) {
            int i;

            if (this.tickCounter >= 202) {
                i = 0;
            } else {
                i = 1;
            }

            context.getPlayer().motionY += i * (0.05F + 0.001F * (this.tickCounter / 100));
        }
    }

    public TickCounterAdjuster() {
        super(DecodeException.unscramble(""), 62, Category.GENERAL);
        this.setRegistered(true);
    }
}
