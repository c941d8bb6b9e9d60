/*
 * Applies a parsed Kind to the game server and, in some cases, to each listed player as well.
 * execute reads the Kind from the first argument, applies it through executeCommand, then sends a
 * translated message ending with the Kind's description.
 */
package unnamed;

import java.util.Iterator;

public final class CommandHandler extends SpawnEntityPacket {
    private static final String EMPTY_STRING = "";

    public void executeCommand(final Kind kind) {
        final GameServer registry = GameServer.getInstance();
        registry.executeCommand(kind);
        // The per-player pass runs only when isEmpty() is true after the server-level call. In
        // that pass each player gets the same Kind and has its fall distance reset to zero.
        if (registry.isEmpty()) {
            final Iterator iterator;
            Iterator iterator2 = iterator = GameServer.getInstance().getPlayerList().players.iterator();
            while (iterator2.hasNext()) {
                final Player2 entity = (Player2)iterator.next();
                iterator2 = iterator;
                entity.executeCommand(kind);
                entity.fallDistance = 0.0f;
            }
        }
    }

    @Override
    public String getName(final CommandSender commandSender) {
        return TextUtil.decodeString("");
    }

    @Override
    public void execute(final CommandSender arg0, final String[] array) {
        // With no arguments nothing is applied and a FormattedText is thrown instead, so the
        // caller sees an error rather than a silent no-op.
        if (array.length > 0) {
            final Kind o;
            this.executeCommand(o = this.parseKind(arg0, array[0]));
            this.sendMessage(arg0, CommandText.decodeString(""), new TranslatableText(new StringBuilder(TextUtil.decodeString("")).append(o.getDescription()).toString()));
            return;
        }
        throw new FormattedText(CommandText.decodeString(""));
    }

    @Override
    public String getCommandUsage() {
        return TextUtil.decodeString("");
    }
}
