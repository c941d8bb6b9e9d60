package unnamed;

public final class ScratchBuffer extends IntMapBase {
    public ScratchBuffer(int size) {
        super(size);
        slotList.clear();
        fillBlock = JavaKeywordConstants.EMPTY_BLOCK;
        emptyBlock = JavaKeywordConstants.EMPTY_BLOCK;
        dragHolder.dragSlots = -999;
        dragHolder.dragState = 0;
        dragHolder.dragMode = 0;
        dragHolder.dragCount = 0;
    }    private static final String emptyString = "";
}
