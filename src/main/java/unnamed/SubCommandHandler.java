/*
 * Handles a command that sends a bold message from one player to another: the first argument names
 * the receiver, the rest form the message, and each side gets a copy naming the other party. Tab
 * completion offers names from the server registry, and isValidArg returns true only for argument
 * index 0.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class SubCommandHandler
extends ArgumentParser
{
	private static final String EMPTY_STRING = "";


	@Override
	public int getPriority()
	{
		return 0;
	}

	@Override
	public List getTabOptions()
	{
		return Arrays.asList(GameException4.decodeString(""), Saving.decryptString(""));
	}

	@Override
	public void execute(CommandSender sender, String[] args)
	{
		// At least a receiver and one message word are required.
		if (args.length < 2)
		{
			throw new FormattedText(GameException4.decodeString(""));
		}

		Player2 receiver = this.resolveOption(sender, args[0]);
		if (receiver == null)
		{
			throw new FormattedException2();
		}
		else if (receiver == sender)
		{
			// Sending to oneself is refused before any text is built.
			throw new FormattedException2(Saving.decryptString(""));
		}
		else
		{
			// The message tree is built from args starting at index 1, skipping the receiver name.
			TreeNode treeNode = this.buildTree(sender, args, 1, !(sender instanceof PlayerEntity));
			TranslatableText translatableText = new TranslatableText(GameException4.decodeString(""), sender.getSource(), treeNode);
			TranslatableText translatableText2 = new TranslatableText(Saving.decryptString(""), receiver.getSource(), treeNode);
			translatableText.getRoot().setColor(ColorCodes.RESET).setBold(true);
			translatableText2.getRoot().setColor(ColorCodes.RESET).setBold(true);
			receiver.addChild(translatableText);
			sender.addChild(translatableText2);
		}
	}

	@Override
	public List tabComplete(CommandSender sender, String[] args)
	{
		return this.filterSuffixMatches(args, GameServer.getRegistry().getNames());
	}

	@Override
	public String getName()
	{
		return GameException4.decodeString("");
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return Saving.decryptString("");
	}

	@Override
	public boolean isValidArg(String[] args, int k)
	{
		if (k == 0)
		{
			return true;
		}

		return false;
	}
}
