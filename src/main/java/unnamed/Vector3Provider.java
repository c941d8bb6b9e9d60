package unnamed;

public interface Vector3Provider extends Positioned
{
    World getWorld();
    
    double getX();
    
    double getY();
    
    double getZ();
}
