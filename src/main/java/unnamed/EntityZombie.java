package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityZombie extends Creature3 {

	public EntityZombie(World2 world) {
		super(world);
	}
}
