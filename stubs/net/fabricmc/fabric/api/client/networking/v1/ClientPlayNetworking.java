// Stand-in for Fabric API's ClientPlayNetworking: the one client's receivers, and packets sent to
// the server as the player the host connected.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    private static class_310 client;
    private static class_3222 connection;

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static void send(class_2960 id, class_2540 buf) {
        // Hands the packet straight to the server's receivers, with no connection in between.
        ServerPlayNetworking.receive(connection, id, buf);
    }

    public static void connect(class_310 client, class_3222 player) {
        ClientPlayNetworking.client = client;
        connection = player;
    }

    /** A packet from the server. */
    public static void receive(class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        // null stands where Fabric passes the client's network handler.
        if (handler != null) handler.receive(client, null, buf, ClientPlayNetworking::send);
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, Object handler, class_2540 buf, PacketSender responseSender);
    }
}
