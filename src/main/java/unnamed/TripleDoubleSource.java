/*
 * Exposes three double coordinates, each read separately as X, Y and Z.
 */
package unnamed;

public interface TripleDoubleSource {
    double getZ();
    
    double getX();
    
    double getY();
}
