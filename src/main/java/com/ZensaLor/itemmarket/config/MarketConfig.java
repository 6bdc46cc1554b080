/*
 * Builds two static price tables from JSON files under the ItemMarket folder of the Fabric config
 * directory. Each file in compra or venta is named by a whole-number price and holds an array of
 * ID strings, and each ID found in class_7923.field_41178 is mapped to that price. init clears
 * both maps and refills them through loadFolder, so calling it again reloads the tables.
 */
package com.ZensaLor.itemmarket.config;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class MarketConfig {

    /**
     * Price for one unit when buying, filled from the compra folder; other code reads this map
     * directly.
     */
    public static final Map<class_1792, Integer> BUY_PRICES = new HashMap<>();

    /**
     * Price per unit when selling, filled from the venta folder in the same way.
     */
    public static final Map<class_1792, Integer> SELL_PRICES = new HashMap<>();

    private static final Path CONFIG_DIR = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("ItemMarket");

    private static final Gson GSON = new Gson();

    public static void init() {
        // Clearing first makes a reload replace the old tables rather than merge with them, so
        // entries whose files were deleted disappear.
        BUY_PRICES.clear();
        SELL_PRICES.clear();

        System.out.println("[ItemMarket] Cargando configuraciones de precios...");
        long startTime = System.currentTimeMillis();

        loadFolder("compra", BUY_PRICES);

        loadFolder("venta", SELL_PRICES);

        long endTime = System.currentTimeMillis();
        System.out.println("[ItemMarket] Carga completada en " + (endTime - startTime) + "ms. " +
                "Compra: " + BUY_PRICES.size() + " items, Venta: " + SELL_PRICES.size() + " items.");
    }

    /**
     * A missing folder is created empty and yields no prices. Each file sits in its own try, so a
     * bad file is logged and skipped while the rest still load.
     */
    private static void loadFolder(String subFolder, Map<class_1792, Integer> targetMap) {
        File folder = CONFIG_DIR.resolve(subFolder).toFile();

        if (!folder.exists()) {
            folder.mkdirs();
            return;
        }

        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null || files.length == 0) return;

        for (File file : files) {
            try {
                // Every ".json" in the name is removed and the rest must be digits only, e.g.
                // "250.json" gives price 250, while "250a.json" or "-5.json" is skipped.
                String fileName = file.getName().replace(".json", "");
                if (!fileName.matches("\\d+")) {
                    System.err.println("[ItemMarket] Saltando archivo con nombre inválido (debe ser un número): " + file.getName());
                    continue;
                }

                // Digits too large for an int make parseInt throw, which the outer catch logs
                // before moving to the next file.
                int price = Integer.parseInt(fileName);

                try (FileReader reader = new FileReader(file)) {
                    JsonArray jsonArray = GSON.fromJson(reader, JsonArray.class);
                    // An empty file parses to null and contributes nothing.
                    if (jsonArray == null) continue;

                    for (JsonElement element : jsonArray) {
                        // A non-string element such as an object makes getAsString throw; the
                        // outer catch then ends this file, keeping entries already added from it.
                        String itemIdStr = element.getAsString();

                        class_2960 identifier;


                        try {
                            identifier = new class_2960(itemIdStr);
                        } catch (Exception e) {
                            System.err.println("[ItemMarket] ID inválido en " + file.getName() + ": " + itemIdStr);
                            continue;
                        }

                        // IDs absent from class_7923.field_41178 are logged and skipped, and a
                        // match equal to class_1802.field_8162 is also left out. An ID listed in
                        // several files keeps the price of the file read last, and listFiles
                        // guarantees no order.
                        if (class_7923.field_41178.method_10250(identifier)) {
                            class_1792 item = class_7923.field_41178.method_10223(identifier);

                            if (item != class_1802.field_8162) {
                                targetMap.put(item, price);
                            }
                        } else {

                            System.out.println("[ItemMarket] Item no encontrado (¿falta un mod?): " + itemIdStr);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    System.err.println("[ItemMarket] Error de sintaxis JSON en: " + file.getName());
                } catch (IOException e) {
                    System.err.println("[ItemMarket] No se pudo leer el archivo: " + file.getName());
                }

            } catch (Exception e) {
                System.err.println("[ItemMarket] Error inesperado cargando archivo: " + file.getName());
                e.printStackTrace();
            }
        }
    }
}
