/*
 * An item with an effect glint that is always on and a second, tinted icon pass, both driven by
 * NBT on the stack. getColor reads an int-array entry through findEntryByName and averages its RGB
 * values. addInformation fetches a sub-compound and passes it to appendTooltipLines, which adds a
 * level line, two lines naming stored colour values and up to two flag lines. The overlay icon is
 * set only in registerIcons.
 */
package unnamed;

import java.util.List;

public final class PotionItem extends Item {

    private IIcon modelPart;
    private static final String EMPTY = "";

    /**
     * Looks up name inside one fixed sub-compound of the stack's tag. Returns null when the stack
     * has no tag or when the sub-compound lookup gives null.
     */
    public static NbtTagBase findEntryByName(ItemStack2 stack, String name) {
        CompoundTag tag;
        if (stack.hasTagCompound() && (tag = stack.getTagCompound().getCompoundTag(CraftingRecipes.xorString(""))) != null)
            return tag.getTag(name);

        return null;
    }

    @Override
    public IIcon getIcon(int meta, int pass) {
        if (pass > 0)
            return modelPart;

        return super.getIcon(meta, pass);
    }

    @Override
    public boolean hasEffect() {
        return true;
    }

    @Override
    public int getColor(ItemStack2 stack, int pass) {
        // Only pass 1 is tinted from NBT, and other passes keep the superclass colour.
        if (pass != 1)
            return super.getColor(stack, pass);

        NbtTagBase tag;
        if ((tag = findEntryByName(stack, ItemStrings.decode(""))) != null && tag instanceof IntArrayTag) {
            int[] colors;
            // A single stored colour is returned as it is, without averaging.
            if ((colors = ((IntArrayTag)tag).getValues()).length == 1)
                return colors[0];

            int red = 0;
            int green = 0;
            int blue = 0;

            // Each channel is masked, shifted down to the range 0–255 and summed. For example,
            // colours 0xFF0000 and 0x0000FF give sums of 255, 0 and 255, and integer division by 2
            // gives 127, 0 and 127. These pack to 0x7F007F, because division binds before << and
            // << binds before |.
            for (int color : colors) {
                red += (color & 0xFF0000) >> 16;
                green += (color & 0xFF00) >> 8;
                blue += (color & 0xFF) >> 0;
            }

            // average of all stored colours, packed back into RGB
            return red / colors.length << 16 | green / colors.length << 8 | blue / colors.length;
        }

        // A grey fallback used when the entry is missing or is not an int array.
        return 0x8A8A8A;
    }

    @Override
    public void registerIcons(IconRegister register) {
        super.registerIcons(register);
        modelPart = register.registerIcon(getUnlocalizedName() + CraftingRecipes.xorString(""));
    }

    @Override
    public void addInformation(ItemStack2 stack, PlayerEntity player, List lines, boolean advanced) {
        CompoundTag tag;
        if (stack.hasTagCompound() && (tag = stack.getTagCompound().getCompoundTag(ItemStrings.decode(""))) != null)
        {
            appendTooltipLines(tag, lines);
        }
    }

    public static void appendTooltipLines(CompoundTag data, List lines) {

        byte level;
        CompoundTag tag;
        // Levels 0 to 4 pick a key suffixed with the level number, and any other byte, including
        // negatives, falls back to one generic key. Both branches set tag to data, so the colour
        // list below reads the same compound.
        if ((level = data.getByte(CraftingRecipes.xorString(""))) >= 0 && level <= 4) {
            tag = data;
            lines.add(LocalizationFacade.translateKey(ItemStrings.decode("") + level)
                             .trim());
        }
        else {
            lines.add(LocalizationFacade.translateKey(CraftingRecipes.xorString(""))
                             .trim());
            tag = data;
        }

        int[] ids;
        if ((ids = tag.getIntArray(ItemStrings.decode(""))).length > 0)
        {
            boolean first = true;
            String s = "";
            int[] averagedIds = ids;
            int length = ids.length;
            // A separator is added before each entry after the first, so the line never starts
            // with one.
            for (int inc = 0; inc < length; inc++)
            {
                int id = averagedIds[inc];
                if (!first)
                {
                    s += CraftingRecipes.xorString("");
                }
                first = false;
                boolean matched = false;
                int pass = 0;
                // i and pass advance together, so pass always equals i. Only the first 16 entries
                // of colorValues are searched, and break keeps the first match. An id that matches
                // none gets a generic translated name instead.
                for (int i = 0; i < 16; i++, pass++)
                {
                    if (id == ChunkPopulator.colorValues[pass])
                    {
                        matched = true;
                        s += LocalizationFacade.translateKey(ItemStrings.decode("") + ChunkPopulator.blockNames[pass]);
                        break;
                    }
                }
                if (!matched)
                {
                    s += LocalizationFacade.translateKey(CraftingRecipes.xorString(""));
                }
            }

            lines.add(s);
        }

        int[] ids2;
        if ((ids2 = data.getIntArray(ItemStrings.decode(""))).length > 0)
        {
            boolean first = true;
            // Runs the same scan as above over a second array, but this line starts with a
            // translated label.
            String s = LocalizationFacade.translateKey(CraftingRecipes.xorString("")) + ItemStrings.decode("");
            int[] overriddenIds = ids2;
            int length = ids2.length;
            for (int inc = 0; inc < length; inc++)
            {
                int id = overriddenIds[inc];
                if (!first)
                {
                    s += CraftingRecipes.xorString("");
                }
                first = false;
                boolean matched = false;
                int pass = 0;
                for (int i = 0; i < 16; i++, pass++)
                {
                    if (id == ChunkPopulator.colorValues[pass])
                    {
                        matched = true;
                        s += LocalizationFacade.translateKey(ItemStrings.decode("") + ChunkPopulator.blockNames[pass]);
                        break;
                    }
                }
                if (!matched)
                {
                    s += LocalizationFacade.translateKey(CraftingRecipes.xorString(""));
                }
            }

            lines.add(s);
        }
        boolean flag;
        // Each of the two boolean keys adds its own translated line when true, independently of
        // the other.
        if (flag = data.getBoolean(ItemStrings.decode("")))
        {
            lines.add(LocalizationFacade.translateKey(CraftingRecipes.xorString("")));
        }
        if (flag = data.getBoolean(ItemStrings.decode("")))
        {
            lines.add(LocalizationFacade.translateKey(CraftingRecipes.xorString("")));
        }
    }
}
