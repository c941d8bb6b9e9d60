/*
 * Keeps its own list of tile entries copied from another tile map, with each entry's shape wrapped
 * in a new PoseInterpolator, and drives those interpolators in bulk. The constructor builds the
 * list, and every other method walks it and calls one interpolator method per entry. mergeWith and
 * replaceWith pair entries with another map's entries by slot name and use only the first match
 * for each.
 */
package unnamed;

import java.util.ArrayList;

public final class EntryList2 extends TileMap {
    /**
     * Filled only by the constructor; the PoseInterpolator casts in the other methods rely on each
     * stored shape being the one wrapped there.
     */
    private ArrayList entries = new ArrayList();

    @Override
    public int getTileCount() {
        return this.entries.size();
    }

    @Override
    public TileInfo getTileAt(int index) {
        // The index must be in 0..count-1, since ArrayList.get throws outside that range.
        return (TileInfo) this.entries.get(index);
    }

    public void translateAll(float amount) {
        int index = 0;

        while (index < this.entries.size()) {
            TileInfo entry = (TileInfo) this.entries.get(index);
            PoseInterpolator pose;
            (pose = (PoseInterpolator) entry.getShape()).setProgress(amount);
            ++index;
        }

    }

    public void scaleAll(float amount) {
        int index = 0;

        while (index < this.entries.size()) {
            TileInfo entry = (TileInfo) this.entries.get(index);
            PoseInterpolator pose;
            (pose = (PoseInterpolator) entry.getShape()).advance(amount);
            ++index;
        }

    }

    public void mergeWith(TileMap other) {
        int index = 0;

        while (index < this.entries.size()) {
            TileInfo entry = (TileInfo) this.entries.get(index);
            int otherIndex = 0;

            while (otherIndex < other.getTileCount()) {
                TileInfo otherEntry;
                // Linear scan of the other map; the break keeps a later entry with the same slot
                // name from overriding the first one. Own entries with no match keep their state.
                if ((otherEntry = other.getTileAt(otherIndex)).getSlot().getName().equals(entry.getSlot().getName())) {
                    PoseInterpolator pose = (PoseInterpolator) entry.getShape();
                    pose.reset(otherEntry.getShape());
                    break;
                }
                ++otherIndex;
            }
            ++index;
        }

    }

    public EntryList2(TileMap source) {
        super(source.getWidth(), source.getHeight());
        int index = 0;

        while (index < source.getTileCount()) {
            TileInfo original = source.getTileAt(index);
            // Kind, slot and facing are passed on as they are; only the shape gets a fresh
            // interpolator built from the original shape.
            TileInfo copy = new TileInfo(original.getKind(), new PoseInterpolator(original.getShape()), original.getSlot(), original.getFacing());
            ++index;
            this.entries.add(copy);
        }

    }

    public void replaceWith(TileMap other) {
        // Only the counts must match, not the names: an entry of other whose slot name has no
        // partner here is passed over without error.
        if (other.getTileCount() != this.entries.size()) {
            throw new RuntimeException(PoseStrings.decode(""));
        } else {
            int index = 0;

            while (index < other.getTileCount()) {
                TileInfo otherEntry;
                String name = (otherEntry = other.getTileAt(index)).getSlot().getName();
                int ownIndex = 0;

                while (ownIndex < this.entries.size()) {
                    TileInfo entry;
                    if ((entry = (TileInfo) this.entries.get(ownIndex)).getSlot().getName().equals(name)) {
                        PoseInterpolator pose = (PoseInterpolator) entry.getShape();
                        pose.addKeyframe(otherEntry.getShape());
                        break;
                    }
                    ++ownIndex;
                }
                ++index;
            }

        }
    }
}
