/*
 * A small ground block that spreads to nearby spots and checks what lies beneath it. On a random
 * tick, it counts copies of itself near its position, takes a short random walk, and may place a
 * copy there. grow removes the block and puts it back unless a TreeGenerator4, chosen by which
 * mushroom instance this is, reports canStayAt; populate just calls grow.
 */
package unnamed;

import java.util.Random;

public final class MushroomBlock extends FenceBlock implements Feature
{
	private static final String label = "";

    public MushroomBlock()
    {
    	super();
		float d = 0.2F;
		// With d=0.2, the bounds run from 0.3 to 0.7 horizontally and from 0 to 0.4 in height.
		this.setBounds(0.5F - d, 0.0F, 0.5F - d, 0.5F + d, d * 2.0F, 0.5F + d);
        this.setSolidity(true);
    }
    
	@Override
	public boolean place(World2 world, Random rand, int x, int y, int z)
	{
		// Returns true in about 40% of calls and never changes the world.
		if(rand.nextFloat() < 0.4D)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
    
    public boolean grow(World2 world, int x, int y, int z, Random rand)
    {
        // The metadata is read before removal, so the block can be restored with it.
        int meta = world.getMetadata(x, y, z);
        world.removeBlock(x, y, z);
        TreeGenerator4 generator = null;
        if (this == Block.brownMushroom){
            generator = new TreeGenerator4(0);
        }else if (this == Block.redMushroom){
            generator = new TreeGenerator4(1);
        }
        // When this is neither mushroom instance, generator stays null and the block is always
        // restored.
        if (generator != null && generator.canStayAt(world, rand, x, y, z)){
            return true;
        }else{
            world.setBlock(x, y, z, this, meta, 3);
        }
        return false;
    }

    @Override
    public boolean canPlaceAt(World2 world, int x, int y, int z)
    {
        // Both the parent's rule and the support check in hasConnection must pass.
        return super.canPlaceAt(world, x, y, z) && this.hasConnection(world, x, y, z);
    }

    @Override
    public boolean canPlace(World2 world, int x, int y, int z, boolean flag)
    {
        return true;
    }
    
    @Override
    public boolean hasConnection(World2 world, int x, int y, int z){
        // Only y from 0 to 255 is checked; any other height returns false.
        if(y >= 0 && y < 256){
            BlockState below = world.getBlockAt(x, y - 1, z);
            // && binds tighter than ||, so there are three ways to pass: mushroom soil below, a
            // log with metadata 2 below, or light under 13 with a solid block below.
            return below == Block.mushroomSoil || below == Block.log && world.getMetadata(x, y - 1, z) == 2 || world.getLightLevel(x, y, z) < 13 && this.canConnectTo(below);
        }else{
            return false;
        }
    }

    @Override
    public void randomTick(World2 world, int x, int y, int z, Random rand){
        // Spreading runs on only 1 in 25 random ticks.
        if(rand.nextInt(25) == 0){
            int radius = 4;
            // The 9x9x3 scan includes this block's own position, so spreading stops once it has
            // found this block plus four others.
            int remaining = 5;
            for(int bx = x - radius; bx <= x + radius; bx++){
                for(int bz = z - radius; bz <= z + radius; bz++){
                    for(int by = y - 1; by <= y + 1; by++){
                        if(world.getBlockAt(bx, by, bz) == this){
                            --remaining;
                            if(remaining <= 0){
                                return;
                            }
                        }
                    }
                }
            }
            // x and z shift by -1 to 1; y shifts by -1 to 1 too, but 0 comes up twice as often as
            // each end.
            int nx = x + rand.nextInt(3) - 1;
            int ny = y + rand.nextInt(2) - rand.nextInt(2);
            int nz = z + rand.nextInt(3) - 1;
            // Each valid candidate becomes the new origin, and the next candidate is drawn from
            // that origin; the last candidate is checked again after the loop.
            for(int attempt = 0; attempt < 4; ++attempt){
                if(world.isEmpty(nx, ny, nz) && this.hasConnection(world, nx, ny, nz)){
                    x = nx;
                    y = ny;
                    z = nz;
                }
                nx = x + rand.nextInt(3) - 1;
                ny = y + rand.nextInt(2) - rand.nextInt(2);
                nz = z + rand.nextInt(3) - 1;
            }
            if(world.isEmpty(nx, ny, nz) && this.hasConnection(world, nx, ny, nz)){
                world.setBlock(nx, ny, nz, this, 0, 2);
            }
        }
    }

    @Override
    public boolean canConnectTo(BlockState blockFence){
        return blockFence.isSolid();
    }

    @Override
    public void populate(World2 world, Random rand, int x, int y, int z){
        // The result of grow is ignored.
        this.grow(world, x, y, z, rand);
    }
}
