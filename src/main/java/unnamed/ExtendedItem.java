package unnamed;

/** An item type that a KeywordTokens entry is cast to; its own behaviour is not in the project. */
public class ExtendedItem extends Item {
}
