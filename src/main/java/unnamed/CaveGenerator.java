/*
 * Carves caves into a chunk's block array by steering random-walk tunnels and ellipsoidal rooms.
 * decorateCell picks start points and per-tunnel seeds from the shared random, carve turns a start
 * into a room, and carveTunnel walks the path step by step, splitting once into two side tunnels
 * and clearing soft blocks near the target chunk. Each tunnel draws from its own Random built from
 * its seed, so a given seed and start follow the same path whatever target chunk is passed. The
 * block array is indexed (x * 16 + z) * 128 + y, 128 blocks tall.
 */
package unnamed;

import java.util.Random;

public final class CaveGenerator extends SeededGenerator {
	@Override
	public void decorateCell(World2 world, int oldChunkX, int oldChunkZ,
			int newChunkX, int newChunkZ, BlockState blockIds[]) {
		// Three nested draws skew the count toward small values: the innermost gives 1 to 10 and
		// each outer draw stays below the previous bound, so the result is 0 to 9 with 0 and 1
		// most common; e.g. 3 + 1 = 4, nextInt(4) = 2, 2 + 1 = 3, then nextInt(3).
		int caveCount = this.random.nextInt(this.random.nextInt(this.random.nextInt(10) + 1) + 1);

		// The draws above happen on every call, but four calls in five discard the count, so most
		// chunks start no caves.
		if (this.random.nextInt(5) != 0) {
			caveCount = 0;
		}

		for (int caveIterator = 0; caveIterator < caveCount; ++caveIterator) {
			// Start positions lie in a random column of the old chunk at a height of 0 to 127;
			// they are doubles because tunnel heads move by fractional steps.
			double caveX = (oldChunkX * 16 + this.random.nextInt(16));
			double caveY = this.random.nextInt(128);
			double caveZ = (oldChunkZ * 16 + this.random.nextInt(16));
			int length = 1;

			// One start in four gets a room first and then 1 to 4 tunnels instead of one, all
			// leaving the same point.
			if (this.random.nextInt(4) == 0) {
				carve(this.random.nextLong(), newChunkX, newChunkZ, blockIds, caveX, caveY, caveZ);
				length += this.random.nextInt(4);
			}

			for (int tunnelIndex = 0; tunnelIndex < length; ++tunnelIndex) {
				// Heading is 0 to 2π, pitch is -0.125 to 0.125 radians, and size is 0 to 3 and is
				// doubled when passed, so the widest point of a tunnel is between 1.5 and 7.5
				// blocks.
				float angle = this.random.nextFloat() * 3.1415927F * 2.0F;
				float verticalAngle = ((this.random.nextFloat() - 0.5F) * 2.0F) / 8.0F;
				float size = this.random.nextFloat() * 2.0F + this.random.nextFloat();

				// Length 0 and maxLength 0 make carveTunnel pick its own length from radius, and
				// 0.5 makes the tunnel half as tall as it is wide.
				carveTunnel(this.random.nextLong(), newChunkX, newChunkZ,
						blockIds, caveX, caveY, caveZ, size * 2.0F, angle,
						verticalAngle, 0, 0, 0.5D);
			}
		}
	}

	private static final String EMPTY_STRING = "";

