/*
 * Carries the market's client-server traffic on four channel IDs. When a player joins, the server
 * sends both price maps. The client sends a transaction request holding an ID, a buy flag and a
 * sell-all flag, which the server applies on its own thread against EconomyState and the
 * MarketConfig prices. On success it fires MarketTransactionCallback and sends the new balance
 * through openMarketForPlayer, which OPEN_MARKET_PACKET also triggers.
 */
package com.ZensaLor.itemmarket.network;

import com.ZensaLor.itemmarket.api.MarketTransactionCallback;
import com.ZensaLor.itemmarket.config.MarketConfig;
import com.ZensaLor.itemmarket.economy.EconomyState;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class MarketNetwork {
    public static final class_2960 TRANSACTION_PACKET = new class_2960("itemmarket", "transaction");
    public static final class_2960 OPEN_MARKET_PACKET = new class_2960("itemmarket", "open_market");
    public static final class_2960 SYNC_DATA_PACKET = new class_2960("itemmarket", "sync_data");
    public static final class_2960 SYNC_PRICES_PACKET = new class_2960("itemmarket", "sync_prices");

    public static Map<class_1792, Integer> CLIENT_BUY_CACHE = new HashMap<>();
    public static Map<class_1792, Integer> CLIENT_SELL_CACHE = new HashMap<>();

    public static void registerServerReceivers() {

        // The payload is two blocks, buy prices and then sell prices, each an int count followed
        // by that many ID and int price pairs. A reader must consume them in this order.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_2540 buf = PacketByteBufs.create();

            writeMapToBuf(buf, MarketConfig.BUY_PRICES);
            writeMapToBuf(buf, MarketConfig.SELL_PRICES);

            sender.sendPacket(SYNC_PRICES_PACKET, buf);
        });

        // The fields are read here in the order sendTransactionRequest writes them, and the
        // inventory and balance work is handed to server.execute.
        ServerPlayNetworking.registerGlobalReceiver(TRANSACTION_PACKET, (server, player, handler, buf, responseSender) -> {
            // Leer datos
            class_2960 itemId = buf.method_10810();
            boolean isBuying = buf.readBoolean();
            boolean sellAll = buf.readBoolean();

            // Whatever this lookup returns, an item missing from the relevant price map gets -1
            // below and no trade happens.
            class_1792 item = class_7923.field_41178.method_10223(itemId);

            server.execute(() -> {
                EconomyState economy = EconomyState.getServerState(server);
                long balance = economy.getBalance(player.method_5667());

                boolean success = false;
                int finalCountProcessed = 0;
                long finalPriceProcessed = 0;

                if (isBuying) {
                    // --- COMPRA (Siempre es de 1 unidad) ---
                    int price = MarketConfig.BUY_PRICES.getOrDefault(item, -1);

                    // A buy is always one unit at the listed price. Because balance was checked
                    // here, removeBalance below succeeds, and the same error message covers a
                    // missing price and low funds.
                    if (price > 0 && balance >= price) {
                        economy.removeBalance(player.method_5667(), price);
                        player.method_31548().method_7398(new class_1799(item));

                        // Traducción de mensajes
                        player.method_7353(class_2561.method_43469("itemmarket.chat.bought", item.method_7848()).method_27692(class_124.field_1060), true);
                        success = true;
                        finalCountProcessed = 1;
                        finalPriceProcessed = price;
                    } else {
                        player.method_7353(class_2561.method_43471("itemmarket.chat.error_funds").method_27692(class_124.field_1061), true);
                    }
                } else {
                    // --- VENTA ---
                    int price = MarketConfig.SELL_PRICES.getOrDefault(item, -1);

                    // With no sell price, nothing is sent to the player and success stays false.
                    if (price > 0) {
                        int countInInventory = 0;
                        // Si es venta masiva, contamos cuántos tiene
                        if (sellAll) {
                            // Sums the counts of every slot holding this item, e.g. stacks of 64
                            // and 10 give 74, and all are sold together.
                            for(int i=0; i < player.method_31548().method_5439(); i++) {
                                class_1799 stack = player.method_31548().method_5438(i);
                                if (stack.method_7909() == item) countInInventory += stack.method_7947();
                            }
                        } else {
                            // Venta simple: ¿Tiene al menos 1?
                            if (player.method_31548().method_7379(new class_1799(item))) countInInventory = 1;
                        }

                        if (countInInventory > 0) {
                            // Efectuar la venta
                            player.method_31548().method_29280(stack -> stack.method_7909() == item, countInInventory, player.method_31548());

                            // Widening to long before multiplying keeps large totals exact, e.g.
                            // price 2,000,000,000 times 2 is 4,000,000,000, beyond the int range.
                            long totalEarnings = (long) price * countInInventory;
                            economy.addBalance(player.method_5667(), totalEarnings);

                            // Mensaje con traducción y datos interpolados
                            String qtyMsg = sellAll ?
                                    class_2561.method_43471("itemmarket.chat.word_all").getString() + " (" + countInInventory + ")" :
                                    "1";

                            player.method_7353(class_2561.method_43469("itemmarket.chat.sold", qtyMsg, item.method_7848(), totalEarnings).method_27692(class_124.field_1060), true);
                            success = true;
                            finalCountProcessed = countInInventory;
                            finalPriceProcessed = totalEarnings;
                        } else {
                            player.method_7353(class_2561.method_43471("itemmarket.chat.no_item").method_27692(class_124.field_1061), true);
                        }
                    }
                }

                // Listeners and the balance refresh run only after a completed trade; a failed
                // attempt produces at most a chat message.
                if (success) {
                    MarketTransactionCallback.EVENT.invoker().onTransaction(player, item, finalCountProcessed, finalPriceProcessed, isBuying);
                    openMarketForPlayer(player);
                }
            });
        });

        // The buffer is ignored and the reply is sent from the server thread.
        ServerPlayNetworking.registerGlobalReceiver(OPEN_MARKET_PACKET, (server, player, handler, buf, responseSender) -> server.execute(() -> openMarketForPlayer(player)));
    }

    /**
     * Sends only the balance as one long. Both handlers call this inside server.execute, so
     * EconomyState is read on the server thread.
     */
    public static void openMarketForPlayer(class_3222 player) {
        EconomyState economy = EconomyState.getServerState(player.method_5682());
        long balance = economy.getBalance(player.method_5667());
        class_2540 buf = PacketByteBufs.create();
        buf.writeLong(balance);
        ServerPlayNetworking.send(player, SYNC_DATA_PACKET, buf);
    }

    /**
     * Writes the size first, then each entry as its ID from class_7923.field_41178 followed by an
     * int price, in the map's iteration order.
     */
    private static void writeMapToBuf(class_2540 buf, Map<class_1792, Integer> map) {
        buf.writeInt(map.size());
        map.forEach((item, price) -> {
            buf.method_10812(class_7923.field_41178.method_10221(item));
            buf.writeInt(price);
        });
    }

    @Environment(EnvType.CLIENT)
    public static void requestOpenMarket() {
        ClientPlayNetworking.send(OPEN_MARKET_PACKET, PacketByteBufs.empty());
    }

    @Environment(EnvType.CLIENT)
    public static void sendTransactionRequest(class_1792 item, boolean isBuying, boolean sellAll) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10812(class_7923.field_41178.method_10221(item));
        buf.writeBoolean(isBuying);
        buf.writeBoolean(sellAll);
        ClientPlayNetworking.send(TRANSACTION_PACKET, buf);
    }
}
