package unnamed;

/** The renderer RenderManager registers for the TNT cart: the rail-cart renderer; what it draws beyond the cart and its block is not in the project. */
public class RenderMinecartTNT extends TileEntityRenderer {
}
