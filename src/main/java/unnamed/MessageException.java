/*
 * An exception carrying a formatted message, with a fixed decoded message when none is given.
 */
package unnamed;

public class MessageException
    extends FormattedException {


    public MessageException() {
        this(FeaturePopulator.xorDecode(""));
    }

    public MessageException(String msg, Object... args) {
        super(msg, args);
    }

}
