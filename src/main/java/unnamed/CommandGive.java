/*
 * Gives an item to a player as a console command. The arguments are target, item, optional count,
 * optional damage and an optional tag written from the fifth argument on. processCommand builds
 * the stack, attaches a parsed compound tag if one is given, drops the stack at the target and
 * logs the result. Tab completion offers player names for the first argument and item registry
 * keys for the second.
 */
package unnamed;

import java.util.List;

public final class CommandGive extends ArgumentParser {
    private static final String EMPTY = "";

    @Override
    public String getName() {
        return StepSound.unscramble(EMPTY);
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args) {
        // Any argument count other than 1 or 2 gets null, meaning no suggestions.
        if (args.length == 1) {
            return filterSuffixMatches(args, getItemNames());
        }
        if (args.length == 2) {
            return filterSuffixMatchesIterable(args, Item.registry.keys());
        }
        return null;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return CharsetNames.unscramble(EMPTY);
    }

    @Override
    public boolean isUsernameIndex(String[] args, int index) {
        // Only the first argument is treated as a player name.
        return index == 0;
    }

    @Override
    public void processCommand(CommandSender sender, String[] args) {
        // At least a target and an item are required.
        if (args.length < 2) {
            throw new FormattedText(StepSound.unscramble(EMPTY));
        }
        PlayerEntity target = resolveTarget(sender, args[0]);
        Item item = resolveItem(sender, args[1]);
        int count = 1;
        int damage = 0;
        if (args.length >= 3) {
            // The count is limited to 1 through 64 and defaults to 1.
            count = parseIntInRange(sender, args[2], 1, 64);
        }
        if (args.length >= 4) {
            damage = parseIntStrict(sender, args[3]);
        }
        ItemStack2 stack = new ItemStack2(item, count, damage);
        PlayerEntity receiver = target;
        if (args.length >= 5) {
            NbtTagBase tag;
            // All arguments from index 4 on are joined, so tag text that contains spaces still
            // parses as one value.
            String text = joinFrom(sender, args, 4).toText();
            try {
                tag = TagParser.parse(text);
                // Only a compound tag is accepted; any other tag type logs a message and gives
                // nothing.
                if (tag instanceof CompoundTag) {
                    stack.setTagCompound((CompoundTag)tag);
                } else {
                    logInfo(sender, CharsetNames.unscramble(EMPTY), StepSound.unscramble(EMPTY));
                    return;
                }
            }
            catch (StringTableB e) {
                logInfo(sender, CharsetNames.unscramble(EMPTY), e.getMessage());
                return;
            }
        }
        ItemEntity drop = receiver.dropItem(stack, false);
        // A pickup delay of 0 and the target as owner let the target collect the drop at once.
        drop.delayBeforeCanPickup = 0;
        drop.setOwner(target.getPlayerName());
        logInfo(sender, StepSound.unscramble(EMPTY), stack.describe(), count, target.getPlayerName());
    }

    public CommandGive() {
    }

    public String[] getItemNames() {
        return GameServer.getInstance().getNames();
    }
}
