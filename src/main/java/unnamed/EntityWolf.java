package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityWolf extends Creature3 {

	public EntityWolf(World2 world) {
		super(world);
	}
}
