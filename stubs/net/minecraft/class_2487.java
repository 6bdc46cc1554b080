// Stand-in for Minecraft's NbtCompound (class_2487): named longs and compounds.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 {
    final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public void method_10566(String key, class_2487 value) {
        values.put(key, value);
    }

    /** The compound under key, or an empty one. */
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public Set<String> method_10541() {
        return values.keySet();
    }

    /** The long under key, or 0. */
    public long method_10537(String key) {
        return values.get(key) instanceof Long value ? value : 0L;
    }
}
