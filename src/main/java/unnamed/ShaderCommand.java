/*
 * A server command that turns allowSpawning on in each world where it is off. It reports success
 * if at least one world changed and throws a FormattedException when every world was already on or
 * absent.
 */
package unnamed;

public final class ShaderCommand extends ArgumentParser {
    private static final String EMPTY = "";

    @Override
    public void execute(CommandSender sender, String[] args) {
        GameServer worldBundle = GameServer.getInstance();
        boolean anyChanged = false;

        // Null slots in the worlds array are skipped and do not count as a change.
        for (int i = 0; i < worldBundle.worlds.length; ++i) {
            ServerWorld2 worldInstance = worldBundle.worlds[i];
            if (worldInstance != null && !worldInstance.allowSpawning) {
                worldInstance.allowSpawning = true;
                anyChanged = true;
            }
        }

        if (anyChanged) {
            sendSuccess(sender, ReportLabelG.decode(""));
        } else {
            throw new FormattedException(NameLookup.decode(""));
        }
    }

    @Override
    public String getName() {
        return ReportLabelG.decode("");
    }

    @Override
    public String getUsage(CommandSender sender) {
        return NameLookup.decode("");
    }
}
