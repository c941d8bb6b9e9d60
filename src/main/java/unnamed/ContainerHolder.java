package unnamed;

public final class ContainerHolder extends ProgressBase {
   private HolderSource container;

   public ContainerHolder(HolderSource container) {
      this.container = container;
   }

   public HolderSource getContainer() {
      return this.container;
   }
}
