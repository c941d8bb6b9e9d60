/*
 * Bridges a NodeRegistry scoreboard and a compound tag. read fills the scoreboard in four passes,
 * objectives, then scores, display slots and teams, and save writes the same four lists in the
 * same order. Scores must follow objectives because each score resolves its objective by name. If
 * read runs before setScoreboard, the tag is parked in unread and replayed once the scoreboard
 * arrives. Every key goes through decode, which returns it as written.
 */
package unnamed;

import java.util.Iterator;

/**
 * The world's scoreboard as saved data: its objectives, scores, display slots and teams, written to the
 * world's save and read back into the scoreboard it is handed. The scoreboard marks it dirty on each change.
 */
public class ChunkDataStore extends SavedData {
    /**
     * The scoreboard that read fills and save dumps; it stays null until setScoreboard is called,
     * and while it is null both read and save hold back.
     */
    private NodeRegistry scoreboard;
    /**
     * A tag that arrived before any scoreboard was attached, kept so that setScoreboard can apply
     * it later; it is cleared once applied.
     */
    private CompoundTag unread;

    public ChunkDataStore() {
        // decode returns its argument unchanged, so the name handed to SavedData is the literal
        // written here.
        this(ChunkDataStore.decode(""));
    }

    public ChunkDataStore(String name) {
        super(name);
    }

    /**
     * Identity helper used for every tag key in this class; each key reaches the tag exactly as
     * written at the call site.
     */
    public static String decode(String text) {
        return text;
    }

    /**
     * Attaching the scoreboard replays any tag that read had to park, so it does not matter which
     * of the two calls comes first.
     */
    public void setScoreboard(NodeRegistry scoreboard) {
        this.scoreboard = scoreboard;
        if (this.unread != null) {
            this.read(this.unread);
        }
    }

    /**
     * Only marks the data dirty, so that the next save writes it.
     */
    public void countPending() {
        this.markDirty();
    }

    @Override
    public void read(CompoundTag tag) {
        // With no scoreboard there is nowhere to put the data, so the whole tag is kept and
        // applied later.
        if (this.scoreboard == null) {
            this.unread = tag;
            return;
        }
        // The parked tag is cleared before it is applied, so setScoreboard cannot apply it a
        // second time.
        this.unread = null;
        // Type 10 asks for a list of compounds; a list holding any other element type comes back
        // empty, and this section is skipped.
        ListTag objectives = tag.getTagList(ChunkDataStore.decode(""), 10);
        for (int i = 0; i < objectives.size(); i++) {
            CompoundTag entry = objectives.getCompoundTag(i);
            // An unknown criterion name falls back to Nameable.dummy rather than dropping the
            // objective.
            Nameable criterion = (Nameable) Nameable.entries.get(entry.getString(ChunkDataStore.decode("")));
            this.scoreboard.addNode(entry.getString(ChunkDataStore.decode("")), criterion == null ? Nameable.dummy : criterion)
                .setTitle(entry.getString(ChunkDataStore.decode("")));
        }
        // A score whose objective name is not found by getNode is skipped silently.
        ListTag scores = tag.getTagList(ChunkDataStore.decode(""), 10);
        for (int i = 0; i < scores.size(); i++) {
            CompoundTag entry = scores.getCompoundTag(i);
            Node objective = this.scoreboard.getNode(entry.getString(ChunkDataStore.decode("")));
            if (objective != null) {
                this.scoreboard.getOrCreateEntry(entry.getString(ChunkDataStore.decode("")), objective).setRank(entry.getInteger(ChunkDataStore.decode("")));
            }
        }
        // Display slots are a list of strings (type 8) holding objective names; only the first
        // three are used, one for each slot index, and each slot is set to whatever getNode
        // returns for its name.
        ListTag slots = tag.getTagList(ChunkDataStore.decode(""), 8);
        for (int i = 0; i < slots.size() && i < 3; i++) {
            this.scoreboard.setSlot(i, this.scoreboard.getNode(slots.getString(i)));
        }
        // Each team compound yields a team together with its shown name, prefix, suffix, option
        // bits and members.
        ListTag teams = tag.getTagList(ChunkDataStore.decode(""), 10);
        for (int i = 0; i < teams.size(); i++) {
            CompoundTag entry = teams.getCompoundTag(i);
            Component2 team = this.scoreboard.addComponent(entry.getString(ChunkDataStore.decode("")));
            team.setName(entry.getString(ChunkDataStore.decode("")));
            team.setTooltip(entry.getString(ChunkDataStore.decode("")));
            team.setTooltipEnd(entry.getString(ChunkDataStore.decode("")));
            // Bit 1 is the friendly-fire option and bit 2 the option to see invisible teammates,
            // matching Component2.getFlags; for example, 3 sets both options and 2 sets only the
            // second.
            int flags = entry.getInteger(ChunkDataStore.decode(""));
            team.setVisible((flags & 1) != 0);
            team.setVisibleToMembers((flags & 2) != 0);
            ListTag members = entry.getTagList(ChunkDataStore.decode(""), 8);
            for (int j = 0; j < members.size(); j++) {
                // Members are joined through the registry by team id, not added to the team object
                // directly.
                this.scoreboard.addAlias(members.getString(j), team.getId());
            }
        }
    }

