// Stand-in for Minecraft's MutableText (class_5250): a key and its arguments, or a literal string.
// Formatting is accepted and not kept.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String key;
    private final Object[] args;
    private final boolean translatable;

    class_5250(String key, Object[] args, boolean translatable) {
        this.key = key;
        this.args = args;
        this.translatable = translatable;
    }

    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        return this;
    }

    @Override
    public class_5250 method_27661() {
        return new class_5250(key, args, translatable);
    }

    /** The translation, or the key when no language file has it, with each %s filled in turn. */
    @Override
    public String getString() {
        String template = translatable ? LANGUAGE.getOrDefault(key, key) : key;
        StringBuilder out = new StringBuilder();
        int from = 0;
        int next = 0;
        for (int at = template.indexOf("%s"); at >= 0; at = template.indexOf("%s", from)) {
            Object arg = next < args.length ? args[next++] : "";
            out.append(template, from, at).append(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg));
            from = at + 2;
        }
        return out.append(template.substring(from)).toString();
    }
}
