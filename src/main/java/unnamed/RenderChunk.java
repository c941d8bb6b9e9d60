/*
 * Keeps one 16-block cube compiled into three consecutive GL display lists: listBase and
 * listBase+1 hold render passes 0 and 1, and listBase+2 holds a padded outline box. setPosition
 * moves the cube, recomputes its centre, wrapped render origin and bounds, recompiles the box list
 * and marks it dirty. rebuild then scans a padded block cache, compiles each pass that has blocks,
 * and syncs the block entities it found into a list shared with its owner. renderLayer can later
 * recompile pass 1 from a saved batch state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class RenderChunk
{
    private boolean built;
    public int renderX;
    public int auxIndex;
    public boolean flaggedDuringBuild;
    public int offsetY;
    private int listBase;
    public BoundingBox bounds;
    public int posZ;
    public int auxValue;
    /**
     * One entry per pass, index 0 or 1; true means the last build emitted no geometry for that
     * pass.
     */
    public boolean passEmpty[];
    private static VertexBatch batch;
    private static final String EMPTY_STRING = "";
    public boolean dirty;
    public int renderZ;
    /**
     * Owner-supplied list; rebuild adds only entities this chunk newly found and removes only
     * those it lost.
     */
    private List sharedBlockEntities;
    public static int rebuildCount;
    public int renderY;
    public boolean active;
    public World2 world;
    public boolean auxFlag;
    public int centerZ;
    public List blockEntities;
    private int vertexCount;
    private VertexState savedState;
    public int centerY;
    public int posY;
    public boolean visible;
    public int posX;
    public int centerX;
    public int offsetX;
    public int offsetZ;

    public RenderChunk(World2 world, List sharedBlockEntities, int x, int y, int z, int listBase)
    {
		passEmpty = new boolean[2];
		active = true;
		blockEntities = new ArrayList();
		this.listBase = -1;
		this.world = world;
		savedState = null;
		this.sharedBlockEntities = sharedBlockEntities;
		this.listBase = listBase;
		// Sentinel so that setPosition's change check passes on the first call for almost any
		// coordinates.
		posX = -999;
		setPosition(x, y, z);
		// Clears the flag setPosition just set, so a new chunk is not built until it is marked
		// dirty again.
		dirty = false;
    }

    public void deleteList()
    {
		clearState();
		world = null;
    }

    public void setPosition(int i, int j, int k)
    {
		if(i != posX || j != posY || k != posZ)
		{
			clearState();
			posX = i;
			posY = j;
			posZ = k;
			centerX = i + 8;
			centerY = j + 8;
			centerZ = k + 8;
			// Keeps the low 10 bits, so render coordinates stay in 0..1023 and the offset carries
			// the rest: x=1040 gives renderX 16 and offsetX 1024, and x=-16 gives 1008 and -1024.
			// Y is not wrapped, so offsetY is always 0.
			renderX = i & 0x3ff;
			renderY = j;
			renderZ = k & 0x3ff;
			offsetX = i - renderX;
			offsetY = j - renderY;
			offsetZ = k - renderZ;
			float f = 6F;
			// Culling bounds reach 6 blocks past the cube on every side, so a cube at 0 spans -6
			// to 22 on each axis.
			bounds = BoundingBox.of(i - f, j - f, k - f, i + 16 + f, j + 16 + f, k + 16 + f);
			GL11.glNewList(listBase + 2, 4864 /*GL_COMPILE*/);
			VertexBatch.drawBox(BoundingBox.getThreadInstance().createBox((float)renderX - f, (float)renderY - f, (float)renderZ - f, (float)(renderX + 16) + f, (float)(renderY + 16) + f, (float)(renderZ + 16) + f));
			GL11.glEndList();
			markDirty();
		}
    }

    /**
     * Squared distance from the cube centre, in float: centre (8,8,8) and an entity at (11,12,8)
     * give 9+16+0 = 25.
     */
    public float distanceSqTo(Entity entity)
    {
		float dx = (float)((double)centerX - entity.posX);
		float dy = (float)((double)centerY - entity.posY);
		float dz = (float)((double)centerZ - entity.posZ);
		return dx * dx + dy * dy + dz * dz;
    }

    public float distanceSquaredTo(Entity entity)
    {
		return distanceSqTo(entity);
    }

    private void translateToPosition()
    {
		GL11.glTranslatef(renderX, renderY, renderZ);
    }

    public void clearState()
    {
		int i;
		for(int next = i = 0; next < 2; next = i)
		{
			passEmpty[i++] = true;
		}

		visible = false;
		built = false;
		savedState = null;
    }

    /**
     * Expects pass 0 or 1; returns -1 unless the chunk is visible and that pass has geometry.
     */
    public int getListIndex(int i)
    {
		if(!visible)
		{
			return -1;
		}
		if(!passEmpty[i])
		{
			return listBase + i;
		} else
		{
			return -1;
		}
    }

    public void render()
    {
		GL11.glCallList(listBase + 2);
    }

    private void rebuildLayer(int pass, Creature3 viewer)
    {
		// Only a non-empty pass 1 keeps a state for later recompilation; rebuild must set
		// passEmpty for this build before calling here.
		if(pass == 1 && !passEmpty[pass])
		{
			savedState = batch.loadState((float)viewer.posX, (float)viewer.posY, (float)viewer.posZ);
		}
		vertexCount += batch.getCount();
		GL11.glPopMatrix();
		GL11.glEndList();
		batch.setOffset(0.0D, 0.0D, 0.0D);
    }

    public void setVisibility(Visibility visibility)
    {
		visible = visibility.isVisible(bounds);
    }

    public void markDirty()
    {
		dirty = true;
    }

    private void rebuildBase(int pass)
    {
		// Opens the list in compile mode; after the move to the render origin, the transforms map
		// a local point v to 1.000001·(v+8)−8.
		GL11.glNewList(listBase + pass, 4864 /*GL_COMPILE*/);
		GL11.glPushMatrix();
		translateToPosition();
		float f = 1.000001F;
		GL11.glTranslatef(-8F, -8F, -8F);
		GL11.glScalef(f, f, f);
		GL11.glTranslatef(8F, 8F, 8F);
		batch.begin();
		// Subtracting the origin turns world block coordinates into local 0..16 ones; rebuildLayer
		// resets it to zero.
		batch.setOffset(-posX, -posY, -posZ);
    }

    public void rebuild(Creature3 viewer)
    {
		if(!dirty)
		{
			return;
		} else
		{
			dirty = false;
			int minX = posX;
			int minY = posY;
			int minZ = posZ;
			int maxX = posX + 16;
			int maxY = posY + 16;
			int maxZ = posZ + 16;
			int index;
			for(int next = index = 0; next < 2; next = index)
			{
				passEmpty[index++] = true;
			}

			// Reset so that the flag copied at the end reflects only this build.
			Chunk.lightSourceFound = false;
			HashSet previousEntities = new HashSet();
			previousEntities.addAll(blockEntities);
			blockEntities.clear();
			Creature3 camera = GameContext.getInstance().viewEntity;
			int cameraX = MathHelper.floorToInt(camera.posX);
			int cameraY = MathHelper.floorToInt(camera.posY);
			int cameraZ = MathHelper.floorToInt(camera.posZ);
			int padding = 1;
			// The cache reaches one block past the cube on each side so that edge blocks can read
			// their neighbours.
			ChunkCache2 cache = new ChunkCache2(world, minX - padding, minY - padding, minZ - padding, maxX + padding, maxY + padding, maxZ + padding, padding);
			if(!cache.isEmpty())
			{
				rebuildCount++;
				QuadBuilder renderer = new QuadBuilder(cache);
				int passIndex = 0;
				vertexCount = 0;
				savedState = null;
				int pass = passIndex;
				while(passIndex < 2) 
				{
					boolean needsNextPass = false;
					boolean started = false;
					boolean rendered = false;
					int y = minY;
					while(y < maxY) 
					{
						for(int z = minZ; z < maxZ; z++)
						{
							for(int x = minX; x < maxX; x++)
							{
								BlockState state;
								if((state = cache.getBlockAt(x, y, z)).getMaterial() == Material2.air)
								{
									continue;
								}
								// Lists open lazily, so a pass over only air never compiles a
								// list.
								if(!started)
								{
									started = true;
									rebuildBase(pass);
								}
								if(pass == 0 && state.isOpaque())
								{
									BlockEntity blockEntity = cache.getTile(x, y, z);
									if(EntityRenderDispatcher.instance.contains(blockEntity))
									{
										blockEntities.add(blockEntity);
									}
								}
								int layer;
								// A block of a later layer forces another pass; blocks of an
								// earlier layer are skipped in this one.
								if((layer = state.getLayer()) > pass)
								{
									needsNextPass = true;
									continue;
								}
								if(layer != pass)
								{
									continue;
								}
								rendered |= renderer.renderBlock(state, x, y, z);
								// The meta-0 block in the camera's own cell is drawn a second time
								// with both renderer flags on.
								if(state.getMeta() == 0 && x == cameraX && y == cameraY && z == cameraZ)
								{
									renderer.setFlag(true);
									renderer.setFlag2(true);
									renderer.renderBlock(state, x, y, z);
									renderer.setFlag(false);
									renderer.setFlag2(false);
								}
							}

						}

						y++;
					}
					if(rendered)
					{
						passEmpty[pass] = false;
					}
					if(started)
					{
						rebuildLayer(pass, viewer);
					}
					// At most two passes run, and pass 1 only when some block has a layer above 0.
					if(!needsNextPass)
					{
						break;
					}
					pass++;
					passIndex = pass;
				}
			}
			// Syncs the shared list by difference: old {A,B} and new {B,C} add C and remove A. An
			// empty cache leaves the new set empty, so every old entry is removed.
			HashSet addedEntities = new HashSet();
			addedEntities.addAll(blockEntities);
			addedEntities.removeAll(previousEntities);
			sharedBlockEntities.addAll(addedEntities);
			previousEntities.removeAll(blockEntities);
			sharedBlockEntities.removeAll(previousEntities);
			flaggedDuringBuild = Chunk.lightSourceFound;
			built = true;
			return;
		}
    }

    public void renderLayer(Creature3 viewer)
    {
		// Recompiles pass 1 only when the last build saved a state and that pass had geometry.
		if(savedState != null && !passEmpty[1])
		{
			rebuildBase(1);
			batch.flush(savedState);
			rebuildLayer(1, viewer);
		}
    }

    public float distanceToCamera(Entity viewer)
    {
		return distanceSqTo(viewer);
    }

    public boolean isEmpty()
    {
		return isReady();
    }

    public void queueRebuild()
    {
		markDirty();
    }

    public void release()
    {
		deleteList();
    }

    public void renderOcclusionBox()
    {
		render();
    }

    public void updateInFrustum(PointVisitor frustum)
    {
		setVisibility(frustum);
    }

    public void updateRenderer(Creature3 viewer)
    {
		rebuild(viewer);
    }

    public void updateVisibility(Creature3 viewer)
    {
		renderLayer(viewer);
    }

    /**
     * True only once built with both passes empty; isEmpty returns the same.
     */
    public boolean isReady()
    {
		if(!built)
		{
			return false;
		}
		if(!passEmpty[0] || !passEmpty[1])
		{
			return false;
		} else
		{
			return true;
		}
    }

    static 
    {
		batch = VertexBatch.instance;
    }
}
