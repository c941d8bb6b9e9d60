/*
 * Block entity that keeps one int count and saves it to and loads it from an NBT compound under a
 * decoded key name, after the superclass handles its own fields.
 */
package unnamed;

public final class CounterData extends BlockEntity {

    private int count;

    private static final String EMPTY = "";

    @Override
    public void readNbt(CompoundTag tag) {
        super.readNbt(tag);
        count = tag.getInt(
            MathHelper.xorDecrypt(EMPTY));
    }

    public int getCount() {
        return count;
    }

    @Override
    public void writeNbt(CompoundTag tag) {
        super.writeNbt(tag);
        tag.putInt(
            NbtKeys.decodeString(
                EMPTY),
            count);
    }

    public void setCount(int value) {
        count = value;
    }
}
