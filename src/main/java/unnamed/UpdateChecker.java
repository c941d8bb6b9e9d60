/*
 * Builds a pack-list entry for the default resource pack. The constructor loads the pack image,
 * falling back to the missing texture on any exception, and registers it; prepareRender binds that
 * location. getDescription reads the pack's metadata, and every drag or reorder query answers
 * false.
 */
package unnamed;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class UpdateChecker extends ListEntry {

    private final ResourceLocation settings;
    /**
     * Field initializers run after super(updater) returns, so fileReader is already set when the
     * constructor body loads the image.
     */
    private final ResourceLoader2 fileReader = game.getPackRepository().defaultPack;
    private static final String keyPrefix = "";
    private static final Logger LOGGER = LogManager.getLogger();

    @Override
    public boolean acceptsDrop() {
        return false;
    }

    @Override
    public boolean isInSecondList() {
        return false;
    }

    @Override
    public String getTitle() {
        return EntryText.decodeString(keyPrefix);
    }

    @Override
    public String getDescription() {
        try {
            PackMetadata updater;
            // Both a null metadata result and an IOException fall through to the error-coloured
            // fallback string.
            if ((updater = (PackMetadata) fileReader.getResource(game.getPackRepository().config,

                    PackText.decodeString(keyPrefix))) != null)
                return updater.getDisplayName();
        } catch (IOException e) {
            LOGGER.error(EntryText.decodeString(keyPrefix), e);
        }
        return ColorCodes.ERROR + PackText.decodeString(keyPrefix)
                + EntryText.decodeString(keyPrefix)
                + PackText.decodeString(keyPrefix);
    }

    @Override
    public void prepareRender() {
        game.getTextureManager().bindTexture(settings);
    }

    public UpdateChecker(PackListScreen updater) {
        super(updater);
        TextureData s;
        try {
            s = new TextureData(fileReader.getImage());
        } catch (Exception e) {
            s = TextureHelper.missingTexture;
        }
        settings = game.getTextureManager().registerSetting(EntryText.decodeString(keyPrefix), s);
    }

    @Override
    public boolean isNotSelected() {
        return false;
    }

    @Override
    public boolean hasCompatibleNext() {
        return false;
    }

    @Override
    public boolean hasCompatiblePrevious() {
        return false;
    }
}
