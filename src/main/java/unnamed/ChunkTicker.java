/*
 * Tracks items taken out of a result slot backed by realInv, counts how many were removed, and on
 * each flush reports that count through the stack's triggerStat and awards player stats by item
 * kind. spread flushes first, then walks every slot of fakeInv and hands container items back
 * either into the emptied slot or to the player. take (while isAccumulating) and addAmount add to
 * the shared accumulated counter, which flush always resets to zero, so the counter only holds
 * amounts added since the last flush.
 */
package unnamed;

public final class ChunkTicker extends ModeSlot
{

    /**
     * realInv becomes the slot's own backing store through the super constructor; fakeInv is kept
     * separately as the inventory that spread works through.
     */
    public ChunkTicker(PlayerEntity player, BlockAccess fakeInv, BlockAccess realInv, int i, int j, int k)
    {
        super(realInv, i, j, k);
        this.player = player;
        this.fakeInv = fakeInv;
    }

    @Override
    public void spread(PlayerEntity entityplayer, ItemStack2 itemstack1)
    {
        int i = 0;
        // Flushing before the loop reports the pending count for itemstack1 before any slot
        // changes.
        flush(itemstack1);
        for (int j = i; j < fakeInv.getCapacity(); j++)
        {
            ItemStack2 itemstack;
            // A slot whose copy is null is skipped, so only occupied slots are processed.
            if ((itemstack = fakeInv.getSlotCopy(j)) == null)
                continue;
            fakeInv.getSlotAt(j, 1);
            // For mergeable items a new stack of the container item is built; when the item cannot
            // stack or the player's inventory cannot collect it, the stack goes back into slot j
            // if that slot is now empty, and is otherwise merged into the player.
            if (itemstack.getItem().isMergeable())
            {
                ItemStack2 break_reward = new ItemStack2(itemstack.getItem().getContainerItem());
                if (!itemstack.getItem().canStack(itemstack) || !player.inventory.canCollect(break_reward))
                    if (fakeInv.getSlotCopy(j) == null)
                        fakeInv.setSlot(j, break_reward);
                    else
                        player.mergeStack(break_reward, false);
            }
        }

    }

    @Override
    public boolean canSpread(ItemStack2 itemstack1)
    {
        // Always false, so nothing can be placed into this slot by spreading.
        return false;
    }

    @Override
    public ItemStack2 take(int i)
    {
        // The count is capped at the current stack size before delegating: taking 10 from a stack
        // of 4 adds 4.
        if (isAccumulating())
            accumulated += Math.min(i, getStack().stackSize);
        return super.take(i);
    }

    @Override
    public void addAmount(ItemStack2 itemstack, int i)
    {
        accumulated += i;
        flush(itemstack);
    }

    @Override
    public void flush(ItemStack2 itemstack)
    {
        // The accumulated count goes out with the stat trigger and is then cleared, so each flush
        // reports only what was added since the previous one.
        itemstack.triggerStat(player.world, player, accumulated);
        accumulated = 0;
        // Each check below is independent, so one item can earn several stats; a PathfindRules
        // item always earns stone, and also clay when its rule differs from BASIC_RULE.
        if (itemstack.getItem() == Item.getItemFromBlock(JavaKeywordConstants.SOIL))
            player.addStat(Blocks.dirt, 1);
        if (itemstack.getItem() instanceof PathfindRules)
            player.addStat(Blocks.stone, 1);
        if (itemstack.getItem() == Item.getItemFromBlock(JavaKeywordConstants.SAND))
            player.addStat(Blocks.sand, 1);
        if (itemstack.getItem() instanceof HotbarSlotWrapper)
            player.addStat(Blocks.grass, 1);
        if (itemstack.getItem() == KeywordTokens.wideKeyword)
            player.addStat(Blocks.wool, 1);
        if (itemstack.getItem() == KeywordTokens.longKeyword)
            player.addStat(Blocks.gravel, 1);
        if (itemstack.getItem() instanceof PathfindRules)
        {
            PathfindRules itemtool = (PathfindRules)itemstack.getItem();
            if (itemtool.getRule() != ChunkTicker$1.BASIC_RULE)
                player.addStat(Blocks.clay, 1);
        }
        if (itemstack.getItem() instanceof SwordItem)
            player.addStat(Blocks.sword, 1);
        if (itemstack.getItem() == Item.getItemFromBlock(JavaKeywordConstants.GLASS))
            player.addStat(Blocks.glass, 1);
        if (itemstack.getItem() == Item.getItemFromBlock(JavaKeywordConstants.COBBLESTONE))
            player.addStat(Blocks.cobblestone, 1);
    }

    private static final String EMPTY = "";
    private final BlockAccess fakeInv;
    /**
     * Items counted since the last flush; raised by take and addAmount and reset by flush.
     */
    private int accumulated;
    private PlayerEntity player;
}
