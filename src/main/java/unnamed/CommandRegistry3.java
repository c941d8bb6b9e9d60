/*
 * Dispatches chat commands: processCommand cancels messages that start with prefix, splits off a
 * name and arguments, then tries module toggles, then pendingList commands, then commandList
 * aliases, and reports when none matched. registerCommands must run before dispatch, since it
 * registers this listener with EventBus and fills commandList. A single shared instance is created
 * on the first call to getInstance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CommandRegistry3 implements EventListener {
   /**
    * Command entries matched by their owner's name plus the first argument; filled by callers
    * through getPendingList.
    */
   private List pendingList;
   private static CommandRegistry3 instance;
   private List commandList;
   /**
    * Character that marks a chat message as a command; '.' unless reassigned.
    */
   public char prefix;

   public void registerCommands() {
      // Both lists are cleared first, so calling this again does not duplicate the built-in
      // commands.
      this.commandList.clear();
      this.getPendingList().clear();
      EventBus.getInstance().register(this);
      this.commandList.add(new KeyBindCommand());
      this.commandList.add(new ToggleCommand2());
      this.commandList.add(new ListCommand2());
      this.commandList.add(new ExportCommand());
      this.commandList.add(new DoubleCommand());
      this.commandList.add(new PageIndex());
      this.commandList.add(new InfoCommand());
      this.commandList.add(new ConsoleCommand());
   }

   @MethodAnnotation
public void processCommand(Caption message) {
      Caption checked;
      // Assumes non-empty text, since charAt(0) is read; prefixed messages are cancelled so they
      // go no further as plain chat.
      if (message.getText().charAt(0) == this.prefix) {
         try {
            message.setCancelled(true);
            checked = message;
         } catch (Exception e) {
            checked = message;
         }
      } else {
         checked = message;
      }

      // Messages without the prefix are left untouched.
      if (checked.getText().charAt(0) != this.prefix) {
         return;
      }

      String input;
      boolean hasArguments;
      // The prefix is dropped after trimming. With a separator present, the name is the first
      // token and the rest is split into args; otherwise the whole input is the name and args is
      // empty.
      String name = (hasArguments = (input = message.getText().trim().substring(1)).contains(StringUtils2.decodeString(""))) ? input.split(StringDecoderB2.decodeString(""))[0] : input;
      String[] args = hasArguments ? input.substring(name.length()).trim().split(StringUtils2.decodeString("")) : new String[0];

      // a bare module name toggles that module
      for (ToggleModule module : (List<ToggleModule>) ModuleRegistry.getInstance().getModules()) {
         // A module matches on its name with a decoded substring removed, ignoring case, and only
         // when no arguments were given.
         if (name.equalsIgnoreCase(module.getName().replace(StringDecoderB2.decodeString(""), "")) && !hasArguments) {
            module.toggle();
            Launcher3.getInstance().sendMessage((new StringBuilder()).insert(0, StringUtils2.decodeString("")).append(module.getName()).append(module.isEnabled() ? StringDecoderB2.decodeString("") : StringUtils2.decodeString("")).append(StringDecoderB2.decodeString("")).toString());
            return;
         }
      }

      for (Command command : (List<Command>) this.getPendingList()) {
         // Matches the owner's name, again with a substring removed, and the first argument
         // against the command's name; the command receives the full input and the args.
         if (name.equalsIgnoreCase(command.getOwner().getName().replace(StringUtils2.decodeString(""), "")) && args[0].equalsIgnoreCase(command.getName())) {
            command.execute(input, args);
            return;
         }
      }

      for (BaseCommand command : (List<BaseCommand>) this.commandList) {
         String[] aliases = command.getAliases();
         int count = aliases.length;

         // Any alias of a command matches, compared trimmed and ignoring case; the first match in
         // list order wins.
         for (int index = 0; index < count; ++index) {
            if (aliases[index].trim().equalsIgnoreCase(name.trim())) {
               command.execute(input, args);
               return;
            }
         }
      }

      // Sent only when no module, pending command or alias matched.
      Launcher3.getInstance().sendMessage(StringDecoderB2.decodeString(""));
   }

   /**
    * Returns the live list, not a copy.
    */
   public List getCommandList() {
      return this.commandList;
   }

   public CommandRegistry3() {
      this.prefix = '.';
      this.pendingList = new ArrayList();
      this.commandList = new ArrayList();
   }

   public List getPendingList() {
      return this.pendingList;
   }

   public static CommandRegistry3 getInstance() {
      if (instance == null) {
         instance = new CommandRegistry3();
      }

      return instance;
   }
}
