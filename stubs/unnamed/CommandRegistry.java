package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the absent game server's command manager: the host registers the chat commands here, and a
 * typed line runs the command it names when the sender may use it. Its errors reach the sender in red.
 */
public class CommandRegistry implements MessageLogger {
  private static CommandRegistry instance;

  private final Map<String, Rankable> commandMap = new HashMap<>();
  private final Set<Rankable> commands = new LinkedHashSet<>();

  public CommandRegistry() {
    instance = this;
    ArgumentParser.setLogger(this);
  }

  public static CommandRegistry getInstance() {
    if (instance == null) {
      new CommandRegistry();
    }
    return instance;
  }

  public CommandRegistry getDispatcher() {
    return this;
  }

  public Rankable register(Rankable command) {
    commands.add(command);
    commandMap.put(command.getKey(), command);
    List aliases = command.getAliases();
    if (aliases != null) {
      for (Object alias : aliases) {
        commandMap.putIfAbsent((String) alias, command);
      }
    }
    return command;
  }

  public Map getCommandMap() {
    return commandMap;
  }

  /** The commands the sender may use. */
  public List getSuggestions(CommandSender sender) {
    List list = new ArrayList();
    for (Rankable command : commands) {
      if (command.canUseCommand(sender)) {
        list.add(command);
      }
    }
    return list;
  }

  /** Runs a typed line: 1 when the command ran, 0 when it was refused or failed. */
  public int executeCommand(CommandSender sender, String line) {
    String text = line.trim();
    if (text.startsWith("/")) {
      text = text.substring(1);
    }
    String[] words = text.split(" ");
    String[] args = Arrays.copyOfRange(words, 1, words.length);
    Rankable command = commandMap.get(words[0]);
    try {
      if (command == null) {
        throw new EmptyFormattedException();
      }
      if (!command.canUseCommand(sender)) {
        throw new FormattedException("no permission");
      }
      command.execute(sender, args);
      return 1;
    } catch (FormattedException e) {
      TranslatableText message = new TranslatableText(e.getMessage(), e.getArgs());
      message.getStyle().setColor(ColorCodes.RED);
      sender.sendMessage(message);
      return 0;
    }
  }

  @Override
  public void log(CommandSender sender, int lvl, String msg, Object... params) {
    sender.sendMessage(new TranslatableText(msg, params));
  }

  /** The names of the players online, for completion. */
  public String[] getAliases() {
    return GameServer.getInstance().getPlayerNames();
  }

  public String[] getCompletions() {
    return getAliases();
  }
}
