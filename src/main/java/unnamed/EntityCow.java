package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityCow extends Creature3 {

	public EntityCow(World2 world) {
		super(world);
	}
}
