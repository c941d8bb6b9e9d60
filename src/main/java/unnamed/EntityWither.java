package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityWither extends Creature3 {

	public EntityWither(World2 world) {
		super(world);
	}
}
