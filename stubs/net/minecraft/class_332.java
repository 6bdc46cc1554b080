// Stand-in for Minecraft's DrawContext (class_332): draws nothing, but keeps the texts, items,
// buttons and tooltips of a frame, with their positions, for the host to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_49601(int x, int y, int width, int height, int color) {
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text " + at(x, y) + " " + text);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_51439(renderer, text, centerX - renderer.method_27525(text) / 2, y, color, true);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add("item " + at(x, y) + " " + stack.method_7909().method_7848().getString());
    }

    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        List<String> strings = lines.stream().map(class_2561::getString).toList();
        drawn.add("tooltip " + at(x, y) + " " + String.join(" | ", strings));
    }

    /**
     * Scissoring does nothing here, so texts and items outside the box are still recorded, whereas
     * Minecraft's DrawContext clips drawing to it.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    public class_4587 method_51448() {
        return matrices;
    }

    String at(int x, int y) {
        return matrices.x(x) + "," + matrices.y(y);
    }
}
