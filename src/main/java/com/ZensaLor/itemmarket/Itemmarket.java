/*
 * Server-side startup hook: on initialization it logs a line and registers MarketNetwork's server
 * receivers at once, while MarketConfig.init is deferred to a SERVER_STARTED listener so it runs
 * only once the server has fully started.
 */
package com.ZensaLor.itemmarket;

import com.ZensaLor.itemmarket.config.MarketConfig;
import com.ZensaLor.itemmarket.network.MarketNetwork;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class Itemmarket implements ModInitializer {

    @Override
    public void onInitialize() {
        System.out.println("Inicializando ItemMarket...");
        MarketNetwork.registerServerReceivers();

        // ¡Aquí es donde añadimos el escaneo de items!
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            System.out.println("[ItemMarket] Servidor iniciado completamente. Escaneando items y cargando precios...");
            MarketConfig.init();
        });
    }
}
