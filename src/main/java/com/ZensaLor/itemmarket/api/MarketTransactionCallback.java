/*
 * Fabric event for market transactions. EVENT is array-backed: its invoker passes the same player,
 * item, count, total price and buy flag to onTransaction of every registered listener, in array
 * order. Listeners attach through EVENT.register.
 */
package com.ZensaLor.itemmarket.api;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1792;
import net.minecraft.class_3222;

public interface MarketTransactionCallback {
    Event<MarketTransactionCallback> EVENT = EventFactory.createArrayBacked(MarketTransactionCallback.class,
            (listeners) -> (player, item, count, totalPrice, isBuy) -> {
                for (MarketTransactionCallback listener : listeners) {
                    listener.onTransaction(player, item, count, totalPrice, isBuy);
                }
            });

    /**
     * @param isBuy true si el jugador COMPRÓ (total gastado), false si VENDIÓ (total ganado)
     */
    void onTransaction(class_3222 player, class_1792 item, int count, long totalPrice, boolean isBuy);
}
