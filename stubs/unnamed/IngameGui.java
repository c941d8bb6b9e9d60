package unnamed;

/** Stands in for the game client's in-game overlay, which is not in the project: it keeps the title of the record it is told is playing and holds the chat overlay. */
public class IngameGui {
    public String recordPlaying;
    private ChatGui chatGui;

    /** Whether the overlay is drawn in its compact form (the host sets it). */
    public boolean compact;

    public boolean isCompact() {
        return compact;
    }

    /** The overlay's chat (the project's ChatGui), made on first use. */
    public ChatGui getChatGui() {
        // Built lazily from the current GameContext on the first call to either getter.
        if (chatGui == null) {
            chatGui = new ChatGui(GameContext.getInstance());
        }
        return chatGui;
    }

    public ChatGui getChat() {
        return getChatGui();
    }

    public void setRecordPlaying(String title) {
        this.recordPlaying = title;
    }
}
