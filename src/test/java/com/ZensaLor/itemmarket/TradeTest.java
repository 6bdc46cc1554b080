/*
 * Plays trades through the example host against one buy price, diamond at 100, and one sell price,
 * coal at 5. It checks balances, inventory counts, popup text and chat messages. Each refusal is
 * checked twice: once in the popup, and once on the server after the balance or the items change
 * while the popup is open. A last test checks that each listener on
 * MarketTransactionCallback.EVENT hears each successful trade with its count and total.
 */
package com.ZensaLor.itemmarket;

import static com.ZensaLor.itemmarket.PricesTest.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ZensaLor.itemmarket.api.ItemMarketAPI;
import com.ZensaLor.itemmarket.api.MarketTransactionCallback;
import com.ZensaLor.itemmarket.economy.EconomyState;
import host.ExampleHost;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

class TradeTest {
    /**
     * Starts a fresh game with the two price files and credits the balance straight into the
     * server state.
     */
    static ExampleHost market(long balance) throws Exception {
        ExampleHost host = Game.start("compra/100.json", "[\"minecraft:diamond\"]", "venta/5.json", "[\"minecraft:coal\"]");
        EconomyState.getServerState(host.server).addBalance(host.player.method_5667(), balance);
        return host;
    }

    /**
     * Adds up every slot holding the item, since one item can spread over several stacks; 70 coal
     * sits as 64 and 6.
     */
    static int owned(ExampleHost host, String id) {
        int count = 0;
        for (int i = 0; i < host.player.method_31548().method_5439(); i++) {
            if (host.player.method_31548().method_5438(i).method_7909() == item(id)) count += host.player.method_31548().method_5438(i).method_7947();
        }
        return count;
    }

    @Test
    void buyingOneItemTakesTheCoinsAndGivesTheItem() throws Exception {
        ExampleHost host = market(150);

        // click 100 130 opens the buy list and click 50 50 picks its first slot; the popup shows
        // the price as a debit.
        String popup = Game.play(host, "key m", "click 100 130", "click 50 50");
        assertTrue(popup.contains("Price: -$100") && popup.contains("[Confirm]") && popup.contains("Buy Items"), popup);
        // click 100 165 confirms the purchase: 150 - 100 leaves 50.
        String after = host.run("click 100 165");

        assertTrue(after.contains("Balance: $50") && after.contains("message: Bought minecraft:diamond"), after);
        assertEquals(50, ItemMarketAPI.getBalance(host.player));
        assertEquals(1, owned(host, "minecraft:diamond"));
    }

    @Test
    void buyingIsRefusedWithoutTheCoinsAndCancelChangesNothing() throws Exception {
        // 99 is one short of 100, so the popup refuses at once and offers no Confirm.
        ExampleHost host = market(99);
        String refused = Game.play(host, "key m", "click 100 130", "click 50 50");
        assertTrue(refused.contains("Not enough coins!") && !refused.contains("[Confirm]"), refused);

        host = market(100);
        Game.play(host, "key m", "click 100 130", "click 50 50");
        // click 250 165 cancels back to the buy list, and the balance stays at 100.
        assertTrue(host.run("click 250 165").contains("Buy Items"));
        assertEquals(100, ItemMarketAPI.getBalance(host.player));

        // The server checks the balance again: here it dropped after the screen opened.
        Game.play(host, "click 50 50");
        // The balance falls to 50 after the popup offered Confirm, so only the server's own check
        // can refuse the purchase.
        EconomyState.getServerState(host.server).removeBalance(host.player.method_5667(), 50);
        assertTrue(host.run("click 100 165").contains("message: Not enough coins for this purchase."));
        assertEquals(0, owned(host, "minecraft:diamond"));
    }

    @Test
    void sellingOneOrAllCreditsPriceTimesCount() throws Exception {
        ExampleHost host = market(0);
        // 70 coal, so the popup shows the count and offers selling all of it.
        String popup = Game.play(host, "give minecraft:coal 70", "key m", "click 250 130", "click 50 50");
        assertTrue(popup.contains("You own: 70") && popup.contains("[Sell all]"), popup);

        // click 100 165 sells one: 1 × 5 = $5, leaving 69.
        assertTrue(host.run("click 100 165").contains("message: Sold 1 minecraft:coal for $5"));
        assertEquals(69, owned(host, "minecraft:coal"));

        // click 200 165 sells all: 69 × 5 = 345, plus the earlier 5 makes a balance of 350.
        String after = Game.play(host, "click 250 130", "click 50 50", "click 200 165");
        assertTrue(after.contains("Balance: $350") && after.contains("message: Sold all (69) minecraft:coal for $345"), after);
        assertEquals(0, owned(host, "minecraft:coal"));
    }

    @Test
    void sellingIsRefusedWithNothingOwned() throws Exception {
        ExampleHost host = market(0);
        String refused = Game.play(host, "key m", "click 250 130", "click 50 50");
        // With no coal the popup refuses and offers no single sale.
        assertTrue(refused.contains("You don't have this item!") && !refused.contains("[Sell 1]"), refused);

        // The server counts again: here the coal went after the popup opened.
        Game.play(host, "give minecraft:coal 2", "click 50 50");
        Predicate<class_1799> coal = stack -> stack.method_7909() == item("minecraft:coal");
        // Takes both coal from the server's inventory after the popup opened, so the sale reaches
        // a server that counts none.
        host.player.method_31548().method_29280(coal, 2, host.player.method_31548());
        assertTrue(host.run("click 100 165").contains("message: You have no such item to sell."));
        assertEquals(0, ItemMarketAPI.getBalance(host.player));
    }

    /**
     * A record compares all five components, so the lists of trades compare by value.
     */
    record Trade(Object player, Object item, int count, long total, boolean isBuy) {
    }

    @Test
    void everyListenerHearsEachSuccessfulTrade() throws Exception {
        List<Trade> first = new ArrayList<>();
        List<Trade> second = new ArrayList<>();
        MarketTransactionCallback.EVENT.register((player, item, count, total, isBuy) -> first.add(new Trade(player, item, count, total, isBuy)));
        MarketTransactionCallback.EVENT.register((player, item, count, total, isBuy) -> second.add(new Trade(player, item, count, total, isBuy)));
        ExampleHost host = market(100);

        // One diamond is bought (100 → 0) and all 10 coal are sold (10 × 5 = 50). The last two
        // clicks open a sell popup with no coal left, which refuses and adds no trade.
        Game.play(host, "give minecraft:coal 10", "key m", "click 100 130", "click 50 50", "click 100 165",
                "click 250 130", "click 50 50", "click 200 165", "click 250 130", "click 50 50");

        // Only the two successful trades are expected, in the order they happened.
        List<Trade> expected = List.of(new Trade(host.player, item("minecraft:diamond"), 1, 100, true),
                new Trade(host.player, item("minecraft:coal"), 10, 50, false));
        assertEquals(expected, first);
        assertEquals(expected, second);
    }
}
