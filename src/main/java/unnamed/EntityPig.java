package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityPig extends Creature3 {

	public EntityPig(World2 world) {
		super(world);
	}
}
