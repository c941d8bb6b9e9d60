package unnamed;

/**
 * Declares logging calls from trace up to error, with warn and error overloads that take a
 * Throwable, plus a static getInstance that returns whatever SoundSystem.getInstance() returns.
 */
public interface Logger2 {
   void debug(String message);

   void warn(String message, Throwable cause);

   void error(Throwable cause);

   void info(String message);

   void error(String message, Throwable cause);

   void warn(String message);

   void trace(String message);

   static SoundSystem getInstance() {
      return SoundSystem.getInstance();
   }
}
