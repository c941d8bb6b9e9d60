package unnamed;

/**
 * Stand-in for the absent game client's held-item renderer, which draws the item a creature holds (the client hands
 * it to the entity render manager). It draws nothing; only what the project's code calls is here.
 */
public class ItemInHandRenderer {

  public void renderItem(Creature3 entity, ItemStack2 stack, int pass) {
  }
}
