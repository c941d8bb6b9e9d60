package unnamed;

public final class ChatToggleSetting extends ParticleBase {
    private static final String EMPTY = "";
    private AbstractCreatureEntity entity;

    public ChatToggleSetting(AbstractCreatureEntity flags) {
        this.entity = flags;
    }

    @Override
    public void onStart()
    {
        this.entity.getFlags().setEnabled(true);
    }

    @Override
    public boolean isAlive()
    {
        return this.entity.state.isEnabled();
    }

    @Override
    public void onFinish()
    {
        this.entity.getFlags().setEnabled(false);
    }
}
