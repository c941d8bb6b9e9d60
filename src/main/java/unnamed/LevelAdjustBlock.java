package unnamed;

public final class LevelAdjustBlock extends Material
{
	@Override
	public void applyFortuneDrops(Creature3 var1, AbstractRegistry var2, int var3)
	{
		var1.setValue(var1.getValue() + (4 * (var3 + 1)));
		super.applyFortuneDrops(var1, var2, var3);
	}

	@Override
	public void applyDrops(Creature3 var1, AbstractRegistry var2, int var3)
	{
		var1.setValue(var1.getValue() - (4 * (var3 + 1)));
		super.applyDrops(var1, var2, var3);
	}
	
	public LevelAdjustBlock(int var1, boolean var2, int var3)
	{
		super(var1, var2, var3);
	}
}
