package unnamed;

/** The renderer RenderManager registers for the spawner cart: the rail-cart renderer; what it draws beyond the cart and its block is not in the project. */
public class RenderMinecartMobSpawner extends TileEntityRenderer {
}
