// The example host: does the game's and the loader's part for one player and no more, so that the
// mod can be tried with typed lines. A stand-in, kept out of the mod's jar.
package host;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class ExampleHost {
    /**
     * The same id for every start, where the game uses each player's own account id, so a
     * restarted server sees the same player.
     */
    private static final UUID PLAYER_ID = UUID.fromString("00000000-0000-0000-0000-000000000001");
    private static final Gson GSON = new Gson();
    private static boolean modsLoaded;

    private final Path gameDir;
    public final class_310 client = new class_310();
    public MinecraftServer server;
    public class_3222 player;
    private int mouseX;
    private int mouseY;

    public ExampleHost(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        FabricLoader.getInstance().setGameDir(gameDir);
        loadMods();
        startServer();
    }

    /** Once a process, as the game does: every mod's language, then main, then client entrypoints. */
    private static void loadMods() throws Exception {
        if (modsLoaded) return;
        modsLoaded = true;
        ClassLoader loader = ExampleHost.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url);
            mods.add(mod);
            URL lang = loader.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) read(lang).entrySet().forEach(e -> class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        }
        for (JsonObject mod : mods) for (Object main : entrypoints(mod, "main")) ((ModInitializer) main).onInitialize();
        for (JsonObject mod : mods) for (Object client : entrypoints(mod, "client")) ((ClientModInitializer) client).onInitializeClient();
    }

    private static JsonObject read(URL url) throws Exception {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, JsonObject.class);
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) throws Exception {
        List<Object> found = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all == null || !all.has(kind)) return found;
        for (JsonElement name : all.getAsJsonArray(kind)) found.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        return found;
    }

    /** Starts the server on the game folder's world, then joins the player. */
    public void startServer() {
        server = new MinecraftServer(gameDir.resolve("world"));
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        player = new class_3222(server, PLAYER_ID);
        client.field_1724 = new class_746();
        client.method_1507(null);
        ClientPlayNetworking.connect(client, player);
        // Passes the player as the join handler, where Fabric passes the player's network handler.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player, (id, buf) -> ServerPlayNetworking.send(player, id, buf), server);
    }

    /** Stops the server, which saves the world. */
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs one typed line; returns the open screen's frame and the player's new messages. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "give" -> {
                class_2960 id = new class_2960(words[1]);
                if (!class_7923.field_41178.method_10250(id)) return "unknown item: " + id + "\n";
                int count = words.length > 2 ? Integer.parseInt(words[2]) : 1;
                player.method_31548().method_7398(new class_1799(class_7923.field_41178.method_10223(id), count));
            }
            case "key" -> {
                if (words[1].equals("escape")) client.method_1507(null);
                else if (client.screen == null) {
                    // Bindings are pressed only while no screen is open, matched on the
                    // upper-cased first letter of the key name, which equals GLFW's code for
                    // letter keys.
                    for (class_304 binding : KeyBindingHelper.BINDINGS) {
                        if (binding.code == Character.toUpperCase(words[1].charAt(0))) binding.press();
                    }
                }
                // One END_CLIENT_TICK per key line, where the game fires it every client tick;
                // clicks, scrolls and gives fire none.
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
            case "click", "scroll" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                if (client.screen == null) break;
                // Every click goes in as button 0, the left button.
                if (words[0].equals("click")) client.screen.method_25402(mouseX, mouseY, 0);
                else client.screen.method_25401(mouseX, mouseY, Double.parseDouble(words[3]));
            }
            default -> {
                return "unknown command: " + line + "\n";
            }
        }
        client.field_1724.method_31548().copyFrom(player.method_31548());
        StringBuilder out = new StringBuilder();
        if (client.screen != null) {
            // The game renders every frame; the second one shows what the first one set off.
            client.screen.method_25394(new class_332(), mouseX, mouseY, 0);
            class_332 frame = new class_332();
            client.screen.method_25394(frame, mouseX, mouseY, 0);
            frame.drawn.forEach(drawn -> out.append(drawn).append('\n'));
        }
        player.messages.forEach(message -> out.append("message: ").append(message.getString()).append('\n'));
        player.messages.clear();
        return out.toString();
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                System.out.print(host.run(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        host.stopServer();
    }
}
