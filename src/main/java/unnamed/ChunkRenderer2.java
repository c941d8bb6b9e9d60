/*
 * Keeps a grid of RenderChunk sections centred on the viewer and draws it each frame, together
 * with entities, the sky, clouds, block-break overlays and the selection outline; it also answers
 * world callbacks as a RenderSink. markAllDirty builds the grid from the render distance.
 * renderLayer re-centres the grid through rebuildChunkGrid when the viewer moves, keeps
 * sortedChunks in distance order, can run occlusion queries in growing batches, and passes the
 * drawable chunks to renderChunkPass, which groups their display lists into the four
 * DisplayListBatch slots. Edits arrive through markDirty and its siblings, which map block ranges
 * onto grid cells and queue them in chunksToRender; updateRenderers then rebuilds from that queue.
 * setWorld has to run before any draw call, because the chunk arrays only exist after its
 * markAllDirty.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.ARBOcclusionQuery;
import org.lwjgl.opengl.GL11;

public final class ChunkRenderer2 implements RenderSink
{
	/**
	 * Lowest x origin among the sections placed by rebuildChunkGrid, in blocks; markAllDirty seeds
	 * it and the other bounds with 0 and the section counts before the first centring.
	 */
	private int minX;
	private int solidChunkCount;
	/**
	 * Display list id for entities whose renderer reports static rendering; rebuildEntityList
	 * compiles it and renderEntities replays it.
	 */
	private int entityList;
	/**
	 * Render distance in chunks that the current grid was built for. It starts at -1, so the first
	 * renderLayer call sees a mismatch and rebuilds.
	 */
	private int renderDistance;
	public double lastX;
	/**
	 * Pass-0 statistic for chunks with no geometry in the pass; this counter and its siblings are
	 * reset at the start of each pass-0 renderLayer and reported by getDebugStats.
	 */
	private int skippedChunkCount;
	private ServerWorld world;
	/**
	 * Scratch list that each renderChunkPass call clears and refills with the chunks that pass
	 * every filter.
	 */
	private List visibleChunks;
	private int unusedChunkCount;
	private int maxZ;
	/**
	 * Round-robin position in chunks. renderLayer advances it by ten cells per call to find dirty
	 * chunks that are missing from chunksToRender.
	 */
	private int sortCursor;
	private static final Logger LOGGER = LogManager.getLogger();
	private int otherChunkCount;
	/**
	 * Counts tickMeshes calls. It stamps block damage entries, scrolls both cloud renderers and
	 * staggers occlusion queries by distance.
	 */
	private int tickCounter;
	private static final ResourceLocation cloudTexture;
	private int checkedChunkCount;
	private int minY;
	private RenderSettings renderSettings;
	/**
	 * Set by markEntityListDirty, or when a static entity fails to render during compilation;
	 * renderEntities then recompiles entityList before replaying it.
	 */
	private boolean needsRebuild;
	private static final ResourceLocation sunTexture;
	/**
	 * Ten break-stage icons indexed by damage progress 0..9. registerDamageIcons fills them and
	 * drawBlockDamage reads them, so registration has to come first.
	 */
	private Icon[] blockBreakTextures;
	/**
	 * Scratch buffer for reading a single occlusion query value, which is always taken from index
	 * 0.
	 */
	public IntBuffer queryBuffer;
	private int minZ;
	public int lastSectionY;
	private int starList;
	/**
	 * Number of renderEntities calls still to be skipped. It starts at 2 and markAllDirty sets it
	 * back to 2 after each grid rebuild.
	 */
	private int skipFrames;
	/**
	 * Grid cells stored x-fastest, so the index is (z * sectionsY + y) * sectionsX + x. For
	 * example, with sectionsX = 5 and sectionsY = 16, cell (1, 2, 3) sits at (3 * 16 + 2) * 5 + 1
	 * = 251.
	 */
	private RenderChunk[] chunks;
	private int totalEntityCount;
	private int maxX;
	private static final String EMPTY_STRING = "";
	private int hiddenEntityCount;
	public double cachedCameraZ;
	private int maxY;
	/**
	 * Four reusable batches. renderChunkPass resets them, groups chunk display lists into them by
	 * position, then sorts the array in place.
	 */
	private DisplayListBatch[] renderPasses;
	private int cloudList;
	private int sectionsX;
	private int renderedEntities;
	/**
	 * Holds the same RenderChunk objects as chunks, reordered by distance to the viewer. It gives
	 * front-to-back drawing and the order in which occlusion batches grow.
	 */
	private RenderChunk[] sortedChunks;
	private final TextureManager textureManager;
	private GameContext renderContext;
	/**
	 * Incremented by updateFrustum, which uses it to spread frustum rechecks of visible chunks
	 * over 16 calls.
	 */
	public int frameCounter;
	/**
	 * Maps a BlockPos to the record sound started there, so a later playRecord at the same
	 * position can stop it.
	 */
	private final Map blockDamageMap;
	/**
	 * Maps a breaker id to its BlockDamageEntry, so each breaker has at most one damaged block at
	 * a time.
	 */
	private final Map damagedBlocks;
	private int sectionsZ;
	private int sectionsY;
	private int voidList;
	public int lastSectionX;
	/**
	 * Query object names generated once in the constructor, one for each cell the largest grid can
	 * hold. They are only allocated when occlusion is supported.
	 */
	private IntBuffer occlusionQueries;
	public double cachedCameraY;
	private boolean occlusionEnabled;
	private static final ResourceLocation skyboxTexture;
	private static final ResourceLocation moonTexture = new ResourceLocation(StringTableA.decodeString(""));
	public double lastY;
	private List chunksToRender;
	public List entityRenderers = new ArrayList<>();
	private int occludedChunkCount;
	public double lastZ;
	public int lastSectionZ;
	public double cachedCameraX;
	/**
	 * First id of a block of display lists. markAllDirty hands each grid cell three consecutive
	 * ids from here, in its loop order.
	 */
	private int bufferBase;

	/**
	 * Resolves three of the four texture locations once, when the class loads; moonTexture is
	 * resolved in its field initialiser.
	 */
	static
	{
		sunTexture = new ResourceLocation(StringTableB.xorDecode(""));
		cloudTexture = new ResourceLocation(StringTableA.decodeString(""));
		skyboxTexture = new ResourceLocation(StringTableB.xorDecode(""));
	}

	/**
	 * Draws the twelve edges of box with three batch flushes. The first flush is a closed loop of
	 * five vertices around the bottom face, where the last vertex repeats the first. The second is
	 * the same loop around the top face. The third is the four vertical edges as vertex pairs. A
	 * color of -1 leaves the batch colour untouched, which drawSelectionBox relies on after
	 * setting the GL colour itself.
	 */
	public static void drawOutlinedBox(BoundingBox box, int color)
	{
		VertexBatch batch = VertexBatch.shared;
		batch.begin(3);

		if(color != -1)
		{
			batch.setColor(color);
		}

		batch.addVertex(box.minX, box.minY, box.minZ);
		batch.addVertex(box.maxX, box.minY, box.minZ);
		batch.addVertex(box.maxX, box.minY, box.maxZ);
		batch.addVertex(box.minX, box.minY, box.maxZ);
		batch.addVertex(box.minX, box.minY, box.minZ);
		batch.flush();
		batch.begin(3);

		if(color != -1)
		{
			batch.setColor(color);
		}

		batch.addVertex(box.minX, box.maxY, box.minZ);
		batch.addVertex(box.maxX, box.maxY, box.minZ);
		batch.addVertex(box.maxX, box.maxY, box.maxZ);
		batch.addVertex(box.minX, box.maxY, box.maxZ);
		batch.addVertex(box.minX, box.maxY, box.minZ);
		batch.flush();
		batch.begin(1);

		if(color != -1)
		{
			batch.setColor(color);
		}

		batch.addVertex(box.minX, box.minY, box.minZ);
		batch.addVertex(box.minX, box.maxY, box.minZ);
		batch.addVertex(box.maxX, box.minY, box.minZ);
		batch.addVertex(box.maxX, box.maxY, box.minZ);
		batch.addVertex(box.maxX, box.minY, box.maxZ);
		batch.addVertex(box.maxX, box.maxY, box.maxZ);
		batch.addVertex(box.minX, box.minY, box.maxZ);
		batch.addVertex(box.minX, box.maxY, box.maxZ);
		batch.flush();
	}

	/**
	 * Re-centres the fixed grid on a block position without reallocating. Each column keeps its
	 * array slot but moves to the copy of its base offset that lies within half a grid width of
	 * the camera, so the grid scrolls like a torus. Y is never wrapped, and sections keep heights
	 * 0 to (sectionsY - 1) * 16. Example: sectionsX = 5 and camera x = 100 give origins 64, 80,
	 * 96, 112 and 128, covering blocks 64..143 around the camera.
	 */
	private void rebuildChunkGrid(int x, int y, int z)
	{
		// Shifts the position by half a section, so wrapping is judged against section centres
		// rather than corners.
		y -= 8;
		z -= 8;
		x -= 8;
		minX = Integer.MAX_VALUE;
		minY = Integer.MAX_VALUE;
		minZ = Integer.MAX_VALUE;
		maxX = Integer.MIN_VALUE;
		maxY = Integer.MIN_VALUE;
		maxZ = Integer.MIN_VALUE;
		// Y and Z reuse this x-based width, so sectionsZ is expected to equal sectionsX, which
		// markAllDirty guarantees.
		int gridWidth = sectionsX * 16;
		int halfWidth = gridWidth / 2;

		for(int sectionX = 0; sectionX < sectionsX; ++sectionX)
		{
			int baseX = sectionX * 16;
			int shiftedX = baseX + halfWidth - x;

			// Java division truncates toward zero. Subtracting gridWidth - 1 first turns it into
			// floor division for negatives: -52 becomes -131, and -131 / 80 = -1, where -52 / 80
			// would give 0.
			if(shiftedX < 0)
			{
				shiftedX -= gridWidth - 1;
			}

			// wrap the section into the grid around the camera
			int chunkX = baseX - shiftedX / gridWidth * gridWidth;

			if(chunkX < minX)
			{
				minX = chunkX;
			}

			if(chunkX > maxX)
			{
				maxX = chunkX;
			}

			for(int sectionZ = 0; sectionZ < sectionsZ; ++sectionZ)
			{
				int baseZ = sectionZ * 16;
				int shiftedZ = baseZ + halfWidth - z;

				if(shiftedZ < 0)
				{
					shiftedZ -= gridWidth - 1;
				}

				int chunkZ = baseZ - shiftedZ / gridWidth * gridWidth;

				if(chunkZ < minZ)
				{
					minZ = chunkZ;
				}

				if(chunkZ > maxZ)
				{
					maxZ = chunkZ;
				}

				for(int sectionY = 0; sectionY < sectionsY; ++sectionY)
				{
					int chunkY = sectionY * 16;

					if(chunkY < minY)
					{
						minY = chunkY;
					}

					if(chunkY > maxY)
					{
						maxY = chunkY;
					}

					RenderChunk chunk = chunks[(sectionZ * sectionsY + sectionY) * sectionsX + sectionX];
					// Read before setPosition, so a chunk that was already queued is not added to
					// chunksToRender a second time.
					boolean wasQueued = chunk.dirty;
					chunk.setPosition(chunkX, chunkY, chunkZ);

					if(!wasQueued && chunk.dirty)
					{
						chunksToRender.add(chunk);
					}
				}
			}
		}
	}

	/**
	 * Records break progress 0..9 for a breaker; any other progress removes that breaker's entry.
	 * A new entry replaces the old one when the breaker moves to another block; otherwise progress
	 * and tick are updated in place. tickMeshes drops entries that have not been updated for over
	 * 400 ticks.
	 */
	@Override
	public void setBlockDamage(int breakerId, int x, int y, int z, int progress)
	{
		if(progress >= 0 && progress < 10)
		{
			BlockDamageEntry entry;

			if((entry = (BlockDamageEntry)damagedBlocks.get(breakerId)) == null || entry.getX() != x || entry.getY() != y || entry.getZ() != z)
			{
				entry = new BlockDamageEntry(breakerId, x, y, z);
				damagedBlocks.put(breakerId, entry);
			}

			entry.setProgress(progress);
			entry.setTick(tickCounter);
			return;
		}

		// Reached for progress below 0 or above 9; the id is boxed so the lookup matches the
		// Integer keys stored by put.
		damagedBlocks.remove(Integer.valueOf(breakerId));
	}

	/**
	 * Outlines the targeted block, but only in pass 0 and only for block hits; hit.count,
	 * hit.start and hit.length serve as the block's x, y and z. The outline is grown by 0.002 on
	 * every side so its lines sit just outside the faces. It is shifted by the viewer position
	 * interpolated with partialTicks, because the world is drawn relative to the camera. Depth
	 * writes are off while drawing and turned back on afterwards.
	 */
	public void drawSelectionBox(PlayerEntity player, ChunkLink hit, int pass, float partialTicks)
	{
		if(pass == 0 && hit.mode == LinkMode.BLOCK)
		{
			GL11.glEnable(GL11.GL_BLEND);
			GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
			GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
			GL11.glLineWidth(2.0F);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glDepthMask(false);
			float expand = 0.002F;
			BlockState block;

			// Air has no outline to draw, so it is skipped; the GL state below is still restored.
			if((block = world.getBlockAt(hit.count, hit.start, hit.length)).getMaterial() != Material.AIR)
			{
				block.renderShape(world, hit.count, hit.start, hit.length);
				double viewX = player.lastTickPosX + (player.posX - player.lastTickPosX) * partialTicks;
				double viewY = player.lastTickPosY + (player.posY - player.lastTickPosY) * partialTicks;
				double viewZ = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partialTicks;
				drawOutlinedBox(block.getOutline(world, hit.count, hit.start, hit.length).expand(expand, expand, expand).translated(-viewX, -viewY, -viewZ), -1);
			}

			GL11.glDepthMask(true);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_BLEND);
		}
	}

	/**
	 * Only raises the flag; the actual recompilation waits for the next renderEntities call.
	 */
	@Override
	public void markEntityListDirty()
	{
		needsRebuild = true;
	}

	/**
	 * Handles event types 1013 and 1018 and ignores all others. Both play at the tracked entity's
	 * position pushed toward the event. When the event lies exactly on the viewer (distance 0),
	 * the sound stays at the viewer. With no tracked entity, nothing plays.
	 */
	@Override
	public void playGlobalSound(int type, int x, int y, int z, int data)
	{
		Random random = world.rand;

		switch(type)
		{
		case 1013:
		case 1018:
			while(true)
			{
				if(0 == 0)
				{
					if(renderContext.trackedEntity != null)
					{
						double dx = x - renderContext.trackedEntity.posX;
						double dy = y - renderContext.trackedEntity.posY;
						double dz = z - renderContext.trackedEntity.posZ;
						double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
						double soundX = renderContext.trackedEntity.posX;
						double soundY = renderContext.trackedEntity.posY;
						double soundZ = renderContext.trackedEntity.posZ;

						// place the sound two blocks from the viewer towards the source
						if(distance > 0.0D)
						{
							// Example: a source 10 blocks east gives a unit vector (1, 0, 0), so
							// the sound plays at the viewer plus (2, 0, 0), however far away the
							// event is.
							soundX += dx / distance * 2.0D;
							soundY += dy / distance * 2.0D;
							soundZ += dz / distance * 2.0D;
						}

						if(type == 1013)
						{
							world.playSoundAt(soundX, soundY, soundZ, StringTableA.decodeString(""), 1.0F, 1.0F, false);
							return;
						}

						if(type == 1018)
						{
							world.playSoundAt(soundX, soundY, soundZ, StringTableB.xorDecode(""), 5.0F, 1.0F, false);
						}
					}

					return;
				}
			}
		default:
			break;
		}
	}

	/**
	 * Queues every grid cell that overlaps the inclusive block range. Block coordinates become
	 * section coordinates by floor division, then cell coordinates by a modulo of the grid size
	 * with negatives lifted into range. For example, section -1 with sectionsX = 5 gives -1 % 5 =
	 * -1, which becomes 4. A range wider than the grid reaches the same cell more than once.
	 */
	public void markRangeDirty(int fromX, int fromY, int fromZ, int toX, int toY, int toZ)
	{
		int sectionFromX = MathHelper.floorDiv(fromX, 16);
		int sectionFromY = MathHelper.floorDiv(fromY, 16);
		int sectionFromZ = MathHelper.floorDiv(fromZ, 16);
		int sectionToX = MathHelper.floorDiv(toX, 16);
		int sectionToY = MathHelper.floorDiv(toY, 16);
		int sectionToZ = MathHelper.floorDiv(toZ, 16);

		for(int sectionX = sectionFromX; sectionX <= sectionToX; ++sectionX)
		{
			int gridX = sectionX % sectionsX;

			if(gridX < 0)
			{
				gridX += sectionsX;
			}

			for(int sectionY = sectionFromY; sectionY <= sectionToY; ++sectionY)
			{
				int gridY = sectionY % sectionsY;

				if(gridY < 0)
				{
					gridY += sectionsY;
				}

				for(int sectionZ = sectionFromZ; sectionZ <= sectionToZ; ++sectionZ)
				{
					int gridZ = sectionZ % sectionsZ;

					if(gridZ < 0)
					{
						gridZ += sectionsZ;
					}

					int index = (gridZ * sectionsY + gridY) * sectionsX + gridX;
					RenderChunk chunk;

					// Only chunks that are not already dirty are added, which keeps repeated
					// requests from piling duplicates into chunksToRender.
					if((chunk = chunks[index]) != null && !chunk.dirty)
					{
						chunksToRender.add(chunk);
						chunk.queueRebuild();
					}
				}
			}
		}
	}

	/**
	 * Emits up to 1500 star quads into the shared batch while the constructor compiles starList.
	 * The fixed seed makes the sky identical on every run. Each candidate picks a point in the
	 * cube from -1 to 1 and is kept only if it lies inside the unit sphere and beyond radius 0.1.
	 * This spreads directions evenly and avoids normalising a near-zero vector. Kept directions
	 * are pushed out to radius 100, with a quad half-size of 0.15 to 0.25.
	 */
	private void buildStarField()
	{
		Random random = new Random(10842L);
		VertexBatch batch = VertexBatch.shared;
		batch.beginQuads();

		for(int star = 0; star < 1500; ++star)
		{
			double x = random.nextFloat() * 2.0F - 1.0F;
			double y = random.nextFloat() * 2.0F - 1.0F;
			double z = random.nextFloat() * 2.0F - 1.0F;
			double size = 0.15F + random.nextFloat() * 0.1F;
			double lengthSq = x * x + y * y + z * z;

			if(lengthSq < 1.0D && lengthSq > 0.01D)
			{
				double inverseLength = 1.0D / Math.sqrt(lengthSq);
				double dirX = x * inverseLength;
				double dirY = y * inverseLength;
				double dirZ = z * inverseLength;
				double centerX = dirX * 100.0D;
				double centerY = dirY * 100.0D;
				double centerZ = dirZ * 100.0D;
				// Yaw and pitch turn the flat quad to face the origin, and a random roll spins it
				// so the stars do not all share one orientation.
				double yaw = Math.atan2(dirX, dirZ);
				double yawSin = Math.sin(yaw);
				double yawCos = Math.cos(yaw);
				double pitch = Math.atan2(Math.sqrt(dirX * dirX + dirZ * dirZ), dirY);
				double pitchSin = Math.sin(pitch);
				double pitchCos = Math.cos(pitch);
				double roll = random.nextDouble() * Math.PI * 2.0D;
				double rollSin = Math.sin(roll);
				double rollCos = Math.cos(roll);

				for(int corner = 0; corner < 4; ++corner)
				{
					double depth = 0.0D;
					// For corners 0 to 3, these give (-1,-1), (-1,1), (1,1) and (1,-1) times size,
					// which winds the quad in order around its centre.
					double cornerU = ((corner & 2) - 1) * size;
					double cornerV = ((corner + 1 & 2) - 1) * size;
					double rolledU = cornerU * rollCos - cornerV * rollSin;
					double rolledV = cornerV * rollCos + cornerU * rollSin;
					double offsetY = rolledU * pitchSin + depth * pitchCos;
					double pitched = depth * pitchSin - rolledU * pitchCos;
					double offsetX = pitched * yawSin - rolledV * yawCos;
					double offsetZ = rolledV * yawSin + pitched * yawCos;
					batch.addVertex(centerX + offsetX, centerY + offsetY, centerZ + offsetZ);
				}
			}
		}

		batch.flush();
	}

	/**
	 * For sorted chunks in [from, to) with a query in flight (auxFlag), this polls whether the
	 * result is ready. When it is, the method clears the flag and sets active to whether any
	 * samples passed. Unready results stay pending, and the chunk keeps its previous active value
	 * until a later call. The result itself is only fetched after availability is confirmed, so
	 * this loop does not stall waiting for it.
	 */
	private void updateOcclusionFlags(int from, int to)
	{
		for(int index = from; index < to; ++index)
		{
			if(sortedChunks[index].auxFlag)
			{
				queryBuffer.clear();
				ARBOcclusionQuery.glGetQueryObjectuARB(sortedChunks[index].auxIndex, ARBOcclusionQuery.GL_QUERY_RESULT_AVAILABLE_ARB, queryBuffer);

				if(queryBuffer.get(0) != 0)
				{
					sortedChunks[index].auxFlag = false;
					queryBuffer.clear();
					ARBOcclusionQuery.glGetQueryObjectuARB(sortedChunks[index].auxIndex, ARBOcclusionQuery.GL_QUERY_RESULT_ARB, queryBuffer);
					sortedChunks[index].active = queryBuffer.get(0) != 0;
				}
			}
		}
	}

	/**
	 * Draws every DisplayListBatch in the order renderChunkPass sorted them, inside one lightmap
	 * enable and disable pair. The pass argument is not read.
	 */
	public void renderAllLists(int pass, double partialTicks)
	{
		renderContext.entityRenderer.enableLightmap(partialTicks);

		for(int index = 0; index < renderPasses.length; ++index)
		{
			renderPasses[index].render();
		}

		renderContext.entityRenderer.disableLightmap(partialTicks);
	}

	/**
	 * Widens the range by one block on every side, so sections that share a border with the edit
	 * are rebuilt too.
	 */
	@Override
	public void markMeshDirty(int fromX, int fromY, int fromZ, int toX, int toY, int toZ)
	{
		markRangeDirty(fromX - 1, fromY - 1, fromZ - 1, toX + 1, toY + 1, toZ + 1);
	}

	/**
	 * Rebuilds chunks from chunksToRender and compacts the queue. Without force, chunks farther
	 * than 272 from the viewer are kept as candidates in nearest, ordered by sorter, and closer
	 * ones become urgent. With force, only chunks whose visible flag is clear are skipped, and all
	 * others become urgent. Urgent chunks are rebuilt at once, then the candidates held in
	 * nearest. Chunks that were neither rebuilt nor picked stay queued for later calls.
	 */
	public boolean updateRenderers(Creature3 viewer, boolean force)
	{
		int maxNearUpdates = 2;
		RenderChunkSorter sorter = new RenderChunkSorter(viewer);
		RenderChunk[] nearest = new RenderChunk[maxNearUpdates];
		ArrayList urgent = null;
		int queuedCount = chunksToRender.size();
		int urgentCount = 0;
		world.profiler.push(StringTableA.decodeString(""));

		for(int index = 0; index < queuedCount; ++index)
		{
			RenderChunk chunk;

			if((chunk = (RenderChunk)chunksToRender.get(index)) != null)
			{
				if(!force)
				{
					// The comparison uses whatever unit distanceToCamera returns; the threshold of
					// 272 splits nearby work from deferred work.
					if(chunk.distanceToCamera(viewer) > 272.0F)
					{
						int slot = 0;

						while(slot < maxNearUpdates && (nearest[slot] == null || sorter.compare(nearest[slot], chunk) <= 0))
						{
							++slot;
						}

						if(--slot > 0)
						{
							int shift = slot;

							while(true)
							{
								if(--shift == 0)
								{
									nearest[slot] = chunk;
									break;
								}

								nearest[shift - 1] = nearest[shift];
							}
						}

						continue;
					}
				}
				else if(!chunk.visible)
				{
					continue;
				}

				if(urgent == null)
				{
					urgent = new ArrayList<>();
				}

				++urgentCount;
				urgent.add(chunk);
				// The slot is nulled rather than removed so indices stay stable during the scan;
				// the compaction below drops the nulls.
				chunksToRender.set(index, null);
			}
		}

		world.profiler.pop();
		world.profiler.push(StringTableB.xorDecode(""));

		if(urgent != null)
		{
			if(urgent.size() > 1)
			{
				// Ordering is left to sorter. The loop then runs from the end, so the element
				// sorted last is rebuilt first.
				Collections.sort(urgent, sorter);
			}

			for(int index = urgent.size() - 1; index >= 0; --index)
			{
				RenderChunk chunk = (RenderChunk)urgent.get(index);
				chunk.updateRenderer(viewer);
				// Clearing dirty after the rebuild lets markRangeDirty and renderLayer queue this
				// chunk again on a later change.
				chunk.dirty = false;
			}
		}

		world.profiler.pop();
		int nearCount = 0;
		world.profiler.push(StringTableA.decodeString(""));

		for(int slot = maxNearUpdates - 1; slot >= 0; --slot)
		{
			RenderChunk chunk;

			if((chunk = nearest[slot]) != null)
			{
				// An invisible candidate in a lower slot stops the loop and clears nearest[0], so
				// the compaction keeps it queued instead of dropping it.
				if(!chunk.visible && slot != maxNearUpdates - 1)
				{
					nearest[slot] = null;
					nearest[0] = null;
					break;
				}

				nearest[slot].updateRenderer(viewer);
				++nearCount;
				nearest[slot].dirty = false;
			}
		}

		world.profiler.pop();
		world.profiler.push(StringTableB.xorDecode(""));
		int readIndex = 0;
		int writeIndex = 0;
		int total = chunksToRender.size();

		// compact the queue, dropping the entries that were just rebuilt
		for(; readIndex != total; ++readIndex)
		{
			RenderChunk chunk;

			if((chunk = (RenderChunk)chunksToRender.get(readIndex)) != null)
			{
				boolean rebuilt = false;

				for(int slot = 0; slot < maxNearUpdates && !rebuilt; ++slot)
				{
					if(chunk == nearest[slot])
					{
						rebuilt = true;
					}
				}

				if(!rebuilt)
				{
					// The write only happens once an earlier entry has been dropped, which saves
					// redundant set calls on a queue with no gaps.
					if(writeIndex != readIndex)
					{
						chunksToRender.set(writeIndex, chunk);
					}

					++writeIndex;
				}
			}
		}

		world.profiler.pop();
		world.profiler.push(StringTableA.decodeString(""));

		// At this point readIndex equals total, so this trims the stale tail from the end and each
		// remove shifts no elements.
		while(--readIndex >= writeIndex)
		{
			chunksToRender.remove(readIndex);
		}

		world.profiler.pop();
		// Example: 5 chunks queued, 3 urgent and 1 from nearest gives 5 against 4, so the result
		// is false and the caller knows work remains.
		return queuedCount == urgentCount + nearCount;
	}

	/**
	 * Rechecks the frustum for non-empty chunks. Chunks marked not visible are rechecked on every
	 * call, and visible ones only when (index + frameCounter) is a multiple of 16, so each visible
	 * chunk is rechecked once per 16 calls. At frameCounter 5, for example, visible chunks 11 and
	 * 27 are rechecked. Empty chunks keep whatever flag they had.
	 */
	public void updateFrustum(PointVisitor frustum, float partialTicks)
	{
		for(int index = 0; index < chunks.length; ++index)
		{
			if(!chunks[index].isEmpty() && (!chunks[index].visible || (index + frameCounter & 0xf) == 0))
			{
				chunks[index].updateInFrustum(frustum);
			}
		}

		++frameCounter;
	}

	/**
	 * Reports the rendered, total and hidden entity counts from the latest renderEntities call,
	 * followed by the remainder total - hidden - rendered.
	 */
	public String getDebugString()
	{
		return new StringBuilder(StringTableB.xorDecode("")).append(renderedEntities).append(EMPTY_STRING).append(totalEntityCount)
				.append(StringTableA.decodeString("")).append(hiddenEntityCount)
				.append(StringTableB.xorDecode("")).append(totalEntityCount - hiddenEntityCount - renderedEntities).toString();
	}

	/**
	 * Overlays break-stage icons on damaged blocks. An entry whose corner is more than 32 blocks
	 * (squared distance 1024) from the interpolated viewer is removed from damagedBlocks for good,
	 * not just skipped. Air blocks are skipped but keep their entries. The method changes no GL
	 * state when no block is damaged.
	 */
	public void drawBlockDamage(VertexBatch batch, PlayerEntity player, float partialTicks)
	{
		double viewX = player.lastTickPosX + (player.posX - player.lastTickPosX) * partialTicks;
		double viewY = player.lastTickPosY + (player.posY - player.lastTickPosY) * partialTicks;
		double viewZ = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partialTicks;

		if(!damagedBlocks.isEmpty())
		{
			GlStateHelper.blendFuncSeparate(774, 768, 1, 0);
			textureManager.bind(TextureAtlas.blocksTexture);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
			GL11.glPushMatrix();
			// A negative polygon offset pulls the overlay toward the camera, so it passes the
			// depth test against the block face it covers.
			GL11.glPolygonOffset(-3.0F, -3.0F);
			GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
			GL11.glEnable(GL11.GL_ALPHA_TEST);
			batch.beginQuads();
			// Translating the batch by the negative view position lets renderWithIcon take plain
			// world block coordinates.
			batch.setTranslation(-viewX, -viewY, -viewZ);
			batch.disableColor();
			Iterator iterator = damagedBlocks.values().iterator();

			while(iterator.hasNext())
			{
				BlockDamageEntry entry = (BlockDamageEntry)iterator.next();
				double dx = entry.getX() - viewX;
				double dy = entry.getY() - viewY;
				double dz = entry.getZ() - viewZ;

				if(dx * dx + dy * dy + dz * dz > 1024.0D)
				{
					iterator.remove();
					continue;
				}

				BlockState block;

				if((block = world.getBlockAt(entry.getX(), entry.getY(), entry.getZ())).getMaterial() != Material.AIR)
				{
					// The index is safe only because setBlockDamage stores progress values of 0..9
					// and nothing else.
					renderSettings.renderWithIcon(block, entry.getX(), entry.getY(), entry.getZ(), blockBreakTextures[entry.getProgress()]);
				}
			}

			batch.flush();
			batch.setTranslation(0.0D, 0.0D, 0.0D);
			GL11.glDisable(GL11.GL_ALPHA_TEST);
			GL11.glPolygonOffset(0.0F, 0.0F);
			GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
			GL11.glEnable(GL11.GL_ALPHA_TEST);
			GL11.glDepthMask(true);
			GL11.glPopMatrix();
			return;
		}
	}

	/**
	 * Draws the sky behind the world with depth writes off, so later geometry overdraws it. When
	 * the provider type is 1, it draws a textured box of six faces (the same quad rotated into
	 * place each time) and returns. For surface worlds it draws, in order: the sky-colour plane,
	 * an optional sunset fan, the sun and moon rotated by the celestial angle, stars, and a lower
	 * plane tied to the horizon. Other worlds draw nothing.
	 */
	public void renderSky(float partialTicks)
	{
		if(((ServerWorld)renderContext.world).provider.type == 1)
		{
			GL11.glDisable(GL11.GL_FOG);
			GL11.glDisable(GL11.GL_ALPHA_TEST);
			GL11.glEnable(GL11.GL_BLEND);
			GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
			Lighting.disableLighting();
			GL11.glDepthMask(false);
			textureManager.bind(skyboxTexture);
			VertexBatch batch = VertexBatch.shared;

			for(int face = 0; face < 6; ++face)
			{
				GL11.glPushMatrix();

				if(face == 1)
				{
					GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
				}

				if(face == 2)
				{
					GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
				}

				if(face == 3)
				{
					GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
				}

				if(face == 4)
				{
					GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
				}

				if(face == 5)
				{
					GL11.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
				}

				batch.beginQuads();
				batch.setColor(2631720);
				batch.setOffsets(-100.0D, -100.0D, -100.0D, 0.0D, 0.0D);
				batch.setOffsets(-100.0D, -100.0D, 100.0D, 0.0D, 16.0D);
				batch.setOffsets(100.0D, -100.0D, 100.0D, 16.0D, 16.0D);
				batch.setOffsets(100.0D, -100.0D, -100.0D, 16.0D, 0.0D);
				batch.flush();
				GL11.glPopMatrix();
			}

			GL11.glDepthMask(true);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glEnable(GL11.GL_ALPHA_TEST);
			return;
		}

		if(((ServerWorld)renderContext.world).provider.isSurfaceWorld())
		{
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			Vec3 skyColor = world.getSkyColor(renderContext.trackedEntity, partialTicks);
			float red = (float)skyColor.x;
			float green = (float)skyColor.y;
			float blue = (float)skyColor.z;

			// anaglyph colour mixing
			if(renderContext.gameSettings.anaglyph)
			{
				// The weights 30, 59 and 11 give red a luminance; green and blue keep 70% of their
				// own value plus 30% of red. For example, (1, 0, 0) becomes (0.3, 0.3, 0.3).
				float mixedRed = (red * 30.0F + green * 59.0F + blue * 11.0F) / 100.0F;
				float mixedGreen = (red * 30.0F + green * 70.0F) / 100.0F;
				float mixedBlue = (red * 30.0F + blue * 70.0F) / 100.0F;
				red = mixedRed;
				green = mixedGreen;
				blue = mixedBlue;
			}

			GL11.glColor3f(red, green, blue);
			VertexBatch batch = VertexBatch.shared;
			GL11.glDepthMask(false);
			GL11.glEnable(GL11.GL_FOG);
			GL11.glColor3f(red, green, blue);
			GL11.glCallList(cloudList);
			GL11.glDisable(GL11.GL_FOG);
			GL11.glDisable(GL11.GL_ALPHA_TEST);
			GL11.glEnable(GL11.GL_BLEND);
			GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
			Lighting.disableLighting();
			float[] sunsetColor;

			// When getSunsetColors returns null, no fan is drawn.
			if((sunsetColor = world.provider.getSunsetColors(world.getCelestialAngle(partialTicks), partialTicks)) != null)
			{
				GL11.glDisable(GL11.GL_TEXTURE_2D);
				GL11.glShadeModel(GL11.GL_SMOOTH);
				GL11.glPushMatrix();
				GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
				// Flips the fan to the other side of the sky when the sine of the celestial angle
				// is negative.
				GL11.glRotatef(MathHelper.sinLookup(world.getCelestialAngleRadians(partialTicks)) < 0.0F ? 180.0F : 0.0F, 0.0F, 0.0F, 1.0F);
				GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
				float sunsetRed = sunsetColor[0];
				float sunsetGreen = sunsetColor[1];
				float sunsetBlue = sunsetColor[2];

				if(renderContext.gameSettings.anaglyph)
				{
					float mixedRed = (sunsetRed * 30.0F + sunsetGreen * 59.0F + sunsetBlue * 11.0F) / 100.0F;
					float mixedGreen = (sunsetRed * 30.0F + sunsetGreen * 70.0F) / 100.0F;
					float mixedBlue = (sunsetRed * 30.0F + sunsetBlue * 70.0F) / 100.0F;
					sunsetRed = mixedRed;
					sunsetGreen = mixedGreen;
					sunsetBlue = mixedBlue;
				}

				// The fan centre carries the sunset alpha and all rim vertices are transparent, so
				// the glow fades outward. There are 17 rim points, because segments 0 and 16
				// coincide and close the circle.
				batch.begin(6);
				batch.setColorRGBA(sunsetRed, sunsetGreen, sunsetBlue, sunsetColor[3]);
				batch.addVertex(0.0D, 100.0D, 0.0D);
				int segments = 16;
				batch.setColorRGBA(sunsetColor[0], sunsetColor[1], sunsetColor[2], 0.0F);

				for(int segment = 0; segment <= segments; ++segment)
				{
					float angle = segment * 3.1415927F * 2.0F / segments;
					float sin = MathHelper.sinLookup(angle);
					float cos = MathHelper.cosLookup(angle);
					float alpha = sunsetColor[3];
					// Rim points lie on a circle of radius 120, tilted along the third axis by cos
					// * 40 * alpha, so a stronger sunset bends the fan further.
					batch.addVertex(sin * 120.0F, cos * 120.0F, -cos * 40.0F * alpha);
				}

				batch.flush();
				GL11.glPopMatrix();
				GL11.glShadeModel(GL11.GL_FLAT);
			}

			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GlStateHelper.blendFuncSeparate(770, 1, 1, 0);
			GL11.glPushMatrix();
			// Rain fades the sun, moon and stars; rain strength 0.25, for example, gives alpha
			// 0.75, and full rain hides them.
			float brightness = 1.0F - world.getRainStrength(partialTicks);
			float offsetX = 0.0F;
			float offsetY = 0.0F;
			float offsetZ = 0.0F;
			GL11.glColor4f(1.0F, 1.0F, 1.0F, brightness);
			GL11.glTranslatef(offsetX, offsetY, offsetZ);
			GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
			GL11.glRotatef(world.getCelestialAngle(partialTicks) * 360.0F, 1.0F, 0.0F, 0.0F);
			float sunSize = 30.0F;
			textureManager.bind(sunTexture);
			batch.beginQuads();
			batch.setOffsets(-sunSize, 100.0D, -sunSize, 0.0D, 0.0D);
			batch.setOffsets(sunSize, 100.0D, -sunSize, 1.0D, 0.0D);
			batch.setOffsets(sunSize, 100.0D, sunSize, 1.0D, 1.0D);
			batch.setOffsets(-sunSize, 100.0D, sunSize, 0.0D, 1.0D);
			batch.flush();
			float moonSize = 20.0F;
			textureManager.bind(moonTexture);
			int moonPhase = world.getMoonPhase();
			// The phase picks a cell of a 4 x 2 layout. Phase 5, for example, gives column 1 and
			// row 1, so u runs 0.25..0.5 and v runs 0.5..1.
			int phaseColumn = moonPhase % 4;
			int phaseRow = moonPhase / 4 % 2;
			float minU = (phaseColumn + 0) / 4.0F;
			float minV = (phaseRow + 0) / 2.0F;
			float maxU = (phaseColumn + 1) / 4.0F;
			float maxV = (phaseRow + 1) / 2.0F;
			batch.beginQuads();
			// The moon quad sits at y = -100, opposite the sun at +100, so the two turn together
			// around the same rotation.
			batch.setOffsets(-moonSize, -100.0D, moonSize, maxU, maxV);
			batch.setOffsets(moonSize, -100.0D, moonSize, minU, maxV);
			batch.setOffsets(moonSize, -100.0D, -moonSize, minU, minV);
			batch.setOffsets(-moonSize, -100.0D, -moonSize, maxU, minV);
			batch.flush();
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			// Stars use the same rain factor, and at zero brightness the star list is not called
			// at all.
			float starBrightness = world.getStarBrightness(partialTicks) * brightness;

			if(starBrightness > 0.0F)
			{
				GL11.glColor4f(starBrightness, starBrightness, starBrightness, starBrightness);
				GL11.glCallList(starList);
			}

			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glEnable(GL11.GL_ALPHA_TEST);
			GL11.glEnable(GL11.GL_FOG);
			GL11.glPopMatrix();
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glColor3f(0.0F, 0.0F, 0.0F);
			double belowHorizon;

			// belowHorizon is negative when the player is below the world horizon. In that case a
			// black box is drawn around the camera, from one block down to 65 below the horizon;
			// 10 blocks under the horizon, for example, spans y -55 to -1 relative to the camera.
			if((belowHorizon = renderContext.player.getPosition(partialTicks).y - world.getHorizon()) < 0.0D)
			{
				GL11.glPushMatrix();
				GL11.glTranslatef(0.0F, 12.0F, 0.0F);
				GL11.glCallList(voidList);
				GL11.glPopMatrix();
				float half = 1.0F;
				float top = -(float)(belowHorizon + 65.0D);
				float bottom = -half;
				batch.beginQuads();
				batch.setColorAlpha(0, 255);
				batch.addVertex(-half, top, half);
				batch.addVertex(half, top, half);
				batch.addVertex(half, bottom, half);
				batch.addVertex(-half, bottom, half);
				batch.addVertex(-half, bottom, -half);
				batch.addVertex(half, bottom, -half);
				batch.addVertex(half, top, -half);
				batch.addVertex(-half, top, -half);
				batch.addVertex(half, bottom, -half);
				batch.addVertex(half, bottom, half);
				batch.addVertex(half, top, half);
				batch.addVertex(half, top, -half);
				batch.addVertex(-half, top, -half);
				batch.addVertex(-half, top, half);
				batch.addVertex(-half, bottom, half);
				batch.addVertex(-half, bottom, -half);
				batch.addVertex(-half, bottom, -half);
				batch.addVertex(-half, bottom, half);
				batch.addVertex(half, bottom, half);
				batch.addVertex(half, bottom, -half);
				batch.flush();
			}

			boolean skyColored = world.provider.isSkyColored();

			// Darkens and blues the lower plane: sky (1, 1, 1), for example, becomes (0.24, 0.24,
			// 0.7).
			if(skyColored)
			{
				GL11.glColor3f(red * 0.2F + 0.04F, green * 0.2F + 0.04F, blue * 0.6F + 0.1F);
			}
			else
			{
				GL11.glColor3f(red, green, blue);
			}

			GL11.glPushMatrix();
			// voidList was compiled at y = -16, so translating by 16 - belowHorizon puts the plane
			// exactly at horizon height. A camera 20 above the horizon, for example, gets the
			// plane at -16 - 4 = -20.
			GL11.glTranslatef(0.0F, -(float)(belowHorizon - 16.0D), 0.0F);
			GL11.glCallList(voidList);
			GL11.glPopMatrix();
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glDepthMask(true);
		}
	}

	/**
	 * Marks the three-section neighbourhood of one block, with the same one-block margin
	 * markMeshDirty applies to ranges.
	 */
	@Override
	public void markDirty(int x, int y, int z)
	{
		markRangeDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
	}

	/**
	 * Allocates GL resources once, so a GL context must be current. These are a block of display
	 * lists sized for the largest grid, the static entity list, occlusion query objects when
	 * supported, and three consecutive lists: starList, cloudList = starList + 1 and voidList =
	 * starList + 2, compiled here. The chunk grid is not built until setWorld calls markAllDirty.
	 */
	public ChunkRenderer2(GameContext context)
	{
		chunksToRender = new ArrayList<>();
		damagedBlocks = new HashMap<>();
		blockDamageMap = Maps.newHashMap();
		renderDistance = -1;
		skipFrames = 2;
		queryBuffer = BufferFactory.createIntBuffer(64);
		visibleChunks = new ArrayList<>();
		renderPasses = new DisplayListBatch[] { new DisplayListBatch(), new DisplayListBatch(), new DisplayListBatch(), new DisplayListBatch()};
		// These -9999 sentinels make the first renderLayer call see the viewer as moved, so it
		// centres and sorts the grid.
		cachedCameraX = -9999.0D;
		cachedCameraY = -9999.0D;
		cachedCameraZ = -9999.0D;
		lastX = -9999.0D;
		lastY = -9999.0D;
		lastZ = -9999.0D;
		lastSectionX = -999;
		lastSectionY = -999;
		lastSectionZ = -999;
		renderContext = context;
		textureManager = context.getTextureManager();
		// 34 x 34 x 16 cells with three lists each is enough for a grid up to 34 sections wide,
		// which render distance 16 fills with 2 * 16 + 1 = 33.
		int gridSize = 34;
		int gridHeight = 16;
		bufferBase = BufferFactory.generateDisplayLists(gridSize * gridSize * gridHeight * 3);
		needsRebuild = false;
		entityList = BufferFactory.generateDisplayLists(1);
		occlusionEnabled = GlUtil.isOcclusionSupported();

		if(occlusionEnabled)
		{
			queryBuffer.clear();
			// The buffer's position and limit select how many query names glGenQueriesARB writes,
			// one for each cell.
			occlusionQueries = BufferFactory.createIntBuffer(gridSize * gridSize * gridHeight);
			occlusionQueries.clear();
			occlusionQueries.position(0);
			occlusionQueries.limit(gridSize * gridSize * gridHeight);
			ARBOcclusionQuery.glGenQueriesARB(occlusionQueries);
		}

		starList = BufferFactory.generateDisplayLists(3);
		GL11.glPushMatrix();
		GL11.glNewList(starList, 4864);
		buildStarField();
		GL11.glEndList();
		GL11.glPopMatrix();
		VertexBatch batch = VertexBatch.shared;
		cloudList = starList + 1;
		GL11.glNewList(cloudList, 4864);
		int tileSize = 64;
		// tileCount is 256 / 64 + 2 = 6, so x and z run -384, -320, ... 384; that is 13 x 13 tiles
		// of 64 covering -384 to 448.
		int tileCount = 256 / tileSize + 2;
		float skyHeight = 16.0F;

		for(int x = -tileSize * tileCount; x <= tileSize * tileCount; x += tileSize)
		{
			for(int z = -tileSize * tileCount; z <= tileSize * tileCount; z += tileSize)
			{
				batch.beginQuads();
				batch.addVertex(x + 0, skyHeight, z + 0);
				batch.addVertex(x + tileSize, skyHeight, z + 0);
				batch.addVertex(x + tileSize, skyHeight, z + tileSize);
				batch.addVertex(x + 0, skyHeight, z + tileSize);
				batch.flush();
			}
		}

		GL11.glEndList();
		voidList = starList + 2;
		GL11.glNewList(voidList, 4864);
		// The lower plane sits at y = -16, and its vertices are wound opposite to the upper
		// plane's, so it faces the other way.
		float voidHeight = -16.0F;
		batch.beginQuads();

		for(int x = -tileSize * tileCount; x <= tileSize * tileCount; x += tileSize)
		{
			for(int z = -tileSize * tileCount; z <= tileSize * tileCount; z += tileSize)
			{
				batch.addVertex(x + tileSize, voidHeight, z + 0);
				batch.addVertex(x + 0, voidHeight, z + 0);
				batch.addVertex(x + 0, voidHeight, z + tileSize);
				batch.addVertex(x + tileSize, voidHeight, z + tileSize);
			}
		}

		batch.flush();
		GL11.glEndList();
	}

	/**
	 * For surface worlds this hands off to renderCloudsFancy when fancy graphics is on. Otherwise
	 * it draws one flat textured layer of 16 x 16 tiles, each 32 blocks wide, at the provider's
	 * cloud height relative to the viewer. Face culling is off, so the layer shows from both
	 * sides. The texture drifts along x by 0.03 blocks per tick.
	 */
	public void renderClouds(float partialTicks)
	{
		if(((ServerWorld)renderContext.world).provider.isSurfaceWorld())
		{
			if(renderContext.gameSettings.fancyGraphics)
			{
				renderCloudsFancy(partialTicks);
				return;
			}

			GL11.glDisable(GL11.GL_CULL_FACE);
			float viewY = (float)(renderContext.trackedEntity.lastTickPosY + (renderContext.trackedEntity.posY - renderContext.trackedEntity.lastTickPosY) * partialTicks);
			int tileSize = 32;
			int tileCount = 256 / tileSize;
			VertexBatch batch = VertexBatch.shared;
			textureManager.bind(cloudTexture);
			GL11.glEnable(GL11.GL_BLEND);
			GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
			Vec3 cloudColor = world.getCloudColor(partialTicks);
			float red = (float)cloudColor.x;
			float green = (float)cloudColor.y;
			float blue = (float)cloudColor.z;

			if(renderContext.gameSettings.anaglyph)
			{
				float mixedRed = (red * 30.0F + green * 59.0F + blue * 11.0F) / 100.0F;
				float mixedGreen = (red * 30.0F + green * 70.0F) / 100.0F;
				float mixedBlue = (red * 30.0F + blue * 70.0F) / 100.0F;
				red = mixedRed;
				green = mixedGreen;
				blue = mixedBlue;
			}

			// uvScale is 1/2048, so one texture repeat spans 2048 blocks.
			float uvScale = 0.00048828125F;
			double time = tickCounter + partialTicks;
			double cloudX = renderContext.trackedEntity.prevPosX + (renderContext.trackedEntity.posX - renderContext.trackedEntity.prevPosX) * partialTicks + time * 0.029999999329447746D;
			double cloudZ = renderContext.trackedEntity.prevPosZ + (renderContext.trackedEntity.posZ - renderContext.trackedEntity.prevPosZ) * partialTicks;
			int wrapX = MathHelper.floorToInt(cloudX / 2048.0D);
			int wrapZ = MathHelper.floorToInt(cloudZ / 2048.0D);
			// Whole multiples of 2048 are removed to keep the offsets small, so the float UVs keep
			// their precision. Because the texture repeats at that span, the picture does not
			// jump: cloudX 5000, for example, gives wrap 2 and offset 904.
			double offsetX = cloudX - wrapX * 2048;
			double offsetZ = cloudZ - wrapZ * 2048;
			// The 0.33 lifts the layer slightly above the provider height, and subtracting viewY
			// makes it camera-relative.
			float cloudY = world.provider.getCloudHeight() - viewY + 0.33F;
			float baseU = (float)(offsetX * uvScale);
			float baseV = (float)(offsetZ * uvScale);
			batch.beginQuads();
			batch.setColorRGBA(red, green, blue, 0.8F);

			for(int x = -tileSize * tileCount; x < tileSize * tileCount; x += tileSize)
			{
				for(int z = -tileSize * tileCount; z < tileSize * tileCount; z += tileSize)
				{
					batch.setOffsets(x + 0, cloudY, z + tileSize, (x + 0) * uvScale + baseU, (z + tileSize) * uvScale + baseV);
					batch.setOffsets(x + tileSize, cloudY, z + tileSize, (x + tileSize) * uvScale + baseU, (z + tileSize) * uvScale + baseV);
					batch.setOffsets(x + tileSize, cloudY, z + 0, (x + tileSize) * uvScale + baseU, (z + 0) * uvScale + baseV);
					batch.setOffsets(x + 0, cloudY, z + 0, (x + 0) * uvScale + baseU, (z + 0) * uvScale + baseV);
				}
			}

			batch.flush();
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glEnable(GL11.GL_CULL_FACE);
			return;
		}
	}

	/**
	 * Registers ten icons, named by a shared prefix plus 0..9, into blockBreakTextures;
	 * drawBlockDamage later indexes this array by progress.
	 */
	public void registerDamageIcons(IconRegister register)
	{
		this.blockBreakTextures = new Icon[10];

		for(int index = 0; index < this.blockBreakTextures.length; ++index)
		{
			blockBreakTextures[index] = register.registerIcon(new StringBuilder(StringTableA.decodeString("")).append(index).toString());
		}
	}

	/**
	 * Wraps spawnParticleInternal so that any throwable becomes a crash report carrying the
	 * particle name and location, rethrown as GameException2. That includes number or index errors
	 * from a malformed id-carrying name. The location text comes through a Callable, so it is
	 * built only when the report asks for it.
	 */
	@Override
	public void spawnParticle(String name, double x, double y, double z, double velocityX, double velocityY, double velocityZ)
	{
		try
		{
			spawnParticleInternal(name, x, y, z, velocityX, velocityY, velocityZ);
			return;
		}
		catch(Throwable e)
		{
			CrashReport report = CrashReport.makeCrashReport(e, StringTableB.xorDecode(""));
			StackTraceReport category = report.makeCategory(StringTableA.decodeString(""));
			category.addCrashSection(StringTableB.xorDecode(""), name);
			category.addCrashSectionCallable(StringTableA.decodeString(""), new Callable()
			{
				private static final String emptyText = "";

				@Override
				public String call()
				{
					return StackTraceReport.getLocationInfo(x, y, z);
				}
			});
			throw new GameException2(report);
		}
	}

	/**
	 * Draws weather effects, loaded entities and block entities for one frame. The first two calls
	 * after a grid rebuild return at once. Culling uses prevPos interpolation, while camera
	 * offsets use lastTickPos. Static entities are replayed from entityList, which is recompiled
	 * first when needsRebuild is set. During compilation the RenderManager camera is zeroed so the
	 * list holds world coordinates, and replay translates by the negative view position. The
	 * getDebugString counters are reset here.
	 */
	public void renderEntities(Creature3 viewer, PointVisitor frustum, float partialTicks)
	{
		if(skipFrames > 0)
		{
			--skipFrames;
			return;
		}

		double cameraX = viewer.prevPosX + (viewer.posX - viewer.prevPosX) * partialTicks;
		double cameraY = viewer.prevPosY + (viewer.posY - viewer.prevPosY) * partialTicks;
		double cameraZ = viewer.prevPosZ + (viewer.posZ - viewer.prevPosZ) * partialTicks;
		world.profiler.push(StringTableB.xorDecode(""));
		EntityRenderDispatcher.instance.cacheActiveRenderInfo(world, renderContext.getTextureManager(), renderContext.fontRenderer, renderContext.trackedEntity, partialTicks);
		RenderManager.instance.cacheActiveRenderInfo(world, renderContext.getTextureManager(), renderContext.fontRenderer, renderContext.trackedEntity, renderContext.pointedEntity, renderContext.gameSettings, partialTicks);
		totalEntityCount = 0;
		renderedEntities = 0;
		hiddenEntityCount = 0;
		Creature3 view = renderContext.trackedEntity;
		double viewX = view.lastTickPosX + (view.posX - view.lastTickPosX) * partialTicks;
		double viewY = view.lastTickPosY + (view.posY - view.lastTickPosY) * partialTicks;
		double viewZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * partialTicks;
		// Published before any renderEntity call, so entity renderers read this frame's camera
		// position.
		EntityRenderDispatcher.staticPlayerX = viewX;
		EntityRenderDispatcher.staticPlayerY = viewY;
		EntityRenderDispatcher.staticPlayerZ = viewZ;
		world.profiler.swap(StringTableA.decodeString(""));

		if(needsRebuild)
		{
			RenderManager.cameraX = 0.0D;
			RenderManager.cameraY = 0.0D;
			RenderManager.cameraZ = 0.0D;
			rebuildEntityList();
		}

		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPushMatrix();
		GL11.glTranslated(-viewX, -viewY, -viewZ);
		GL11.glCallList(entityList);
		GL11.glPopMatrix();
		RenderManager.cameraX = viewX;
		RenderManager.cameraY = viewY;
		RenderManager.cameraZ = viewZ;
		renderContext.entityRenderer.enableLightmap(partialTicks);
		world.profiler.swap(StringTableB.xorDecode(""));
		List entities = world.getLoadedEntities();
		totalEntityCount = entities.size();

		for(int index = 0; index < world.weatherEffects.size(); ++index)
		{
			Entity entity = (Entity)world.weatherEffects.get(index);
			++renderedEntities;

			if(entity.isInFrustum(cameraX, cameraY, cameraZ))
			{
				RenderManager.instance.renderEntity(entity, partialTicks);
			}
		}

		world.profiler.swap(StringTableA.decodeString(""));

		for(int index = 0; index < entities.size(); ++index)
		{
			Entity entity = (Entity)entities.get(index);
			// An entity counts as visible when isInFrustum accepts it for the camera and it also
			// opts out of the frustum test, fits the frustum, or is ridden by the player.
			boolean visible = entity.isInFrustum(cameraX, cameraY, cameraZ) && (entity.ignoreFrustumCheck || frustum.isVisible(entity.boundingBox) || entity.riddenByEntity == renderContext.player);
			EntityBase linked;

			// an entity tied to another one stays visible while its partner is
			if(!visible && entity instanceof EntityBase && (linked = (EntityBase)entity).isEngaged() && linked.getTarget() != null)
			{
				visible = frustum.isVisible(linked.getTarget().boundingBox);
			}

			// The tracked entity is skipped in first person unless it is sleeping, and entities
			// over columns where blockExists fails at y 0 are skipped too.
			if(visible && (entity != renderContext.trackedEntity || renderContext.gameSettings.thirdPersonView != 0 || renderContext.trackedEntity.isSleeping()) && world.blockExists(MathHelper.floorToInt(entity.posX), 0, MathHelper.floorToInt(entity.posZ)))
			{
				++renderedEntities;
				RenderManager.instance.renderEntity(entity, partialTicks);
			}
		}

		world.profiler.swap(StringTableB.xorDecode(""));
		// Block entities are drawn last, with standard lighting turned on for them.
		Lighting.enableLighting();

		for(int index = 0; index < entityRenderers.size(); ++index)
		{
			EntityRenderDispatcher.instance.renderTileEntity((BlockEntity)entityRenderers.get(index), partialTicks);
		}

		renderContext.entityRenderer.disableLightmap(partialTicks);
		world.profiler.pop();
	}

	/**
	 * Stops any record already playing at the position before starting a new one, so a null name
	 * only stops. A known record also shows its title in the in-game GUI. The new sound is stored
	 * under a freshly built BlockPos, so BlockPos equality decides whether a later call finds it.
	 */
	@Override
	public void playRecord(String recordName, int x, int y, int z)
	{
		BlockPos pos = new BlockPos(x, y, z);
		AbstractEntityState playing;

		if((playing = (AbstractEntityState)blockDamageMap.get(pos)) != null)
		{
			renderContext.getSoundManager().stopSound(playing);
			blockDamageMap.remove(pos);
		}

		if(recordName != null)
		{
			RecordItem record;

			if((record = RecordItem.getRecord(recordName)) != null)
			{
				renderContext.ingameGui.setRecordPlaying(record.getRecordTitle());
			}

			PositionedSound sound = PositionedSound.forRecord(new ResourceLocation(recordName), x, y, z);
			blockDamageMap.put(pos, sound);
			renderContext.getSoundManager().playSound(sound);
		}
	}

	/**
	 * Draws clouds as slabs. glScalef stretches x and z by 12, so each cell of 8 units covers 96
	 * blocks, and cells -3..4 on both axes span 768 blocks. Each cell gets a bottom, a top 4 units
	 * up and sliced sides, shaded at 0.7 for the bottom, 1.0 for the top, 0.9 for x sides and 0.8
	 * for z sides, all at alpha 0.8. Y is unscaled, so thickness is in blocks.
	 */
	public void renderCloudsFancy(float partialTicks)
	{
		GL11.glDisable(GL11.GL_CULL_FACE);
		float viewY = (float)(renderContext.trackedEntity.lastTickPosY + (renderContext.trackedEntity.posY - renderContext.trackedEntity.lastTickPosY) * partialTicks);
		VertexBatch batch = VertexBatch.shared;
		float scale = 12.0F;
		float thickness = 4.0F;
		double time = tickCounter + partialTicks;
		// Dividing by scale turns block positions into cloud units, so the drift of 0.03 blocks
		// per tick becomes 0.0025 units.
		double cloudX = (renderContext.trackedEntity.prevPosX + (renderContext.trackedEntity.posX - renderContext.trackedEntity.prevPosX) * partialTicks + time * 0.029999999329447746D) / scale;
		double cloudZ = (renderContext.trackedEntity.prevPosZ + (renderContext.trackedEntity.posZ - renderContext.trackedEntity.prevPosZ) * partialTicks) / scale + 0.33000001311302185D;
		float cloudY = world.provider.getCloudHeight() - viewY + 0.33F;
		int wrapX = MathHelper.floorToInt(cloudX / 2048.0D);
		int wrapZ = MathHelper.floorToInt(cloudZ / 2048.0D);
		double offsetX = cloudX - wrapX * 2048;
		double offsetZ = cloudZ - wrapZ * 2048;
		textureManager.bind(cloudTexture);
		GL11.glEnable(GL11.GL_BLEND);
		GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
		Vec3 cloudColor = world.getCloudColor(partialTicks);
		float red = (float)cloudColor.x;
		float green = (float)cloudColor.y;
		float blue = (float)cloudColor.z;

		if(renderContext.gameSettings.anaglyph)
		{
			float mixedRed = (red * 30.0F + green * 59.0F + blue * 11.0F) / 100.0F;
			float mixedGreen = (red * 30.0F + green * 70.0F) / 100.0F;
			float mixedBlue = (red * 30.0F + blue * 70.0F) / 100.0F;
			red = mixedRed;
			green = mixedGreen;
			blue = mixedBlue;
		}

		float unusedU = (float)(offsetX * 0.0D);
		float unusedV = (float)(offsetZ * 0.0D);
		float uvScale = 0.00390625F;
		// The whole part of the offset scrolls the texture in whole cloud units, while the
		// fraction shifts the geometry, keeping cell edges on texel steps. Offset 10.25, for
		// example, gives baseU 10/256 and moves the cells back by 0.25.
		float baseU = MathHelper.floorToInt(offsetX) * uvScale;
		float baseV = MathHelper.floorToInt(offsetZ) * uvScale;
		float fractionX = (float)(offsetX - MathHelper.floorToInt(offsetX));
		float fractionZ = (float)(offsetZ - MathHelper.floorToInt(offsetZ));
		int cellSize = 8;
		int radius = 4;
		// epsilon is 1/1024. Tops and positive-facing sides are pulled in by it so they do not
		// coincide exactly with neighbouring faces.
		float epsilon = 0.0009765625F;
		GL11.glScalef(scale, 1.0F, scale);

		// first pass fills depth only, second pass draws colour
		for(int pass = 0; pass < 2; ++pass)
		{
			int start;

			if(pass == 0)
			{
				GL11.glColorMask(false, false, false, false);
				start = radius;
			}
			else if(renderContext.gameSettings.anaglyph)
			{
				if(GlConstants.anaglyphPass == 0)
				{
					GL11.glColorMask(false, true, true, true);
					start = radius;
				}
				else
				{
					GL11.glColorMask(true, false, false, true);
					start = radius;
				}
			}
			else
			{
				GL11.glColorMask(true, true, true, true);
				start = radius;
			}

			for(int cellX = -start + 1; cellX <= radius; ++cellX)
			{
				for(int cellZ = -radius + 1; cellZ <= radius; ++cellZ)
				{
					batch.beginQuads();
					float cellBaseX = cellX * cellSize;
					float cellBaseZ = cellZ * cellSize;
					float x = cellBaseX - fractionX;
					float z = cellBaseZ - fractionZ;

					// Bottoms are skipped once the viewer is more than one block above the slab
					// top (cloudY at most -5).
					if(cloudY > -thickness - 1.0F)
					{
						batch.setColorRGBA(red * 0.7F, green * 0.7F, blue * 0.7F, 0.8F);
						batch.setNormal(0.0F, -1.0F, 0.0F);
						batch.setOffsets(x + 0.0F, cloudY + 0.0F, z + cellSize, (cellBaseX + 0.0F) * uvScale + baseU, (cellBaseZ + cellSize) * uvScale + baseV);
						batch.setOffsets(x + cellSize, cloudY + 0.0F, z + cellSize, (cellBaseX + cellSize) * uvScale + baseU, (cellBaseZ + cellSize) * uvScale + baseV);
						batch.setOffsets(x + cellSize, cloudY + 0.0F, z + 0.0F, (cellBaseX + cellSize) * uvScale + baseU, (cellBaseZ + 0.0F) * uvScale + baseV);
						batch.setOffsets(x + 0.0F, cloudY + 0.0F, z + 0.0F, (cellBaseX + 0.0F) * uvScale + baseU, (cellBaseZ + 0.0F) * uvScale + baseV);
					}

					// Tops are skipped once the viewer is more than five blocks below the slab
					// bottom (cloudY above 5).
					if(cloudY <= thickness + 1.0F)
					{
						batch.setColorRGBA(red, green, blue, 0.8F);
						batch.setNormal(0.0F, 1.0F, 0.0F);
						batch.setOffsets(x + 0.0F, cloudY + thickness - epsilon, z + cellSize, (cellBaseX + 0.0F) * uvScale + baseU, (cellBaseZ + cellSize) * uvScale + baseV);
						batch.setOffsets(x + cellSize, cloudY + thickness - epsilon, z + cellSize, (cellBaseX + cellSize) * uvScale + baseU, (cellBaseZ + cellSize) * uvScale + baseV);
						batch.setOffsets(x + cellSize, cloudY + thickness - epsilon, z + 0.0F, (cellBaseX + cellSize) * uvScale + baseU, (cellBaseZ + 0.0F) * uvScale + baseV);
						batch.setOffsets(x + 0.0F, cloudY + thickness - epsilon, z + 0.0F, (cellBaseX + 0.0F) * uvScale + baseU, (cellBaseZ + 0.0F) * uvScale + baseV);
					}

					batch.setColorRGBA(red * 0.9F, green * 0.9F, blue * 0.9F, 0.8F);

					// -x faces are drawn only for cells at or beyond the viewer's column, and +x
					// faces only up to cell 1, so faces turned away from the camera are mostly
					// left out.
					if(cellX > -1)
					{
						batch.setNormal(-1.0F, 0.0F, 0.0F);

						// Sides are drawn as eight one-unit slices, with U sampled at slice + 0.5,
						// the middle of one 1/256 texture step, so each slice takes a single
						// column's alpha and outlines the cloud shape.
						for(int slice = 0; slice < cellSize; ++slice)
						{
							batch.setOffsets(x + slice + 0.0F, cloudY + 0.0F, z + cellSize, (cellBaseX + slice + 0.5F) * uvScale + baseU, (cellBaseZ + cellSize) * uvScale + baseV);
							batch.setOffsets(x + slice + 0.0F, cloudY + thickness, z + cellSize, (cellBaseX + slice + 0.5F) * uvScale + baseU, (cellBaseZ + cellSize) * uvScale + baseV);
							batch.setOffsets(x + slice + 0.0F, cloudY + thickness, z + 0.0F, (cellBaseX + slice + 0.5F) * uvScale + baseU, (cellBaseZ + 0.0F) * uvScale + baseV);
							batch.setOffsets(x + slice + 0.0F, cloudY + 0.0F, z + 0.0F, (cellBaseX + slice + 0.5F) * uvScale + baseU, (cellBaseZ + 0.0F) * uvScale + baseV);
						}
					}

					if(cellX <= 1)
					{
						batch.setNormal(1.0F, 0.0F, 0.0F);

						for(int slice = 0; slice < cellSize; ++slice)
						{
							batch.setOffsets(x + slice + 1.0F - epsilon, cloudY + 0.0F, z + cellSize, (cellBaseX + slice + 0.5F) * uvScale + baseU, (cellBaseZ + cellSize) * uvScale + baseV);
							batch.setOffsets(x + slice + 1.0F - epsilon, cloudY + thickness, z + cellSize, (cellBaseX + slice + 0.5F) * uvScale + baseU, (cellBaseZ + cellSize) * uvScale + baseV);
							batch.setOffsets(x + slice + 1.0F - epsilon, cloudY + thickness, z + 0.0F, (cellBaseX + slice + 0.5F) * uvScale + baseU, (cellBaseZ + 0.0F) * uvScale + baseV);
							batch.setOffsets(x + slice + 1.0F - epsilon, cloudY + 0.0F, z + 0.0F, (cellBaseX + slice + 0.5F) * uvScale + baseU, (cellBaseZ + 0.0F) * uvScale + baseV);
						}
					}

					batch.setColorRGBA(red * 0.8F, green * 0.8F, blue * 0.8F, 0.8F);

					if(cellZ > -1)
					{
						batch.setNormal(0.0F, 0.0F, -1.0F);

						for(int slice = 0; slice < cellSize; ++slice)
						{
							batch.setOffsets(x + 0.0F, cloudY + thickness, z + slice + 0.0F, (cellBaseX + 0.0F) * uvScale + baseU, (cellBaseZ + slice + 0.5F) * uvScale + baseV);
							batch.setOffsets(x + cellSize, cloudY + thickness, z + slice + 0.0F, (cellBaseX + cellSize) * uvScale + baseU, (cellBaseZ + slice + 0.5F) * uvScale + baseV);
							batch.setOffsets(x + cellSize, cloudY + 0.0F, z + slice + 0.0F, (cellBaseX + cellSize) * uvScale + baseU, (cellBaseZ + slice + 0.5F) * uvScale + baseV);
							batch.setOffsets(x + 0.0F, cloudY + 0.0F, z + slice + 0.0F, (cellBaseX + 0.0F) * uvScale + baseU, (cellBaseZ + slice + 0.5F) * uvScale + baseV);
						}
					}

					if(cellZ <= 1)
					{
						batch.setNormal(0.0F, 0.0F, 1.0F);

						for(int slice = 0; slice < cellSize; ++slice)
						{
							batch.setOffsets(x + 0.0F, cloudY + thickness, z + slice + 1.0F - epsilon, (cellBaseX + 0.0F) * uvScale + baseU, (cellBaseZ + slice + 0.5F) * uvScale + baseV);
							batch.setOffsets(x + cellSize, cloudY + thickness, z + slice + 1.0F - epsilon, (cellBaseX + cellSize) * uvScale + baseU, (cellBaseZ + slice + 0.5F) * uvScale + baseV);
							batch.setOffsets(x + cellSize, cloudY + 0.0F, z + slice + 1.0F - epsilon, (cellBaseX + cellSize) * uvScale + baseU, (cellBaseZ + slice + 0.5F) * uvScale + baseV);
							batch.setOffsets(x + 0.0F, cloudY + 0.0F, z + slice + 1.0F - epsilon, (cellBaseX + 0.0F) * uvScale + baseU, (cellBaseZ + slice + 0.5F) * uvScale + baseV);
						}
					}

					batch.flush();
				}
			}
		}

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_CULL_FACE);
	}

	/**
	 * Reports the pass-0 chunk statistics counted by renderChunkPass: drawn, checked, empty for
	 * the pass, not visible and occluded.
	 */
	public String getDebugStats()
	{
		return new StringBuilder(StringTableA.decodeString("")).append(otherChunkCount).append(EMPTY_STRING).append(checkedChunkCount)
				.append(StringTableB.xorDecode("")).append(solidChunkCount)
				.append(StringTableA.decodeString("")).append(occludedChunkCount)
				.append(StringTableB.xorDecode("")).append(skippedChunkCount).toString();
	}

	public void flushBatch()
	{
		BufferFactory.deleteDisplayLists(bufferBase);
	}

	@Override
	public void playSoundExcept(PlayerEntity player, String soundName, double x, double y, double z, float volume, float pitch)
	{
	}

	@Override
	public void onEntityAdded(Entity entity)
	{
	}

	/**
	 * Moves this renderer's world listener from the old world to the new one and resets the camera
	 * sentinels so the next renderLayer re-centres. For a non-null world it rebuilds the grid.
	 * With a null world, the old chunk arrays are left as they are.
	 */
	public void setWorld(ServerWorld newWorld)
	{
		if(world != null)
		{
			world.removeWorldAccess(this);
		}

		cachedCameraX = -9999.0D;
		cachedCameraY = -9999.0D;
		cachedCameraZ = -9999.0D;
		lastX = -9999.0D;
		lastY = -9999.0D;
		lastZ = -9999.0D;
		lastSectionX = -9999;
		lastSectionY = -9999;
		lastSectionZ = -9999;
		RenderManager.instance.setWorld(newWorld);
		world = newWorld;
		renderSettings = new RenderSettings(newWorld);

		if(newWorld != null)
		{
			newWorld.addWorldAccess(this);
			markAllDirty();
		}
	}

	/**
	 * Applies the same one-block margin as markDirty.
	 */
	@Override
	public void markForRenderUpdate(int x, int y, int z)
	{
		markRangeDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
	}

	/**
	 * Creates a particle by name, adds it to the effect renderer and returns it so callers can
	 * recolour it; otherwise it returns null. Nothing happens without a tracked entity and an
	 * effect renderer. The first group of names spawns at any distance. All other names need the
	 * viewer within 16 blocks and a particle setting of at most 1. Setting 1 is raised to 2 one
	 * time in three, which drops about a third of those particles.
	 */
	public Particle spawnParticleInternal(String name, double x, double y, double z, double velocityX, double velocityY, double velocityZ)
	{
		if(renderContext != null && renderContext.trackedEntity != null && renderContext.effectRenderer != null)
		{
			int particleSetting;

			if((particleSetting = renderContext.gameSettings.particleSetting) == 1 && world.rand.nextInt(3) == 0)
			{
				particleSetting = 2;
			}

			double dx = renderContext.trackedEntity.posX - x;
			double dy = renderContext.trackedEntity.posY - y;
			double dz = renderContext.trackedEntity.posZ - z;
			Particle particle = null;

			// these are spawned regardless of distance and particle setting
			if(name.equals(StringTableA.decodeString("")))
			{
				renderContext.effectRenderer.addEffect(particle = new ParticleSpawner(world, x, y, z, velocityX, velocityY, velocityZ));
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				renderContext.effectRenderer.addEffect(particle = new FadingParticle4(textureManager, world, x, y, z, velocityX, velocityY, velocityZ));
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				renderContext.effectRenderer.addEffect(particle = new SmokeParticle4(world, x, y, z, velocityX, velocityY, velocityZ, renderContext.effectRenderer));
			}

			if(particle != null)
			{
				return particle;
			}

			// The distance test compares squared lengths, so 16 blocks becomes 256 and no square
			// root is needed.
			double maxDistance = 16.0D;

			if(dx * dx + dy * dy + dz * dz > maxDistance * maxDistance)
			{
				return null;
			}

			if(particleSetting > 1)
			{
				return null;
			}

			if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new DebrisParticle(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new SuspendParticle(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new AuraParticle(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new AuraParticle(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new CritParticle(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				Particle crit = new CritParticle(world, x, y, z, velocityX, velocityY, velocityZ);
				particle = crit;
				// Keeps the crit particle's blue and scales red to 30% and green to 80% of their
				// defaults.
				crit.setColor(crit.getRed() * 0.3F, particle.getGreen() * 0.8F, particle.getBlue());
				particle.advanceTexture();
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new SmokeParticle2(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				// The velocity arguments are reused as an RGB colour here, so the particle starts
				// motionless.
				particle = new SpellParticle(world, x, y, z, 0.0D, 0.0D, 0.0D);
				particle.setColor((float)velocityX, (float)velocityY, (float)velocityZ);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new SpellParticle(world, x, y, z, 0.0D, 0.0D, 0.0D);
				particle.setAlpha(0.15F);
				particle.setColor((float)velocityX, (float)velocityY, (float)velocityZ);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new SpellParticle(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				((SpellParticle)(particle = new SpellParticle(world, x, y, z, velocityX, velocityY, velocityZ))).setBaseTexture(144);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				((SpellParticle)(particle = new SpellParticle(world, x, y, z, velocityX, velocityY, velocityZ))).setBaseTexture(144);
				// Red and blue are scaled by a random factor from 0.35 to 0.85, and green is set
				// to zero.
				float tint = world.rand.nextFloat() * 0.5F + 0.35F;
				particle.setColor(1.0F * tint, 0.0F * tint, 1.0F * tint);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new Particle2(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new FadingParticle(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new SmokeParticle3(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new Particle4(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new FadingParticle5(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new FadingParticle2(world, x, y, z);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new ShadowRenderer2(textureManager, world, x, y, z);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new SplashParticle(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new SparkParticle3(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new SmokeParticle2(world, x, y, z, velocityX, velocityY, velocityZ, 2.5F);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new CloudParticle(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new RedDustParticle(world, x, y, z, (float)velocityX, (float)velocityY, (float)velocityZ);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new BillboardParticle(world, x, y, z, Items.snowball);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new DropParticle(world, x, y, z, Material2.WATER);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new DropParticle(world, x, y, z, Material2.LAVA);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new ParticleSmoke(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new BillboardParticle(world, x, y, z, Items.slimeBall);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new HeartParticle(world, x, y, z, velocityX, velocityY, velocityZ);
			}
			else if(name.equals(StringTableB.xorDecode("")))
			{
				particle = new HeartParticle(world, x, y + 0.5D, z, velocityX, velocityY, velocityZ);
				particle.setTextureIndex(81);
				particle.setColor(1.0F, 1.0F, 1.0F);
			}
			else if(name.equals(StringTableA.decodeString("")))
			{
				particle = new AuraParticle(world, x, y, z, velocityX, velocityY, velocityZ);
				particle.setTextureIndex(82);
				particle.setColor(1.0F, 1.0F, 1.0F);
			}
			else if(name.startsWith(StringTableB.xorDecode("")))
			{
				// The name is split into at most three parts: the prefix, an item id and an
				// optional meta value that defaults to 0.
				String[] parts = name.split(StringTableA.decodeString(""), 3);
				int itemId = Integer.parseInt(parts[1]);

				if(parts.length > 2)
				{
					int meta = Integer.parseInt(parts[2]);
					particle = new BillboardParticle(world, x, y, z, velocityX, velocityY, velocityZ, Item.getItemById(itemId), meta);
				}
				else
				{
					particle = new BillboardParticle(world, x, y, z, velocityX, velocityY, velocityZ, Item.getItemById(itemId), 0);
				}
			}
			else if(name.startsWith(StringTableB.xorDecode("")))
			{
				String[] parts = name.split(StringTableA.decodeString(""), 3);
				BlockState block = BlockState.findById(Integer.parseInt(parts[1]));
				// parts[2] is required in this form; a name without it throws, and spawnParticle
				// turns that into a crash report.
				int meta = Integer.parseInt(parts[2]);
				particle = new TintedBoxRenderer(world, x, y, z, velocityX, velocityY, velocityZ, block, meta).applyColorIndex(meta);
			}
			else if(name.startsWith(StringTableB.xorDecode("")))
			{
				String[] parts = name.split(StringTableA.decodeString(""), 3);
				BlockState block = BlockState.findById(Integer.parseInt(parts[1]));
				int meta = Integer.parseInt(parts[2]);
				particle = new BlockDustParticle(world, x, y, z, velocityX, velocityY, velocityZ, block, meta).applyColor(meta);
			}

			// Particles from the first group were added and returned earlier; this adds every
			// particle from the later branches.
			if(particle != null)
			{
				renderContext.effectRenderer.addEffect(particle);
			}

			return particle;
		}

		return null;
	}

	@Override
	public void playSound(String soundName, double x, double y, double z, float volume, float pitch)
	{
	}

	/**
	 * Rebuilds the whole grid from the current render distance r and refreshes leaf graphics. It
	 * releases the old chunks and allocates (2r + 1) x 16 x (2r + 1) cells; r = 8, for example,
	 * gives 17 * 16 * 17 = 4624 cells and 13872 display lists. Each cell gets its own lists and
	 * query and starts visible, active and queued. The grid is then centred on the tracked entity
	 * and sorted. Without a world, nothing happens.
	 */
	public void markAllDirty()
	{
		if(world != null)
		{
			Block.leaves.setGraphicsLevel(renderContext.gameSettings.fancyGraphics);
			Block.newLeaves.setGraphicsLevel(renderContext.gameSettings.fancyGraphics);
			renderDistance = renderContext.gameSettings.renderDistanceChunks;

			if(this.chunks != null)
			{
				for(int index = 0; index < this.chunks.length; ++index)
				{
					this.chunks[index].release();
				}
			}

			int gridWidth = renderDistance * 2 + 1;
			sectionsX = gridWidth;
			sectionsY = 16;
			sectionsZ = gridWidth;
			this.chunks = new RenderChunk[sectionsX * sectionsY * sectionsZ];
			sortedChunks = new RenderChunk[sectionsX * sectionsY * sectionsZ];
			int listOffset = 0;
			int queryIndex = 0;
			minX = 0;
			minY = 0;
			minZ = 0;
			maxX = sectionsX;
			maxY = sectionsY;
			maxZ = sectionsZ;

			// Old queued chunks have their dirty flag cleared before the queue is emptied.
			for(int index = 0; index < this.chunksToRender.size(); ++index)
			{
				((RenderChunk)this.chunksToRender.get(index)).dirty = false;
			}

			this.chunksToRender.clear();
			entityRenderers.clear();

			for(int sectionX = 0; sectionX < sectionsX; ++sectionX)
			{
				for(int sectionY = 0; sectionY < sectionsY; ++sectionY)
				{
					for(int sectionZ = 0; sectionZ < sectionsZ; ++sectionZ)
					{
						int index = (sectionZ * sectionsY + sectionY) * sectionsX + sectionX;
						// Cells start at plain section origins (section * 16); rebuildChunkGrid
						// below moves them around the viewer.
						this.chunks[index] = new RenderChunk(world, entityRenderers, sectionX * 16, sectionY * 16, sectionZ * 16, bufferBase + listOffset);

						if(occlusionEnabled)
						{
							this.chunks[index].auxIndex = occlusionQueries.get(queryIndex);
						}

						this.chunks[index].auxFlag = false;
						this.chunks[index].active = true;
						this.chunks[index].visible = true;
						// auxValue records the cell's position in creation order, which is also
						// its slot in occlusionQueries.
						this.chunks[index].auxValue = queryIndex++;
						this.chunks[index].queueRebuild();
						sortedChunks[index] = this.chunks[index];
						listOffset += 3;
						this.chunksToRender.add(this.chunks[index]);
					}
				}
			}

			Creature3 view;

			if(world != null && (view = renderContext.trackedEntity) != null)
			{
				rebuildChunkGrid(MathHelper.floorToInt(view.posX), MathHelper.floorToInt(view.posY), MathHelper.floorToInt(view.posZ));
				Arrays.sort(sortedChunks, new DistanceComparator2(view));
			}

			// Restarts the two-call entity skip so renderEntities waits while the new grid fills
			// in.
			skipFrames = 2;
			return;
		}
	}

	/**
	 * Draws one pass of chunks and returns how many were drawn. It first re-queues up to ten dirty
	 * chunks round-robin, rebuilds the grid if the render distance changed, and resets statistics
	 * on pass 0. It re-centres and re-sorts when the viewer changes chunk or moves more than 4
	 * blocks, and refreshes visibility of the 27 nearest chunks after a one-block move. Finally it
	 * draws either all sorted chunks or, with occlusion on pass 0, batched ranges.
	 */
	public int renderLayer(Creature3 viewer, int pass, double partialTicks)
	{
		world.profiler.push(StringTableB.xorDecode(""));

		for(int step = 0; step < 10; ++step)
		{
			sortCursor = (sortCursor + 1) % chunks.length;
			RenderChunk chunk;

			// contains scans the whole queue, which is why only ten cells are checked per call.
			if((chunk = chunks[sortCursor]).dirty && !chunksToRender.contains(chunk))
			{
				chunksToRender.add(chunk);
			}
		}

		if(renderContext.gameSettings.renderDistanceChunks != renderDistance)
		{
			markAllDirty();
		}

		if(pass == 0)
		{
			checkedChunkCount = 0;
			unusedChunkCount = 0;
			solidChunkCount = 0;
			occludedChunkCount = 0;
			otherChunkCount = 0;
			skippedChunkCount = 0;
		}

		double viewX = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * partialTicks;
		double viewY = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * partialTicks;
		double viewZ = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * partialTicks;
		double movedX = viewer.posX - cachedCameraX;
		double movedY = viewer.posY - cachedCameraY;
		double movedZ = viewer.posZ - cachedCameraZ;

		// A squared distance of 16 means a move of more than 4 blocks since the last centring.
		if(lastSectionX != viewer.chunkCoordX || lastSectionY != viewer.chunkCoordY || lastSectionZ != viewer.chunkCoordZ || movedX * movedX + movedY * movedY + movedZ * movedZ > 16.0D)
		{
			cachedCameraX = viewer.posX;
			cachedCameraY = viewer.posY;
			cachedCameraZ = viewer.posZ;
			lastSectionX = viewer.chunkCoordX;
			lastSectionY = viewer.chunkCoordY;
			lastSectionZ = viewer.chunkCoordZ;
			rebuildChunkGrid(MathHelper.floorToInt(viewer.posX), MathHelper.floorToInt(viewer.posY), MathHelper.floorToInt(viewer.posZ));
			Arrays.sort(sortedChunks, new DistanceComparator2(viewer));
		}

		double shiftX = viewer.posX - lastX;
		double shiftY = viewer.posY - lastY;
		double shiftZ = viewer.posZ - lastZ;

		if(shiftX * shiftX + shiftY * shiftY + shiftZ * shiftZ > 1.0D)
		{
			lastX = viewer.posX;
			lastY = viewer.posY;
			lastZ = viewer.posZ;

			// These are the first 27 entries of the distance-sorted array, the chunks closest to
			// the viewer.
			for(int index = 0; index < 27; ++index)
			{
				sortedChunks[index].updateVisibility(viewer);
			}
		}

		Lighting.disableLighting();
		int rendered;

		// Occlusion is used only when supported, enabled in the settings, outside anaglyph mode
		// and in pass 0; every other case takes the plain path below.
		if(occlusionEnabled && renderContext.gameSettings.advancedOpengl && !renderContext.gameSettings.anaglyph && pass == 0)
		{
			int start = 0;
			int end = 16;
			updateOcclusionFlags(start, end);

			// The 16 nearest chunks are forced active every time, so stale query results never
			// hide the area right around the viewer.
			for(int index = start; index < end; ++index)
			{
				sortedChunks[index].active = true;
			}

			world.profiler.swap(StringTableA.decodeString(""));
			rendered = renderChunkPass(start, end, pass, partialTicks);

			// issue occlusion queries for ever larger batches of the sorted chunks
			while(true)
			{
				world.profiler.swap(StringTableB.xorDecode(""));
				int previousEnd = end;

				// Batches double in size, 16..32, 32..64 and so on, capped at the array length;
				// 4624 cells, for example, need nine batches after the first.
				if((end *= 2) > sortedChunks.length)
				{
					end = sortedChunks.length;
				}

				GL11.glDisable(GL11.GL_TEXTURE_2D);
				GL11.glDisable(GL11.GL_LIGHTING);
				GL11.glDisable(GL11.GL_ALPHA_TEST);
				GL11.glDisable(GL11.GL_FOG);
				// Colour and depth writes are off while the query boxes are drawn, so the queries
				// count samples without changing the image.
				GL11.glColorMask(false, false, false, false);
				GL11.glDepthMask(false);
				world.profiler.push(StringTableA.decodeString(""));
				updateOcclusionFlags(previousEnd, end);
				world.profiler.pop();
				GL11.glPushMatrix();
				float translatedX = 0.0F;
				float translatedY = 0.0F;
				float translatedZ = 0.0F;

				for(int index = previousEnd; index < end; ++index)
				{
					if(sortedChunks[index].isEmpty())
					{
						sortedChunks[index].visible = false;
					}
					else
					{
						// A chunk that is not visible is made active, so an old query result does
						// not hold it back once it becomes visible again.
						if(!sortedChunks[index].visible)
						{
							sortedChunks[index].active = true;
						}

						if(sortedChunks[index].visible && !sortedChunks[index].auxFlag)
						{
							// Farther chunks are queried less often. At distance 300, for example,
							// interval is 3, so each chunk is queried on one tick in three, with
							// the phase staggered by index.
							int interval = (int)(1.0F + MathHelper.abs(sortedChunks[index].distanceToCamera(viewer)) / 128.0F);

							if(tickCounter % interval == index % interval)
							{
								RenderChunk chunk = sortedChunks[index];
								float chunkX = (float)(chunk.posX - viewX);
								float chunkY = (float)(chunk.posY - viewY);
								float chunkZ = (float)(chunk.posZ - viewZ);
								float stepX = chunkX - translatedX;
								float stepY = chunkY - translatedY;
								float stepZ = chunkZ - translatedZ;

								// Translations are applied as differences from the running total,
								// so the matrix moves straight from one chunk to the next without
								// a push and pop per chunk.
								if(stepX != 0.0F || stepY != 0.0F || stepZ != 0.0F)
								{
									GL11.glTranslatef(stepX, stepY, stepZ);
									translatedX += stepX;
									translatedY += stepY;
									translatedZ += stepZ;
								}

								world.profiler.push(StringTableB.xorDecode(""));
								ARBOcclusionQuery.glBeginQueryARB(ARBOcclusionQuery.GL_SAMPLES_PASSED_ARB, sortedChunks[index].auxIndex);
								sortedChunks[index].renderOcclusionBox();
								ARBOcclusionQuery.glEndQueryARB(ARBOcclusionQuery.GL_SAMPLES_PASSED_ARB);
								world.profiler.pop();
								// Marks the query as in flight; updateOcclusionFlags collects the
								// result and clears this flag in a later call.
								sortedChunks[index].auxFlag = true;
							}
						}
					}
				}

				GL11.glPopMatrix();

				if(renderContext.gameSettings.anaglyph)
				{
					if(GlConstants.anaglyphPass == 0)
					{
						GL11.glColorMask(false, true, true, true);
					}
					else
					{
						GL11.glColorMask(true, false, false, true);
					}
				}
				else
				{
					GL11.glColorMask(true, true, true, true);
				}

				GL11.glDepthMask(true);
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				GL11.glEnable(GL11.GL_ALPHA_TEST);
				GL11.glEnable(GL11.GL_FOG);
				world.profiler.swap(StringTableA.decodeString(""));
				// This batch is drawn from its active flags as they stood before the queries just
				// issued; their results only count from a later frame.
				rendered += renderChunkPass(previousEnd, end, pass, partialTicks);

				if(end >= sortedChunks.length)
				{
					break;
				}
			}
		}
		else
		{
			world.profiler.swap(StringTableB.xorDecode(""));
			rendered = renderChunkPass(0, sortedChunks.length, pass, partialTicks);
		}

		world.profiler.pop();
		return rendered;
	}

	/**
	 * Turns a world event code into a sound or particle effect at a block. Codes 1000 to 1022 play
	 * sounds, most centred on the block with a small random pitch change, and 1005 starts or stops
	 * a record through the world. Codes 2000 to 2006 spawn particle effects. Codes without a case
	 * do nothing.
	 */
	@Override
	public void drawPart(PlayerEntity player, int type, int x, int y, int z, int data)
	{
		Random random = this.world.rand;

		switch(type)
		{
		case 1000:
			while(true)
			{
				if(0 == 0)
				{
					this.world.playSoundAt(x, y, z, StringTableA.decodeString(""), 1.0F, 1.0F, false);
					return;
				}
			}
		case 1001:
			this.world.playSoundAt(x, y, z, StringTableB.xorDecode(""), 1.0F, 1.2F, false);
			return;
		case 1002:
			this.world.playSoundAt(x, y, z, StringTableA.decodeString(""), 1.0F, 1.2F, false);
			return;
		case 1003:
			if(Math.random() < 0.5D)
			{
				this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableB.xorDecode(""), 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
				return;
			}

			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableA.decodeString(""), 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
			return;
		case 1004:
			// The pitch is 2.6 plus the difference of two random floats times 0.8, which gives a
			// spread from 1.8 to 3.4.
			this.world.playSoundAt(x + 0.5F, y + 0.5F, z + 0.5F, StringTableB.xorDecode(""), 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F, false);
			return;
		case 1005:
			if(Item.getItemById(data) instanceof RecordItem)
			{
				this.world.playRecordName(new StringBuilder(StringTableA.decodeString("")).append(((RecordItem)Item.getItemById(data)).recordName).toString(), x, y, z);
				return;
			}

			this.world.playRecordName(null, x, y, z);
			return;
		case 1007:
			// The difference of two random floats is triangular around zero, so the pitch ranges
			// from 0.8 to 1.2 and clusters near 1.
			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableB.xorDecode(""), 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
			return;
		case 1008:
			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableA.decodeString(""), 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
			return;
		case 1009:
			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableB.xorDecode(""), 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
			return;
		case 1010:
			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableA.decodeString(""), 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
			return;
		case 1011:
			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableB.xorDecode(""), 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
			return;
		case 1012:
			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableA.decodeString(""), 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
			return;
		case 1014:
			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableB.xorDecode(""), 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
			return;
		case 1015:
			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableA.decodeString(""), 0.05F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
			return;
		case 1016:
			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableB.xorDecode(""), 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
			return;
		case 1017:
			this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableA.decodeString(""), 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
			return;
		case 1020:
			this.world.playSoundAt(x + 0.5F, y + 0.5F, z + 0.5F, StringTableB.xorDecode(""), 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
			return;
		case 1021:
			this.world.playSoundAt(x + 0.5F, y + 0.5F, z + 0.5F, StringTableA.decodeString(""), 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
			return;
		case 1022:
			this.world.playSoundAt(x + 0.5F, y + 0.5F, z + 0.5F, StringTableB.xorDecode(""), 0.3F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
			return;
		case 2000:
			{
				// data encodes one of nine directions in a 3 x 3 layout. data 5, for example,
				// gives offsetX 1 and offsetZ 0, which puts the centre 0.6 toward +x.
				int offsetX = data % 3 - 1;
				int offsetZ = data / 3 % 3 - 1;
				double centerX = x + offsetX * 0.6D + 0.5D;
				double centerY = y + 0.5D;
				double centerZ = z + offsetZ * 0.6D + 0.5D;

				for(int count = 0; count < 10; ++count)
				{
					double speed = random.nextDouble() * 0.2D + 0.01D;
					// Scatter runs along the axis perpendicular to the direction, because x
					// spreads by offsetZ and z by offsetX.
					double particleX = centerX + offsetX * 0.01D + (random.nextDouble() - 0.5D) * offsetZ * 0.5D;
					double particleY = centerY + (random.nextDouble() - 0.5D) * 0.5D;
					double particleZ = centerZ + offsetZ * 0.01D + (random.nextDouble() - 0.5D) * offsetX * 0.5D;
					double velocityX = offsetX * speed + random.nextGaussian() * 0.01D;
					double velocityY = -0.03D + random.nextGaussian() * 0.01D;
					double velocityZ = offsetZ * speed + random.nextGaussian() * 0.01D;
					String particleName = StringTableA.decodeString("");
					spawnParticle(particleName, particleX, particleY, particleZ, velocityX, velocityY, velocityZ);
				}

				return;
			}
		case 2001:
			{
				BlockState block;

				// The low 12 bits of data hold the block id and bits 12 to 19 hold the meta. data
				// 0x3004, for example, gives id 4 and meta 3.
				if((block = BlockState.findById(data & 0xfff)).getMaterial() != Material.AIR)
				{
					// The break sound plays at the average of the sound's volume and 1, and at 80%
					// of its pitch.
					renderContext.getSoundManager().playSound(new PositionedSound(new ResourceLocation(block.sound.getBreakSound()), (block.sound.getVolume() + 1.0F) / 2.0F, block.sound.getPitch() * 0.8F, x + 0.5F, y + 0.5F, z + 0.5F));
				}

				// The destroy effects are requested even for air; only the sound depends on the
				// material.
				renderContext.effectRenderer.addBlockDestroyEffects(x, y, z, block, data >> 12 & 0xff);
				return;
			}
		case 2002:
			{
				double centerX = x;
				double centerY = y;
				double centerZ = z;
				String itemName = new StringBuilder(StringTableB.xorDecode("")).append(Item.getId(Items.potion)).append(StringTableA.decodeString("")).append(data).toString();

				for(int count = 0; count < 8; ++count)
				{
					double velocityX = random.nextGaussian() * 0.15D;
					double velocityY = random.nextDouble() * 0.2D;
					double gaussian = random.nextGaussian();
					spawnParticle(itemName, centerX, centerY, centerZ, velocityX, velocityY, gaussian * 0.15D);
				}

				int color = ((ItemModelDefinition)Items.potion).getColorForDamage(data);
				// Unpacks the potion colour: 0xFF8000, for example, becomes red 1.0, green about
				// 0.5 and blue 0.
				float red = (color >> 16 & 0xff) / 255.0F;
				float green = (color >> 8 & 0xff) / 255.0F;
				float blue = (color >> 0 & 0xff) / 255.0F;
				String effectName = StringTableB.xorDecode("");

				if(((ItemModelDefinition)Items.potion).hasInstantEffect(data))
				{
					effectName = StringTableA.decodeString("");
				}

				for(int count = 0; count < 100; ++count)
				{
					double speed = random.nextDouble() * 4.0D;
					double angle = random.nextDouble() * Math.PI * 2.0D;
					double velocityX = Math.cos(angle) * speed;
					double velocityY = 0.01D + random.nextDouble() * 0.5D;
					double velocityZ = Math.sin(angle) * speed;
					Particle particle;

					// Calls spawnParticleInternal directly because the returned particle has to be
					// tinted. A null result means the particle was filtered out by distance or
					// setting.
					if((particle = spawnParticleInternal(effectName, centerX + velocityX * 0.1D, centerY + 0.3D, centerZ + velocityZ * 0.1D, velocityX, velocityY, velocityZ)) != null)
					{
						float tint = 0.75F + random.nextFloat() * 0.25F;
						particle.setColor(red * tint, green * tint, blue * tint);
						// Scales each particle's velocity by its own random speed, so the burst
						// spreads unevenly outward.
						particle.multiplyVelocity((float)speed);
					}
				}

				this.world.playSoundAt(x + 0.5D, y + 0.5D, z + 0.5D, StringTableB.xorDecode(""), 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
				return;
			}
		case 2003:
			{
				double centerX = x + 0.5D;
				double centerY = y;
				double centerZ = z + 0.5D;
				String itemName = new StringBuilder(StringTableA.decodeString("")).append(Item.getId(Items.enderEye)).toString();

				for(int count = 0; count < 8; ++count)
				{
					double velocityX = random.nextGaussian() * 0.15D;
					double velocityY = random.nextDouble() * 0.2D;
					double gaussian = random.nextGaussian();
					spawnParticle(itemName, centerX, centerY, centerZ, velocityX, velocityY, gaussian * 0.15D);
				}

				// A step of pi/20 makes a ring of 40 points at radius 5. Each point spawns two
				// particles aimed at the centre, at speeds 5 and 7.
				for(double angle = 0.0D; angle < 6.283185307179586D; angle += 0.15707963267948966D)
				{
					spawnParticle(StringTableB.xorDecode(""), centerX + Math.cos(angle) * 5.0D, centerY - 0.4D, centerZ + Math.sin(angle) * 5.0D, Math.cos(angle) * -5.0D, 0.0D, Math.sin(angle) * -5.0D);
					spawnParticle(StringTableA.decodeString(""), centerX + Math.cos(angle) * 5.0D, centerY - 0.4D, centerZ + Math.sin(angle) * 5.0D, Math.cos(angle) * -7.0D, 0.0D, Math.sin(angle) * -7.0D);
				}

				return;
			}
		case 2004:
			{
				for(int count = 0; count < 20; ++count)
				{
					// Twenty positions are scattered within one block of the centre, each with two
					// particle kinds, sent through the world rather than spawned here directly.
					double particleX = x + 0.5D + (this.world.rand.nextFloat() - 0.5D) * 2.0D;
					double particleY = y + 0.5D + (this.world.rand.nextFloat() - 0.5D) * 2.0D;
					double particleZ = z + 0.5D + (this.world.rand.nextFloat() - 0.5D) * 2.0D;
					this.world.spawnParticle(StringTableB.xorDecode(""), particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
					ServerWorld targetWorld = this.world;
					String particleName = StringTableA.decodeString("");
					targetWorld.spawnParticle(particleName, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
				}

				return;
			}
		case 2005:
			ChunkPopulator.spawnParticles(this.world, x, y, z, data);
			return;
		case 2006:
			{
				BlockState block;

				if((block = this.world.getBlockAt(x, y, z)).getMaterial() != Material.AIR)
				{
					double strength;

					// Strength is 0.2 + data / 15, capped at 2.5, and 150 particles are spawned
					// per unit. data 15, for example, gives 1.2 and 180 particles, while data 35
					// or more gives 2.5 and 375.
					if((strength = Math.min(0.2F + data / 15.0F, 10.0F)) > 2.5D)
					{
						strength = 2.5D;
					}

					int count = (int)(150.0D * strength);

					for(int index = 0; index < count; ++index)
					{
						float angle = MathHelper.randomFloat(random, 0.0F, 6.2831855F);
						double spread = MathHelper.randomFloat(random, 0.75F, 1.0F);
						double velocityY = 0.20000000298023224D + strength / 100.0D;
						double velocityX = MathHelper.cosLookup(angle) * 0.2F * spread * spread * (strength + 0.2D);
						double velocityZ = MathHelper.sinLookup(angle) * 0.2F * spread * spread * (strength + 0.2D);
						ServerWorld targetWorld = this.world;
						// The particle name carries the block id and the meta value read from the
						// world, so the dust matches the block at the position.
						String particleName = new StringBuilder(StringTableB.xorDecode("")).append(BlockState.getId(block)).append(StringTableA.decodeString("")).append(this.world.getBlockMetadata(x, y, z)).toString();
						targetWorld.spawnParticle(particleName, x + 0.5F, y + 1.0F, z + 0.5F, velocityX, velocityY, velocityZ);
					}
				}

				break;
			}
		default:
			break;
		}
	}

	/**
	 * Takes chunks from a range of sortedChunks that have geometry for the pass, are visible, are
	 * active when occlusion is on and have a display list. It groups them into renderPasses by
	 * position, sorts the batches with DistanceComparator and draws them. On pass 0 each checked
	 * chunk is counted in one statistic, picked by the first test it fails. Returns the number of
	 * chunks collected.
	 */
	private int renderChunkPass(int start, int end, int pass, double partialTicks)
	{
		this.visibleChunks.clear();
		int count = 0;
		int from = start;
		int to = end;
		int step = 1;

		// the translucent pass walks the sorted chunks back to front
		if(pass == 1)
		{
			// The range is mirrored onto the other end. With 100 chunks, for example, [0, 16)
			// becomes indices 99 down to 84.
			from = this.sortedChunks.length - 1 - start;
			to = this.sortedChunks.length - 1 - end;
			step = -1;
		}

		for(int index = from; index != to; index += step)
		{
			if(pass == 0)
			{
				++checkedChunkCount;

				if(this.sortedChunks[index].passEmpty[pass])
				{
					++skippedChunkCount;
				}
				else if(!this.sortedChunks[index].visible)
				{
					++solidChunkCount;
				}
				else if(occlusionEnabled && !this.sortedChunks[index].active)
				{
					++occludedChunkCount;
				}
				else
				{
					++otherChunkCount;
				}
			}

			if(!this.sortedChunks[index].passEmpty[pass] && this.sortedChunks[index].visible && (!occlusionEnabled || this.sortedChunks[index].active) && this.sortedChunks[index].getListIndex(pass) >= 0)
			{
				this.visibleChunks.add(this.sortedChunks[index]);
				++count;
			}
		}

		Creature3 view = renderContext.trackedEntity;
		double viewX = view.lastTickPosX + (view.posX - view.lastTickPosX) * partialTicks;
		double viewY = view.lastTickPosY + (view.posY - view.lastTickPosY) * partialTicks;
		double viewZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * partialTicks;
		int batchCount = 0;

		for(int index = 0; index < this.renderPasses.length; ++index)
		{
			this.renderPasses[index].reset();
		}

		for(int index = 0; index < this.visibleChunks.size(); ++index)
		{
			RenderChunk chunk = (RenderChunk)this.visibleChunks.get(index);
			int batchIndex = -1;

			// The loop does not stop at the first match, so when several batches match, the last
			// one is used.
			for(int batch = 0; batch < batchCount; ++batch)
			{
				if(this.renderPasses[batch].matches(chunk.posX, chunk.posY, chunk.posZ))
				{
					batchIndex = batch;
				}
			}

			if(batchIndex < 0)
			{
				batchIndex = batchCount++;
				// A batch is initialised with the first chunk's origin and the view position, so
				// later chunks matching that origin share its batch.
				this.renderPasses[batchIndex].init(chunk.posX, chunk.posY, chunk.posZ, viewX, viewY, viewZ);
			}

			this.renderPasses[batchIndex].addIndex(chunk.getListIndex(pass));
		}

		// Sorting reorders the shared array itself, so slot order changes between calls; the reset
		// and init calls above always start from whatever order is current.
		Arrays.sort(this.renderPasses, new DistanceComparator());
		renderAllLists(pass, partialTicks);
		return count;
	}

	@Override
	public void onEntityRemoved(Entity entity)
	{
	}

	/**
	 * Recompiles entityList from every loaded entity whose renderer is static. needsRebuild is
	 * cleared first and raised again if any static render returns false, so one failure causes
	 * another rebuild on the next renderEntities.
	 */
	public void rebuildEntityList()
	{
		world.profiler.push(StringTableB.xorDecode(""));
		GL11.glPushMatrix();
		GL11.glNewList(entityList, 4864);
		List entities = world.getLoadedEntities();
		needsRebuild = false;

		for(int index = 0; index < entities.size(); ++index)
		{
			Entity entity = (Entity)entities.get(index);

			if(RenderManager.instance.getEntityRenderer(entity).isStaticRendered())
			{
				needsRebuild = needsRebuild || !RenderManager.instance.renderEntityStatic(entity, 0.0F, true);
			}
		}

		GL11.glEndList();
		GL11.glPopMatrix();
		world.profiler.pop();
	}

	/**
	 * Advances tickCounter, and on every 20th tick drops damage entries last updated more than 400
	 * ticks earlier. An entry stamped at tick 100, for example, survives the check at 500 (a gap
	 * of exactly 400) and is removed at 520.
	 */
	public void tickMeshes()
	{
		++tickCounter;

		if(tickCounter % 20 == 0)
		{
			Iterator iterator = damagedBlocks.values().iterator();

			while(iterator.hasNext())
			{
				int tick = ((BlockDamageEntry)iterator.next()).getTick();

				if(tickCounter - tick > 400)
				{
					iterator.remove();
				}
			}

			return;
		}
	}

	public boolean isChunkVisible(double x, double y, double z, float radius)
	{
		return false;
	}
}
