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
        return (block.getMaterial() != Material2.iron && block.getMaterial() != Material2.anvil && block.getMaterial() != Material2.rock) ? super.getDestroySpeed(tool, block) : this.efficiency;
    }
    
    @Override
    public boolean canHarvestBlock(final Block block) {
        if (block == JavaKeywordConstants.obsidian) {
            return this.tool.getHarvestLevel() == 3;
        }
        if (block == JavaKeywordConstants.diamondBlock || block == JavaKeywordConstants.diamondOre) {
            return this.tool.getHarvestLevel() >= 2;
        }
        if (block == JavaKeywordConstants.emeraldOre || block == JavaKeywordConstants.emeraldBlock) {
            return this.tool.getHarvestLevel() >= 2;
        }
        if (block == JavaKeywordConstants.goldBlock || block == JavaKeywordConstants.goldOre) {
            return this.tool.getHarvestLevel() >= 2;
        }
        if (block == JavaKeywordConstants.ironBlock || block == JavaKeywordConstants.ironOre) {
            return this.tool.getHarvestLevel() >= 1;
        }
        if (block == JavaKeywordConstants.lapisBlock || block == JavaKeywordConstants.lapisOre) {
            return this.tool.getHarvestLevel() >= 1;
        }
        if (block == JavaKeywordConstants.redstoneOre || block == JavaKeywordConstants.litRedstoneOre) {
            return this.tool.getHarvestLevel() >= 2;
        }
        return block.getMaterial() == Material2.rock || block.getMaterial() == Material2.iron || block.getMaterial() == Material2.anvil;
    }
    
    static {
        BLOCKS = Sets.newHashSet(JavaKeywordConstants.cobblestone, JavaKeywordConstants.doubleStoneSlab, JavaKeywordConstants.stoneSlab, JavaKeywordConstants.stone, JavaKeywordConstants.sandstone, JavaKeywordConstants.mossyCobblestone, JavaKeywordConstants.ironOre, JavaKeywordConstants.ironBlock, JavaKeywordConstants.coalOre, JavaKeywordConstants.goldBlock, JavaKeywordConstants.goldOre, JavaKeywordConstants.diamondOre, JavaKeywordConstants.diamondBlock, JavaKeywordConstants.ice, JavaKeywordConstants.netherrack, JavaKeywordConstants.lapisOre, JavaKeywordConstants.lapisBlock, JavaKeywordConstants.redstoneOre, JavaKeywordConstants.litRedstoneOre, JavaKeywordConstants.rail, JavaKeywordConstants.detectorRail, JavaKeywordConstants.goldenRail, JavaKeywordConstants.activatorRail);
    }
}
