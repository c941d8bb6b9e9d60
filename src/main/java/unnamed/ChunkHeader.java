/*
 * Describes a chunk by two offsets, three sizes and its contents as a ByteBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ChunkHeader {
	int getOffsetX();

	int getOffsetY();

	int getWidth();

	int getHeight();

	int getDepth();

	ByteBuffer getData();
}
