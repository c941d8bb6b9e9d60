/*
 * Chat command that reports one of the server's two ban lists: when the first argument matches a
 * decoded keyword, it prints the number of banned IPs and their keys; otherwise it prints the
 * number of banned players and their keys. The command is usable only when at least one of the two
 * lists is enabled, and it then defers to the parent's permission check.
 */
package unnamed;

import java.util.List;

public final class CacheCommand2 extends ArgumentParser {

   private static final String EMPTY_TEXT = "";

   @Override
   public boolean canUse(CommandSender sender) {
      // If either list is enabled, the parent check decides; if both are disabled, the command is
      // refused whatever the sender's permissions.
      if(GameServer.getInstance().getPlayerList().getBannedIps().isEnabled() || GameServer.getInstance().getPlayerList().getBannedPlayers().isEnabled()) {
         return super.canUse(sender);
      }
      return false;
   }

   @Override
   public int getPriority() {
      return 3;
   }

   @Override
   public String getUsage(CommandSender sender) {
      return ConfigHolder.decodeString(EMPTY_TEXT);
   }

   @Override
   public List addTabCompletionOptions(CommandSender sender, String[] args) {
      // Completion is offered only for the first argument, matching it against the two keyword
      // strings; any other position gets null.
      return args.length == 1?filterSuffixMatches(args, ScrollBar.xorScramble(EMPTY_TEXT), ConfigHolder.decodeString(EMPTY_TEXT)):null;
   }

   @Override
   public String getName() {
      return ScrollBar.xorScramble(EMPTY_TEXT);
   }

   @Override
   public void execute(CommandSender sender, String[] args) {
      // The keyword comparison ignores case. When there are no arguments at all, the player branch
      // runs.
      if(args.length >= 1 && args[0].equalsIgnoreCase(ConfigHolder.decodeString(EMPTY_TEXT))) {
         // The first message carries the entry count and the second joins the map's keys with
         // spaces.
         sender.sendMessage(new TranslatableText(ScrollBar.xorScramble(EMPTY_TEXT), new Object[]{Integer.valueOf(GameServer.getInstance().getPlayerList().getBannedIps().getEntries().size())}));
         sender.sendMessage(new NamedCompound(joinObjectsSpaced(GameServer.getInstance().getPlayerList().getBannedIps().getEntries().keySet().toArray())));
      } else {
         sender.sendMessage(new TranslatableText(ConfigHolder.decodeString(EMPTY_TEXT), new Object[]{Integer.valueOf(GameServer.getInstance().getPlayerList().getBannedPlayers().getEntries().size())}));
         sender.sendMessage(new NamedCompound(joinObjectsSpaced(GameServer.getInstance().getPlayerList().getBannedPlayers().getEntries().keySet().toArray())));
      }

   }
}
