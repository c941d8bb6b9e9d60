package unnamed;

/** The chest's block entity, as the dungeon and structures fill it: an inventory block entity like the dispenser's. */
public class ContainerTile extends Dispenser {
}
