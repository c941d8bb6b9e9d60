package unnamed;

/** The tile entity of the portal block FireBlock3: it holds no state; the renderer draws the portal at its place. */
public class PortalTileEntity extends BlockEntity {
}
