/*
 * Server command that turns off allowSpawning on every non-null world of the GameServer instance.
 * It reports success to the sender when at least one world changed and throws FormattedException
 * when none did.
 */
package unnamed;

public final class
FlagResetCommand
    extends ArgumentParser
{
    private static final String KEY = "";

    @Override
    public String
    getCommandName() {
        return PointComparator.unscramble("");
    }

    @Override
    public String
    getCommandUsage(CommandSender sender) {
        return SvgStyle.decrypt("");
    }

    @Override
    public void
    processCommand(CommandSender sender, String[] args) {
        GameServer globalServer = GameServer.getInstance();

        boolean changed = false;

        // Null slots are skipped, and changed is set only when a world actually had spawning on,
        // so a second run finds nothing to change and throws.
        for (int dimension = 0; dimension < globalServer.worlds.length; ++dimension)
        {
            if (globalServer.worlds[dimension] != null) {
                ServerWorld2 world = globalServer.worlds[dimension];

                if (world.allowSpawning) {
                    world.allowSpawning = false;
                    changed = true;
                }
            }
        }

        if (changed)
        {
            logInfo(sender,
                    SvgStyle.decrypt(""));
        }
        else
        {
            throw new FormattedException(PointComparator.unscramble(""));
        }
    }
}
