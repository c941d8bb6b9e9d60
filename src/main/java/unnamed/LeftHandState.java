package unnamed;

/** The block entity of the other chest block that HandStateHolder draws for a held one. */
public class LeftHandState extends BlockEntity {
}
