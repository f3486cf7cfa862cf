// Stand-in for Minecraft's mouse handler (intermediary class_312): gathers cursor movement and turns the player.
package net.minecraft;

public class class_312 {

    private final class_310 client;
    private double deltaX;
    private double deltaY;

    public class_312(class_310 client) {
        this.client = client;
    }

    /** Cursor movement reported by the window. */
    public void moveCursor(double dx, double dy) {
        deltaX += dx;
        deltaY += dy;
    }

    /** Turns the player by the cursor movement gathered since the last call. */
    public void method_1606() {
        if (client.field_1724 != null) {
            client.field_1724.method_5872(deltaX, deltaY);
        }
        deltaX = 0;
        deltaY = 0;
    }
}
