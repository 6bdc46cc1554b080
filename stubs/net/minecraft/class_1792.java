// Stand-in for Minecraft's Item (class_1792): an item known by its registry id.
package net.minecraft;

public class class_1792 {
    final class_2960 id;

    class_1792(class_2960 id) {
        this.id = id;
    }

    /** The item's name; here its id. */
    public class_2561 method_7848() {
        return class_2561.literal(id.toString());
    }
}
