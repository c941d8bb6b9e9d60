/*
 * Immutable pairing of a display name with an integer type id, both fixed at construction and
 * returned unchanged by the getters.
 */
package unnamed;

public final class IdNamePair implements Named
{
    private final String name;
    private final int typeId;
    private static final String emptyString = "";
    
    public int getTypeId() {
        return this.typeId;
    }
    
    public IdNamePair(final String name, final int typeId) {
        this.name = name;
        this.typeId = typeId;
    }
    
    public String getDisplayName() {
        return this.name;
    }
}
