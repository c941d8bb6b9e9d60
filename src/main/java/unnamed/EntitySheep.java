package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntitySheep extends Creature3 {

	public EntitySheep(World2 world) {
		super(world);
	}
}
