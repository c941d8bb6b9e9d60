/*
 * Admin command that takes one whole-number argument, passes it to the running GameServer's
 * setValue, then logs the value back to the sender.
 */
package unnamed;

public final class NumericCommand extends ArgumentParser
{
	@Override
	public String getName()
	{
		return Messages.decodeString("");
	}

	@Override
	public int getPriority()
	{
		return 3;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return ParticleWorld.decodeString("");
	}

	@Override
	public void execute(CommandSender sender, String[] args)
	{
		// Any other argument count throws FormattedText.
		if (args.length == 1)
		{
			int level = parseIntMin(sender, args[0], 0);
			GameServer.getInstance().setValue(level);
			logInfo(sender, ParticleWorld.decodeString(""), level);
		}
		else
		{
			throw new FormattedText(Messages.decodeString(""));
		}
	}
}
