package unnamed;

/** The model CubeRenderer draws the knot (Tile2) with; its boxes are not in the project, so it has none. */
public class CubeModel extends NodeBase {
}
