/*
 * Manages a slot-based item container. It keeps a list of ModeSlot entries, a parallel list of the
 * stacks last sent for each slot, and registered EntityTracker listeners that receive per-slot
 * updates. slotClick is the main entry point and chooses an action from the click type: pick up or
 * place, quick move, hotbar swap, creative clone, throw, collect to cursor, or a three-phase drag
 * that uses dragState, dragButton and dragSlots. insertStack spreads a stack over a slot range,
 * and detectAndSendChanges pushes any slot that differs from lastStacks to every listener. Static
 * helpers pack and unpack drag codes and compute a signal strength from a BlockAccess.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class Container
{
    /**
     * EntityTracker objects that detectAndSendChanges notifies per changed slot; sendData refuses
     * to register the same listener twice.
     */
    public List listeners;
    /**
     * ModeSlot entries indexed by slot id; addSlot writes each slot's index into its x field.
     */
    public List slots;
    /**
     * Slots gathered in drag phase 1. Being a set, a slot visited twice counts once, and its size
     * is the divisor when the cursor is split.
     */
    private final Set dragSlots;
    /**
     * Button bits of the current drag, 0 or 1 once a drag is accepted; -1 until the first drag
     * starts.
     */
    private int dragButton;
    /**
     * Stored drag phase: 0 when idle, 1 while collecting slots after a valid start; phase 2
     * distributes and then resets to 0.
     */
    private int dragState;
    /**
     * Advanced only by nextSyncCounter; as a short it wraps from 32767 to -32768.
     */
    private short syncCounter;
    /**
     * Players for whom isWatched returns false; setWatched(player, false) adds them.
     */
    private Set watchers;
    
    /**
     * Copy of each slot's stack as last sent to listeners, at the same index as slots; entries
     * start null.
     */
    public List lastStacks;
    public int buttonMode;
    private static final String NAME = "";

    /**
     * Returns true if the slot is empty or its stack can be merged with the given one
     *  
     * @param i The slot
     * @param is The ItemStack2 to insert
     * @param matchAmount If true, the size of the given ItemStack2 is not added to the size of the
     * slot's stack when checking against the size limit
     * @return True if the ItemStack2 can be inserted into the slot
     */
    public static boolean canMerge(ModeSlot i, ItemStack2 is, boolean matchAmount)
    {
        // A null or empty slot counts as mergeable at once; the check below can only turn the
        // result to true, never back to false.
        boolean flag = i == null || !i.hasStack();
        // Example with a 64 limit taken from the incoming stack: a slot holding 40 and an incoming
        // 30 fail with matchAmount false (70 > 64), but pass with matchAmount true (40 <= 64).
        if (i != null && i.hasStack() && is != null && is.isItemEqual(i.getStack()) && ItemStack2.canStack(i.getStack(), is))
            flag |= i.getStack().stackSize + (matchAmount ? 0 : is.stackSize) <= is.getMaxStackSize();
        return flag;
    }
    public void resetDrag()
    {
        // Clearing both the phase and the collected slots makes the next drag packet start from
        // phase 0 again.
        this.dragState = 0;
        this.dragSlots.clear();
    }


    /**
     * Returns false in every case; enchantItem forwards here, so button presses are refused unless
     * a subclass overrides this.
     */
    public boolean canInteract(PlayerEntity entity, int slot)
    {
        return false;
    }


    /**
     * Sets the ItemStack2 to every slot
     * @param stacks The ItemStack2 array
     */
    public void setStacks(ItemStack2[] stacks)
    {
        // Array position i goes to slot i; an array longer than slots makes getSlot throw from
        // List.get.
        for(int i = 0; i < stacks.length; i++)
            getSlot(i).setStack(stacks[i]);
    }


    /**
     * Begins with no slots and dragButton at -1, meaning no drag button has been chosen yet.
     */
    public Container()
    {
        this.slots = new ArrayList();
        this.lastStacks = new ArrayList();
        this.dragSlots = new HashSet();
        this.dragButton = -1;
        this.listeners = new ArrayList();
        this.watchers = new HashSet();
    }
    /**
     * Delegates to isApplicable, which allows every entity unless a subclass overrides it.
     */
    public boolean canUse(PlayerEntity entity)
    {
        return isApplicable(entity);
    }
    public boolean isApplicable(PlayerEntity entity)
    {
        return true;
    }
    
    /**
     * Packs two 2-bit values: the low one into bits 0-1, the high one into bits 2-3.
     */
    public static int packTwoBits(int i, int j)
    {
        // Example: packTwoBits(1, 2) is 1 | 8 = 9, and unpackLow(9) = 1 and unpackHigh(9) = 2
        // recover the inputs. Only two bits of each input survive, so 5 packs as 1.
        return i & 3 | (j & 3) << 2;
    }


    /**
     * Adds a listener that will be notified when any item in this Container changes.
     * @param iCrafting The listener
     */
    public void addListener(EntityTracker iCrafting)
    {
        // Registration goes through sendData, which does the duplicate check and the initial sync.
        sendData(iCrafting);
    }
    public void sendData(EntityTracker iCrafting)
    {
        // Adding an already registered listener throws IllegalArgumentException before the list
        // changes.
        if(this.listeners.contains(iCrafting))
            throw new IllegalArgumentException(StringDecoder.decode(""));
        this.listeners.add(iCrafting);
        // The new listener first gets the whole slot list. detectAndSendChanges then sends every
        // slot that differs from lastStacks to all listeners, this one included.
        iCrafting.collectEntities(this, getStacks());
        detectAndSendChanges();
    }
    public void setWatched(PlayerEntity player, boolean watched)
    {
        // Passing true removes the player from watchers and false adds it; isWatched reports the
        // inverse of membership, so the two methods agree.
        if(watched)
            watchers.remove(player);
        else
            watchers.add(player);
    }
    /**
     * Moves is into slots from i up to but not including j, or downward from j-1 when flag is
     * true. It first tops up matching stacks, then places any remainder in the first empty slot.
     * It reduces is.stackSize in place and returns true if anything moved.
     */
    public boolean insertStack(ItemStack2 is, int i, int j, boolean flag)
    {
        boolean flag1 = false;
        int k = i;
        if(flag)
            k = j - 1;
        // The top-up pass runs only when is.isOnItemFrame() holds; otherwise only the empty-slot
        // pass below runs.
        if(is.isOnItemFrame())
            for(ItemStack2 current = is; current.stackSize > 0 && (!flag && k < j || flag && k >= i);)
            {
                ModeSlot slot = (ModeSlot)slots.get(k);
                ItemStack2 is1 = slot.getStack();
                // Matches need the same item, equal damage when the stack uses damage, and
                // ItemStack2.canStack approval.
                if(is1 != null && is1.getItem() == is.getItem() && (!is.hasDamage() || is.getDamage() == is1.getDamage()) && ItemStack2.canStack(is, is1))
                {
                    // Example with a limit of 64: a slot holding 50 and an incoming 20 give l =
                    // 70. That is over the limit, so the next branch fills the slot to 64 and
                    // leaves 20 - 14 = 6 incoming.
                    int l = is1.stackSize + is.stackSize;
                    if(l <= is.getMaxStackSize())
                    {
                        is.stackSize = 0;
                        is1.stackSize = l;
                        slot.markDirty();
                        flag1 = true;
                    } else
                    if(is1.stackSize < is.getMaxStackSize())
                    {
                        is.stackSize -= is.getMaxStackSize() - is1.stackSize;
                        is1.stackSize = is.getMaxStackSize();
                        slot.markDirty();
                        flag1 = true;
                    }
                }
                if(flag)
                {
                    current = is;
                    k--;
                } else
                {
                    current = is;
                    k++;
                }
            }

        // The empty-slot pass restarts from the same end as the first pass.
        if(is.stackSize > 0)
        {
            if(flag)
                k = j - 1;
            else
                k = i;
            while(!flag && k < j || flag && k >= i) 
            {
                ModeSlot slot = (ModeSlot)slots.get(k);
                ItemStack2 is1 = slot.getStack();
                if(is1 == null)
                {
                    // Puts a copy of the remainder into the first empty slot and zeroes the
                    // original, so the caller sees it fully used. Slot capacity and canInsertItem
                    // are not consulted here.
                    slot.setStack(is.copy());
                    slot.markDirty();
                    is.stackSize = 0;
                    return true;
                }
                if(flag)
                    k--;
                else
                    k++;
            }
        }
        return flag1;
    }
    public void setSlotStack(int i, ItemStack2 is)
    {
        // Sets the stack without calling markDirty, unlike the insert paths.
        getSlot(i).setStack(is);
    }


    // Check whether ItemStack2 'is' can move into Slot 'i'
    public boolean canMergeIntoSlot(ItemStack2 is, ModeSlot i)
    {
        return true;
    }
    public void detectAndSendChanges()
    {
        // Relies on lastStacks being as long as slots, which addSlot maintains.
        for(int i = 0; i < slots.size(); i++)
        {
            ItemStack2 is = ((ModeSlot)slots.get(i)).getStack();
            ItemStack2 is1 = (ItemStack2)lastStacks.get(i);
            if(!ItemStack2.areEqual(is1, is))
            {
                // A copy is stored so that later changes to the live slot stack still show up as a
                // difference on the next call; every listener gets that same copy.
                is1 = is != null ? is.copy() : null;
                lastStacks.set(i, is1);
                for(int j = 0; j < listeners.size(); j++)
                {
                    EntityTracker iCrafting = (EntityTracker)listeners.get(j);
                    iCrafting.setBlock(this, i, is1);
                }

            }
        }
    }
    public boolean canTakeSlot(ModeSlot slot)
    {
        // Hook checked by both drag phases before using a slot; allows all slots by default.
        return true;
    }
    public void quickMove(int slotId, int dragType, boolean transferToList, PlayerEntity ret)
    {
        // Re-enters slotClick with click type 1; transferToList is not used.
        slotClick(slotId, dragType, 1, ret);
    }


    /**
     * Returns the low two bits of a packed value.
     */
    public static int unpackLow(int i)
    {
        return i & 3;
    }

    public List getStacks()
    {
        // Builds a new list holding the live slot stacks themselves, not copies.
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i < slots.size(); i++)
            arraylist.add(((ModeSlot)slots.get(i)).getStack());
        return arraylist;
    }
    public static boolean isValidButton(int i)
    {
        // Only drag buttons 0 and 1 are accepted; any other value resets the drag.
        return i == 0 || i == 1;
    }

    /**
     * Returns bits 2-3 of a packed value.
     */
    public static int unpackHigh(int i)
    {
        return i >> 2 & 3;
    }


    // XORs the characters from the end, alternating between two keys
    public static String decodeText(String s)
    {
        // Two fixed keys computed from constant expressions; cab is applied to the last character
        // and cbd to the one before it.
        int cbd = 4 << 4 ^ 1;
        int cab = (2 ^ 5) << 4 ^ (2 ^ 5);
        char cc[] = new char[s.length()];

        // Walks from the last index backward, alternating cab then cbd. Which key a character gets
        // depends on its distance from the end of the string, not from the start.
        for (int i = s.length() - 1; i >= 0; i--)
        {
            cc[i] = (char) (s.charAt(i) ^ cab);
            i--;
            // With an odd length, index 0 is handled on a cab step and the loop exits here.
            if (i < 0)
            {
                break;
            }
            cc[i] = (char) (s.charAt(i) ^ cbd);
        }

        return new String(cc);
    }
    public ModeSlot getSlot(int i)
    {
        // Throws from List.get for an index outside 0 to slots.size() - 1.
        return (ModeSlot)slots.get(i);
    }


    public static void adjustDragStack(Set set, int i, ItemStack2 is, int j)
    {
        // Mode 0 shares evenly: a cursor of 10 over 3 slots gives floor(10 / 3) = 3 each. Mode 1
        // gives 1 each, and any other mode leaves the size unchanged.
        switch(i)
        {
        case 0: // '\0'
            is.stackSize = FastMath.floorToInt((float)is.stackSize / (float)set.size());
            break;

        case 1: // '\001'
            is.stackSize = 1;
            break;
        }
        // Adds j, the amount already in the slot, so the result is the slot's new total rather
        // than the amount added.
        is.stackSize += j;
    }


    public void onContainerClosed(PlayerEntity da)
    {
        // Closing runs the chain onClosed, sendContents, returnCursorStack; overriding any link
        // changes what closing does.
        onClosed(da);
    }
    public void onClosed(PlayerEntity da)
    {
        sendContents(da);
    }
    public void sendContents(PlayerEntity da)
    {
        returnCursorStack(da);
    }
    public boolean mergeItemStack(ItemStack2 is, int i, int j, boolean flag)
    {
        // mergeItemStack, insertItem and moveItemStack are interchangeable names for insertStack.
        return insertStack(is, i, j, flag);
    }
    public boolean insertItem(ItemStack2 is, int i, int j, boolean flag)
    {
        return insertStack(is, i, j, flag);
    }
    public boolean moveItemStack(ItemStack2 is, int i, int j, boolean flag)
    {
        return insertStack(is, i, j, flag);
    }
    /**
     * Gives the player's cursor stack back to the player and clears the cursor.
     * @param da The player holding the cursor stack
     */
    public void returnCursorStack(PlayerEntity da)
    {
        Inventory di = da.inventory;
        if(di.getCursorStack() != null)
        {
            da.offerStack(di.getCursorStack(), false);
            // The cursor is cleared after the offer whatever offerStack did with the stack.
            di.setCursorStack(null);
        }
    }
    public void onContentsChanged(BlockAccess inv)
    {
        // Any inventory change triggers a full rescan of every slot.
        detectAndSendChanges();
    }


    /**
     * Removes a previously added listener
     * @param iCrafting The listener
     */
    public void removeListener(EntityTracker iCrafting)
    {
        listeners.remove(iCrafting);
    }
    public ModeSlot addSlot(ModeSlot slot)
    {
        // The index is assigned before the add, so it equals the slot's position in slots. The
        // null pushed into lastStacks makes the first detect send any non-null stack.
        slot.x = slots.size();
        slots.add(slot);
        lastStacks.add(null);
        return slot;
    }
    public ModeSlot findSlot(Inventory inv, int x)
    {
        // Linear scan that returns the first slot matching the inventory and index, or null if
        // none matches.
        for(int i = 0; i < slots.size(); i++)
        {
            ModeSlot slot = (ModeSlot)slots.get(i);
            if(slot.isSameInventory(inv, x))
                return slot;
        }
        return null;
    }
    /**
     * clickTypeIn picks the action: 5 drag, 0 pick up or place, 1 quick move, 2 hotbar swap with
     * dragType as hotbar index 0-8, 3 creative clone, 4 throw from a slot, 6 collect to cursor.
     * Only types 0 and 1 return a copy of the slot stack taken before the click; everything else
     * returns null.
     */
    public ItemStack2 slotClick(int slotId, int dragType, int clickTypeIn, PlayerEntity ret)
    {
        ItemStack2 result = null;
        Inventory di = ret.inventory;
        switch (clickTypeIn)
        {
            case 5: // '\005'
                int prevState = this.dragState;
                // For drags, the low bits of dragType carry the phase and the high bits carry the
                // button.
                this.dragState = unpackLow(dragType);

                // Only staying in the same phase or going from 1 to 2 is accepted. For example, a
                // phase 1 packet while idle (stored 0) resets the drag.
                if ((prevState != 1 || this.dragState != 2) && prevState != this.dragState)
                {
                    this.resetDrag();
                }
                else if (di.getCursorStack() == null)
                {
                    this.resetDrag();
                }
                else if (this.dragState == 0)
                {
                    this.dragButton = unpackHigh(dragType);

                    if (isValidButton(this.dragButton))
                    {
                        this.dragState = 1;
                        this.dragSlots.clear();
                    }
                    else
                    {
                        this.resetDrag();
                    }
                }
                else if (this.dragState == 1)
                {
                    ModeSlot s = slotId >= 0 && slotId < slots.size() ? (ModeSlot) slots.get(slotId) : null;
                    // A slot is added only while the cursor holds more items than slots already
                    // gathered, so each slot can get at least one. A 3-item cursor accepts at most
                    // 3 slots.
                    if (s != null && canMerge(s, di.getCursorStack(), true) && s.canInsertItem(di.getCursorStack()) && di.getCursorStack().stackSize > this.dragSlots.size() && canTakeSlot(s))
                    {
                        this.dragSlots.add(s);
                    }
                }
                else if (this.dragState == 2)
                {
                    if (!this.dragSlots.isEmpty())
                    {
                        // newCursor serves as the template for every placement, and j1 tracks how
                        // many items stay on the cursor.
                        ItemStack2 newCursor = di.getCursorStack().copy();
                        int j1 = di.getCursorStack().stackSize;
                        Iterator<ModeSlot> itr = this.dragSlots.iterator();

                        while (itr.hasNext())
                        {
                            ModeSlot dragSlot = itr.next();

                            // The live cursor is not changed inside this loop, so each slot is
                            // rechecked against the cursor as it was when the drag ended.
                            if (dragSlot != null && canMerge(dragSlot, di.getCursorStack(), true) && dragSlot.canInsertItem(di.getCursorStack()) && di.getCursorStack().stackSize >= this.dragSlots.size() && canTakeSlot(dragSlot))
                            {
                                ItemStack2 placed = newCursor.copy();
                                // j is the slot's existing count, which adjustDragStack adds to
                                // the share.
                                int j = dragSlot.hasStack() ? dragSlot.getStack().stackSize : 0;
                                adjustDragStack(this.dragSlots, this.dragButton, placed, j);

                                // The total is capped first by the item's stack limit and then by
                                // the slot's own limit.
                                if (placed.stackSize > placed.getMaxStackSize())
                                {
                                    placed.stackSize = placed.getMaxStackSize();
                                }

                                if (placed.stackSize > dragSlot.getMaxItemCount())
                                {
                                    placed.stackSize = dragSlot.getMaxItemCount();
                                }

                                // Example: a cursor of 10 over 3 slots in mode 0, and a slot
                                // already holding 2, give placed = 3 + 2 = 5. Only the 3 added
                                // leave the cursor, so j1 becomes 7.
                                j1 -= placed.stackSize - j;
                                dragSlot.setStack(placed);
                            }
                        }

                        newCursor.stackSize = j1;

                        // An emptied cursor is stored as null rather than as a zero-size stack.
                        if (newCursor.stackSize <= 0)
                        {
                            newCursor = null;
                        }

                        di.setCursorStack(newCursor);
                    }

                    // Phase 2 always ends the drag, even when no slots were gathered.
                    this.resetDrag();
                }
                else
                {
                    this.resetDrag();
                }

                break;

            default:

                // Any other click type arriving mid-drag cancels the drag and does nothing else.
                if (this.dragState != 0)
                {
                    this.resetDrag();
                }
                else if ((clickTypeIn == 0 || clickTypeIn == 1) && (dragType == 0 || dragType == 1))
                {
                    // -999 stands for a click outside the slots: button 0 drops the whole cursor
                    // and button 1 drops a single item.
                    if (slotId == -999)
                    {
                        if (di.getCursorStack() != null && slotId == -999)
                        {
                            if (dragType == 0)
                            {
                                ret.offerStack(di.getCursorStack(), true);
                                di.setCursorStack(null);
                            }

                            if (dragType == 1)
                            {
                                ret.offerStack(di.getCursorStack().takeStack(1), true);

                                // takeStack(1) has already reduced the cursor, and a cursor
                                // emptied this way is cleared.
                                if (di.getCursorStack().stackSize == 0)
                                {
                                    di.setCursorStack(null);
                                }
                            }
                        }
                    }
                    else if (clickTypeIn == 1)
                    {
                        if(slotId < 0 || slotId >= slots.size())
                            return null;
                        ModeSlot s = (ModeSlot) slots.get(slotId);
                        if (s != null && s.canTakeItems(ret))
                        {
                            // The findSlotStack chain ends at clickSlot, which returns the live
                            // slot stack. quickMove repeats the click only while the slot still
                            // holds that same item.
                            ItemStack2 slotStack = findSlotStack(ret, slotId);
                            if (slotStack != null)
                            {
                                Item item = slotStack.getItem();
                                result = slotStack.copy();
                                if (s.getStack() != null && s.getStack().getItem() == item)
                                {
                                    quickMove(slotId, dragType, true, ret);
                                }
                            }
                        }
                    }
                    else
                    {
                        if(slotId < 0 || slotId >= slots.size())
                            return null;

                        ModeSlot s = (ModeSlot) slots.get(slotId);
                        if (s != null)
                        {
                        	ItemStack2 slotStack = s.getStack();
                            ItemStack2 cursor = di.getCursorStack();
                            if (slotStack != null)
                            {
                                result = slotStack.copy();
                            }

                            if (slotStack == null)
                            {
                                if (cursor != null && s.canInsertItem(cursor))
                                {
                                    // Button 0 places the whole cursor and button 1 places one
                                    // item, capped by the slot's limit.
                                    int k1 = dragType == 0 ? cursor.stackSize : 1;

                                    if (k1 > s.getMaxItemCount())
                                    {
                                        k1 = s.getMaxItemCount();
                                    }

                                    if (cursor.stackSize >= k1)
                                    	s.setStack(cursor.takeStack(k1));

                                    if (cursor.stackSize == 0)
                                    {
                                        di.setCursorStack(null);
                                    }
                                }
                            }
                            else if (s.canTakeItems(ret))
                            {
                                if (cursor == null)
                                {
                                    // Button 1 takes the larger half: a slot of 7 gives (7 + 1) /
                                    // 2 = 4 to the cursor and keeps 3.
                                    int l1 = dragType == 0 ? slotStack.stackSize : (slotStack.stackSize + 1) / 2;
                                    ItemStack2 taken = s.takeStack(l1);
                                    di.setCursorStack(taken);

                                    // An emptied slot is set to null so it counts as empty later.
                                    if (slotStack.stackSize == 0)
                                    {
                                    	s.setStack(null);
                                    }

                                    s.onTake(ret, di.getCursorStack());
                                }
                                else if (s.canInsertItem(cursor))
                                {
                                    if (slotStack.getItem() == cursor.getItem() && slotStack.getDamage() == cursor.getDamage() && ItemStack2.canStack(slotStack, cursor))
                                    {
                                        // Example: a slot holding 60, a cursor of 10 and a limit
                                        // of 64 give i1 = 4, leaving 6 on the cursor.
                                        int i1 = dragType == 0 ? cursor.stackSize : 1;

                                        if (i1 > s.getMaxItemCount() - slotStack.stackSize)
                                        {
                                            i1 = s.getMaxItemCount() - slotStack.stackSize;
                                        }

                                        if (i1 > cursor.getMaxStackSize() - slotStack.stackSize)
                                        {
                                            i1 = cursor.getMaxStackSize() - slotStack.stackSize;
                                        }

                                        cursor.takeStack(i1);

                                        if (cursor.stackSize == 0)
                                        {
                                            di.setCursorStack(null);
                                        }

                                        slotStack.stackSize += i1;
                                    }
                                    else if (cursor.stackSize <= s.getMaxItemCount())
                                    {
                                    	s.setStack(cursor);
                                        di.setCursorStack(slotStack);
                                    }
                                }
                                else if (slotStack.getItem() == cursor.getItem() && cursor.getMaxStackSize() > 1 && (!slotStack.hasDamage() || slotStack.getDamage() == cursor.getDamage()) && ItemStack2.canStack(slotStack, cursor))
                                {
                                    int j1 = slotStack.stackSize;

                                    if (j1 > 0 && j1 + cursor.stackSize <= cursor.getMaxStackSize())
                                    {
                                        cursor.stackSize += j1;
                                        slotStack = s.takeStack(j1);

                                        if (slotStack.stackSize == 0)
                                        {
                                        	s.setStack(null);
                                        }

                                        s.onTake(ret, di.getCursorStack());
                                    }
                                }
                            }

                        	// Runs for any valid slot, even when the click changed nothing.
                        	s.markDirty();
                        }
                    }
                }
                else if (clickTypeIn == 2 && dragType >= 0 && dragType < 9 && slotId >= 0 && slotId < this.slots.size())
                {
                    ModeSlot s = (ModeSlot)this.slots.get(slotId);

                    if (s.canTakeItems(ret))
                    {
                        ItemStack2 itemstack1 = di.getStack(dragType);
                        // A direct exchange is possible when the hotbar slot is empty, or when the
                        // clicked slot belongs to this inventory and accepts the hotbar stack;
                        // otherwise a free inventory slot is needed.
                        boolean flag = itemstack1 == null || s.owner == di && s.canInsertItem(itemstack1);
                        int l1 = -1;

                        if (!flag)
                        {
                            l1 = di.getEmptySlot();
                            flag |= l1 > -1;
                        }

                        if (s.hasStack() && flag)
                        {
                            ItemStack2 itemstack = s.getStack();
                            di.setStack(dragType, itemstack.copy());

                            // Without a direct exchange the hotbar item goes through addStack and
                            // the clicked slot is emptied; only when l1 found a free slot.
                            if ((s.owner != di || !s.canInsertItem(itemstack1)) && itemstack1 != null)
                            {
                                if (l1 > -1)
                                {
                                    di.addStack(itemstack1);
                                    s.takeStack(itemstack.stackSize);
                                    s.setStack((ItemStack2)null);
                                    s.onTake(ret, itemstack);
                                }
                            }
                            else
                            {
                                s.takeStack(itemstack.stackSize);
                                s.setStack(itemstack1);
                                s.onTake(ret, itemstack);
                            }
                        }
                        else if (!s.hasStack() && itemstack1 != null && s.canInsertItem(itemstack1))
                        {
                            // With nothing to take, the hotbar stack moves into the empty clicked
                            // slot.
                            di.setStack(dragType, (ItemStack2)null);
                            s.setStack(itemstack1);
                        }
                    }
                }
                else if (clickTypeIn == 3 && ret.playerState.creative && di.getCursorStack() == null && slotId >= 0 && slotId < this.slots.size())
                {
                    ModeSlot s = (ModeSlot)this.slots.get(slotId);

                    if (s != null && s.hasStack())
                    {
                        // Creative clone fills the empty cursor with a full-size copy and leaves
                        // the slot untouched.
                        ItemStack2 copy = s.getStack().copy();
                        copy.stackSize = copy.getMaxStackSize();
                        di.setCursorStack(copy);
                    }
                }
                else if(clickTypeIn == 4 && di.getCursorStack() == null && slotId >= 0 && slotId < slots.size())
                {
                    ModeSlot s = (ModeSlot)slots.get(slotId);
                    if(s != null && s.hasStack() && s.canTakeItems(ret))
                    {
                        // Button 0 throws one item; any other button throws the whole stack.
                        ItemStack2 taken = s.takeStack(dragType == 0 ? 1 : s.getStack().stackSize);
                        s.onTake(ret, taken);
                        ret.offerStack(taken, true);
                    }
                }
                else if(clickTypeIn == 6 && slotId >= 0 && slotId < slots.size())
                {
                    ModeSlot s = (ModeSlot)slots.get(slotId);
                    ItemStack2 cursor = di.getCursorStack();
                    // Collecting happens only when the clicked slot is empty or its items cannot
                    // be taken.
                    if(cursor != null && (s == null || !s.hasStack() || !s.canTakeItems(ret)))
                    {
                        // Button 0 scans forward from slot 0; any other button scans backward from
                        // the last slot.
                        int i1 = dragType == 0 ? 0 : slots.size() - 1;
                        int j1 = dragType == 0 ? 1 : -1;
                        // The first pass skips full stacks so partial stacks are drained first;
                        // the second pass takes from any matching stack.
                        for(int i2 = 0; i2 < 2; i2++)
                        {
                        	for(int j2 = i1; j2 >= 0 && j2 < slots.size() && cursor.stackSize < cursor.getMaxStackSize();)
                        	{
                        		ModeSlot s1 = (ModeSlot)slots.get(j2);
                        		if(s1.hasStack() && canMerge(s1, cursor, true) && s1.canTakeItems(ret) && canMergeIntoSlot(cursor, s1) && (i2 != 0 || s1.getStack().stackSize != s1.getStack().getMaxStackSize()))
                        		{
                        			// Example: a cursor of 40 with a limit of 64 and a slot
                        			// holding 30 give k2 = min(24, 30) = 24. The cursor ends at 64
                        			// and the slot keeps 6, which ends the scan.
                        			int k2 = Math.min(cursor.getMaxStackSize() - cursor.stackSize, s1.getStack().stackSize);
                        			ItemStack2 taken = s1.takeStack(k2);
                        			cursor.stackSize += k2;
                        			if(taken.stackSize <= 0)
                        				s1.setStack(null);
                        			s1.onTake(ret, taken);
                        		}
                        		j2 += j1;
                        	}

                        }

                    }
                    // Type 6 clicks on a valid slot always resync afterwards, even when nothing
                    // was collected.
                    detectAndSendChanges();
                }

                break;
        }

        return result;
    }
    // Does nothing by default
    public void setWatchedDummy(int id, int data)
    {
        updateProgressBar(id, data);
    }
    /**
     * setWatchedDummy, updateProgressBar and setSlotValue each pass id and data unchanged to the
     * next, ending at updateProgress.
     */
    public void updateProgressBar(int id, int data)
    {
        setSlotValue(id, data);
    }
    public void setSlotValue(int id, int data)
    {
        updateProgress(id, data);
    }
    public void updateProgress(int id, int data)
    {
    }
    public ItemStack2 findSlotStack(PlayerEntity entityplayer, int i)
    {
        // findSlotStack, transferStackInSlot and transferStack all end at clickSlot.
        return transferStackInSlot(entityplayer, i);
    }
    public ItemStack2 transferStackInSlot(PlayerEntity entityplayer, int i)
    {
        return transferStack(entityplayer, i);
    }
    public ItemStack2 transferStack(PlayerEntity entityplayer, int i)
    {
        return clickSlot(entityplayer, i);
    }
    public ItemStack2 clickSlot(PlayerEntity entityplayer, int i)
    {
        // slots.get throws for an out-of-range index before the null check is reached.
        ModeSlot slot = (ModeSlot)slots.get(i);
        if(slot != null)
        {
            return slot.getStack();
        } else
        {
            return null;
        }
    }
    public boolean isWatched(PlayerEntity player)
    {
        // Players never passed to setWatched count as watched by default.
        if(watchers.contains(player))
            return false;
        else
            return true;
    }


    /**
     * Increments and returns the sync counter of this container
     */
    public short nextSyncCounter(Inventory inv)
    {
        // The inv argument is ignored, and the value after the increment is returned, so the first
        // call returns 1.
        syncCounter++;
        return syncCounter;
    }
    public static int getSignalStrength(BlockAccess inventory)
    {
        // getSignalStrength, getRedstoneSignal, computePower and getPower all return
        // calculateRedstoneSignal unchanged.
        return calculateRedstoneSignal(inventory);
    }

    public static int getRedstoneSignal(BlockAccess inventory)
    {
        return calculateRedstoneSignal(inventory);
    }

    public static int computePower(BlockAccess inventory)
    {
        return calculateRedstoneSignal(inventory);
    }

    public static int getPower(BlockAccess inventory)
    {
        return calculateRedstoneSignal(inventory);
    }

    public static int calculateRedstoneSignal(BlockAccess iinventory)
    {
        // A null inventory, like an empty one, gives 0.
        if(iinventory == null)
            return 0;
        int i = 0;
        float f = 0.0F;
        for(int j = 0; j < iinventory.getCapacity(); j++)
        {
            ItemStack2 is = iinventory.getSlotCopy(j);
            if(is != null)
            {
                float f1 = is.stackSize;
                // Fullness per slot is measured against the smaller of the inventory's slot limit
                // and the item's own limit.
                float f2 = Math.min(iinventory.getSlotCount(), is.getMaxStackSize());
                i++;
                f += f1 / f2;
            }
        }

        f /= iinventory.getCapacity();
        // Example: capacity 5, a limit of 64, and one slot holding 32 give f = 0.5 / 5 = 0.1, so
        // floor(1.4) = 1, plus 1 for a non-empty inventory, giving 2.
        return FastMath.floorToInt(f * 14F) + (i <= 0 ? 0 : 1);
    }

    public void update() {
        // update and syncChanges are both plain aliases for detectAndSendChanges.
        this.detectAndSendChanges();
    }

    public int windowId;

    public boolean canInteract(PlayerEntity player) {
        // Returns isWatched, so players that setWatched(player, false) has added are refused.
        return this.isWatched(player);
    }

    public void setCanInteract(PlayerEntity player, boolean canInteract) {
        this.setWatched(player, canInteract);
    }

    public boolean enchantItem(PlayerEntity player, int button) {
        // Forwards to the two-argument canInteract, which returns false unless overridden.
        return this.canInteract(player, button);
    }

    public void syncChanges() {
        this.detectAndSendChanges();
    }

    public ModeSlot getSlotFromInventory(Inventory inv, int index) {
        // getSlotFromInventory and putStack forward to findSlot and setSlotStack without extra
        // checks.
        return this.findSlot(inv, index);
    }

    public void putStack(int slot, ItemStack2 stack) {
        this.setSlotStack(slot, stack);
    }
}
