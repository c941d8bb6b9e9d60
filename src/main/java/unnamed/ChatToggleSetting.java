package unnamed;

/**
 * The undead archer's goal by day (Creature4): while it runs, the navigator's sneaking flag is set, and the navigator
 * cuts each new path where it leaves cover (MapAgent.pruneBlockedNodes).
 */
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
        return this.entity.world.isDaytime();
    }

    @Override
    public void onFinish()
    {
        this.entity.getFlags().setEnabled(false);
    }
}
