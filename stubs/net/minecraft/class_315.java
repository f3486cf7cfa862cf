// Stand-in for Minecraft's game options (intermediary class_315): the seven key bindings and the perspective.
package net.minecraft;

public class class_315 {

    public final class_304 field_1894 = new class_304(); // forward
    public final class_304 field_1881 = new class_304(); // back
    public final class_304 field_1913 = new class_304(); // left
    public final class_304 field_1849 = new class_304(); // right
    public final class_304 field_1903 = new class_304(); // jump
    public final class_304 field_1886 = new class_304(); // attack
    public final class_304 field_1904 = new class_304(); // use

    private class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}
