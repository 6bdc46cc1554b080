// Stand-in for Minecraft's World (class_1937): only the overworld's key.
package net.minecraft;

public class class_1937 {
    public static final String field_25179 = "minecraft:overworld";
}
