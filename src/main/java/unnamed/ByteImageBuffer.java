/*
 * Describes a fixed-size image buffer for the ChunkHeader interface. The constructor stores a raw
 * width and height, and the size getters pass them through MathUtil.ceilLog2. getData allocates a
 * new LWJGL direct buffer sized from those getters, at four bytes per element.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;

public final class ByteImageBuffer implements ChunkHeader {
    private int width;
    private int height;

    @Override
    public ByteBuffer getData() {
        // A new buffer is allocated on each call, so a caller that needs to keep pixel data must
        // hold on to the returned buffer.
        return BufferUtils.createByteBuffer(this.getWidth() * this.getHeight() * 4);
    }

    @Override
    public int getHeight() {
        return MathUtil.ceilLog2(this.height);
    }

    @Override
    public int getOffsetY() {
        return this.width;
    }

    @Override
    public int getDepth() {
        return 32;
    }

    @Override
    public int getWidth() {
        return MathUtil.ceilLog2(this.width);
    }

    public ByteImageBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getOffsetX() {
        return this.height;
    }
}
