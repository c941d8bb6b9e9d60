package unnamed;

/** The model TileEntityRenderer draws a rail cart with; its boxes are not in the project, so it has none. */
public class DefaultEntityModel extends NodeBase {
}
