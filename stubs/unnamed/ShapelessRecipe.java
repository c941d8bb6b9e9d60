package unnamed;

/**
 * Stand-in for a special crafting recipe that RuleRegistry adds but the project does not hold: which items it
 * combines is not in the code, so it matches no grid.
 */
public class ShapelessRecipe implements Recipe {
  public boolean matches(ItemGrid grid, World2 world) {
    return false;
  }

  public ItemStack2 buildResult(ItemGrid grid) {
    return null;
  }

  public ItemStack2 getRecipeOutput() {
    return null;
  }

  public int getPriority() {
    return 0;
  }
}
