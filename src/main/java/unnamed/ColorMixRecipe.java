/*
 * A crafting recipe that mixes one light item of kind MAIN with dyes. The result is a single copy
 * of that item whose light colour is the average of the dye colours, plus the item's own colour
 * when canSpread allows it. matches only checks the layout of the grid. craft scans the grid again
 * with the same rules and derives the colour, so both must agree on what is accepted. There is no
 * fixed output, because the colour depends on the inputs.
 */
package unnamed;

import unnamed.LightNode.Kind;
import java.util.ArrayList;

public final class ColorMixRecipe
implements Recipe {
    private static final String emptyString = "";

    @Override
    public ItemStack2 getRecipeOutput() {
        return null;
    }

    @Override
    public int getSize() {
        return 10;
    }

    @Override
    public ItemStack2 craft(ItemGrid inv) {
        ItemStack2 result = null;
        int[] colors = new int[3];
        int brightness = 0;
        int count = 0;
        LightNode globe = null;
        int slot;
        // Each occupied slot must hold either the light item or a dye; anything else rejects the
        // whole grid.
        for (int next = slot = 0; next < inv.getCapacity(); next = ++slot) {
            ItemStack2 stack = inv.getSlotCopy(slot);
            if (stack == null) continue;
            if (stack.getItem() instanceof LightNode) {
                globe = (LightNode)stack.getItem();
                // A second light item, or one whose outer kind is not MAIN, rejects the grid,
                // since result is already set by the first one.
                if (globe.getOuter() != Kind.MAIN || result != null) {
                    return null;
                }
                result = stack.copy();
                result.stackSize = 1;
                // The item's existing colour only joins the average when canSpread allows it;
                // otherwise just the dyes count.
                if (!globe.canSpread(stack)) continue;
                // Unpacks 0xRRGGBB into 0–1 fractions; brightness gains the strongest channel
                // scaled back to 0–255, e.g. 0xFF0000 adds 255 to red and 255 to brightness.
                int color = globe.getLightColor(result);
                float red = (float)(color >> 16 & 0xFF) / 255.0f;
                float green = (float)(color >> 8 & 0xFF) / 255.0f;
                float blue = (float)(color & 0xFF) / 255.0f;
                brightness = (int)((float)brightness + Math.max(red, Math.max(green, blue)) * 255.0f);
                colors[0] = (int)((float)colors[0] + red * 255.0f);
                colors[1] = (int)((float)colors[1] + green * 255.0f);
                colors[2] = (int)((float)colors[2] + blue * 255.0f);
                ++count;
                continue;
            }
            if (stack.getItem() != ItemType.DYE) {
                return null;
            }
            // The dye's meta is mapped through getOppositeNibble to a colour table row; each
            // channel is scaled to 0–255 and truncated.
            float[] rgb = DyeColors.COLOR_TABLE[ColoredBlock.getOppositeNibble(stack.getMeta())];
            int red = (int)(rgb[0] * 255.0f);
            int green = (int)(rgb[1] * 255.0f);
            int blue = (int)(rgb[2] * 255.0f);
            brightness += Math.max(red, Math.max(green, blue));
            colors[0] = colors[0] + red;
            colors[1] = colors[1] + green;
            colors[2] = colors[2] + blue;
            ++count;
        }
        // Without a light item there is nothing to colour.
        if (globe == null) {
            return null;
        }
        // Averages each channel, then rescales so the strongest averaged channel equals the
        // average brightness. For example, dyes (255,0,0) and (0,0,255) give averages (127,0,127),
        // brightness 255 and max 127, so the result is (255,0,255).
        int avgRed = colors[0] / count;
        int avgGreen = colors[1] / count;
        int avgBlue = colors[2] / count;
        float avgBrightness = (float)brightness / (float)count;
        float maxChannel = Math.max(avgRed, Math.max(avgGreen, avgBlue));
        // Packs red into bits 16–23 by two 8-bit shifts, then green, then blue.
        globe.setLight(result, ((((int)((float)avgRed * avgBrightness / maxChannel) << 8) + (int)((float)avgGreen * avgBrightness / maxChannel)) << 8) + (int)((float)avgBlue * avgBrightness / maxChannel));
        return result;
    }

    @Override
    public boolean matches(ItemGrid inv, World2 world) {
        // Same layout rule as craft, but at least one dye is also required; the dye list is only
        // tested for emptiness.
        LightNode globe = null;
        ArrayList lights = new ArrayList<>();
        int slot;
        for (int next = slot = 0; next < inv.getCapacity(); next = ++slot) {
            ItemStack2 stack = inv.getSlotCopy(slot);
            if (stack == null) continue;
            if (stack.getItem() instanceof LightNode) {
                if (((LightNode)stack.getItem()).getOuter() != Kind.MAIN || globe != null) {
                    return false;
                }
                globe = (LightNode)stack.getItem();
                continue;
            }
            if (stack.getItem() != ItemType.DYE) {
                return false;
            }
            lights.add(stack);
        }
        if (globe == null || lights.isEmpty()) {
            return false;
        }
        return true;
    }
}
