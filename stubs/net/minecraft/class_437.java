// Stand-in for Minecraft's Screen (class_437): a size, its buttons, and the clicks and frames
// that reach them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    protected void method_37067() {
        children.clear();
    }

    protected <T extends class_4185> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 child : children) child.render(context);
    }

    public void method_25420(class_332 context) {
    }

    public static List<class_2561> method_25408(class_310 client, class_1799 stack) {
        // This gives just the name, where Minecraft's tooltip can add more lines.
        return new ArrayList<>(List.of(stack.method_7909().method_7848()));
    }

    /** Clicks the first child under the mouse; its action may rebuild the children. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 child : children) {
            // Any mouse button presses it here, whereas Minecraft's buttons answer only the left
            // one (0).
            if (child.isMouseOver(mouseX, mouseY)) {
                child.press();
                return true;
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }
}
