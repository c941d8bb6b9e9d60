/*
 * The constructor only passes a name and the MOVEMENT category to ToggleModule.
 */
package unnamed;

/** Client module: while on, the client's own player steps up a little higher (Entity.moveEntity). */
public final class StepModule
        extends ToggleModule {

    public StepModule() {
        super(MobAgent.decode(""), Category.MOVEMENT);
    }

}
