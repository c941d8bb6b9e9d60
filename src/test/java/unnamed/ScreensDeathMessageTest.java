package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** The death message from a creature's damage history (GestureTracker). */
class ScreensDeathMessageTest {
    static Creature3 creature(World2 world) {
        // a creature's attributes have hidden names (all one name here), so this one registers only the first
        return new Creature3(world) {
            @Override
            public void registerAttributes() {
                getAttributeMap().registerAttribute(ItemDataLoader.MAX_HEALTH);
            }
        };
    }

    @Test
    void aBigHitTakenInWaterNamesItsAttackerWhenALaterHitKills() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
        RedstoneWire7 water = BlocksWorldTest.registered(new RedstoneWire7(Material2.WATER));
        World2 world = BlocksWorldTest.world();
        world.setBlock(0, 100, 0, water, 0, 2);
        Creature3 victim = creature(world);
        Creature3 attacker = creature(world);
        victim.setPosition(0.5D, 100.0D, 0.5D);
        ModuleRegistry.getInstance().initModules(); // the client add-on's start; the water push asks its modules
        victim.handleWaterMovement();

        GestureTracker tracker = victim.getCombatTracker();
        tracker.addEntry(DamageSource.causeMobDamage(attacker), 20.0F, 6.0F);
        tracker.addEntry(DamageSource.CATCH, 14.0F, 1.0F);
        TranslatableText message = (TranslatableText)tracker.resolve();
        assertArrayEquals(new Object[]{victim.getFormattedCommandSenderName(), attacker.getFormattedCommandSenderName()}, message.getArgs());
    }
}
