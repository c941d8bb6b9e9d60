/*
 * Base for predicates that each subclass applies to one item stack.
 */
package unnamed;

// A test that an item stack passes or not.
public abstract class ItemFilter {
    public abstract boolean accepts(ItemStack2 stack);
}
