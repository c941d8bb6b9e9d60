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
        if (cts.getSnapshot() != null) {
            cts.getSnapshot().clear();
        }
        boolean previous = false;
        try {
            for (int n = 0; n < cts.holders.length; ++n) {
                if (cts.holders[n] != null) {
                    final TextureHolder textureHolder = cts.holders[n];
                    previous = textureHolder.lastUpdate;
                    textureHolder.lastUpdate = false;
                    textureHolder.upload(true, null);
                    textureHolder.lastUpdate = previous;
                }
            }
            if (args.length > 0 && PathFinder.decodeString("").equals(args[0])) {
                instigator.sendMessage(new TranslatableText(DisplayListBatch.decodeXor("")));
                for (int j = 0; j < cts.holders.length; ++j) {
                    if (cts.holders[j] != null) {
                        final TextureHolder textureHolder2 = cts.holders[j];
                        previous = textureHolder2.lastUpdate;
                        textureHolder2.lastUpdate = false;
                        textureHolder2.release();
                        textureHolder2.lastUpdate = previous;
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
