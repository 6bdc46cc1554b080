// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots of stacks up to 64.
package net.minecraft;

import java.util.function.Predicate;

public class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public class_1661() {
        for (int i = 0; i < slots.length; i++) slots[i] = new class_1799(class_1802.field_8162, 0);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public boolean method_7379(class_1799 stack) {
        for (class_1799 slot : slots) {
            if (slot.count > 0 && slot.method_7909() == stack.method_7909()) return true;
        }
        return false;
    }

    /** Fills matching stacks up to 64, then empty slots; what does not fit is lost. */
    public boolean method_7398(class_1799 stack) {
        int left = stack.count;
        for (int i = 0; i < slots.length && left > 0; i++) {
            if (slots[i].count > 0 && slots[i].method_7909() == stack.method_7909()) {
                int moved = Math.min(64 - slots[i].count, left);
                slots[i].count += moved;
                left -= moved;
            }
        }
        for (int i = 0; i < slots.length && left > 0; i++) {
            if (slots[i].count == 0) {
                slots[i] = new class_1799(stack.method_7909(), Math.min(64, left));
                left -= slots[i].count;
            }
        }
        return left == 0;
    }

    /** Removes up to max matching items over all slots and returns how many it removed. */
    public int method_29280(Predicate<class_1799> predicate, int max, Object inventory) {
        int removed = 0;
        for (int i = 0; i < slots.length && removed < max; i++) {
            if (slots[i].count > 0 && predicate.test(slots[i])) {
                int taken = Math.min(slots[i].count, max - removed);
                slots[i].count -= taken;
                removed += taken;
                if (slots[i].count == 0) slots[i] = new class_1799(class_1802.field_8162, 0);
            }
        }
        return removed;
    }

    /** The game keeps the client's inventory in step with the server's by packets; the host copies. */
    public void copyFrom(class_1661 other) {
        for (int i = 0; i < slots.length; i++) slots[i] = new class_1799(other.slots[i].method_7909(), other.slots[i].count);
    }
}
