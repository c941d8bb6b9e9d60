/*
 * Collects named sprites into one texture atlas and builds it on the GPU. Names enter through
 * findByName, which creates and caches one sprite per name, and the constructor fills this
 * registry through registerListeners. stitch resets the placeholder sprite's mip data and then
 * runs loadSprites, which reads each sprite's images, caps the mip level by the smallest sprite,
 * builds mipmaps, packs everything with the stitcher, allocates the texture and uploads pixels.
 * Afterwards getBuiltSprite serves placed sprites, falling back to the placeholder, and
 * freeTextures updates the animated sprites kept from the last build.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TextureAtlas extends AbstractIdHolder implements ResourceHolder, IconRegister
{
    /**
     * Sprites placed by the last stitch, keyed by name; cleared and refilled on each loadSprites
     * and read by getBuiltSprite.
     */
    private final Map<String, Sprite> builtSprites;
    private static final Logger LOGGER;
    /**
     * Selects registration: 0 adds block states and extra block icons, 1 enables the special
     * sprite classes in findByName; items are matched against it for any value.
     */
    private final int type;
    private int anisotropy;
    private int mipmapLevel;
    public static final ResourceLocation MISSING_LOCATION;
    /**
     * Registry of every requested sprite by name, filled by findByName; unlike builtSprites, it is
     * not cleared by loadSprites.
     */
    private final Map<String, Sprite> sprites;
    private final String atlasName;
    /**
     * Placeholder sprite named with an empty string; loadSprites always adds it to the stitch and
     * copies it into registry sprites the stitcher does not return.
     */
    private final Sprite missingSprite;
    /**
     * Animated sprites whose pixels are kept after upload so freeTextures can update them.
     */
    private final List<Sprite> uploadedSprites;
    public static final ResourceLocation EMPTY_LOCATION;
    public static final ResourceLocation blocksTexture;
    private static final String EMPTY_TEXT = "";
    
    @Override
    public void clearAll() {
        this.freeTextures();
    }
    
    @Override
    public void stitch(LookupSource resMgr) throws IOException {
        // initMipmapData runs first because it sizes the placeholder's mip array from the current
        // mipmapLevel, which loadSprites may later lower.
        this.initMipmapData();
        this.releaseId();
        this.loadSprites(resMgr);
    }
    
    public void loadSprites(final LookupSource resMgr) {
        // The stitcher is bounded by the maximum texture size in both dimensions and receives the
        // requested mip level.
        final int maxSize = GameContext.maxTextureSize();
        final StringDecryptorAlt stitcher = new StringDecryptorAlt(maxSize, maxSize, true, 0, this.mipmapLevel);
        this.builtSprites.clear();
        this.uploadedSprites.clear();
        int minSize = Integer.MAX_VALUE;
        for (final Map.Entry<String, Sprite> entry : this.sprites.entrySet()) {
            final ResourceLocation location = new ResourceLocation(entry.getKey());
            final Sprite sprite = entry.getValue();
            final ResourceLocation imageLocation = this.makeMipmapLocation(location, 0);
            try {
                final Resource resource = resMgr.getResource(imageLocation);
                // Slot 0 holds the base image and the rest are for pre-made mip images, so
                // mipmapLevel 4 gives five slots.
                final BufferedImage[] array = new BufferedImage[1 + this.mipmapLevel];
                array[0] = ImageIO.read(resource.getInputStream());
                final FilterSettings settings = (FilterSettings)resource.getMeta(StringDecoderA.decode(""));
                if (settings != null) {
                    final List<Integer> levels = settings.getFrames();
                    if (!levels.isEmpty()) {
                        final int width = array[0].getWidth();
                        final int height = array[0].getHeight();
                        // When the metadata lists levels, the base width and height must each
                        // equal FastMath.nextPowerOf2 of themselves; otherwise the
                        // RuntimeException thrown here is caught below and this sprite is skipped.
                        if (FastMath.nextPowerOf2(width) != width || FastMath.nextPowerOf2(height) != height) {
                            throw new RuntimeException(CuboidModel.xorDecode(""));
                        }
                    }
                    // load the extra mip levels listed by the metadata, skipping ones already read
                    for (final int level : levels) {
                        // Only indices 1 through array.length - 2 are read, so with mipmapLevel 4
                        // that is levels 1 to 3. A failed read is logged and leaves the slot null
                        // instead of dropping the sprite.
                        if (level > 0 && level < array.length - 1 && array[level] == null) {
                            final ResourceLocation levelLocation = this.makeMipmapLocation(location, level);
                            try {
                                array[level] = ImageIO.read(resMgr.getResource(levelLocation).getInputStream());
                            }
                            catch (IOException t) {
                                TextureAtlas.LOGGER.error(StringDecoderA.decode(""), new Object[] { level, levelLocation, t });
                            }
                        }
                    }
                }
                sprite.generateMipmaps(array, (TextureMeta)resource.getMeta(CuboidModel.xorDecode("")), this.anisotropy > 1.0f);
            }
            catch (RuntimeException e) {
                TextureAtlas.LOGGER.error(new StringBuilder(StringDecoderA.decode("")).append(imageLocation).toString(), e);
                continue;
            }
            catch (IOException e) {
                TextureAtlas.LOGGER.error(new StringBuilder(CuboidModel.xorDecode("")).append(imageLocation).toString(), e);
                continue;
            }
            // minSize tracks the smallest edge over the sprites that loaded; if none loaded it
            // stays Integer.MAX_VALUE.
            minSize = Math.min(minSize, Math.min(sprite.getWidth(), sprite.getHeight()));
            stitcher.addSprite(sprite);
        }
        int maxLevel;
        // The mip level is lowered to FastMath.ceilLog2(minSize) when that is smaller, so one
        // small sprite limits mipmapping for the whole atlas: with mipmapLevel 4 and a result of
        // 3, every sprite is built at level 3.
        if ((maxLevel = FastMath.ceilLog2(minSize)) < this.mipmapLevel) {
            TextureAtlas.LOGGER.debug(StringDecoderA.decode(""), new Object[] { this.atlasName, this.mipmapLevel, maxLevel, minSize });
            this.mipmapLevel = maxLevel;
        }
        // Runs over every registered sprite, including those whose load failed; a failure becomes
        // a crash report with the sprite's name, size, frame count and the mip level, thrown as
        // GameException2.
        for (final Sprite sprite : this.sprites.values()) {
            try {
                sprite.buildMipmaps(this.mipmapLevel);
            }
            catch (Throwable t2) {
                final CrashReport crash = CrashReport.fromThrowable(t2, CuboidModel.xorDecode(""));
                final StackTraceReport category = crash.makeCategory(StringDecoderA.decode(""));
                category.addEntry(CuboidModel.xorDecode(""), new Callable() {
                    private static final String EMPTY_TEXT = "";
                    
                    @Override
                    public String call() {
                        return sprite.getName();
                    }
                });
                // current is the same sprite held in a second local; the anonymous classes read
                // the sprite only when the report calls them.
                final Sprite current = sprite;
                category.addEntry(StringDecoderA.decode(""), new Callable() {
                    private static final String NAME = "";
                    
                    @Override
                    public String call() {
                        return new StringBuilder(String.valueOf(current.getWidth())).append(TextCodec.decode("")).append(current.getHeight()).toString();
                    }
                });
                category.addEntry(CuboidModel.xorDecode(""), new Callable() {
                    private static final String LABEL = "";
                    
                    @Override
                    public String call() {
                        return new StringBuilder(String.valueOf(sprite.getFrameCount())).append(StringTable.decode("")).toString();
                    }
                });
                category.addDetail(StringDecoderA.decode(""), this.mipmapLevel);
                throw new GameException2(crash);
            }
        }
        // The placeholder is built at the final, possibly lowered, mip level before joining the
        // stitch.
        this.missingSprite.buildMipmaps(this.mipmapLevel);
        stitcher.addSprite(this.missingSprite);
        try {
            stitcher.doStitch();
        }
        catch (TokenKeys stichException2) {
            throw stichException2;
        }
        TextureAtlas.LOGGER.info(CuboidModel.xorDecode(""), new Object[] { stitcher.getWidth(), stitcher.getHeight(), this.atlasName });
        // Texture storage is allocated once for the whole atlas at the stitched size before any
        // sprite is uploaded into it.
        TextureUploader2.allocateMipmapped(this.getId(), this.mipmapLevel, stitcher.getWidth(), stitcher.getHeight(), this.anisotropy);
        // A copy of the registry; each placed sprite's name is removed, so what remains are the
        // registered sprites the stitcher did not return.
        final HashMap<String, Sprite> sprites = Maps.newHashMap(this.sprites);
        for (final Sprite sprite : stitcher.getSprites()) {
            final String name = sprite.getName();
            sprites.remove(name);
            this.builtSprites.put(name, sprite);
            try {
                // Only the level-0 pixels are passed, together with the sprite's size and placed
                // position.
                TextureUploader2.uploadMipmaps(sprite.getPixels(0), sprite.getWidth(), sprite.getHeight(), sprite.getX(), sprite.getY(), false, false);
            }
            catch (Throwable t3) {
                final CrashReport crash = CrashReport.fromThrowable(t3, StringDecoderA.decode(""));
                final StackTraceReport category = crash.makeCategory(CuboidModel.xorDecode(""));
                category.addDetail(StringDecoderA.decode(""), this.atlasName);
                category.addDetail(CuboidModel.xorDecode(""), sprite);
                throw new GameException2(crash);
            }
            // Static sprites drop their pixel data after upload; animated ones keep it and are
            // listed for freeTextures.
            if (sprite.isAnimated()) {
                this.uploadedSprites.add(sprite);
            }
            else {
                sprite.clearPixels();
            }
        }
        // Each leftover registry sprite copies from the placeholder.
        final Iterator<Sprite> iterator = sprites.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().copyFrom(this.missingSprite);
        }
    }
    
    /**
     * Level 0 and other levels use two different format patterns; only the second takes the level
     * number, and both take the atlas name, the path and a fixed suffix while keeping the
     * namespace.
     */
    private ResourceLocation makeMipmapLocation(final ResourceLocation text, final int mip) {
        return (mip == 0) ? new ResourceLocation(text.getNamespace(), String.format(StringDecoderA.decode(""), this.atlasName, text.getPath(), CuboidModel.xorDecode(""))) : new ResourceLocation(text.getNamespace(), String.format(StringDecoderA.decode(""), this.atlasName, text.getPath(), mip, CuboidModel.xorDecode("")));
    }
    
    public void freeTextures() {
        // Binds this atlas's texture first so each animated sprite's update targets it.
        TextureUploader2.bindTexture(this.getId());
        final Iterator<Sprite> iterator = this.uploadedSprites.iterator();
        while (iterator.hasNext()) {
            iterator.next().update();
        }
    }
    
    @Override
    public BlockMeta findByName(final String name) {
        if (name == null) {
            throw new IllegalArgumentException(StringDecoderA.decode(""));
        }
        // Codes 47 and 92 are '/' and '\', so names containing either slash are rejected.
        if (name.indexOf(47) != -1 || name.indexOf(92) != -1) {
            throw new IllegalArgumentException(CuboidModel.xorDecode(""));
        }
        // Repeated requests for one name return the same cached sprite; a new one is made only on
        // a miss, with special classes for two fixed names when type is 1.
        Sprite sprite = this.sprites.get(name);
        if (sprite == null) {
            if (this.type == 1) {
                if (CuboidModel.xorDecode("").equals(name)) {
                    sprite = new SpriteSpecial(name);
                }
                else if (StringDecoderA.decode("").equals(name)) {
                    sprite = new RotationAnimator(name);
                }
                else {
                    sprite = new Sprite(name);
                }
            }
            else {
                sprite = new Sprite(name);
            }
            this.sprites.put(name, sprite);
        }
        return (BlockMeta)sprite;
    }
    
    public void setMipmapLevel(final int mipmapLevel) {
        this.mipmapLevel = mipmapLevel;
    }
    
    public int getType() {
        return this.type;
    }
    
    private void registerListeners() {
        // Clearing first means registration always starts from an empty registry.
        this.sprites.clear();
        if (this.type == 0) {
            final Iterator<BlockState> iterator = BlockState.listeners.iterator();
            while (iterator.hasNext()) {
                final BlockState listener = iterator.next();
                // Block states whose state is Material2.NONE register nothing.
                if (listener.getState() != Material2.NONE) {
                    listener.registerTo(this);
                }
            }
            GameContext.getInstance().owner.registerDamageIcons(this);
            RenderManager.instance.registerBlock(this);
        }
        final Iterator<Item> iterator2 = Item.entries.iterator();
        while (iterator2.hasNext()) {
            final Item listener2 = iterator2.next();
            // Null item slots are skipped, and only items whose type equals this atlas's type
            // register.
            if (listener2 != null && listener2.getType() == this.type) {
                listener2.registerTo(this);
            }
        }
    }
    
    public Sprite getBuiltSprite(final String name) {
        Sprite sprite = this.builtSprites.get(name);
        // Never returns null: names absent from the last stitch, or any name before the first
        // stitch, get the placeholder.
        if (sprite == null) {
            sprite = this.missingSprite;
        }
        return sprite;
    }
    
    public void setAnisotropy(final int anisotropy) {
        this.anisotropy = anisotropy;
    }
    
    private void initMipmapData() {
        int[] missingPixels;
        // With anisotropy above 1 the placeholder uses a new 1024-int buffer holding a copy of
        // MISSING_PIXELS, passed through fillPixels, and filter value 32; otherwise it shares the
        // MISSING_PIXELS array directly with filter value 16.
        if (this.anisotropy > 1.0f) {
            missingPixels = new int[1024];
            System.arraycopy(TextureUploader2.MISSING_PIXELS, 0, missingPixels, 0, TextureUploader2.MISSING_PIXELS.length);
            TextureUploader2.fillPixels(missingPixels, 16, 16, 8);
            this.missingSprite.setMinFilter(32);
            this.missingSprite.setMagFilter(32);
        }
        else {
            missingPixels = TextureUploader2.MISSING_PIXELS;
            this.missingSprite.setMinFilter(16);
            this.missingSprite.setMagFilter(16);
        }
        // Only level 0 is filled; the remaining mipmapLevel slots stay null.
        final int[][] array = new int[1 + this.mipmapLevel][];
        array[0] = missingPixels;
        this.missingSprite.setMipmapData(Lists.newArrayList(new int[][][] { array }));
    }
    
    public TextureAtlas(final int type, final String atlasName) {
        this.uploadedSprites = Lists.newArrayList();
        this.sprites = Maps.newHashMap();
        this.builtSprites = Maps.newHashMap();
        this.anisotropy = 1;
        this.missingSprite = new Sprite("");
        this.type = type;
        this.atlasName = atlasName;
        // registerListeners runs last because it clears sprites and hands this atlas to block
        // states and items, so the maps must already exist.
        this.registerListeners();
    }
    
    static {
        LOGGER = LogManager.getLogger();
        MISSING_LOCATION = new ResourceLocation(CuboidModel.xorDecode(""));
        EMPTY_LOCATION = new ResourceLocation(StringDecoderA.decode(""));
        // blocksTexture is the same instance as EMPTY_LOCATION.
        blocksTexture = EMPTY_LOCATION;
    }
}
