/*
 * Tracks one player's timed action on a block cell and carries it out. beginPlace either acts at
 * once or records a pending cell and its start tick. Each call to tick grows the progress and
 * sends it as f × 10, truncated, through sendProgress. On release, checkPending either finishes
 * early or hands the cell to a holding state, which tick finishes once progress reaches 1. useAt
 * then plays the effect, runs tryPlace and updates the held item or the connection. The mode gates
 * this timing, and context must be assigned first because the constructor sets only board.
 */
package unnamed;

public class PlayerTool
{
    /**
     * NOT_SET marks a mode not yet chosen; initMode replaces the mode only while it still holds
     * this value.
     */
    private Kind mode = Kind.NOT_SET;
    public Player2 context;
    public World2 board;
    /**
     * Last stage sent through sendProgress. -1 is also the value sent to clear the display, and
     * tick compares against it so a stage is sent only when it changes.
     */
    private int lastProgress = -1;
    /**
     * tickCount when beginPlace recorded the pending cell; elapsed ticks for both the pending and
     * the holding state are measured from here.
     */
    private int placeTick;
    private int pendingX;
    private int pendingY;
    private int pendingZ;
    private int targetX;
    private int targetY;
    private int targetX2;
    /**
     * Copied from placeTick in checkPending, so holding progress keeps counting from the original
     * start, not from the release.
     */
    private int holdStartTick;
    private boolean isPending;
    private boolean isHolding;
    /**
     * Advanced only inside tick, so every elapsed-time measurement moves only when tick is called.
     */
    private int tickCount;

    /**
     * Reverses the per-character XOR: the last index uses key i1, the one before it uses k,
     * alternating toward index 0. Applying it twice gives back the input, and an empty input
     * returns an empty string because the loop exits at once with l = -1.
     */
    public static String unscrambleString(String input)
    {
        int i = 4 << 3 ^ 3;
        int j = input.length();
        char[] achar = new char[j];
        int k = 4 << 4 ^ (3 << 2 ^ 3);
        int l = j - 1;
        int i1 = 1 << 3 ^ 3;

        // walks backwards, XORing characters with two alternating keys
        while (true)
        {
            if (l >= 0)
            {
                int j1 = l--;
                achar[j1] = (char)(input.charAt(j1) ^ i1);

                if (l >= 0)
                {
                    int k1 = l--;
                    achar[k1] = (char)(input.charAt(k1) ^ k);
                    continue;
                }
            }

            return new String(achar);
        }
    }

    public void tick()
    {
        this.tickCount++;

        // Holding takes priority, so while holding, a pending cell is not advanced here.
        if (this.isHolding)
        {
            int i = this.tickCount - this.holdStartTick;
            Block block = this.board.getBlockAt(this.targetX, this.targetY, this.targetX2);

            // An air cell ends holding without calling useAt.
            if (block.getState() == Material.AIR)
            {
                this.isHolding = false;
                return;
            }

            // Progress is per-tick progress times (elapsed ticks + 1). With getProgress 0.25 and 3
            // ticks elapsed, f = 0.25 × 4 = 1.0, so the stage sent is 10 and useAt runs.
            float f = block.getProgress(this.context, this.context.world, this.targetX, this.targetY, this.targetX2) * (float)(i + 1);
            int j = (int)(f * 10.0F);

            if (j != this.lastProgress)
            {
                this.board.sendProgress(this.context.getId(), this.targetX, this.targetY, this.targetX2, j);
                this.lastProgress = j;
            }

            if (f >= 1.0F)
            {
                this.isHolding = false;
                this.useAt(this.targetX, this.targetY, this.targetX2);
            }
        }
        else if (this.isPending)
        {
            Block block1 = this.board.getBlockAt(this.pendingX, this.pendingY, this.pendingZ);

            // Air ends the pending state, sends -1 to clear the stage and resets lastProgress to
            // match.
            if (block1.getState() == Material.AIR)
            {
                this.board.sendProgress(this.context.getId(), this.pendingX, this.pendingY, this.pendingZ, -1);
                this.lastProgress = -1;
                this.isPending = false;
                return;
            }

            // Same formula as holding, but pending progress never completes here; completion goes
            // through checkPending or the holding state.
            int k = this.tickCount - this.placeTick;
            float f1 = block1.getProgress(this.context, this.context.world, this.pendingX, this.pendingY, this.pendingZ) * (float)(k + 1);
            int l = (int)(f1 * 10.0F);

            if (l != this.lastProgress)
            {
                this.board.sendProgress(this.context.getId(), this.pendingX, this.pendingY, this.pendingZ, l);
                this.lastProgress = l;
            }
        }
    }

    /**
     * Drops the pending state and clears the stage shown at the stored pending cell; isHolding is
     * left as it is.
     */
    public void cancelCharge(int floodY, int floodX, int floodZ)
    {
        this.isPending = false;
        this.board.sendProgress(this.context.getId(), this.pendingX, this.pendingY, this.pendingZ, -1);
    }

