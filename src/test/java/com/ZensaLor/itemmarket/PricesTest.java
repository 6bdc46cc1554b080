/*
 * Checks how price files under config/ItemMarket load into MarketConfig when the server starts.
 * Files under compra/ give buy prices and files under venta/ give sell prices; each file is named
 * for its price and holds a JSON array of item ids. The tests also check that a missing folder is
 * created, that a restart replaces the old prices, and that a joining player's client caches
 * receive both lists.
 */
package com.ZensaLor.itemmarket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ZensaLor.itemmarket.config.MarketConfig;
import com.ZensaLor.itemmarket.network.MarketNetwork;
import host.ExampleHost;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class PricesTest {
    /**
     * Resolves an id to the same class_1792 object that the loaded maps use as keys, so the maps
     * compare equal.
     */
    static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(new class_2960(id));
    }

    @Test
    void pricesLoadOnServerStartSkippingBadNamesAndIds() throws Exception {
        // cheap.json names no number and is skipped whole; in 5.json only the malformed id and the
        // unregistered one are dropped, and coal and bread still load at 5.
        Game.start("compra/100.json", "[\"minecraft:diamond\", \"minecraft:emerald\"]",
                "compra/cheap.json", "[\"minecraft:stone\"]",
                "venta/5.json", "[\"minecraft:coal\", \"Bad Id!\", \"minecraft:no_such_item\", \"minecraft:bread\"]");

        assertEquals(Map.of(item("minecraft:diamond"), 100, item("minecraft:emerald"), 100), MarketConfig.BUY_PRICES);
        assertEquals(Map.of(item("minecraft:coal"), 5, item("minecraft:bread"), 5), MarketConfig.SELL_PRICES);
    }

    @Test
    void missingFolderIsCreatedAndRestartReloadsRatherThanMerges() throws Exception {
        ExampleHost host = Game.start("compra/100.json", "[\"minecraft:diamond\"]");
        // Only a compra file was written, yet the venta folder exists after start.
        assertTrue(Files.isDirectory(Game.PRICES.resolve("venta")));

        Files.delete(Game.PRICES.resolve("compra/100.json"));
        Game.write("compra/7.json", "[\"minecraft:stone\"]");
        host.stopServer();
        host.startServer();

        // A merge would still hold the diamond at 100; the expected map has only the stone at 7.
        assertEquals(Map.of(item("minecraft:stone"), 7), MarketConfig.BUY_PRICES);
    }

    @Test
    void joiningPlayerReceivesBothPriceLists() throws Exception {
        // The caches are static fields, so fresh maps make the checks see only what this join
        // sends.
        MarketNetwork.CLIENT_BUY_CACHE = new HashMap<>();
        MarketNetwork.CLIENT_SELL_CACHE = new HashMap<>();
        Game.start("compra/100.json", "[\"minecraft:diamond\"]", "venta/5.json", "[\"minecraft:coal\", \"minecraft:stone\"]");

        assertEquals(Map.of(item("minecraft:diamond"), 100), MarketNetwork.CLIENT_BUY_CACHE);
        assertEquals(Map.of(item("minecraft:coal"), 5, item("minecraft:stone"), 5), MarketNetwork.CLIENT_SELL_CACHE);
    }
}
