/*
 * A toggleable chat-category module keeps one boolean setting, and two registered commands switch
 * it on and off, each confirming with a message. On each chat event the text has its codes
 * stripped and is lowercased and trimmed. Only if it then contains a trigger phrase does the
 * module reply. With the setting on, it checks the registry's keys against the text; with it off,
 * it sends one fixed message.
 */
package unnamed;

import java.util.List;

public final class ChatCommand extends ToggleModule {

   private Setting setting;

   public ChatCommand() {
      super(TextDecoder.decodeString(""), -1, Category.CHAT);
      this.setting = new Setting(NameDecoder.decodeString(""), SettingType.BOOLEAN, Boolean.valueOf(true));
      this.setEnabled(false);
      this.setRegistered(true);
      this.register(
         new Command(this, TextDecoder.decodeString(""), null) {
            @Override
            public void execute(String command, String[] arguments) {
               try {
                  // Any exception thrown here or while sending the confirmation goes to
                  // handleException and does not propagate out of execute.
                  ChatCommand.this.setting.setValue(true);
                  this.sendMessage(MessageDecoder.decodeString(""));
               } catch (Exception e) {
                  this.handleException(e);
               }
            }
         }
      );
      this.register(
         new Command(this, NameDecoder.decodeString(""), null) {
            @Override
            public void execute(String command, String[] arguments) {
               try {
                  ChatCommand.this.setting.setValue(false);
                  this.sendMessage(ReplyDecoder.decodeString(""));
               } catch (Exception e) {
                  this.handleException(e);
               }
            }
         }
      );
   }

   @MethodAnnotation
   public void onChatMessage(Label3 event) {
      String message;
      // Lowercasing and trimming first means the trigger match ignores case and surrounding spaces
      // in the incoming text.
      if ((message = TextUtils.stripCodes(event.getText()).toLowerCase().trim()).contains(TextDecoder.decodeString(""))) {
         if (this.setting.getBoolean()) {
            // The loop does not stop at the first match, so a message containing two registry keys
            // sends two replies.
            for (KeyValue keyValue : (List<KeyValue>) SessionRegistry.getAll()) {
               if (message.contains(keyValue.getKey().toLowerCase())) {
                  this.mc.player.sendChatMessage(NameDecoder.decodeString(""));
               }
            }
         } else {
            this.mc.player.sendChatMessage(TextDecoder.decodeString(""));
         }
      }
   }

   /**
    * This static accessor is the only way outside code can reach the private setting.
    */
   public static Setting getSetting(ChatCommand module) {
      return module.setting;
   }
}
