/*
 * Enchantment capped at level 2 whose minimum enchantability is 10 + 20·(level−1), e.g. 30 at
 * level 2; its maximum adds 50 to the superclass minimum, not to this overridden one.
 */
package unnamed;

public final class CustomEnchantment extends Enchantment 
{
	private static final String EMPTY_STRING = "";

	@Override
	public int getMinEnchantability(int level) 
	{
		return 10 + 20 * (level - 1);
	}

	public CustomEnchantment(int id, int weight) 
	{
		super(id, weight, Items.EMPTY_STRING);
        this.setName(EntryList.xorDecodeAlt(EMPTY_STRING));
    }
    
    @Override
    public int getMaxLevel() 
    {
        return 2;
    }
    
    @Override
    public int getMaxEnchantability(int level) 
    {
        return super.getMinEnchantability(level) + 50;
    }
}
