/*
 * Sets the world clock past five days, lets the demo handler tick once, and expects all three
 * interaction calls to refuse.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * The demo's five-day limit (ScheduledTickHandler, the interaction manager the server's player list gives a player in
 * demo mode): once the world's clock passes five days, using, placing and breaking are refused.
 */
class BlocksDemoLimitTest {

    @Test
    void afterFiveDaysUsingPlacingAndBreakingAreRefused() {
        World2 world = BlocksWorldTest.world();
        // 5 * 24000 + 501 = 120501 ticks, which is 501 past the five-day mark.
        world.setTotalWorldTime(5 * 24000L + 501L);
        ScheduledTickHandler demo = new ScheduledTickHandler(world);
        demo.tick();
        // Nulls fill the player and item arguments; the refusal is expected before they are used.
        assertFalse(demo.canInteract(null, world, null, 0, 64, 0, 1, 0.5F, 0.5F, 0.5F));
        assertFalse(demo.restoreCell(null, world, null));
        assertFalse(demo.useAt(0, 64, 0));
    }
}
