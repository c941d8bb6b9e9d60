/*
 * Runs a lightning bolt entity that strikes one or more times. The constructor picks a seed and a
 * count of extra flashes, and on the server it may set fire at and around the spot. Each onUpdate
 * counts lifeTime down and plays two sounds on the first tick. After a random pause it re-arms for
 * another flash. While a flash is active, the client sets the world's flash counter and the server
 * calls onStruckByLightning on nearby entities.
 */
package unnamed;

import java.util.List;

public final class LightningBolt extends AbstractCommandHandler
{
  /**
   * Ticks left in the current flash. It starts at 2, drops to 0 and goes negative during the pause
   * before the next flash.
   */
  private int lifeTime;
  
  /**
   * Extra flashes still to come after the first one, 1 to 3 at creation. The bolt dies once this
   * is 0 and lifeTime is below zero.
   */
  private int flashes;
  
  /**
   * Replaced on every new flash, so each flash gets a different value.
   */
  public long seed; 

  @Override
  public void readEntityFromNBT(CompoundTag tag)
  {
  }

  @Override
  public void onUpdate()
  {
    super.onUpdate();

    // True only on the first tick, because re-flashes restart lifeTime at 1, so these sounds play
    // once per bolt.
    if(lifeTime == 2)
    {
      world.playSound(posX,posY,posZ, Entity.unscramble(""), 10000F, 0.8F + random.nextFloat() * (1.0F / 5F));
      world.playSound(posX,posY,posZ, WorldStrings.unscramble(""), 2.0F, 0.5F + random.nextFloat() * (1.0F / 5F));    
    }
    
    lifeTime--;
    
    if(lifeTime < 0)
    {
      // With flashes left, the else branch re-flashes once lifeTime falls below minus a fresh
      // nextInt(10) roll. At lifeTime -1, a roll of 0 re-flashes at once and a roll of 5 waits
      // another tick.
      if(flashes == 0)
      {
        setDead();
      }
      else if(lifeTime < -random.nextInt(10))
      {
        // flash again with a new seed
        flashes--;
        lifeTime = 1;
        seed = random.nextLong();
        
        // A re-flash can set fire only to the bolt's own block, and it skips the difficulty check
        // that the constructor makes.
        if(!world.isRemote && world.getGameRules().getBoolean(Entity.unscramble("")) && world.isAreaLoaded(MathHelper.floorToInt(posX), MathHelper.floorToInt(posY), MathHelper.floorToInt(posZ), 10))
        {
          int x = MathHelper.floorToInt(posX);
          int y = MathHelper.floorToInt(posY);
          int z = MathHelper.floorToInt(posZ);
          
          if(world.getBlockAt(x,y,z).getMaterial() == Material.air && Block.fire.canPlaceFire(world, x, y, z))
          {
            world.setBlock(x, y, z, Block.fire);
          }
        }
      }
    }
    
    if(lifeTime >= 0)
    {
      if(world.isRemote)
      {
        world.lightningFlashTicks = 1 + 1;
      }
      else
      {
        double damageRadius = 3D;
        // The box reaches 3 blocks each way horizontally and from 3 below to 9 above posY.
        List entities = world.getEntitiesWithinAABBExcludingEntity(this, BoundingBox.getThreadInstance().expand(posX - damageRadius, posY - damageRadius, posZ - damageRadius, posX + damageRadius, posY + 6D + damageRadius, posZ + damageRadius));

        for(int i = 0; i < entities.size(); i++)
        {
          Entity entity = (Entity)entities.get(i);
          entity.onStruckByLightning(this);
        }
      }
    }
  }

  public LightningBolt(World2 world, double x, double y, double z)
  {
    super(world);
    setPositionAndRotation(x, y, z, 0.0F, 0.0F);
    // Starting at 2 makes the first onUpdate play the sounds and gives two striking ticks, at 1
    // and then 0.
    lifeTime = 1 + 1;
    seed = random.nextLong();
    flashes = random.nextInt(3) + 1;
    
    // Fire is placed only on the server, when the game rule is on, the difficulty is NORMAL or
    // HARD, and blocks within 10 of the spot are loaded.
    if(!world.isRemote && world.getGameRules().getBoolean(WorldStrings.unscramble("")) && (world.difficulty == Difficulty.NORMAL || world.difficulty == Difficulty.HARD) && world.isAreaLoaded(MathHelper.floorToInt(x), MathHelper.floorToInt(y), MathHelper.floorToInt(z), 10))
    {
      int xIndex = MathHelper.floorToInt(x);
      int yIndex = MathHelper.floorToInt(y);
      int zIndex = MathHelper.floorToInt(z);
      
      if(world.getBlockAt(xIndex, yIndex, zIndex).getMaterial() == Material.air && Block.fire.canPlaceFire(world, xIndex, yIndex, zIndex))
      {
        world.setBlock(xIndex, yIndex, zIndex, Block.fire);
      }

      // try to ignite a few random neighbouring blocks
      for(int i = 0; i < 4; i++)
      {
        // nextInt(3) - 1 gives an offset of -1, 0 or 1 on each axis. Each of the 4 tries therefore
        // lands in the 3x3x3 cube around the strike, and two tries can pick the same block.
        xIndex = MathHelper.floorToInt(x) + random.nextInt(1 + 1 + 1) - 1;
        yIndex = MathHelper.floorToInt(y) + random.nextInt(1 + 1 + 1) - 1;
        zIndex = MathHelper.floorToInt(z) + random.nextInt(1 + 1 + 1) - 1;

        if(world.getBlockAt(xIndex, yIndex, zIndex).getMaterial() == Material.air && Block.fire.canPlaceFire(world, xIndex, yIndex, zIndex))
        {
          world.setBlock(xIndex, yIndex, zIndex, Block.fire);
        }
      }
    }
  }

  @Override
  public void writeEntityToNBT(CompoundTag tag)
  {
  }

  @Override
  public void entityInit()
  {
  }
}
