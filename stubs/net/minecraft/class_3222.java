// Stand-in for Minecraft's ServerPlayerEntity (class_3222): the server's side of the one player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private final MinecraftServer server;
    private final UUID uuid;
    private final class_1661 inventory = new class_1661();
    /** What the player was told, for the host to print. */
    public final List<class_2561> messages = new ArrayList<>();

    public class_3222(MinecraftServer server, UUID uuid) {
        this.server = server;
        this.uuid = uuid;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }
}
