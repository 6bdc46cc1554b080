// Stand-in for Minecraft's MatrixStack (class_4587): a stack of 2D offsets and scales.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    /** Each entry: offset x, offset y, scale x, scale y. */
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {0, 0, 1, 1});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        float[] top = stack.peek();
        top[0] += x * top[2];
        top[1] += y * top[3];
    }

    public void method_22905(float x, float y, float z) {
        stack.peek()[2] *= x;
        stack.peek()[3] *= y;
    }

    int x(int x) {
        return Math.round(stack.peek()[0] + x * stack.peek()[2]);
    }

    int y(int y) {
        return Math.round(stack.peek()[1] + y * stack.peek()[3]);
    }
}
