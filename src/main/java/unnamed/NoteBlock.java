/*
 * Note-playing block backed by a NoteBlockEntity. Clicks, right-clicks and rising signal input ask
 * the entity to trigger its note, and onBlockEvent turns an instrument and a pitch into a text
 * spawn and a particle at the block.
 */
package unnamed;

public final class NoteBlock extends AbstractBlock {
	private static final String EMPTY = "";

    @Override
    public boolean onBlockEvent(World2 world, int x, int y, int z, int instrument, int pitch) {
        // Pitch 12 gives a factor of 1.0, 24 gives 2.0 and 0 gives 0.5, one octave per 12 steps.
        float pow = (float)Math.pow(2.0, (pitch - 12) / 12.0);
        String s = BlockRegistry.decodeString("");
        // Instruments 1 to 4 pick another string; any other value keeps the default chosen above.
        if (instrument == 1) {
            s = BlockStrings.decodeString("");
        }
        else if (instrument == 2) {
            s = BlockRegistry.decodeString("");
        }
        else if (instrument == 3) {
            s = BlockStrings.decodeString("");
        }
        else if (instrument == 4) {
            s = BlockRegistry.decodeString("");
        }
        world.spawnText(x + 0.5, y + 0.5, z + 0.5,
                BlockStrings.decodeString("") + s,
                3.0f,
                pow);
        // The particle's first velocity value is pitch/24, so pitch 12 gives 0.5.
        world.spawnParticle(BlockRegistry.decodeString(""), x + 0.5, y + 1.2, z + 0.5, pitch / 24.0, 0.0, 0.0);
        return true;
    }

    public NoteBlock() {
        super(Material2.WOOD);
        this.setCategory(BooleanFlag.DECORATIONS);
    }

    @Override
    public BlockEntity createTileEntity(final World2 world, final int n) {
        return new NoteBlockEntity();
    }

    @Override
    public void onBlockClicked(final World2 world, final int x, final int y, final int z, final PlayerEntity player) {
        // Only the non-remote side triggers the note.
        if (!world.isRemote) {
            final NoteBlockEntity noteBlockEntity = (NoteBlockEntity)world.getTile(x, y, z);
            if (noteBlockEntity != null) {
                noteBlockEntity.triggerNote(world, x, y, z);
            }
        }
    }

    @Override
    public void onNeighborBlockChange(final World2 world, final int x, final int y, final int z, final Block block) {
        final boolean hasSignalInput = world.hasSignalInput(x, y, z);
        final NoteBlockEntity noteBlockEntity = (NoteBlockEntity)world.getTile(x, y, z);
        // Acts only when the signal changes. A rising edge plays the note; a falling edge just
        // records the unpowered state, so the next rise plays again.
        if (noteBlockEntity != null && noteBlockEntity.powered != hasSignalInput) {
            if (hasSignalInput) {
                noteBlockEntity.triggerNote(world, x, y, z);
            }
            noteBlockEntity.powered = hasSignalInput;
        }
    }

    @Override
    public boolean onBlockActivated(final World2 world, final int x, final int y, final int z, final PlayerEntity player, final int n, final float n2, final float n3, final float n4) {
        if (world.isRemote) {
            return true;
        }
        final NoteBlockEntity noteBlockEntity = (NoteBlockEntity)world.getTile(x, y, z);
        if (noteBlockEntity != null) {
            // Incrementing first makes the new note the one that sounds.
            noteBlockEntity.incrementNote();
            noteBlockEntity.triggerNote(world, x, y, z);
        }
        return true;
    }
}
