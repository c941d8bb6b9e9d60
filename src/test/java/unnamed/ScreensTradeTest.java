/*
 * Gives a trader either two one-price offers or one two-price offer, opens BookPageScreen on it,
 * and checks what TradeContainer puts in result slot 2 as prices go into slots 0 and 1. The screen
 * is built only to reach its container. Each assertion follows a single putStack or
 * setRecipeIndex, so the result is checked right after that one change.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The trade screen (BookPageScreen) over a trader's offers: the price in the slots buys the first offer it pays for,
 * the offer the page buttons pick (TradeContainer.setRecipeIndex) buys its own result, and a used-up offer sells nothing.
 * (The screen's init and the taking of the result need the client's player, which can't be made.)
 */
class ScreensTradeTest {
    @Test
    void thePickedOfferDecidesWhatThePriceBuys() {
        Item coin = new Item();
        Item bread = new Item();
        Item apple = new Item();
        EntryList offers = new EntryList();
        offers.add(new PathNode(new ItemStack2(coin, 2, 0), new ItemStack2(bread, 1, 0)));
        offers.add(new PathNode(new ItemStack2(coin, 1, 0), new ItemStack2(apple, 3, 0)));
        StateMachine trader = new StateMachine(null);
        trader.release(offers);

        BookPageScreen screen = new BookPageScreen(new Inventory(null), trader, null, "trader");
        TradeContainer trade = (TradeContainer) screen.container;

        // Two coins pay for both offers, and bread comes out, the first of the two.
        trade.getSlot(0).putStack(new ItemStack2(coin, 2, 0));
        assertSame(bread, trade.getSlot(2).getStack().getItem());

        // Picking offer 1 makes the same two coins buy three apples.
        trade.setRecipeIndex(1);
        assertSame(apple, trade.getSlot(2).getStack().getItem());
        assertEquals(3, trade.getSlot(2).getStack().stackSize);

        ((PathNode) offers.get(1)).resetAge();
        trade.getSlot(0).putStack(new ItemStack2(coin, 2, 0));
        assertNull(trade.getSlot(2).getStack());
    }

    @Test
    void aTwoPriceOfferTakesBothPricesInEitherSlotAndEnoughOfEach() {
        Item coin = new Item();
        Item gem = new Item();
        Item sword = new Item();
        EntryList offers = new EntryList();
        offers.add(new PathNode(new ItemStack2(coin, 2, 0), new ItemStack2(gem, 2, 0), new ItemStack2(sword, 1, 0)));
        StateMachine trader = new StateMachine(null);
        trader.release(offers);
        TradeContainer trade = (TradeContainer) new BookPageScreen(new Inventory(null), trader, null, "trader").container;

        // Two coins alone leave the gem price unpaid.
        trade.getSlot(0).putStack(new ItemStack2(coin, 2, 0));
        assertNull(trade.getSlot(2).getStack(), "the second price is missing");
        trade.getSlot(0).putStack(new ItemStack2(gem, 2, 0));
        // Gems in slot 0 and coins in slot 1, the reverse of the offer's order, still pay.
        trade.getSlot(1).putStack(new ItemStack2(coin, 2, 0));
        assertSame(sword, trade.getSlot(2).getStack().getItem(), "the prices may lie in either slot");
        // One gem is short of the two asked, so the result slot empties.
        trade.getSlot(0).putStack(new ItemStack2(gem, 1, 0));
        assertNull(trade.getSlot(2).getStack(), "too few of the second price");
    }
}
