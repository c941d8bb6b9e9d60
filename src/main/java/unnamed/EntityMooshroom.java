package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityMooshroom extends Creature3 {

	public EntityMooshroom(World2 world) {
		super(world);
	}
}
