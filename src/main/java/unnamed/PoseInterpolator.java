/*
 * Animates a vertex array by cycling through a ring of keyframe poses and linearly blending the
 * current and next pose by a progress fraction. Keyframes are added after construction,
 * setProgress or advance pick the segment and fraction, and blend or snapshot compute the
 * vertices; changes set the dirty flag. Indices wrap, so the last keyframe blends back into the
 * first.
 */
package unnamed;

import java.util.ArrayList;

public final class PoseInterpolator extends BlockPos2
{
    private ArrayList keyframes;
    private BlockPos2 nextPose;
    private BlockPos2 currentPose;
    private float progress;
    
    @Override
    public void blend() {
        // The same object on both sides, as after construction or a repeated keyframe, needs only
        // a copy.
        if (this.currentPose == this.nextPose) {
            System.arraycopy(this.currentPose.vertices, 0, this.vertices, 0, this.vertices.length);
            return;
        }
        final float[] values = this.currentPose.vertices;
        final float[] values2 = this.nextPose.vertices;
        for (int i = 0; i < this.vertices.length; ++i) {
            this.vertices[i] = values[i] * (1.0f - this.progress);
            final float[] values3 = this.vertices;
            final int n = i;
            values3[n] += values2[i] * this.progress;
        }
    }
    
    public void setProgress(final float n) {
        final int n2 = (int)n;
        // The whole part picks the segment and the fraction its progress: with three keyframes,
        // 2.25 blends keyframe 2 into keyframe 0 at 0.25.
        this.setSegment(this.wrapIndex(n2), this.wrapIndex(n2 + 1), n - n2);
    }
    
    public void advance(final float n) {
        this.progress += n;
        if (this.progress < 0.0f) {
            int indexOf;
            // Stepping back from the first keyframe wraps to the last; progress 0.1 advanced by
            // -0.3 becomes -0.2, moves back one segment and ends at 0.8.
            if ((indexOf = this.keyframes.indexOf(this.currentPose) - 1) < 0) {
                indexOf = this.keyframes.size() - 1;
            }
            this.setSegment(indexOf, this.wrapIndex(indexOf + 1), this.progress);
            ++this.progress;
        }
        else if (this.progress > 1.0f) {
            int indexOf2;
            // indexOf gives the first occurrence, and a pose not in the list (-1) restarts at
            // keyframe 0; progress 1.3 ends as 0.3 on the next segment.
            if ((indexOf2 = this.keyframes.indexOf(this.nextPose)) < 1) {
                indexOf2 = 0;
            }
            this.setSegment(indexOf2, this.wrapIndex(indexOf2 + 1), this.progress);
            --this.progress;
        }
        else {
            this.dirty = true;
        }
    }
    
    public void addKeyframe(final BlockPos2 blockPos2) {
        if (blockPos2.vertices.length != this.vertices.length) {
            throw new RuntimeException(MessageDecoder.unscrambleString(""));
        }
        final BlockPos2 blockPos3 = (BlockPos2) this.keyframes.get(this.keyframes.size() - 1);
        // A pose equal to the last keyframe stores that same object again, so blend can take its
        // copy shortcut.
        if (this.hasSameValues(blockPos3, blockPos2)) {
            this.keyframes.add(blockPos3);
        }
        else {
            this.keyframes.add(blockPos2);
        }
        // With only one keyframe both poses are the same and the output stays still.
        if (this.keyframes.size() == 2) {
            this.nextPose = (BlockPos2) this.keyframes.get(1);
        }
    }
    
    public PoseInterpolator(final BlockPos2 blockPos2) {
        this.keyframes = new ArrayList();
        this.keyframes.add(blockPos2);
        this.vertices = new float[blockPos2.vertices.length];
        this.currentPose = blockPos2;
        this.nextPose = blockPos2;
    }
    
    private void setSegment(final int n, final int n2, final float progress) {
        this.currentPose = (BlockPos2) this.keyframes.get(n);
        this.nextPose = (BlockPos2) this.keyframes.get(n2);
        this.progress = progress;
        this.dirty = true;
    }
    
    private int wrapIndex(int n) {
        // Loop-based modulo: with three keyframes, 4 maps to 1 and -1 to 2; the constructor
        // guarantees the list is never empty.
        while (n >= this.keyframes.size()) {
            n -= this.keyframes.size();
        }
        while (n < 0) {
            n += this.keyframes.size();
        }
        return n;
    }
    
    public void reset(final BlockPos2 currentPose) {
        this.currentPose = currentPose;
        this.nextPose = (BlockPos2) this.keyframes.get(0);
        this.progress = 0.0f;
    }
    
    @Override
    public BlockPos2 snapshot(final Transform facing) {
        this.blend();
        return new FloatRange(this.vertices);
    }
    
    private boolean hasSameValues(final BlockPos2 blockPos2, final BlockPos2 blockPos3) {
        blockPos2.prepare();
        blockPos3.prepare();
        for (int i = 0; i < blockPos2.vertices.length; ++i) {
            if (blockPos2.vertices[i] != blockPos3.vertices[i]) {
                return false;
            }
        }
        return true;
    }
}
