package unnamed;

public final class Velocity extends ModuleBase {
   public double x;
   public double y;
   public double z;
   private Direction dir;
   private ClientInstance owner;

   public ClientInstance getOwner() {
      return this.owner;
   }

   public Direction getDirection() {
      return this.dir;
   }

   public Velocity(ClientInstance owner, double x, double y, double z, Direction dir) {
      this.owner = owner;
      this.x = x;
      this.y = y;
      this.z = z;
      this.dir = dir;
   }
}
