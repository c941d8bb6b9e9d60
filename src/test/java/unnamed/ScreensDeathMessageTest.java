/*
 * Places a victim in water, records a heavy hit from another creature and then a light hit from a
 * source with no attacker, and checks that the resolved death message takes the victim and the
 * earlier attacker as its two arguments.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** The death message from a creature's damage history (GestureTracker). */
class ScreensDeathMessageTest {
    @Test
    void aBigHitTakenInWaterNamesItsAttackerWhenALaterHitKills() throws IllegalAccessException {
        World2 world = MiscBlockAtEyesTest.worldWithWater(0);
        Creature3 victim = MiscBlockAtEyesTest.creature(world);
        Creature3 attacker = MiscBlockAtEyesTest.creature(world);
        victim.setPosition(0.5D, 100.0D, 0.5D);
        ModuleRegistry.getInstance().initModules(); // the client add-on's start; the water push asks its modules
        // The water check runs before either entry is added, so both hits are recorded while the
        // victim stands in the water that worldWithWater built.
        victim.handleWaterMovement();

        GestureTracker tracker = victim.getCombatTracker();
        tracker.addEntry(DamageSource.causeMobDamage(attacker), 20.0F, 6.0F);
        tracker.addEntry(DamageSource.CATCH, 14.0F, 1.0F);
        TranslatableText message = (TranslatableText)tracker.resolve();
        assertArrayEquals(new Object[]{victim.getFormattedCommandSenderName(), attacker.getFormattedCommandSenderName()}, message.getArgs());
    }
}
