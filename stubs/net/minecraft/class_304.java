// Stand-in for Minecraft's key binding (intermediary class_304); not the game's code.
package net.minecraft;

public class class_304 {

    private boolean pressed;

    /** Whether the key is held. */
    public boolean method_1434() {
        return pressed;
    }

    /** Sets whether the key is held. */
    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
