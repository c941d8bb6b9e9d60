package unnamed;

import java.util.HashMap;

/** Objects kept under an int key. */
public final class SlotRegistry extends HashMap<Integer, Object> {
}
