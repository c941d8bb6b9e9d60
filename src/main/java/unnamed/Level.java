/*
 * A TileMap subtype that only passes its width and height to the base.
 */
package unnamed;

/** A drawing loaded from a vector file by XmlLevelLoader: its size and the shapes it holds, in drawing order. */
public class Level extends TileMap {

	public Level(float width, float height) {
		super(width, height);
	}
}
