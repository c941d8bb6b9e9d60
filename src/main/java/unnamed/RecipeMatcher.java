/*
 * Matches a shapeless recipe: every filled cell of the 3×3 grid must use up one distinct listed
 * ingredient, and no ingredient may be left over. Item identity must match, and damage must match
 * unless the ingredient's damage is 32767, which accepts any damage.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RecipeMatcher implements Recipe {
	private final List ingredients;
	private final ItemStack2 result;

	@Override
	public boolean matches(ItemGrid crafting, World2 world) {
		// Works on a copy so the stored ingredient list stays intact across calls.
		List<ItemStack2> ingts = new ArrayList<ItemStack2>(this.ingredients);
		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 3; ++j) {
				final ItemStack2 stack;
				if ((stack = crafting.getSlotAt2(j, i)) != null) {
					boolean used = false;
					for (final ItemStack2 comparee : ingts) {
						if (stack.getItem() == comparee.getItem()
								&& (comparee.getDamage() == 32767 || stack.getDamage() == comparee.getDamage())) {
							used = true;
							// Removing during the loop is followed at once by break, so the
							// iterator is never advanced after the change.
							ingts.remove(comparee);
							break;
						}
					}
					if (!used) {
						return false;
					}
				}
			}
		}
		return ingts.isEmpty();
	}

	@Override
	public int getIngredientCount() {
		return this.ingredients.size();
	}

	@Override
	public ItemStack2 getOutput() {
		return this.result;
	}

	@Override
	public ItemStack2 getResult(ItemGrid crafting) {
		// Returns a fresh copy so callers can change the result without affecting the stored one.
		return this.result.copy();
	}

	public RecipeMatcher(ItemStack2 result, List ingredients) {
		this.result = result;
		this.ingredients = ingredients;
	}
}
