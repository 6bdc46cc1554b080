// Stand-in for Fabric API's ServerPlayConnectionEvents: only JOIN.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

public class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class,
            listeners -> (handler, sender, server) -> {
                for (Join listener : listeners) listener.onPlayReady(handler, sender, server);
            });

    public interface Join {
        /**
         * handler is any Object here; Fabric types it as ServerPlayNetworkHandler.
         */
        void onPlayReady(Object handler, PacketSender sender, MinecraftServer server);
    }
}