    /**
     * Stores the mode, lets it initialize the player's state, then refreshes the player; initMode
     * and setGameType both end up here.
     */
    public void applyMode(Kind newMode)
    {
        this.mode = newMode;
        newMode.init(this.context.playerState);
        this.context.refresh();
    }

    public void setBoard(ServerWorld level)
    {
        this.board = level;
    }

    public boolean isSpecialMode()
    {
        return this.mode.isSpecial();
    }

    /**
     * Metadata is read before onPlace, and the same value is passed to afterPlace. afterPlace runs
     * only when canPlace then reports true, and that result goes back to useAt.
     */
    private boolean tryPlace(int x, int y, int z)
    {
        Block block = this.board.getBlockAt(x, y, z);
        int i = this.board.getMetadata(x, y, z);
        block.onPlace(this.board, x, y, z, i, this.context);
        boolean flag;

        if (flag = this.board.canPlace(x, y, z))
        {
            block.afterPlace(this.board, x, y, z, i);
        }

        return flag;
    }

    public boolean canInteract(PlayerEntity playerentity, World2 world, ItemStack2 itemstack, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        // canBeClicked is consulted unless the player is sneaking with an item in hand; if the
        // block accepts, the item is never used.
        if ((!playerentity.isSneaking() || playerentity.getHeldItem() == null) && world.getBlockAt(x, y, z).canBeClicked(world, x, y, z, playerentity, side, hitX, hitY, hitZ))
        {
            return true;
        }
        else if (itemstack == null)
        {
            return false;
        }
        else if (this.isSpecialMode())
        {
            // In special mode the item's damage and stack size are saved before onItemUse and
            // restored after it, so the use leaves those two values unchanged.
            int i1 = itemstack.getDamage();
            int j1 = itemstack.stackSize;
            boolean flag = itemstack.onItemUse(playerentity, world, x, y, z, side, hitX, hitY, hitZ);
            itemstack.setDamage(i1);
            itemstack.stackSize = j1;
            return flag;
        }
        else
        {
            return itemstack.onItemUse(playerentity, world, x, y, z, side, hitX, hitY, hitZ);
        }
    }

    public boolean useAt(int x, int y, int z)
    {
        // Restricted modes refuse cells the player cannot interact with, and special mode refuses
        // while a WeaponItem is held; both return false with no effect.
        if (this.mode.isRestricted() && !this.context.canInteractAt(x, y, z))
        {
            return false;
        }
        else if (this.mode.isSpecial() && this.context.getHeldItem() != null && this.context.getHeldItem().getItem() instanceof WeaponItem)
        {
            return false;
        }
        else
        {
            Block block = this.board.getBlockAt(x, y, z);
            // Captured before tryPlace, so onBlockDestroyed receives the metadata the cell had
            // beforehand.
            int i = this.board.getMetadata(x, y, z);
            // Effect data adds the metadata shifted left by 12 to the block id; for example, id 5
            // with metadata 2 gives 5 + 8192 = 8197.
            this.board.playEffect(this.context, 2001, x, y, z, Block.getId(block) + (this.board.getMetadata(x, y, z) << 12));
            boolean flag = this.tryPlace(x, y, z);

            if (this.isSpecialMode())
            {
                this.context.connection.addEvent(new PositionRecord(x, y, z, this.board));
            }
            else
            {
                ItemStack2 itemstack = this.context.getHeldItemStack();
                // Computed before the held item is used or cleared.
                boolean flag1 = this.context.isBlockBroken(block);

                if (itemstack != null)
                {
                    itemstack.onBlockUse(this.board, block, x, y, z, this.context);

                    // A stack used down to zero is removed from the player's hand.
                    if (itemstack.stackSize == 0)
                    {
                        this.context.clearHeld();
                    }
                }

                // onBlockDestroyed needs both a successful tryPlace and a true isBlockBroken.
                if (flag && flag1)
                {
                    block.onBlockDestroyed(this.board, this.context, x, y, z, i);
                }
            }

            return flag;
        }
    }

    public Kind getMode()
    {
        return this.mode;
    }

    /**
     * Forwards to getMode; this and the similar one-line methods after it add no behavior of their
     * own.
     */
    public Kind getGameType()
    {
        return this.getMode();
    }

    public void setGameType(Kind gameType)
    {
        this.applyMode(gameType);
    }

    public void initGameType(Kind gameType)
    {
        this.initMode(gameType);
    }

    public void setWorld(World2 level)
    {
        this.board = level;
    }

    public boolean isCreative()
    {
        return this.isSpecialMode();
    }

    public void onBlockClicked(int x, int y, int z, int side)
    {
        this.beginPlace(x, y, z, side);
    }

    public void stopDigging(int x, int y, int z)
    {
        this.checkPending(x, y, z);
    }

    public void cancelDigging(int x, int y, int z)
    {
        this.cancelCharge(x, y, z);
    }

    public boolean useItem(PlayerEntity playerentity, World2 world, ItemStack2 itemstack)
    {
        return this.restoreCell(playerentity, world, itemstack);
    }

