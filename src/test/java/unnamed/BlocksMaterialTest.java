/*
 * Checks fixed properties of Material2 constants, and whether an Inventory built with null can
 * harvest a BlockState made straight from a material. Everything is read from constants, so no
 * world or block registration is set up.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BlocksMaterialTest {

    @Test
    void airIsReplaceableAndStopsNothing() {
        Material2 air = Material2.AIR;
        assertTrue(air.isReplaceable());
        assertFalse(air.isSolidMaterial());
        assertFalse(air.blocksMovement());
        assertFalse(air.isOpaque());
        assertFalse(air.isCollisionIgnored());
    }

    @Test
    void liquidsFlowAroundAndAreReplacedButStillBlock() {
        // Liquids block movement although they are not solid, so movement checks cannot be taken
        // from isSolidMaterial alone.
        for (Material2 liquid : new Material2[] {Material2.finalMaterial, Material2.throwMaterial}) {
            assertTrue(liquid.isLiquid());
            assertTrue(liquid.isReplaceable());
            assertFalse(liquid.isSolidMaterial());
            assertTrue(liquid.blocksMovement());
        }
    }

    @Test
    void collisionIsIgnoredOnlyForSolidMaterialsWithoutTheFlag() {
        // Each line pins one property of one constant, so a failure names the exact material that
        // changed.
        assertTrue(Material2.ifMaterial.isCollisionIgnored());
        assertFalse(Material2.booleanMaterial.isCollisionIgnored());
        assertTrue(Material2.booleanMaterial.isFlammable());
        assertFalse(Material2.nonSolidMaterial.isSolidMaterial());
        assertFalse(Material2.volatileMaterial.isOpaque());
        assertTrue(Material2.volatileMaterial.blocksMovement());
        assertTrue(Material2.enumMaterial.isMovable());
    }

    @Test
    void aBareHandHarvestsGroundButRockIronAndSnowNeedATool() {
        // These BlockStates are never registered, so the material is the only thing that differs
        // between the harvest checks.
        Inventory hand = new Inventory(null);
        assertTrue(hand.canHarvestBlock(new BlockState(Material2.GROUND)));
        for (Material2 material : new Material2[] {Material2.ROCK, Material2.IRON, Material2.SNOW}) {
            assertFalse(hand.canHarvestBlock(new BlockState(material)));
        }
    }
}
