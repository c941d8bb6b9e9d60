/*
 * Implements a command that sets a Kind mode on a player. The first argument names the mode and
 * the optional second names the target; without a second argument the sender is used. execute
 * applies the mode, resets fall distance and logs one of two messages, depending on whether the
 * target is the sender.
 */
package unnamed;

import java.util.List;

public class SpawnEntityPacket extends ArgumentParser
{

    public SpawnEntityPacket()
    {
    }

    @Override
    public String getCommandName()
    {
    	return SeededGenerator.decode("");
    }

    @Override
    public int getRequiredPermissionLevel()
    {
        return 2;
    }

    @Override
    public String getCommandUsage(CommandSender icommandsender)
    {
    	return FileTransfer.xorChars("");
    }

    @Override
    public void execute(CommandSender icommandsender, String as[])
    {
        // With no arguments the command throws FormattedText instead of acting.
        if(as.length <= 0)
        {
            throw new FormattedText(SeededGenerator.decode(""));
        }
        Kind enummode = parseKind(icommandsender, as[0]);
        Player2 entity1;
        if(as.length >= 2)
        {
            entity1 = resolveOption(icommandsender, as[1]);
        } else
        {
            entity1 = castToOption(icommandsender);
        }
        entity1.setMode(enummode);
        entity1.fallDistance = 0.0F;
        TranslatableText chatmessagecomponent = new TranslatableText(new StringBuilder(FileTransfer.xorChars("")).append(enummode.getName()).toString());
        // Identity comparison: the shorter message without the name is logged only when the
        // resolved player is the sender object itself.
        if(entity1 != icommandsender)
        {
            log(icommandsender, 1, SeededGenerator.decode(""), new Object[] {
                entity1.getName(), chatmessagecomponent
            });
        } else
        {
            log(icommandsender, 1, FileTransfer.xorChars(""), new Object[] {
                chatmessagecomponent
            });
        }
    }

    public Kind parseKind(CommandSender icommandsender, String s)
    {
        // Words are tried in the order NONE, ON, OFF, each by name or by an alias, ignoring case.
        // Anything else must be a number from 0 to Kind's constant count minus 2, which
        // FrameInfo.modeFor turns into a mode.
        if(s.equalsIgnoreCase(Kind.NONE.getName()) || s.equalsIgnoreCase(FileTransfer.xorChars("")))
        {
            return Kind.NONE;
        }
        if(s.equalsIgnoreCase(Kind.ON.getName()) || s.equalsIgnoreCase(SeededGenerator.decode("")))
        {
            return Kind.ON;
        }
        if(s.equalsIgnoreCase(Kind.OFF.getName()) || s.equalsIgnoreCase(FileTransfer.xorChars("")))
        {
            return Kind.OFF;
        } else
        {
            int i = parseIntInRange(icommandsender, s, 0, Kind.values().length - 2);
            return FrameInfo.modeFor(i);
        }
    }

    public String[] getModeNames()
    {
        return GameServer.getInstance().getNames();
    }

    @Override
    public boolean isUsernameIndex(String as[], int i)
    {
        return i == 1;
    }

    @Override
    public List addTabCompletionOptions(CommandSender icommandsender, String as[])
    {
        // The first argument completes from three fixed choices and the second from
        // server-supplied names; other positions return null.
        if(as.length == 1)
        {
            return filterSuffixMatches(as, new String[] {
                "", "", ""
            });
        }
        if(as.length == 2)
        {
            return filterSuffixMatches(as, getModeNames());
        } else
        {
            return null;
        }
    }
}
