package unnamed;

/** What a player does to an entity it clicks: the use-entity packet's action, sent as its ordinal. */
public enum EntityUseAction {
    INTERACT,
    ATTACK
}
