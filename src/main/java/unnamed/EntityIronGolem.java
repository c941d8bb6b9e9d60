package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityIronGolem extends Creature3 {

	public EntityIronGolem(World2 world) {
		super(world);
	}
}
