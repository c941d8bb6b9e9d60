/*
 * On the server side, using the item spawns an entity at the clicked point and takes one from the
 * stack unless the player is in creative mode. Its tooltip reads a nested compound tag, adding an
 * optional name line and then effect lines built for each compound in a tag list.
 */
package unnamed;

import java.util.List;

public final class ItemTooltipHandler extends Item
{
    private static final String EMPTY = "";

    @Override
    public boolean onBlockStartBreak(ItemStack2 item, PlayerEntity player, World2 world, int i, int j, int k,
                                     int l, float dx, float dy, float dz)
    {
        // On the remote side nothing is spawned and false is returned.
        if (!world.isRemote)
        {
            // Spawn point is the block coordinates plus the hit offsets within the block.
            WanderingAgent spudgun = new WanderingAgent(world, i + dx, j + dy,
                                                                 k + dz, item);
            world.spawnEntityInWorld(spudgun);
            if (!player.playerState.creative)
            {
                item.stackSize -= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void addInformation(ItemStack2 item, PlayerEntity player, List lines, boolean verbose)
    {
        // Items with no tag get no extra tooltip lines.
        if (!item.hasTagCompound())
        {
            return;
        }
        CompoundTag nbtRoot = item.getTagCompoundRef();
        
        CompoundTag nbtCompound = nbtRoot.getCompoundTag(PositionKey.xorString(""));
        if(nbtCompound == null)
        {
            return;
        }

        if (nbtCompound.hasKey(Setting.decodeString(""), 99))
        {
			String name = (new StringBuilder()).append(LocalizationFacade.translateKey(PositionKey.xorString(""))).append(Setting.decodeString
				("")).append(nbtCompound.getString(PositionKey.xorString
                (""))).toString();
			lines.add(name);
        }

        ListTag nbtList = nbtCompound.getTagList(Setting.decodeString(""), 10);
        // A missing or empty effect list ends the tooltip after the optional name line.
        if (nbtList == null || nbtList.size() <= 0)
        {
            return;
        }
        
        for(int i = 0; i < nbtList.size(); i++)
        {
            CompoundTag tag = nbtList.getCompoundTag(i);
            List effectInfo = new java.util.ArrayList();
            PotionItem.appendTooltipLines(tag, effectInfo);
            if(effectInfo.size() > 0)
            {
                // Starts at 1, so each entry's first line stays unchanged and only its following
                // lines get the prefix.
                for(int j = 1; j < effectInfo.size(); j++)
                {
                    effectInfo.set(j, (new StringBuilder()).append(PositionKey
                        .xorString(""))
                        .append((String)effectInfo.get(j)).toString());
                }

                // Entries are appended in list order, each entry's lines kept together.
                lines.addAll(effectInfo);
            }
        }
    }
}
