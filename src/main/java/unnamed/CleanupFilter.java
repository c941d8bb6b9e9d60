package unnamed;

public final class CleanupFilter extends ToggleModule{

   public CleanupFilter(){
      super(DecodeException2.decodeString(""),null);
      setRegistered(true);
   }

   @MethodAnnotation
   public void processCommand(Caption caption){
      String message = caption.getText();
      // commands (starting with the command prefix) are left untouched
      if(message.startsWith(Character.toString(CommandRegistry3.getInstance().prefix)))
         return; 
      caption.setText(message.replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")).replaceAll(DecodeException2.decodeString(""),ToggleState.decodeXor("")));
   }  
}
