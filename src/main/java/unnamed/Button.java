/*
 * A spider-type entity with a smaller size whose successful attacks on a Creature3 apply a Tile3
 * effect with a length that depends on the world's difficulty, and which sets a material and
 * duration on every living update.
 */
package unnamed;

public final class Button extends EntitySpider{
	
	public Button(World2 world) {
		super(world);
		this.setSize(0.7F, 0.5F);
	}
	
	@Override
	public Marker5 onInitialSpawn(Marker5 style){
		return style;
	}
	
	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		this.setMaterial(ItemDataLoader.liquidMaterial).setDuration(12.0D);
	}
	
	@Override
	public boolean attackEntity(Entity target) {
		if (super.attackEntity(target)) {
				if (target instanceof Creature3) {
					int duration = 0;
					// The length is the difficulty's value times 20: NORMAL gives 7 * 20 = 140 and
					// HARD gives 15 * 20 = 300, while any other difficulty leaves 0 and no effect
					// is applied.
					if (this.world.difficulty == Difficulty.NORMAL) {
						duration = 7;
					} else if (this.world.difficulty == Difficulty.HARD) {
						duration = 15;
					}
					if (duration > 0) {
						((Creature3) target).setUnggae(new Tile3(Material.FIRE.id, duration * 20, 0));
					}
				}
				return true;
				}
			return false;
		}
	
}
