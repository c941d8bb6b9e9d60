package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class ExportCommand extends BaseCommand {
    public ExportCommand() {
        super(FieldDumpBase.decodeString(""));
    }

    @Override
    public String getDescription() {
        return GlyphCache.decodeString("");
    }

    @Override
    public String getUsage() {
        return FieldDumpBase.decodeString("");
    }

    @Override
    public void execute(String commandName, String[] args) {
        try {
            this.sendMessage(GlyphCache.decodeString(""));
            boolean defaultFile = args.length > 0 ? args[0].toLowerCase().trim().equalsIgnoreCase(FieldDumpBase.decodeString("")) : true;
            List players = GameContext.getInstance().player.connection.playerList;
            File file = new File(Launcher3.getInstance().getCacheDir(), defaultFile ? GlyphCache.decodeString("") : new StringBuilder().insert(0, FieldDumpBase.decodeString("")).append(Launcher3.getInstance().getTimestamp().replace(GlyphCache.decodeString(""), FieldDumpBase.decodeString("")).replace(GlyphCache.decodeString(""), FieldDumpBase.decodeString(""))).append(GlyphCache.decodeString("")).toString());
            this.sendMessage(new StringBuilder().insert(0, FieldDumpBase.decodeString("")).append(file.getPath()).toString());
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
            Iterator iterator = players.iterator();
            while (iterator.hasNext()) {
                String name = ((ParticleTypeAlt) iterator.next()).name;
                String line = TextUtils.stripCodes(name).replaceAll(GlyphCache.decodeString(""), "");
                writer.write(line);
                writer.newLine();
            }
            writer.close();
            this.sendMessage(new StringBuilder().insert(0, FieldDumpBase.decodeString("")).append(players.size()).append(GlyphCache.decodeString("")).toString());
        } catch (Exception e) {
            this.sendMessage(FieldDumpBase.decodeString(""));
            if (e instanceof IOException) {
                this.sendMessage(GlyphCache.decodeString(""));
            }
            e.printStackTrace();
        }
    }
}
