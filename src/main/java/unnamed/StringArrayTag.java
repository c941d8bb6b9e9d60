/*
 * Carries an array of strings as a packet. `read` expects a non-negative int count followed by
 * that many strings, each read with a length cap of 32767, and `write` emits the same
 * count-then-strings layout, so a written tag reads back with the same names. A generic visitor is
 * narrowed to `ElementVisitor` and dispatched to its `visitChild12` handler.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public final class StringArrayTag extends Packet2{

	private static final String EMPTY = "";
    private String[] names;

    public StringArrayTag() {
    }

    public StringArrayTag(String[] names) {
        this.names = names;
    }

    public String[] getNames() {
        return this.names;
    }

    @Override
	public void read(DataStream input) throws IOException {
        int count = input.readInt();
        // A negative count is rejected before any string is read, so a corrupt length fails with
        // an `IOException` rather than yielding an empty array.
        if (count < 0) {
            throw new IOException("Invalid string array length: " + count);
        }
        List<String> read = new ArrayList<>();
        int i = 0;
        while (i < count) {
            read.add(input.readString(32767));
            i++;
        }
        this.names = read.toArray(new String[0]);
    }

    @Override
	public void write(DataStream output) throws IOException {
        // Requires `names` to be set, either by the array constructor or by an earlier `read`; the
        // no-argument constructor leaves it null.
        output.writeInt(this.names.length);
        String[] stringArray = this.names;
        int length = stringArray.length;
        int index = 0;
        while (index < length) {
            String name = stringArray[index];
            output.writeString(name);
            index++;
        }
    }

	@Override
	public void accept(Visitor element) {
		// The cast throws `ClassCastException` for any visitor that is not an `ElementVisitor`.
		this.accept((ElementVisitor) element);
	}

	public void accept(ElementVisitor visitor) {
		visitor.visitChild12(this);
	}

	@Override
	public String toString() {
		return String.format(StringDecoder.unscramble(""), ArrayUtils.toString(this.names));
	}

}
