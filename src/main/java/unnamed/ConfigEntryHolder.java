package unnamed;

public final class ConfigEntryHolder extends ListEntry
{
    private static final String EMPTY_STRING = "";
    private final ConfigHandler handler;

    @Override
    public String getDescription() {
        return this.handler.getDescription();
    }

    @Override
    public void prepareRender() {
        this.handler.prepare(this.game.getContext());
    }

    public ConfigEntryHolder(final PackListScreen i, final ConfigHandler bullet) {
        super(i);
        this.handler = bullet;
    }

    @Override
    public String getTitle() {
        return this.handler.getTitle();
    }

    public ConfigHandler getHandler() {
        return this.handler;
    }
}
