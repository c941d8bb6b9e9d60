package unnamed;

/** The seed item: the bird breeds on it. No file holds what it plants. */
public class FeedItem extends Item {
}
