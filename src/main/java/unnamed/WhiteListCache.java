/*
 * Stores per-entity yes/no results of the owner's test so each entity is tested once until clear.
 * isAllowed checks the allowed and rejected lists first, and otherwise runs owner.test inside a
 * profiler section and records the result. tick empties both lists, so a result lasts only until
 * the next tick. canAttack and canSee share the same cached answer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WhiteListCache {
    private static final String EMPTY = "";
    public List allowed = new ArrayList();
    public List rejected = new ArrayList();
    public EntityBase owner;

    public boolean canAttack(Entity e) {
        return this.isAllowed(e);
    }

    public boolean canSee(Entity e) {
        return this.isAllowed(e);
    }

    public boolean isAllowed(Entity e) {
        // contains is a linear scan that uses equals, so lookup time grows with the number of
        // entities checked since the last clear.
        if (this.allowed.contains(e)) {
            return true;
        }
        if (this.rejected.contains(e)) {
            return false;
        }
        this.owner.world.profiler.startSection(NodeRegistry.unscramble(EMPTY));
        boolean allowed = this.owner.test(e);
        this.owner.world.profiler.endSection();
        if (allowed) {
            this.allowed.add(e);
        } else {
            this.rejected.add(e);
        }
        return allowed;
    }

    // Decodes a scrambled string from the end backwards, XOR-ing characters with two alternating keys.
    public static String unscramble(String str) {
        int a = 5 << 3 ^ 2;
        int length = str.length();
        char[] chars = new char[length];
        int b = 4 << 4 ^ 5;
        int i = length - 1;
        int a2 = 5 << 3 ^ 5;
        while (i >= 0) {
            // Characters are filled from the end in pairs: the last one uses a2, the one before it
            // uses b, and so on.
            int i3 = i--;
            chars[i3] = (char)(str.charAt(i3) ^ a2);
            // Stops after the a2 step when the length is odd, so index 0 is not handled twice.
            if (i < 0) break;
            int i2 = i--;
            chars[i2] = (char)(str.charAt(i2) ^ b);
        }
        return new String(chars);
    }

    public void tick() {
        // Both lists are emptied, so later calls test each entity again.
        this.clear();
    }

    public void clear() {
        this.allowed.clear();
        this.rejected.clear();
    }

    public WhiteListCache(EntityBase ec) {
        this.owner = ec;
    }

    /**
     * Returns its input unchanged, as decodeValue and key also do.
     */
    public static String decodeString(String text) {
        return text;
    }

    public static String decodeValue(String text) {
        return text;
    }

    public static String key(String text) {
        return text;
    }
}
