package unnamed;

public interface Vector3Provider extends Positioned
{
    World2 getWorld();
    
    double getX();
    
    double getY();
    
    double getZ();
}
