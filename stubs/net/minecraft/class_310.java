// Stand-in for Minecraft's MinecraftClient (class_310): the player and the open screen.
package net.minecraft;

public class class_310 {
    /** Null until the player joins. */
    public class_746 field_1724;
    public class_437 screen;
    public final class_327 textRenderer = new class_327();

    /** Opens a screen of 400 by 240, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 400, 240);
    }

    public void execute(Runnable task) {
        task.run();
    }
}
