package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityGiantZombie extends Creature3 {

	public EntityGiantZombie(World2 world) {
		super(world);
	}
}
