// Stand-in for Minecraft's MinecraftServer: one world in one folder, saved when the server stops.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import net.minecraft.class_26;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final class_3218 overworld;

    public MinecraftServer(Path worldDir) {
        overworld = new class_3218(new class_26(worldDir.resolve("data")));
    }

    /** The only world there is: the overworld. */
    public class_3218 method_3847(String worldKey) {
        return overworld;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void stop() throws IOException {
        overworld.method_17983().save();
    }
}
