package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntitySnowman extends Creature3 {

	public EntitySnowman(World2 world) {
		super(world);
	}
}
