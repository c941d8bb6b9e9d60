package unnamed;

public final class TntBlock extends ToggleModule {
   public TntBlock() {
      super(QuadDepthComparator.xorString(""), 46, Category.MISC);
   }
}
