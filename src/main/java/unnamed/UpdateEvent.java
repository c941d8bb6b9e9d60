/*
 * A ModuleBase subclass that adds nothing, so all its behaviour is inherited.
 */
package unnamed;

public final class UpdateEvent extends ModuleBase {
}
