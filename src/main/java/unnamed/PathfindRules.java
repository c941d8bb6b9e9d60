/*
 * Mining tool built on WeaponItem with a base value of 2.0 and a fixed set of stone, ore, ice,
 * netherrack and rail blocks. Rock, iron and anvil materials mine at the material's efficiency.
 * Harvesting depends on the material's harvest level: listed ore and storage blocks need a minimum
 * level, and any other block is harvestable only if its material is rock, iron or anvil.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public final class PathfindRules extends WeaponItem
{
    private static final Set BLOCKS;
    private static final String EMPTY_STRING = "";
    
    public PathfindRules(final ToolMaterial pathfinder) {
        super(2.0f, pathfinder, PathfindRules.BLOCKS);
    }
    
    @Override
    public float getDestroySpeed(final ItemStack2 tool, final BlockState block) {
        // Any block of these three materials gets full efficiency even if it is absent from
        // BLOCKS; every other block defers to the superclass.
        return (block.getMaterial() != Material2.IRON && block.getMaterial() != Material2.ANVIL && block.getMaterial() != Material2.ROCK) ? super.getDestroySpeed(tool, block) : this.efficiency;
    }
    
    @Override
    public boolean canHarvestBlock(final Block block) {
        if (block == JavaKeywordConstants.obsidian) {
            // This is equality, not a minimum: level 3 harvests obsidian, while level 2 or 4 does
            // not.
            return this.material.getHarvestLevel() == 3;
        }
        if (block == JavaKeywordConstants.diamondBlock || block == JavaKeywordConstants.diamondOre) {
            return this.material.getHarvestLevel() >= 2;
        }
        if (block == JavaKeywordConstants.emeraldOre || block == JavaKeywordConstants.emeraldBlock) {
            return this.material.getHarvestLevel() >= 2;
        }
        if (block == JavaKeywordConstants.goldBlock || block == JavaKeywordConstants.goldOre) {
            return this.material.getHarvestLevel() >= 2;
        }
        if (block == JavaKeywordConstants.ironBlock || block == JavaKeywordConstants.ironOre) {
            // Iron and lapis need level 1, so a level-0 material gets false for them even though
            // their material would pass the final check.
            return this.material.getHarvestLevel() >= 1;
        }
        if (block == JavaKeywordConstants.lapisBlock || block == JavaKeywordConstants.lapisOre) {
            return this.material.getHarvestLevel() >= 1;
        }
        if (block == JavaKeywordConstants.redstoneOre || block == JavaKeywordConstants.litRedstoneOre) {
            return this.material.getHarvestLevel() >= 2;
        }
        // Blocks not listed above, such as plain stone, need no level at all.
        return block.getMaterial() == Material2.ROCK || block.getMaterial() == Material2.IRON || block.getMaterial() == Material2.ANVIL;
    }
    
    static {
        BLOCKS = Sets.newHashSet(JavaKeywordConstants.cobblestone, JavaKeywordConstants.doubleStoneSlab, JavaKeywordConstants.stoneSlab, JavaKeywordConstants.stone, JavaKeywordConstants.sandstone, JavaKeywordConstants.mossyCobblestone, JavaKeywordConstants.ironOre, JavaKeywordConstants.ironBlock, JavaKeywordConstants.coalOre, JavaKeywordConstants.goldBlock, JavaKeywordConstants.goldOre, JavaKeywordConstants.diamondOre, JavaKeywordConstants.diamondBlock, JavaKeywordConstants.ice, JavaKeywordConstants.netherrack, JavaKeywordConstants.lapisOre, JavaKeywordConstants.lapisBlock, JavaKeywordConstants.redstoneOre, JavaKeywordConstants.litRedstoneOre, JavaKeywordConstants.rail, JavaKeywordConstants.detectorRail, JavaKeywordConstants.goldenRail, JavaKeywordConstants.activatorRail);
    }
}
