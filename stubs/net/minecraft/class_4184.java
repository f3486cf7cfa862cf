// Stand-in for Minecraft's camera (intermediary class_4184): follows the focused player's eyes each frame.
package net.minecraft;

public class class_4184 {

    private class_243 pos = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;

    /** Per-frame update from the focused player: rotation first, then the eye position. */
    public void method_19321(class_746 focused) {
        this.method_19325(focused.method_36454(), focused.method_36455());
        this.method_19327(focused.method_23317(), focused.method_23318() + 1.62, focused.method_23321());
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    protected void method_19327(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    public class_243 method_19326() {
        return pos;
    }

    public float method_19330() {
        return yaw;
    }

    public float method_19329() {
        return pitch;
    }
}