    @Override
    public void save(CompoundTag tag) {
        // With nothing attached there is nothing to write, and the tag is left untouched.
        if (this.scoreboard == null) {
            return;
        }
        ListTag objectives = new ListTag();
        for (Iterator it = this.scoreboard.getAllNodes().iterator(); it.hasNext();) {
            Node objective = (Node) it.next();
            CompoundTag entry = new CompoundTag();
            entry.setString(ChunkDataStore.decode(""), objective.getName());
            // The criterion is stored by name so that read can look it up again in
            // Nameable.entries.
            entry.setString(ChunkDataStore.decode(""), objective.getType().getName());
            entry.setString(ChunkDataStore.decode(""), objective.getTitle());
            objectives.appendTag(entry);
        }
        tag.setTag(ChunkDataStore.decode(""), objectives);
        ListTag scores = new ListTag();
        for (Iterator it = this.scoreboard.getAllEntries().iterator(); it.hasNext();) {
            RankedEntry score = (RankedEntry) it.next();
            CompoundTag entry = new CompoundTag();
            entry.setString(ChunkDataStore.decode(""), score.getLabel());
            // Each score records the name of its objective, which read resolves through getNode.
            entry.setString(ChunkDataStore.decode(""), score.getKind().getName());
            entry.setInteger(ChunkDataStore.decode(""), score.getRank());
            scores.appendTag(entry);
        }
        tag.setTag(ChunkDataStore.decode(""), scores);
        ListTag slots = new ListTag();
        // Exactly three slot strings are always written, so list positions line up with slot
        // indices 0 to 2; an empty slot is written as an empty name.
        for (int i = 0; i < 3; i++) {
            Node objective = this.scoreboard.getSlot(i);
            slots.appendTag(new StringTag2(objective == null ? "" : objective.getName()));
        }
        tag.setTag(ChunkDataStore.decode(""), slots);
        ListTag teams = new ListTag();
        for (Iterator it = this.scoreboard.getComponents().iterator(); it.hasNext();) {
            Component2 team = (Component2) it.next();
            CompoundTag entry = new CompoundTag();
            entry.setString(ChunkDataStore.decode(""), team.getId());
            entry.setString(ChunkDataStore.decode(""), team.getTitle());
            entry.setString(ChunkDataStore.decode(""), team.getTooltip());
            entry.setString(ChunkDataStore.decode(""), team.getSuffix());
            // Packs the two team options into bits 1 and 2, the layout that read unpacks.
            entry.setInteger(ChunkDataStore.decode(""), team.getFlags());
            ListTag members = new ListTag();
            // Member names come from the team's own set and are written in that set's iteration
            // order.
            for (Iterator names = team.getChildren().iterator(); names.hasNext();) {
                members.appendTag(new StringTag2((String) names.next()));
            }
            entry.setTag(ChunkDataStore.decode(""), members);
            teams.appendTag(entry);
        }
        tag.setTag(ChunkDataStore.decode(""), teams);
    }
}
