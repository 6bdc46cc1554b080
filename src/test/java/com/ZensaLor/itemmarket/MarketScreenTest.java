/*
 * Drives the market screen with the example host's typed lines and reads the rendered frame text.
 * Key m opens a MarketScreen showing the stored balance and both operations. The buy list is laid
 * out by descending price with a price label under each item, shows a tooltip with the owned count
 * and has a way back. A long sell list scrolls only as far as its rows overflow the view.
 */
package com.ZensaLor.itemmarket;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ZensaLor.itemmarket.client.gui.MarketScreen;
import com.ZensaLor.itemmarket.economy.EconomyState;
import host.ExampleHost;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class MarketScreenTest {
    @Test
    void keyMOpensTheMarketWithTheBalance() throws Exception {
        ExampleHost host = Game.start("compra/100.json", "[\"minecraft:diamond\"]");
        // Credits 42 straight into the server's EconomyState rather than through the API, before
        // the screen is opened.
        EconomyState.getServerState(host.server).addBalance(host.player.method_5667(), 42);

        String frame = host.run("key m");

        assertInstanceOf(MarketScreen.class, host.client.screen);
        assertTrue(frame.contains("Balance: $42"), frame);
        assertTrue(frame.contains("[Buy]") && frame.contains("[Sell]"), frame);
    }

    @Test
    void buyListIsSortedByPriceWithLabelsTooltipAndBack() throws Exception {
        ExampleHost host = Game.start("compra/100.json", "[\"minecraft:diamond\"]",
                "compra/250.json", "[\"minecraft:emerald\"]", "compra/5.json", "[\"minecraft:stone\"]");

        // The scroll with zero delta only moves the mouse to 82,50, so the returned frame carries
        // the tooltip for whatever slot lies there.
        String list = Game.play(host, "give minecraft:diamond 3", "key m", "click 100 130", "scroll 82 50 0");

        // The order is 250, 100, 5, highest first. Items sit 32 apart from x 46, and each label is
        // 4 to the left of its item and 17 below it.
        assertTrue(list.contains("item 46,44 minecraft:emerald\ntext 42,61 $250\n"
                + "item 78,44 minecraft:diamond\ntext 74,61 $100\n"
                + "item 110,44 minecraft:stone\ntext 106,61 $5\n"), list);
        // 82,50 falls in the second column, from 78 to 110, which holds the diamond; Owned: 3
        // comes from the give.
        assertTrue(list.contains("tooltip 82,50 minecraft:diamond | Owned: 3"), list);
        // Clicking at 20,20 leaves the list for the first view, which asks for an operation.
        assertTrue(host.run("click 20 20").contains("Select an operation"));
    }

    @Test
    void scrollingMovesALongListAndStopsAtItsEnds() throws Exception {
        // 55 ids, all given one sell price so that the list runs to six rows.
        String ids = "diamond emerald iron_ingot gold_ingot coal stone dirt bread apple arrow bone book bowl brick"
                + " bucket carrot charcoal clay_ball cobblestone cookie copper_ingot diamond_sword egg ender_pearl"
                + " feather flint glass glowstone_dust gravel gunpowder iron_nugget gold_nugget ink_sac lapis_lazuli"
                + " leather melon_slice netherite_ingot oak_log oak_planks paper potato pumpkin quartz redstone sand"
                + " slime_ball snowball stick string sugar sugar_cane torch wheat wheat_seeds white_wool";
        String json = Arrays.stream(ids.split(" ")).map(id -> "\"minecraft:" + id + "\"").collect(Collectors.joining(",", "[", "]"));
        ExampleHost host = Game.start("venta/1.json", json);

        // click 250 130 opens the sell list; click 360 50 lands to the right of every column.
        Game.play(host, "key m", "click 250 130", "click 360 50");
        // The zero-delta scroll only renders the state the click at 360,50 left behind.
        assertFalse(host.run("scroll 50 82 0").contains("You don't have this item!"), "a click right of the last column picks no slot");
        // Six rows of 32 px make 192 px against a 180 px view, so the list scrolls at most 12: the
        // first label moves from y 61 to 49.
        assertTrue(host.run("scroll 70 50 -1").contains("text 42,49 $1\n"), "six rows of 32 in a view of 180 scroll by 12");
        assertTrue(host.run("scroll 70 50 -1").contains("text 42,49 $1\n"), "and no further");
        assertTrue(host.run("scroll 70 50 1").contains("text 42,61 $1\n"), "back at the top");
    }
}
