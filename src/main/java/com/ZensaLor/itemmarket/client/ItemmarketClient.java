package com.ZensaLor.itemmarket.client;

import com.ZensaLor.itemmarket.client.gui.MarketScreen;
import com.ZensaLor.itemmarket.network.MarketNetwork;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_7923;
import org.lwjgl.glfw.GLFW;

public class ItemmarketClient implements ClientModInitializer {

	private static class_304 marketKey;

	@Override
	public void onInitializeClient() {

		// Receptor para los precios
		ClientPlayNetworking.registerGlobalReceiver(MarketNetwork.SYNC_PRICES_PACKET, (client, handler, buf, responseSender) -> {
			// Leemos los datos en el hilo de red (más rápido)
			Map<class_1792, Integer> newBuy = readMapFromBuf(buf);
			// The read order must match the write order: the buy map comes first, then the sell
			// map.
			Map<class_1792, Integer> newSell = readMapFromBuf(buf);

			// Procesamos la lógica en el hilo del juego para evitar crashes
			client.execute(() -> {
				// The caches are replaced whole, not merged, so items missing from the latest
				// packet drop out of both lists.
				MarketNetwork.CLIENT_BUY_CACHE = newBuy;
				MarketNetwork.CLIENT_SELL_CACHE = newSell;
				System.out.println("[ItemMarket] Precios sincronizados.");
			});
		});

		// --- Receptor del Paquete de Datos (GET DATA) ---
		ClientPlayNetworking.registerGlobalReceiver(MarketNetwork.SYNC_DATA_PACKET, (client, handler, buf, responseSender) -> {
			// The balance is read before client.execute because the packet buffer must not be used
			// after this handler returns.
			long balance = buf.readLong();

			// Importante: Abrir pantalla en el hilo del juego
			client.execute(() -> {
				client.method_1507(new MarketScreen(balance));
			});
		});

		// --- Registro de la Tecla ---
		// Asignada a 'M' por defecto.
		marketKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.itemmarket.open",            // ID del texto (para traducción)
				class_3675.class_307.field_1668,  // Tipo de entrada (teclado)
				GLFW.GLFW_KEY_M,                  // Tecla por defecto
				"category.itemmarket.title"       // Categoría en los ajustes de controles
		));

		// --- Bucle para detectar la pulsación ---
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The loop drains every queued press since the last tick. Requests are skipped while
			// field_1724 is null.
			while (marketKey.method_1436()) {
				if (client.field_1724 != null) {
					MarketNetwork.requestOpenMarket();
				}
			}
		});
	}

	/**
	 * Wire format: an int count, then that many pairs of identifier and int price. A duplicate
	 * identifier keeps the last price read.
	 */
	private static Map<class_1792, Integer> readMapFromBuf(class_2540 buf) {
		Map<class_1792, Integer> map = new HashMap<>();
		// A negative or zero size yields an empty map.
		int size = buf.readInt();
		for (int i = 0; i < size; i++) {
			class_2960 id = buf.method_10810();
			int price = buf.readInt();

			class_1792 item = class_7923.field_41178.method_10223(id);
			map.put(item, price);
		}
		return map;
	}
}
