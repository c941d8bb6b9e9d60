package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The stored alternate accounts (TextComponent records), kept one a line as name and password in the add-on's folder. */
public final class EntryStore {
    public static final List entries = new ArrayList();
    public static File file = new File(Launcher3.getInstance().getCacheDir(), "accounts.txt");

    static {
        loadFromFile();
    }

    public static void loadFromFile() {
        entries.clear();
        if (!file.isFile()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int tab = line.indexOf('\t');
                if (tab < 0) {
                    entries.add(new TextComponent(line));
                } else {
                    entries.add(new TextComponent(line.substring(0, tab), line.substring(tab + 1)));
                }
            }
        } catch (IOException e) {
            Launcher3.getInstance().log(e.toString());
        }
    }

    public static void saveToFile() {
        List<String> lines = new ArrayList<>();
        for (Object entry : entries) {
            TextComponent account = (TextComponent) entry;
            lines.add(account.hasExtra() ? account.getUsername() + "\t" + account.getPassword() : account.getUsername());
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Launcher3.getInstance().log(e.toString());
        }
    }

    public static String normalize(String password) {
        return password == null ? "" : password.replaceAll(".", "*");
    }
}
