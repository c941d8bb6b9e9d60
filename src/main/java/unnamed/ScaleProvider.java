package unnamed;

/** The model EntityScaleRenderer draws the fire slime with; its cubes are not in the project, so it draws nothing. */
public final class ScaleProvider extends NodeBase {
}
