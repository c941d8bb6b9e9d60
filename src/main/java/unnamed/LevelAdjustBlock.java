package unnamed;

public final class LevelAdjustBlock extends Material
{
	@Override
	public void applyProfiles(Creature3 var1, AbstractRegistry var2, int var3)
	{
		var1.setAbsorptionAmount(var1.getAbsorptionAmount() + (4 * (var3 + 1)));
		super.applyProfiles(var1, var2, var3);
	}

	@Override
	public void removeProfiles(Creature3 var1, AbstractRegistry var2, int var3)
	{
		var1.setAbsorptionAmount(var1.getAbsorptionAmount() - (4 * (var3 + 1)));
		super.removeProfiles(var1, var2, var3);
	}
	
	public LevelAdjustBlock(int var1, boolean var2, int var3)
	{
		super(var1, var2, var3);
	}
}
