/*
 * Checks the mod's balance API through the example host. A credit of 75 survives a server stop and
 * start and shows in the market screen. A credit of 0 leaves the balance at 0 and opens no screen,
 * while a credit of 30 leaves a screen showing it. Removals refuse a negative amount and one above
 * the balance, and an exact removal empties it.
 */
package com.ZensaLor.itemmarket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ZensaLor.itemmarket.api.ItemMarketAPI;
import host.ExampleHost;
import org.junit.jupiter.api.Test;

class EconomyTest {
    @Test
    void balancesAreSavedWithTheWorldAndSurviveARestart() throws Exception {
        ExampleHost host = Game.start();
        ItemMarketAPI.addBalance(host.player, 75);
        host.stopServer();
        // The restart builds a new server on the same world folder, so the 75 read back is what
        // stopServer saved.
        host.startServer();

        assertEquals(75, ItemMarketAPI.getBalance(host.player));
        assertTrue(host.run("key m").contains("Balance: $75"));
    }

    @Test
    void apiCreditsReopenTheMarketAndRemovalsRefuseBadAmounts() throws Exception {
        ExampleHost host = Game.start();

        assertEquals(0, ItemMarketAPI.addBalance(host.player, 0));
        assertNull(host.client.screen);
        assertEquals(30, ItemMarketAPI.addBalance(host.player, 30));
        // A scroll with zero delta changes nothing and only renders, so the frame shows that the
        // credit of 30 left a screen open.
        assertTrue(host.run("scroll 0 0 0").contains("Balance: $30"));

        assertFalse(ItemMarketAPI.removeBalance(host.player, -5));
        // 31 is one above the balance of 30.
        assertFalse(ItemMarketAPI.removeBalance(host.player, 31));
        assertEquals(30, ItemMarketAPI.getBalance(host.player));
        assertTrue(ItemMarketAPI.removeBalance(host.player, 30));
        assertEquals(0, ItemMarketAPI.getBalance(host.player));
    }
}
