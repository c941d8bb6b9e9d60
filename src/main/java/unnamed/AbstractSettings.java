/*
 * Abstract base implementing NamedDeserializer, with no members beyond one private string
 * constant.
 */
package unnamed;

public abstract class AbstractSettings implements NamedDeserializer {
    
    private static final String EMPTY_STRING = "";

}
