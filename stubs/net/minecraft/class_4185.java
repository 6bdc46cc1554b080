// Stand-in for Minecraft's ButtonWidget (class_4185): a label, a box and an action; the button is
// its own builder.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 {
    private final class_2561 message;
    private final Consumer<class_4185> action;
    private int x, y, width, height;

    private class_4185(class_2561 message, Consumer<class_4185> action) {
        this.message = message;
        this.action = action;
    }

    public static class_4185 method_46430(class_2561 message, Consumer<class_4185> action) {
        return new class_4185(message, action);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    /**
     * No active or visible state is kept, so any button under the point counts, whereas
     * Minecraft's widgets skip inactive or hidden ones.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    void press() {
        action.accept(this);
    }

    void render(class_332 context) {
        context.drawn.add("button " + context.at(x, y) + " " + width + "x" + height + " [" + message.getString() + "]");
    }
}
