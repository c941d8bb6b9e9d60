package unnamed;

public abstract class AbstractSettings implements Configurable {
    
    private static final String EMPTY_STRING = "";

}
