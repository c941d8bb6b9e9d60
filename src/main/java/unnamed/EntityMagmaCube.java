package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityMagmaCube extends Creature3 {

	public EntityMagmaCube(World2 world) {
		super(world);
	}
}
