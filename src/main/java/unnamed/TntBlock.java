package unnamed;

public final class TntBlock extends ModuleBase {
   public TntBlock() {
      super(QuadDepthComparator.xorString(""), 46, Category.MISC);
   }
}
