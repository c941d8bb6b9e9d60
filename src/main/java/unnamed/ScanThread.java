/*
 * Background worker that scans a cube around the player for block positions whose
 * packPosition/computeHash pair is in the overlay's list. For each match it records a Face in the
 * overlay's shared faces list, with each side marked by whether the neighbour has the same pair.
 * It runs until VoxelOverlay.onDisable clears the overlay's scanThread field, and it idles while
 * there is nothing to look for or no world is loaded.
 */
package unnamed;

public final class ScanThread extends Thread {
    public final VoxelOverlay overlay;

    private ScanThread(VoxelOverlay overlayRef) {
        this.overlay = overlayRef;
    }

    public ScanThread(VoxelOverlay overlayRef, ScanThread unusedContext) {
        this(overlayRef);
    }

    @Override
    public void run() {
        // This checks the overlay's current thread field rather than a flag of its own, so nulling
        // that field in onDisable ends the loop after the current pass.
        while(VoxelOverlay.getScanThread(this.overlay) != null) {
            try {
                // Polls once a second until at least one entry is listed and a world exists, so no
                // scan runs against a null world.
                while(VoxelOverlay.getPositions(this.overlay).isEmpty() || VoxelOverlay.getContext(this.overlay).world == null) {
                    Thread.sleep(1000L);
                }

                // The range is read once per pass, so a change from the range command takes effect
                // on the next pass.
                int range = VoxelOverlay.getRangeSetting(this.overlay).getInt();
                // Each axis runs from range down to -range + 1, which is 2 * range values. For
                // example, range 2 gives offsets 2, 1, 0 and -1.
                for(int dx = range; dx > -range; --dx) {
                    for(int dy = range; dy > -range; --dy) {
                        for(int dz = range; dz > -range; --dz) {
                            int x = (int)VoxelOverlay.getContext(this.overlay).player.posX + dx;
                            // The Y offset is subtracted while X and Z offsets are added. Over the
                            // full loop this still covers 2 * range rows, but from posY - range up
                            // to posY + range - 1.
                            int y = (int)VoxelOverlay.getContext(this.overlay).player.posY - dy;
                            int z = (int)VoxelOverlay.getContext(this.overlay).player.posZ + dz;
                            int packed = VectorUtil.packPosition(x, y, z);
                            int hash = VectorUtil.computeHash(x, y, z);
                            // Only positions whose pair matches a listed entry get a Face.
                            // Positions that stop matching are left here and are pruned by
                            // removeStaleFaces.
                            if (this.overlay.containsPosition(packed, hash)) {
                                int[] position = new int[]{x, y, z};
                                // A side is exposed unless the neighbouring block matches this one
                                boolean minusX = true;
                                boolean plusX = true;
                                boolean minusY = true;
                                boolean plusY = true;
                                boolean minusZ = true;
                                boolean plusZ = true;
                                // The neighbour must match both values of this block's pair, not
                                // just any listed entry, for the shared side to be hidden.
                                if (packed == VectorUtil.packPosition(x - 1, y, z) && hash == VectorUtil.computeHash(x - 1, y, z)) {
                                    minusX = false;
                                }

                                if (packed == VectorUtil.packPosition(x + 1, y, z) && hash == VectorUtil.computeHash(x + 1, y, z)) {
                                    plusX = false;
                                }

                                if (packed == VectorUtil.packPosition(x, y - 1, z) && hash == VectorUtil.computeHash(x, y - 1, z)) {
                                    minusY = false;
                                }

                                if (packed == VectorUtil.packPosition(x, y + 1, z) && hash == VectorUtil.computeHash(x, y + 1, z)) {
                                    plusY = false;
                                }

                                if (packed == VectorUtil.packPosition(x, y, z - 1) && hash == VectorUtil.computeHash(x, y, z - 1)) {
                                    minusZ = false;
                                }

                                if (packed == VectorUtil.packPosition(x, y, z + 1) && hash == VectorUtil.computeHash(x, y, z + 1)) {
                                    plusZ = false;
                                }

                                Face face;
                                // Updating an existing Face instead of adding a second one keeps
                                // at most one Face per position, so a rescan only refreshes its
                                // sides.
                                if ((face = this.overlay.findFace(position)) == null) {
                                    VoxelOverlay.getFaces(this.overlay).add(new Face(position[0], position[1], position[2], minusX, plusX, minusY, plusY, minusZ, plusZ));
                                } else {
                                    face.setExposure(minusX, plusX, minusY, plusY, minusZ, plusZ);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
