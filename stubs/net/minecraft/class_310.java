// Stand-in for the Minecraft client (intermediary class_310): the running instance, its player and options.
package net.minecraft;

public class class_310 {

    private static class_310 instance;

    /** The player; null until a world is joined. */
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    /** The last frame's length in ticks; the stand-in game renders one frame a tick. */
    public float lastFrameDuration = 1.0f;

    public class_310() {
        instance = this;
    }

    /** The running client. */
    public static class_310 method_1551() {
        return instance;
    }

    public float method_1534() {
        return lastFrameDuration;
    }
}
