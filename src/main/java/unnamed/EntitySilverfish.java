package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntitySilverfish extends Creature3 {

	public EntitySilverfish(World2 world) {
		super(world);
	}
}
