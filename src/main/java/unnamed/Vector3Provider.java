/*
 * Extends BlockAccess with a World2 and a double-precision x, y, z position.
 */
package unnamed;

public interface Vector3Provider extends BlockAccess
{
    World2 getWorld();
    
    double getX();
    
    double getY();
    
    double getZ();
}
