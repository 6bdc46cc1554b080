// Stand-in for Minecraft's ItemStack (class_1799): an item and a count; an empty stack is air.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }
}
