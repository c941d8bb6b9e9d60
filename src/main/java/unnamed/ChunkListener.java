/*
 * Callback interface whose single method is handed an Inventory2.
 */
package unnamed;

public interface ChunkListener
{
    void receive(final Inventory2 p0);
}
