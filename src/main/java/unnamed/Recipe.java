/*
 * Every group of defaults forms a closed cycle: matches and match call each other, and the four
 * grid result names, the four no-argument outputs and the four integer names each loop. An
 * implementor must override at least one member of every group it is called through. Otherwise the
 * calls go round until the stack overflows.
 */
package unnamed;

/**
 * A crafting recipe. Its implementations name their methods in one of several ways; each
 * overrides one name of every group below, and the other names hand on to it.
 */
public interface Recipe {
  default boolean matches(ItemGrid grid, World2 world) {
    return match(grid, world);
  }

  default boolean match(ItemGrid grid, World2 world) {
    return matches(grid, world);
  }

  default ItemStack2 buildResult(ItemGrid grid) {
    return assemble(grid);
  }

  default ItemStack2 assemble(ItemGrid grid) {
    return craft(grid);
  }

  default ItemStack2 craft(ItemGrid grid) {
    return getResult(grid);
  }

  default ItemStack2 getResult(ItemGrid grid) {
    return buildResult(grid);
  }

  default ItemStack2 getResult() {
    return getSecondaryOutput();
  }

  default ItemStack2 getSecondaryOutput() {
    return getRecipeOutput();
  }

  default ItemStack2 getRecipeOutput() {
    return getOutput();
  }

  default ItemStack2 getOutput() {
    return getResult();
  }

  /**
   * getSource enters the output cycle at getResult.
   */
  default ItemStack2 getSource() {
    return getResult();
  }

  default int getPriority() {
    return getIngredientCount();
  }

  default int getIngredientCount() {
    return getTypeId();
  }

  default int getTypeId() {
    return getSize();
  }

  default int getSize() {
    return getPriority();
  }
}
