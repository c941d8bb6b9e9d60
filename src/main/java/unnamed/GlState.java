/*
 * Holds one process-wide Log4j logger and an atomic counter starting at zero, both shared across
 * the program through static getters.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class GlState {
    private static final AtomicInteger counter = new AtomicInteger(0);
    private static final String EMPTY_TEXT = "";
    private static final Logger logger = LogManager.getLogger();

    public static Logger getLogger() {
        return logger;
    }

    public static AtomicInteger getCounter() {
        return counter;
    }
}
