/*
 * Command at priority 2 that ignores its arguments, flips the locked flag on the first world's
 * status report, and sends feedback to the sender.
 */
package unnamed;

public final class ToggleCommand extends ArgumentParser
{
    private static final String EMPTY = "";

    @Override
    public String getUsage(CommandSender iicommandsender)
    {
        return PathFinder.decodeString(EMPTY);
    }

    @Override
    public String getName()
    {
        return MouseHelper.decryptString(EMPTY);
    }

    @Override
    public int getPriority()
    {
        return 2;
    }

    @Override
    public void execute(CommandSender iicommandsender, String as[])
    {
        toggleEnabled();
        sendFeedback(iicommandsender, PathFinder.decodeString(EMPTY));
    }

    public void toggleEnabled()
    {
        // Only worlds[0] is changed; other worlds keep their flag.
        StatusReport crs = GameServer.getInstance().worlds[0].getStatusReport();
        crs.setLocked(!crs.isLocked());
    }
}
