package unnamed;

import java.util.List;

public final class LightningBolt extends AbstractCommandHandler
{
  private int lifeTime;
  
  private int flashes;
  
  public long seed; 

  @Override
  public void readEntityFromNBT(CompoundTag arg0)
  {
  }

  @Override
  public void onUpdate()
  {
    super.onUpdate();

    if(lifeTime == 2)
    {
      world.playSound(posX,posY,posZ, Entity.unscramble(""), 10000F, 0.8F + random.nextFloat() * (1.0F / 5F));
      world.playSound(posX,posY,posZ, WorldStrings.unscramble(""), 2.0F, 0.5F + random.nextFloat() * (1.0F / 5F));    
    }
    
    lifeTime--;
    
    if(lifeTime < 0)
    {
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
        List entities = world.getEntitiesWithinAABBExcludingEntity(this, BoundingBox.getThreadInstance().expand(posX - damageRadius, posY - damageRadius, posZ - damageRadius, posX + damageRadius, posY + 6D + damageRadius, posZ + damageRadius));

        for(int i = 0; i < entities.size(); i++)
        {
          Entity entity = (Entity)entities.get(i);
          entity.onStruckByLightning(this);
        }
      }
    }
  }

  public LightningBolt(World2 arg0, double arg1, double arg2, double arg3)
  {
    super(arg0);
    setPositionAndRotation(arg1, arg2, arg3, 0.0F, 0.0F);
    lifeTime = 1 + 1;
    seed = random.nextLong();
    flashes = random.nextInt(3) + 1;
    
    if(!arg0.isRemote && arg0.getGameRules().getBoolean(WorldStrings.unscramble("")) && (arg0.difficulty == Difficulty.NORMAL || arg0.difficulty == Difficulty.HARD) && arg0.isAreaLoaded(MathHelper.floorToInt(arg1), MathHelper.floorToInt(arg2), MathHelper.floorToInt(arg3), 10))
    {
      int xIndex = MathHelper.floorToInt(arg1);
      int yIndex = MathHelper.floorToInt(arg2);
      int zIndex = MathHelper.floorToInt(arg3);
      
      if(arg0.getBlockAt(xIndex, yIndex, zIndex).getMaterial() == Material.air && Block.fire.canPlaceFire(arg0, xIndex, yIndex, zIndex))
      {
        arg0.setBlock(xIndex, yIndex, zIndex, Block.fire);
      }

      // try to ignite a few random neighbouring blocks
      for(int i = 0; i < 4; i++)
      {
        xIndex = MathHelper.floorToInt(arg1) + random.nextInt(1 + 1 + 1) - 1;
        yIndex = MathHelper.floorToInt(arg2) + random.nextInt(1 + 1 + 1) - 1;
        zIndex = MathHelper.floorToInt(arg3) + random.nextInt(1 + 1 + 1) - 1;

        if(arg0.getBlockAt(xIndex, yIndex, zIndex).getMaterial() == Material.air && Block.fire.canPlaceFire(arg0, xIndex, yIndex, zIndex))
        {
          arg0.setBlock(xIndex, yIndex, zIndex, Block.fire);
        }
      }
    }
  }

  @Override
  public void writeEntityToNBT(CompoundTag arg0)
  {
  }

  @Override
  public void entityInit()
  {
  }
}
