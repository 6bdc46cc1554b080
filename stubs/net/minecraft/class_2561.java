// Stand-in for Minecraft's Text (class_2561): translated through the loaded mods' English language
// files, which the host puts in LANGUAGE.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_2561 {
    Map<String, String> LANGUAGE = new HashMap<>();

    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0], true);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args, true);
    }

    static class_5250 literal(String text) {
        return new class_5250(text, new Object[0], false);
    }

    class_5250 method_27661();

    String getString();
}
