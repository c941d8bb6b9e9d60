/*
 * Adapts a PackEntry into a list row for a PackListScreen: the title and description come straight
 * from the wrapped entry, and render preparation hands it the game's context.
 */
package unnamed;

public final class ConfigEntryHolder extends ListEntry
{
    private static final String EMPTY_STRING = "";
    private final PackEntry handler;

    @Override
    public String getDescription() {
        return this.handler.getDescription();
    }

    @Override
    public void prepareRender() {
        this.handler.prepare(this.game.getContext());
    }

    public ConfigEntryHolder(final PackListScreen i, final PackEntry bullet) {
        super(i);
        this.handler = bullet;
    }

    @Override
    public String getTitle() {
        return this.handler.getTitle();
    }

    public PackEntry getHandler() {
        return this.handler;
    }
}
