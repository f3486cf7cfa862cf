// Stand-in for Minecraft's client player (intermediary class_746): a position and a look direction.
package net.minecraft;

public class class_746 {

    private final double x;
    private final double y;
    private final double z;
    private float yaw;
    private float pitch;

    public class_746(double x, double y, double z, float yaw) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /** Turns the look direction by cursor movement; pitch stays within straight up and down. */
    public void method_5872(double dx, double dy) {
        yaw += (float) (dx * 0.15);
        pitch = Math.max(-90.0f, Math.min(90.0f, pitch + (float) (dy * 0.15)));
    }
}
