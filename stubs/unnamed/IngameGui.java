package unnamed;

/** Stands in for the game client's in-game overlay, which is not in the project: it keeps the title of the record it is told is playing. */
public class IngameGui {
    public String recordPlaying;

    public void setRecordPlaying(String title) {
        this.recordPlaying = title;
    }
}
