/*
 * Persists server state for a command: it tells the sender it is starting, saves all players
 * through the configuration manager when one exists, then saves the chunks of every non-null
 * world. When the first argument equals a fixed string, it also flushes each world's chunks, with
 * a message before and after. A DataException from any world stops the remaining work and is
 * reported with its message; otherwise a completion message is logged.
 */
package unnamed;

public final class AtlasReloadListener extends ArgumentParser
{
    private static final String EMPTY_TEXT = "";
    
    @Override
    public String getFolder() {
        return DisplayListBatch.decodeXor("");
    }
    
    @Override
    public String getDefaultPath(final CommandSender instigator) {
        return PathFinder.decodeString("");
    }
    
    @Override
    public void reloadTextures(final CommandSender instigator, final String[] args) {
        final GameServer cts = GameServer.getInstance();
        instigator.sendMessage(new TranslatableText(DisplayListBatch.decodeXor("")));
        if (cts.getConfigurationManager() != null) {
            cts.getConfigurationManager().saveAllPlayers();
        }
        // Each world's allowSpawning flag is switched off only around its own save call and
        // restored right after, so the value held here belongs to one world and is never carried
        // to the next iteration.
        boolean previous = false;
        try {
            for (int n = 0; n < cts.worlds.length; ++n) {
                if (cts.worlds[n] != null) {
                    final ServerWorld2 textureHolder = cts.worlds[n];
                    previous = textureHolder.allowSpawning;
                    textureHolder.allowSpawning = false;
                    textureHolder.saveAllChunks(true, null);
                    textureHolder.allowSpawning = previous;
                }
            }
            // args.length is checked first, so an empty argument array skips the flush instead of
            // throwing.
            if (args.length > 0 && PathFinder.decodeString("").equals(args[0])) {
                instigator.sendMessage(new TranslatableText(DisplayListBatch.decodeXor("")));
                for (int j = 0; j < cts.worlds.length; ++j) {
                    if (cts.worlds[j] != null) {
                        final ServerWorld2 textureHolder2 = cts.worlds[j];
                        previous = textureHolder2.allowSpawning;
                        textureHolder2.allowSpawning = false;
                        textureHolder2.flushChunks();
                        textureHolder2.allowSpawning = previous;
                    }
                }
                instigator.sendMessage(new TranslatableText(PathFinder.decodeString("")));
            }
        }
        catch (DataException ex2) {
            this.logInfo(instigator, DisplayListBatch.decodeXor(""), ex2.getMessage());
            return;
        }
        this.logInfo(instigator, PathFinder.decodeString(""));
    }
}
