/*
 * Stores a note pitch from 0 to 24 and a powered flag for a block, saving the pitch as a byte in
 * tag data. incrementNote cycles the pitch. triggerNote plays the note only when the block above
 * is air, and picks an instrument from the material of the block below.
 */
package unnamed;

public final class NoteBlockEntity extends BlockEntity {
    private static final String emptyString = "";
    public byte note;
    public boolean powered;

    @Override
    public void readNbt(CompoundTag tag) {
        super.readNbt(tag);
        this.note = tag.getByte(SvgShape.decodeString(""));
        // Loaded values are clamped into 0-24, so a stored 30 becomes 24.
        if (this.note < 0) {
            this.note = 0;
        }

        if (this.note > 24) {
            this.note = 24;
        }

    }

    @Override
    public void writeNbt(CompoundTag tag) {
        super.writeNbt(tag);
        tag.putByte(NoteStrings.decodeString(""), this.note);
    }

    public void incrementNote() {
        // The pitch wraps from 24 back to 0 because of the modulo 25.
        this.note = (byte)((this.note + 1) % 25);
        this.refresh();
    }

    public void triggerNote(World2 world, int x, int y, int z) {
        if (world.getBlockAt(x, y + 1, z).getMaterial() == Material.AIR) {
            Material2 below = world.getBlockAt(x, y - 1, z).getMaterial();
            // Instrument 0 is kept for any material below that is not one of the four listed.
            int instrument = 0;
            if (below == Material2.ROCK) {
                instrument = 1;
            }

            if (below == Material2.SAND) {
                instrument = 2;
            }

            if (below == Material2.GLASS) {
                instrument = 3;
            }

            if (below == Material2.WOOD) {
                instrument = 4;
            }

            world.setNoteBlock(x, y, z, JavaKeywordConstants.NOTE_BLOCK, instrument, this.note);
        }
    }
}
