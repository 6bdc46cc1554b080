/*
 * Static helpers that read and change a player's balance in the EconomyState for that player's
 * server, keyed by the player's method_5667() value. Both writers reject amounts of zero or less:
 * addBalance then returns the unchanged balance, removeBalance returns false. After a change they
 * call MarketNetwork.openMarketForPlayer, addBalance after every accepted credit and removeBalance
 * only when EconomyState.removeBalance reports success.
 */
package com.ZensaLor.itemmarket.api;

import com.ZensaLor.itemmarket.economy.EconomyState;
import com.ZensaLor.itemmarket.network.MarketNetwork;

import net.minecraft.class_3222;

public class ItemMarketAPI {


    public static long getBalance(class_3222 player) {
        EconomyState economy = EconomyState.getServerState(player.method_5682());
        return economy.getBalance(player.method_5667());
    }


    public static long addBalance(class_3222 player, long amount) {
        if (amount <= 0) return getBalance(player); // No añadir si la cantidad es cero o negativa

        EconomyState economy = EconomyState.getServerState(player.method_5682());
        economy.addBalance(player.method_5667(), amount);

        MarketNetwork.openMarketForPlayer(player);

        // Reads the balance again after the credit, so the caller gets the new total, e.g. 100
        // plus 25 returns 125.
        return economy.getBalance(player.method_5667());
    }


    public static boolean removeBalance(class_3222 player, long amount) {
        if (amount <= 0) return false;
        EconomyState economy = EconomyState.getServerState(player.method_5682());

        boolean success = economy.removeBalance(player.method_5667(), amount);

        if (success) {
            MarketNetwork.openMarketForPlayer(player);
        }

        return success;
    }
}
