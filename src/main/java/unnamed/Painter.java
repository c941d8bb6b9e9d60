/*
 * Extends Surface with six callbacks that take only int arguments: four each for entity moves,
 * block updates and region changes, three for particles and stopped sounds, one for loaded chunks.
 */
package unnamed;

public interface Painter extends Surface {
    public void onEntityMove(int param1, int param2, int param3, int param4);

    public void onParticle(int param1, int param2, int param3);

    public void onSoundStop(int param1, int param2, int param3);

    public void onBlockUpdate(int param1, int param2, int param3, int param4);

    public void onRegionChanged(int param1, int param2, int param3, int param4);

    public void onChunkLoaded(int param1);
}
