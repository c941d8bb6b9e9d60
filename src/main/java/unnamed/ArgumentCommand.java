/*
 * A chat command that needs at least one argument: execute parses every argument, from index 0,
 * into a TreeNode and broadcasts it through the registry's chat handler as a TranslatableText with
 * the sender's name. Tab completion filters the registry's names against the typed arguments.
 */
package unnamed;

import java.util.List;

public final class ArgumentCommand extends ArgumentParser {

    private static final String EMPTY_STRING = "";

    @Override
    public void execute(CommandSender sender, String[] args) {
       
        if (args.length > 0) {
            
            TreeNode arguments = parseArguments(sender, args, 0,
                    sender.formatLine(1, TextureNameDecoder.decodeString("")));
            
            GameServer.getRegistry().getChatHandler()
                    .sendChatMessage(new TranslatableText(ChunkLink.decodeString(""),
                            sender.getSenderName(), arguments));

            return;
        
        } else {
            
            // With no arguments nothing is broadcast; the thrown FormattedText ends the command
            // instead.
            throw new FormattedText(TextureNameDecoder.decodeString(""));
        
        }
    }

    @Override
    public int getPriority() {
        
        return 0;
    
    }

    @Override
    public String getCommandName() {
       
        return ChunkLink.decodeString("");
    
    }

    @Override
    public String getCommandUsage(CommandSender sender) {
        
        return TextureNameDecoder.decodeString("");
    
    }

    @Override
    public List addTabCompletionOptions(CommandSender sender, String[] args) {
        
        return filterSuffixMatches(args,
                GameServer.getRegistry().getNames());
    
    }

}
