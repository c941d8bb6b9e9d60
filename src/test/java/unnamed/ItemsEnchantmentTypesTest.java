/*
 * Checks the protection value ProtectionEnchantment returns for damage sources at level 4, and
 * which kinds may share an item. calcDamageByCreature returns the protection amount, not the
 * damage left, and a kind that doesn't guard the source gives 0. The third constructor argument
 * selects the kind, and no kind guards magic.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The protection enchantments as the damage code asks them: each kind takes (6 + level²) / 3 times its factor off
 * the damage it guards against, and only feather falling stands together with another protection.
 */
class ItemsEnchantmentTypesTest {

    @Test
    void eachProtectionKindGuardsItsOwnDamageAndOnlyFallGoesWithAnother() {
        ProtectionEnchantment general = new ProtectionEnchantment(250, 10, 0);
        ProtectionEnchantment fire = new ProtectionEnchantment(251, 5, 1);
        ProtectionEnchantment fall = new ProtectionEnchantment(252, 5, 2);
        // General protection also counts against falls: level 4 gives (6 + 16) / 3 ≈ 7.33, which
        // its factor scales down and truncation cuts to 5.
        assertEquals(5, general.calcDamageByCreature(4, DamageSource.fall));
        // The same 7.33 scaled by the larger feather-falling factor truncates to 18.
        assertEquals(18, fall.calcDamageByCreature(4, DamageSource.fall));
        assertEquals(0, fire.calcDamageByCreature(4, DamageSource.fall));
        assertEquals(9, fire.calcDamageByCreature(4, DamageSource.lava));
        // Two kinds other than feather falling exclude each other, while feather falling goes with
        // general protection.
        assertFalse(general.canApplyTogether(fire));
        assertTrue(general.canApplyTogether(fall));
    }

    @Test
    void magicGetsThroughEveryKindAndBlastAndProjectileKindsGuardTheirOwn() {
        ProtectionEnchantment general = new ProtectionEnchantment(253, 10, 0);
        ProtectionEnchantment blast = new ProtectionEnchantment(254, 2, 3);
        ProtectionEnchantment projectile = new ProtectionEnchantment(255, 5, 4);
        DamageSource explosion = new DamageSource("").setExplosion();
        // Magic gets past even general protection, which the fall source above did not.
        assertEquals(0, general.calcDamageByCreature(4, DamageSource.MAGIC));
        // An explosion and a projectile each reach only their own kind, and the other kind gives
        // 0.
        assertEquals(11, blast.calcDamageByCreature(4, explosion));
        assertEquals(0, blast.calcDamageByCreature(4, new DamageSource("").setProjectile()));
        assertEquals(11, projectile.calcDamageByCreature(4, new DamageSource("").setProjectile()));
        assertEquals(0, projectile.calcDamageByCreature(4, explosion));
    }
}
