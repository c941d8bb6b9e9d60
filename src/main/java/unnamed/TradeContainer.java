package unnamed;

/** The container of an open trade: which of the trader's offers the player has picked. */
public final class TradeContainer extends Container {
    private int recipeIndex;

    public void setRecipeIndex(int index) {
        this.recipeIndex = index;
    }
}
