package unnamed;

import com.mojang.authlib.GameProfile;

public abstract class AbstractRemotePlayer extends PlayerEntity
{
    private static final String EMPTY = "";
    private RemoteImageTexture skinTexture;
    private RemoteImageTexture capeTexture;
    private ResourceLocation skinId;
    private ResourceLocation capeId;
    public static final ResourceLocation DEFAULT_SKIN;
    
    static {
        DEFAULT_SKIN = new ResourceLocation(ModeSlot.unscramble(""));
    }
    
    public static RemoteImageTexture getOrCreateWithDefault(final ResourceLocation location, final String name) {
        return getOrCreateEntry(location, formatTextureUrl(name), AbstractRemotePlayer.DEFAULT_SKIN, new SkinImageProcessor());
    }
    
    public static String formatTextureId(final String name) {
        return String.format(DataException.decodeString(""), TextUtils.stripCodes(name));
    }
    
    public AbstractRemotePlayer(final World2 world, final GameProfile profile) {
        super(world, profile);
        this.initProfileData();
    }
    
    private static RemoteImageTexture getOrCreateEntry(final ResourceLocation location, final String source, final ResourceLocation fallback, final ImageFilter filter) {
        final TextureManager textureManager;
        Persistable entry;
        if ((entry = (textureManager = GameContext.getInstance().getTextureManager()).get(location)) == null) {
            entry = new RemoteImageTexture(source, fallback, filter);
            textureManager.put(location, (Persistable)entry);
        }
        return (RemoteImageTexture)entry;
    }
    
    public static String formatTextureUrl(final String name) {
        return String.format(DataException.decodeString(""), TextUtils.stripCodes(name));
    }
    
    public ResourceLocation getSkinId() {
        return this.skinId;
    }
    
    public RemoteImageTexture getCapeTexture() {
        return this.capeTexture;
    }
    
    public static ResourceLocation toSkinPath(final String name) {
        return new ResourceLocation(new StringBuilder(ModeSlot.unscramble("")).append(TextUtils.stripCodes(name)).toString());
    }
    
    public ResourceLocation getCapeId() {
        return this.capeId;
    }
    
    public static ResourceLocation toCapePath(final String name) {
        return new ResourceLocation(new StringBuilder(DataException.decodeString("")).append(TextUtils.stripCodes(name)).toString());
    }
    
    public void initProfileData() {
        final String s;
        if (!(s = this.getCommandSenderName()).isEmpty()) {
            this.skinId = toSkinPath(s);
            this.capeId = toCapePath(s);
            this.skinTexture = getOrCreateWithDefault(this.skinId, s);
            this.capeTexture = getOrCreate(this.capeId, s);
        }
    }
    
    public static ResourceLocation toSkinKey(final String name) {
        return new ResourceLocation(new StringBuilder(ModeSlot.unscramble("")).append(TextUtils.stripCodes(name)).toString());
    }
    
    public RemoteImageTexture getSkinTexture() {
        return this.skinTexture;
    }
    
    public static RemoteImageTexture getOrCreate(final ResourceLocation location, final String name) {
        return getOrCreateEntry(location, formatTextureId(name), null, null);
    }
}
