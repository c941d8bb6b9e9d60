/*
 * Adds no behaviour to ResourceLocation; both constructors forward their arguments as given.
 */
package unnamed;

/**
 * A resource location under the name that the renderers and screens give their textures.
 */
public class TextureHandle extends ResourceLocation {

    public TextureHandle(String location) {
        super(location);
    }

    public TextureHandle(String namespace, String path) {
        super(namespace, path);
    }
}
