/*
 * Slime variant that is immune to fire, always renders at full brightness, and takes no fall
 * damage. It jumps higher as it grows, waits four times as long between jumps, and hits 2 harder
 * than its parent. It splits into copies of its own class and spawns only outside peaceful
 * difficulty in free space with no liquid.
 */
package unnamed;

public final class PassiveMob extends SlimeEntity
{

    private static final String EMPTY = "";

    @Override
    public String getAmbientSound()
    {
        return TextUtil.decode(EMPTY);
    }

    @Override
    public int getBrightnessForRender(float f)
    {
        // Packed full brightness: both 16-bit halves are 240.
        return 0xf000f0;
    }

    @Override
    public float getBrightness(float f)
    {
        return 1.0F;
    }

    @Override
    public SlimeEntity createChild()
    {
        return new PassiveMob(worldObj);
    }

    @Override
    public void jump()
    {
        // 0.42 plus 0.1 per size step; size 4 gives 0.82.
        motionY = 0.42F + getSize() * 0.1F;
        isAirborne = true;
    }

    @Override
    public int getAttackDamage()
    {
        return super.getAttackDamage() + 2;
    }

    @Override
    public void spawnParticles()
    {
        super.spawnParticles();
        // The attribute base value is set again on every call, after the inherited particle work.
        getAttribute(ItemDataLoader.slipperyMaterial).setBaseValue(0.20000000298023224D);
    }

    @Override
    public void slowDown()
    {
        // Speed loses 10% each call.
        speed *= 0.9F;
    }

    @Override
    public void dropLoot(boolean flag, int i)
    {
        Item i_mci;
        // Small slimes (size 1) drop nothing.
        if ((i_mci = getBaseType()) != null && getSize() > 1)
        {
            // The base roll is -2 to 1, and a count at or below zero drops nothing. With i = 2 and
            // a roll of 3, j starts at 1 and gains 0 to 2.
            int j = rand.nextInt(4) - 2;
            if (i > 0)
            {
                j += rand.nextInt(i + 1);
            }
            for (int k = 0; k < j; k++)
            {
                dropItem(i_mci, 1);
            }

        }
    }

    @Override
    public int randomJumpDelay()
    {
        return super.randomJumpDelay() * 4;
    }

    @Override
    public Item getBaseType()
    {
        return KeywordTokens.classKeyword;
    }

    @Override
    public boolean isMedium()
    {
        return true;
    }

    @Override
    public boolean isBreedable()
    {
        return false;
    }

    @Override
    public int getTotalSize()
    {
        return getSize() * 3;
    }

    @Override
    public boolean canSpawnHere()
    {
        // Never spawns on peaceful, whatever the space check would give.
        if (worldObj.difficulty == Difficulty.PEACEFUL)
        {
            return false;
        }

        if (worldObj.checkNoEntityCollision(boundingBox) && worldObj.getCollidingBoundingBoxes(this, boundingBox).isEmpty() && !worldObj.isAnyLiquid(boundingBox))
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean isLarge()
    {
        return true;
    }

    public PassiveMob(World2 iw)
    {
        super(iw);
        isImmuneToFire = true;
    }

    @Override
    public boolean isFlying()
    {
        return false;
    }

    @Override
    public void fall(float f)
    {
    }

    @Override
    public String getDeathSound()
    {
        // Larger slimes and size-1 slimes use differently decoded sound names.
        if (getSize() > 1)
        {
            return BlockInteractionController.xorDecode(EMPTY);
        } else
        {
            return TextUtil.decode(EMPTY);
        }
    }
}
