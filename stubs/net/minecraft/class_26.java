// Stand-in for Minecraft's PersistentStateManager (class_26): one state per id, read from and
// saved to the world folder's data/<id>.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private static final Gson GSON = new Gson();
    private final Path dataDir;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path dataDir) {
        this.dataDir = dataDir;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> supplier, String id) {
        return (T) states.computeIfAbsent(id, key -> {
            // This reads JSON from data/<id>.json, whereas Minecraft keeps each state as
            // compressed NBT in <id>.dat, with its fields under a data compound.
            Path file = dataDir.resolve(id + ".json");
            if (!Files.exists(file)) return supplier.get();
            try {
                return reader.apply(fromJson(GSON.fromJson(Files.readString(file), JsonObject.class)));
            } catch (IOException e) {
                // A failed read throws here, whereas Minecraft logs the error and falls back to a
                // new state from the supplier.
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes every state marked dirty. */
    public void save() throws IOException {
        Files.createDirectories(dataDir);
        for (Map.Entry<String, class_18> entry : states.entrySet()) {
            if (!entry.getValue().dirty) continue;
            Files.writeString(dataDir.resolve(entry.getKey() + ".json"), GSON.toJson(toJson(entry.getValue().method_75(new class_2487()))));
            entry.getValue().dirty = false;
        }
    }

    private static JsonObject toJson(class_2487 nbt) {
        JsonObject json = new JsonObject();
        nbt.values.forEach((key, value) -> {
            if (value instanceof class_2487 compound) json.add(key, toJson(compound));
            else json.addProperty(key, (Long) value);
        });
        return json;
    }

    private static class_2487 fromJson(JsonObject json) {
        class_2487 nbt = new class_2487();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (entry.getValue().isJsonObject()) nbt.method_10566(entry.getKey(), fromJson(entry.getValue().getAsJsonObject()));
            else nbt.method_10544(entry.getKey(), entry.getValue().getAsLong());
        }
        return nbt;
    }
}
