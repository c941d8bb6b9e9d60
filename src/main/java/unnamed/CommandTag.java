/*
 * Command that takes exactly one argument longer than one character and removes it from the
 * server's banned-IP list when it matches PatternCommand.PATTERN, then logs the removal. Tab
 * completion offers the list's current keys.
 */
package unnamed;

import java.util.List;

public final class CommandTag extends ArgumentParser
{
    private static final String EMPTY_STRING = "";
    
    @Override
    public String getName() {
        return MobAgent.decodeString("");
    }
    
    @Override
    public int getPriority() {
        return 3;
    }
    
    @Override
    public String getUsage(final CommandSender sender) {
        return MobAgent.decodeString("");
    }
    
    @Override
    public void execute(final CommandSender sender, final String[] args) {
        // A missing, extra or single-character argument falls to the FormattedText error, while a
        // well-formed argument that fails the pattern raises MessageException instead.
        if (args.length == 1 && args[0].length() > 1) {
            if (PatternCommand.PATTERN.matcher(args[0]).matches()) {
                GameServer.getInstance().getPlayerList().getBannedIps().remove(args[0]);
                this.logInfo(sender, PropertyStore.decodeString(""), args[0]);
            }
            else {
                throw new MessageException(MobAgent.decodeString(""));
            }
        }
        else {
            throw new FormattedText(PropertyStore.decodeString(""));
        }
    }
    
    @Override
    public List tabComplete(final CommandSender sender, final String[] args) {
        return (args.length == 1) ? this.filterSuffixMatchesIterable(args, GameServer.getInstance().getPlayerList().getBannedIps().getEntries().keySet()) : null;
    }
    
    @Override
    public boolean canUse(final CommandSender sender) {
        // The command is unavailable whenever the banned-IP list is disabled, regardless of the
        // sender's base permission.
        return GameServer.getInstance().getPlayerList().getBannedIps().isEnabled() && super.canUse(sender);
    }
}
