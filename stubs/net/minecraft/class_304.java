// Stand-in for Minecraft's KeyBinding (class_304): a key code and the presses queued on it.
package net.minecraft;

public class class_304 {
    public final int code;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** True once for each press queued since. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public void press() {
        presses++;
    }
}
