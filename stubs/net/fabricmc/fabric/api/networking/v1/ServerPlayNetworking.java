// Stand-in for Fabric API's ServerPlayNetworking: the integrated server's receivers, and packets
// sent to the one client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        ClientPlayNetworking.receive(id, buf);
    }

    /** A packet from the client, handled for the player it is connected as. */
    public static void receive(class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        if (handler != null) {
            handler.receive(player.method_5682(), player, null, buf, (replyId, reply) -> send(player, replyId, reply));
        }
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, Object handler, class_2540 buf, PacketSender responseSender);
    }
}
