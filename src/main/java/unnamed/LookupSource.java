package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface LookupSource {
    Resource load(final ResourceLocation p0) throws IOException;
    
    Set keys();
    
    List getVariants(final ResourceLocation p0) throws IOException;

    public static String decode(String text) {
        return text;
    }
}
