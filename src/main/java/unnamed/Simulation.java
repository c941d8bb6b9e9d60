/*
 * Collects free boxes by recursive quartering, then merges aligned pairs until a whole pass merges
 * nothing, then links every overlapping pair in both directions. The boxes are handed to
 * DefaultKeys as a new list. The SampleSource methods return null or 0.
 */
package unnamed;

import java.util.ArrayList;

// Builds a navigation mesh over a cell map: the map is split into quarters until each part is free of blocked cells
// (a blocked single cell is dropped), neighbouring parts that line up are merged, and parts that touch are linked.
public class Simulation implements SampleSource {
    public DefaultKeys build(Terrain map) {
        ArrayList<Box2> spaces = new ArrayList<Box2>();
        // The root box covers the whole map from cell (0, 0).
        split(map, new Box2(0, 0, map.getWidth(), map.getHeight()), spaces);
        boolean merged = true;
        // After each merge the scan restarts from the first pair, because the merged box may now
        // line up with boxes already passed.
        while (merged) {
            merged = false;
            for (int i = 0; i < spaces.size() && !merged; i++) {
                for (int j = i + 1; j < spaces.size() && !merged; j++) {
                    if (spaces.get(i).isAligned(spaces.get(j))) {
                        Box2 both = spaces.get(i).merge(spaces.get(j));
                        // Removing j first leaves index i valid, since j is always greater than i.
                        spaces.remove(j);
                        spaces.set(i, both);
                        merged = true;
                    }
                }
            }
        }
        for (Box2 a : spaces) {
            for (Box2 b : spaces) {
                // Every ordered pair is visited, so each overlapping pair calls addSplit once from
                // each side. The check is by identity.
                if (a != b && a.overlaps(b)) {
                    a.addSplit(b);
                }
            }
        }
        return new DefaultKeys(new ArrayList(spaces));
    }

    private void split(Terrain map, Box2 space, ArrayList<Box2> spaces) {
        if (checkArea(map, space)) {
            spaces.add(space);
            return;
        }
        int width = (int) space.getWidth();
        int height = (int) space.getHeight();
        // A single blocked cell is dropped, and any larger blocked space is quartered.
        if (width <= 1 && height <= 1) {
            return;
        }
        int left = (int) space.getLeft();
        int top = (int) space.getTop();
        // max(1, …) keeps a dimension of 1 from halving to 0. Otherwise the other part would keep
        // its full size and recurse without end. For width 3 and height 1 the parts are 1 by 1 and
        // 2 by 1, and the lower two are skipped.
        int halfWidth = Math.max(1, width / 2);
        int halfHeight = Math.max(1, height / 2);
        split(map, new Box2(left, top, halfWidth, halfHeight), spaces);
        if (width > halfWidth) {
            split(map, new Box2(left + halfWidth, top, width - halfWidth, halfHeight), spaces);
        }
        if (height > halfHeight) {
            split(map, new Box2(left, top + halfHeight, halfWidth, height - halfHeight), spaces);
        }
        if (width > halfWidth && height > halfHeight) {
            split(map, new Box2(left + halfWidth, top + halfHeight, width - halfWidth, height - halfHeight), spaces);
        }
    }

    // Whether no cell of the space is blocked.
    public boolean checkArea(Terrain map, Box2 space) {
        // Cells from left up to, but not including, left plus width are checked, and likewise for
        // rows.
        for (int x = (int) space.getLeft(); x < space.getLeft() + space.getWidth(); x++) {
            for (int y = (int) space.getTop(); y < space.getTop() + space.getHeight(); y++) {
                // This instance is passed to the map as the SampleSource asking about the cell.
                if (map.isBlocked(this, x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public Agent getAgent() {
        return null;
    }

    @Override
    public int getFrameRate() {
        return 0;
    }

    @Override
    public int getTickRate() {
        return 0;
    }

    @Override
    public int getVersion() {
        return 0;
    }
}