    public boolean placeBlock(PlayerEntity playerentity, World2 world, ItemStack2 itemstack, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        return this.canInteract(playerentity, world, itemstack, x, y, z, side, hitX, hitY, hitZ);
    }

    /**
     * Acts only when the coordinates match the pending cell; any other cell, or an air cell,
     * leaves the state unchanged.
     */
    public void checkPending(int x, int y, int z)
    {
        if (x == this.pendingX && y == this.pendingY && z == this.pendingZ)
        {
            int i = this.tickCount - this.placeTick;
            Block block = this.board.getBlockAt(x, y, z);

            if (block.getState() == Material.AIR)
            {
                return;
            }

            float f = block.getProgress(this.context, this.context.world, x, y, z) * (float)(i + 1);

            // A release at 0.7 or more finishes early. With per-tick progress 0.1, six elapsed
            // ticks give 0.1 × 7 = 0.7, so the stage is cleared and useAt runs.
            if (f >= 0.7F)
            {
                this.isPending = false;
                this.board.sendProgress(this.context.getId(), x, y, z, -1);
                this.useAt(x, y, z);
            }
            else if (!this.isHolding)
            {
                // Below the threshold the cell moves to holding, which tick advances until
                // progress reaches 1; if already holding, isPending stays set.
                this.isPending = false;
                this.isHolding = true;
                this.targetX = x;
                this.targetY = y;
                this.targetX2 = z;
                this.holdStartTick = this.placeTick;
            }
        }
    }

    /**
     * Only board is set here; context must be assigned separately before the other methods are
     * used.
     */
    public PlayerTool(World2 level)
    {
        this.board = level;
    }

    public void beginPlace(int x, int y, int z, int side)
    {
        if (this.mode.isRestricted() && !this.context.canInteractAt(x, y, z))
        {
            return;
        }

        // Special mode skips timing: useAt runs at once when tryStart returns false.
        if (this.isSpecialMode())
        {
            if (!this.board.tryStart(null, x, y, z, side))
            {
                this.useAt(x, y, z);
            }
        }
        else
        {
            // Here tryStart's result is ignored, and timing starts from the current tick.
            this.board.tryStart(null, x, y, z, side);
            this.placeTick = this.tickCount;
            float f = 1.0F;
            Block block = this.board.getBlockAt(x, y, z);

            // onStart and getProgress run only for non-air cells. For air, f stays 1.0, but the
            // immediate use below is still skipped.
            if (block.getState() != Material.AIR)
            {
                block.onStart(this.board, x, y, z, this.context);
                f = block.getProgress(this.context, this.context.world, x, y, z);
            }

            // A per-tick progress of 1 or more completes immediately instead of becoming pending.
            if (block.getState() != Material.AIR && f >= 1.0F)
            {
                this.useAt(x, y, z);
                return;
            }

            this.isPending = true;
            this.pendingX = x;
            this.pendingY = y;
            this.pendingZ = z;
            // The first stage is f × 10 truncated; for example, 0.25 gives 2.
            int j2 = (int)(f * 10.0F);
            this.board.sendProgress(this.context.getId(), x, y, z, j2);
            this.lastProgress = j2;
        }
    }

    /**
     * applyMode always runs, so a second call re-initializes the current mode even though
     * defaultMode is then ignored.
     */
    public void initMode(Kind defaultMode)
    {
        if (this.mode == Kind.NOT_SET)
        {
            this.mode = defaultMode;
        }

        this.applyMode(this.mode);
    }

    /**
     * Runs the stack's use and reports whether anything changed. The same object returned with
     * unchanged size and damage and a use count of 0 or less counts as no change.
     */
    public boolean restoreCell(PlayerEntity playerentity, World2 world, ItemStack2 itemstack)
    {
        int i = itemstack.stackSize;
        int j = itemstack.getDamage();
        ItemStack2 itemstack1 = itemstack.getItemAt(world, playerentity);

        if (itemstack1 == itemstack && (itemstack1 == null || itemstack1.stackSize == i && itemstack1.getUseCount() <= 0 && itemstack1.getDamage() == j))
        {
            return false;
        }
        else
        {
            // The returned stack replaces the selected slot, even when it is a different object.
            playerentity.inventory.slots[playerentity.inventory.selectedSlot] = itemstack1;

            // Special mode restores the original size, and the damage when the item is repairable,
            // so the use costs nothing there.
            if (this.isSpecialMode())
            {
                itemstack1.stackSize = i;

                if (itemstack1.isRepairable())
                {
                    itemstack1.setDamage(j);
                }
            }

            // A result stack of size 0 leaves the slot null.
            if (itemstack1.stackSize == 0)
            {
                playerentity.inventory.slots[playerentity.inventory.selectedSlot] = null;
            }

            // Non-creative players are sent their container; the cast requires the entity to be a
            // Player2.
            if (!playerentity.isCreative())
            {
                ((Player2)playerentity).sendContainer(playerentity.inputHandler);
            }

            return true;
        }
    }
}
