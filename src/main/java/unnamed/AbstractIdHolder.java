/*
 * Lazily gets an id from TextureUploader2.createTexture on the first getVersion or getId call and
 * caches it in runtimeId, where -1 means none held. releaseId passes a held id to deleteTexture
 * and resets it to -1, so the next call creates a fresh one.
 */
package unnamed;

public abstract class AbstractIdHolder
    implements Persistable
{

    @Override
    public int getVersion()
    {
        if(runtimeId == -1)
        {
            runtimeId = TextureUploader2.createTexture();
        }
        return runtimeId;
    }

    public int getId()
    {
        return getVersion();
    }

    public void releaseId()
    {
        if(runtimeId != -1)
        {
            TextureUploader2.deleteTexture(runtimeId);
            runtimeId = -1;
        }
    }

    public int runtimeId;
    private static final String classIdString = "CL_00001047";

    public AbstractIdHolder()
    {
        runtimeId = -1;
    }
}
