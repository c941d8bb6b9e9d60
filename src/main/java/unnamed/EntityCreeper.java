package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityCreeper extends Creature3 {

	public EntityCreeper(World2 world) {
		super(world);
	}
}
