/*
 * Raises the entity's absorption amount by 4 × (amplifier + 1) when applied and lowers it by the
 * same amount on removal, so a paired call cancels; amplifier 2 gives 12.
 */
package unnamed;

public final class LevelAdjustBlock extends Material
{
	@Override
	public void applyProfiles(Creature3 entity, AbstractRegistry profiles, int amplifier)
	{
		entity.setAbsorptionAmount(entity.getAbsorptionAmount() + (4 * (amplifier + 1)));
		super.applyProfiles(entity, profiles, amplifier);
	}

	@Override
	public void removeProfiles(Creature3 entity, AbstractRegistry profiles, int amplifier)
	{
		entity.setAbsorptionAmount(entity.getAbsorptionAmount() - (4 * (amplifier + 1)));
		super.removeProfiles(entity, profiles, amplifier);
	}
	
	public LevelAdjustBlock(int id, boolean liquid, int mapColor)
	{
		super(id, liquid, mapColor);
	}
}
