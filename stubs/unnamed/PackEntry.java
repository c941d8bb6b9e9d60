/*
 * The title is just the pack name and the description is the file path; an icon that is missing or
 * can't be read falls back to the missing texture.
 */
package unnamed;

import java.io.File;

/**
 * Stand-in for an entry of the absent game client's pack repository (DefaultPackRepository): one pack
 * file or folder, with the name the options store, a title and a description the pack screen shows,
 * and its icon, bound before the screen draws the entry.
 */
public class PackEntry {
    private final File file;
    private final ResourceLoader2 pack;
    private ResourceLocation icon;

    public PackEntry(File file) {
        this.file = file;
        this.pack = file.isDirectory() ? new DirectoryResourcePack(file) : new ZipResourcePack(file);
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return pack.getName2();
    }

    /** The pack itself, which the client's resource manager serves while it is enabled. */
    public ResourceLoader2 getPack() {
        return pack;
    }

    public String getTitle() {
        return getName();
    }

    public String getDescription() {
        return file.getPath();
    }

    public void prepare(GameContext game) {
        if (icon == null) {
            TextureData image;
            try {
                image = new TextureData(pack.getImage());
            } catch (Exception e) {
                image = TextureHelper.missingTexture;
            }
            icon = game.getTextureManager().registerSetting(getName(), image);
        }
        game.getTextureManager().bindTexture(icon);
    }
}
