/*
 * Sends a sender one page of the commands the dispatcher suggests for it, sorted and seven to a
 * page. An argument is read as a one-based page number. When that fails, it is tried as a command
 * name and then as a number, and each case ends in a different exception. Each listed entry
 * carries a click action built from that command's usage.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CommandSuggest extends ArgumentParser {
	private static final String EMPTY = "";

	@Override
	public List getAliases () {
		return Arrays.asList(new String[] { "" });
	}
	
	public List getSortedCandidates (CommandSender sender) {
		List suggestions;
		
		suggestions = CommandRegistry.getInstance().getDispatcher().getSuggestions(sender);
		// Sorts whatever list the dispatcher returns in place by natural order, so its elements
		// must be mutually comparable.
		Collections.sort(suggestions);
		return suggestions;
	}

	@Override
	public String getUsage() {
		return SeededRandom.decodeString("");
	}

	@Override
	public void execute(CommandSender sender, String args[]) {
		int i;
		int page;
		int maxPages;
		Map registry;
		List list;
		int end;
		Rankable command;
		TranslatableText text;

		list = getSortedCandidates(sender);
		page = 0;
		// seven entries per page
		maxPages = (list.size() - 1) / 7;
		if (args.length == 0) {
			page = 0;
		} else {
			try {
				page = parseIntInRange(sender, args[0], 1, maxPages + 1) - 1;
			} catch (DefaultSpell ex) {
				// the argument may name a command instead of a page
				if ((command = (Rankable) (registry = getRegistry()).get(args[0])) != null) {
					throw new FormattedText(command.getPermission(sender));
				}

				// Any number other than -1 rethrows the original range error; "-1" and non-numbers
				// fall through to the empty exception.
				if (MathHelper.parseIntOr(args[0], -1) != -1) {
					throw ex;
				}

				throw new EmptyFormattedException();
			}
		}

		// Caps the slice at the list end, so page index 2 of 15 entries shows only index 14.
		end = Math.min((page + 1) * 7, list.size());
		(text = new TranslatableText(Codec.decodeString(""), page + 1, maxPages + 1))
				.getStyle().setColor(ColorCodes.HEADER);
		sender.sendMessage(text);
		
		for (i = page * 7; i < end; ++i) {
			command = (Rankable) list.get(i);
			(text = new TranslatableText(command.getPermission(sender)))
					.getStyle().setClickEvent(new FileReference(
					FileReferenceType.ACTION, String.valueOf(new StringBuilder("")
							.append(command.getUsage()).append(
									SeededRandom.decodeString("")))));
			sender.sendMessage(text);
		}

		if (page == 0 && sender instanceof PlayerEntity) {
			(text = new TranslatableText(Codec.decodeString("")))
					.getStyle().setColor(ColorCodes.FOOTER);
			sender.sendMessage(text);
		}
	}

	@Override
	public String getPermission(CommandSender sender) {
		return SeededRandom.decodeString("");
	}

	public Map getRegistry() {
		return CommandRegistry.getInstance().getDispatcher().getCommandMap();
	}

	@Override
	public int getPriority() {
		return 0;
	}
}
