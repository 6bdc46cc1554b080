/*
 * Keeps one long balance per player UUID in a class_18 subclass fetched through getServerState
 * under the key itemmarket_economy. method_75 writes the map as one long entry per UUID string and
 * createFromNbt reads it back, while every change calls method_80.
 */
package com.ZensaLor.itemmarket.economy;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.server.MinecraftServer;

public class EconomyState extends class_18 {
    private final HashMap<UUID, Long> balances = new HashMap<>();

    public long getBalance(UUID player) {
        // A player with no entry reads as 0, and no entry is created.
        return balances.getOrDefault(player, 0L);
    }

    public void addBalance(UUID player, long amount) {
        // The amount is added as given, so a negative amount lowers the balance.
        balances.put(player, getBalance(player) + amount);
        method_80(); // Marca como modificado para que se guarde en el disco
    }

    public boolean removeBalance(UUID player, long amount) {
        long current = getBalance(player);
        // Refuses and changes nothing when the balance would fall below zero, e.g. removing 80
        // from 50 returns false and leaves 50.
        if (current >= amount) {
            balances.put(player, current - amount);
            method_80();
            return true;
        }
        return false;
    }


    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2487 playersNbt = new class_2487();
        balances.forEach((uuid, amount) -> playersNbt.method_10544(uuid.toString(), amount));
        nbt.method_10566("balances", playersNbt);
        return nbt;
    }

    public static EconomyState createFromNbt(class_2487 nbt) {
        EconomyState state = new EconomyState();
        class_2487 playersNbt = nbt.method_10562("balances");
        // Each key goes through UUID.fromString, so a key that is not a UUID throws.
        playersNbt.method_10541().forEach(key -> state.balances.put(UUID.fromString(key), playersNbt.method_10537(key)));
        return state;
    }

    public static EconomyState getServerState(MinecraftServer server) {
        return server.method_3847(class_1937.field_25179).method_17983()
                .method_17924(EconomyState::createFromNbt, EconomyState::new, "itemmarket_economy");
    }
}