	/*
	 * Carves a tunnel through the given chunk's blocks. A length of -1 carves a
	 * single room at the middle of the tunnel.
	 */
	public void carveTunnel(long tunnelSeed, int targetChunkX,
			int targetChunkZ, BlockState[] blocks, double headX,
			double headY, double headZ, float size, float angle,
			float verticalAngle, int length, int maxLength, double z2) {
		// The chunk centre in block coordinates, used to decide whether the head is still close
		// enough to touch this chunk.
		double targetX = (targetChunkX * 16 + 8);
		double targetZ = (targetChunkZ * 16 + 8);
		float deltaAngle = 0.0F;
		float deltaVerticalAngle = 0.0F;
		Random tunnelRandom = new Random(tunnelSeed);

		// maxLength falls in the top quarter of range: with radius 8, range is 112 and maxLength
		// is 112 minus 0 to 27, so 85 to 112. nextInt needs range / 4 above zero, so radius must
		// be at least 2.
		if (maxLength <= 0) {
			int range = this.radius * 16 - 16;
			maxLength = range - tunnelRandom.nextInt(range / 4);
		}

		boolean isRoom = false;

		// A room starts its walk halfway, where width is near its peak, and carves only once
		// before returning.
		if (length == -1) {
			length = maxLength / 2;
			isRoom = true;
		}

		// The step where the tunnel splits, between a quarter and three quarters of maxLength.
		int generationLimit = tunnelRandom.nextInt(maxLength / 2) + maxLength / 4;

		// Tunnels with largeAngleDelta keep their pitch longer, since it decays by 0.92 instead of
		// 0.7 per step.
		for (boolean largeAngleDelta = (tunnelRandom.nextInt(6) == 0); length < maxLength; ++length) {
			// Width follows a sine arch over the walk: 1.5 at both ends and 1.5 + size at the
			// middle step.
			double width = 1.5D + FastMath.sinLookup(length * 3.1415927F / maxLength) * size * 1.0F;
			double height = width * z2;
			float horizontalAngleSize = FastMath.cosLookup(verticalAngle);
			float heightSize = FastMath.sinLookup(verticalAngle);

			// The head moves one block along the current heading and pitch each step.
			headX += (FastMath.cosLookup(angle) * horizontalAngleSize);
			headY += heightSize;
			headZ += (FastMath.sinLookup(angle) * horizontalAngleSize);

			if (largeAngleDelta) {
				verticalAngle *= 0.92F;
			} else {
				verticalAngle *= 0.7F;
			}

			verticalAngle += (deltaVerticalAngle * 0.1F);
			angle += (deltaAngle * 0.1F);

			// The angle changes are smoothed random walks: the old change decays, a random amount
			// is added, and only a tenth of it reaches the angles, which keeps turns gradual.
			deltaVerticalAngle = (deltaVerticalAngle * 0.9F)
					+ ((tunnelRandom.nextFloat() - tunnelRandom.nextFloat())
							* tunnelRandom.nextFloat() * 2.0F);
			deltaAngle = (deltaAngle * 0.75F)
					+ ((tunnelRandom.nextFloat() - tunnelRandom.nextFloat())
							* tunnelRandom.nextFloat() * 4.0F);

			// At the split step a tunnel wider than 1 is replaced by two narrower branches turned
			// 90 degrees each way with full height, which continue from the same step; returning
			// here ends the parent.
			if (!isRoom && length == generationLimit && size > 1.0F) {
				carveTunnel(tunnelRandom.nextLong(), targetChunkX,
						targetChunkZ, blocks, headX, headY, headZ,
						tunnelRandom.nextFloat() * 0.5F + 0.5F, angle
								- 1.5707964F,
						verticalAngle / 3.0F, length, maxLength, 1.0D);
				carveTunnel(tunnelRandom.nextLong(), targetChunkX,
						targetChunkZ, blocks, headX, headY, headZ,
						tunnelRandom.nextFloat() * 0.5F + 0.5F, angle
								+ 1.5707964F,
						verticalAngle / 3.0F, length, maxLength, 1.0D);
				return;
			}

			// Outside rooms one step in four carves nothing; this nextInt is drawn only when the
			// tunnel is not a room.
			if (isRoom || tunnelRandom.nextInt(4) != 0) {
				double deltaX = headX - targetX;
				double deltaZ = headZ - targetZ;
				double deltaLength = (maxLength - length);
				double bounds = (size + 2.0F) + 16.0F;

				// When squared horizontal distance to the chunk centre minus squared remaining
				// steps exceeds (size + 18) squared, the rest of the walk is treated as unable to
				// reach this chunk, so the tunnel stops.
				if ((deltaX * deltaX) + (deltaZ * deltaZ) - deltaLength * deltaLength > bounds * bounds) {
					return;
				}

				// Carving happens only when the head is within 16 plus twice the width of the
				// chunk centre on both horizontal axes.
				if (headX >= targetX - 16.0D - width * 2.0D
						&& headZ >= targetZ - 16.0D - width * 2.0D
						&& headX <= targetX + 16.0D + width * 2.0D
						&& headZ <= targetZ + 16.0D + width * 2.0D) {
					// The head's box in chunk-local coordinates, padded by one block and clamped
					// below to x and z in 0 to 16 and y in 1 to 120, with upper bounds exclusive.
					int blockBounds = FastMath.floorToInt(headX - width)
							- targetChunkX * 16 - 1;
					int blockBounds2 = FastMath.floorToInt(headX + width)
							- targetChunkX * 16 + 1;
					int heightBounds = FastMath.floorToInt(headY - height) - 1;
					int topBounds = FastMath.floorToInt(headY + height) + 1;
					int lengthBounds = FastMath.floorToInt(headZ - width)
							- targetChunkZ * 16 - 1;
					int chunkBounds = FastMath.floorToInt(headZ + width)
							- targetChunkZ * 16 + 1;

					if (blockBounds < 0) {
						blockBounds = 0;
					}

					if (blockBounds2 > 16) {
						blockBounds2 = 16;
					}

					if (heightBounds < 1) {
						heightBounds = 1;
					}

					if (topBounds > 120) {
						topBounds = 120;
					}

					if (lengthBounds < 0) {
						lengthBounds = 0;
					}

					if (chunkBounds > 16) {
						chunkBounds = 16;
					}

					// If any water or lava lies in the box or one block beyond it vertically, this
					// step carves nothing.
					boolean isAnyBlockBelowLiquid = false;

					for (int scanX = blockBounds; !isAnyBlockBelowLiquid
							&& scanX < blockBounds2; ++scanX) {
						for (int scanZ = lengthBounds; !isAnyBlockBelowLiquid
								&& scanZ < chunkBounds; ++scanZ) {
							for (int scanY = topBounds + 1; !isAnyBlockBelowLiquid
									&& scanY >= heightBounds - 1; --scanY) {
								int rayBlockIndex = (scanX * 16 + scanZ) * 128 + scanY;

								if (scanY >= 0
										&& scanY < 128) {
									BlockState materialAt;
									if ((materialAt = blocks[rayBlockIndex]) == JavaKeywordConstants.LAVA
											|| materialAt == JavaKeywordConstants.WATER) {
										isAnyBlockBelowLiquid = true;
									}

									// only the shell of the box is scanned, inner columns jump to the bottom
									if (scanY != heightBounds - 1
											&& scanX != blockBounds
											&& scanX != blockBounds2 - 1
											&& scanZ != lengthBounds
											&& scanZ != chunkBounds - 1) {
										scanY = heightBounds;
									}
								}
							}
						}
					}

					if (!(isAnyBlockBelowLiquid)) {
						// Each block centre is divided by width or height, so points inside the
						// unit sphere lie in the ellipsoid around the head.
						for (int rX = blockBounds; rX < blockBounds2; ++rX) {
							double normalizedX = ((rX
									+ targetChunkX * 16 + 0.5D - headX) / width);

							for (int rZ = lengthBounds; rZ < chunkBounds; ++rZ) {
								double normalizedZ = ((rZ
										+ targetChunkZ * 16 + 0.5D - headZ) / width);
								int rayBlockIndex = (rX * 16 + rZ) * 128
										+ topBounds;
								for (int y = topBounds - 1; y >= heightBounds; --y) {
									double normalizedY = (y + 0.5d - headY)
											/ height;
									// Points lower than -0.7 of the height are left, which gives
									// the cave a flat floor.
									if (normalizedY > -0.7d
											&& (normalizedX * normalizedX
													+ normalizedY * normalizedY + normalizedZ
														* normalizedZ < 1d)) {
										BlockState currentBlock = blocks[rayBlockIndex];
										// Only gravel, dirt and grass are cleared, by setting the
										// entry to null; all other blocks stay.
										if (currentBlock == JavaKeywordConstants.GRAVEL
												|| currentBlock == JavaKeywordConstants.DIRT
												|| currentBlock == JavaKeywordConstants.GRASS) {
											blocks[rayBlockIndex] = null;
										}
									}
									// rayBlockIndex steps down one block together with y, since y
									// varies fastest in the index.
									--rayBlockIndex;
								}
							}
						}

						if (isRoom) {
							return;
						}
					}
				}
			}
		}
	}

	public void carve(long caveSeed, int targetChunkX, int targetChunkZ,
			BlockState[] blocks, double headX, double headY, double headZ) {
		// A room uses a size of 1 to 7 and lets carveTunnel choose maxLength; length -1 marks it
		// as a room.
		carveTunnel(caveSeed, targetChunkX, targetChunkZ, blocks, headX, headY,
				headZ, 1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1,
				-1, 0.5D);
	}
}
