// Stand-in for the Minecraft client's start: a player standing in a world, its options, a camera and a mouse, run
// at 20 ticks a second from input lines on standard input. Start it with the loader stand-in as Java agent.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.Loader;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_315;
import net.minecraft.class_4184;
import net.minecraft.class_5498;
import net.minecraft.class_746;

public final class Main {

    private static final String[] PERSPECTIVES = {"first person", "third person back", "third person front"};

    public final class_310 client = new class_310();
    public final class_4184 camera = new class_4184();
    public final class_312 mouse = new class_312(client);
    private final Map<String, class_304> keys;

    /** Creates the client with a player standing in a world, then starts the client entrypoints. */
    public Main() throws ReflectiveOperationException {
        client.field_1724 = new class_746(0.5, 64.0, 0.5, 0.0f);
        class_315 o = client.field_1690;
        keys = Map.of("forward", o.field_1894, "back", o.field_1881, "left", o.field_1913, "right", o.field_1849,
                "jump", o.field_1903, "attack", o.field_1886, "use", o.field_1904);
        Loader.runClientEntrypoints();
    }

    /**
     * One tick: applies the input lines (a key held for this tick, {@code mouse DX DY}, {@code f5}), fires
     * END_CLIENT_TICK, then updates the mouse and the camera.
     */
    public void tick(List<String> input) {
        class_315 o = client.field_1690;
        keys.values().forEach(key -> key.method_23481(false));
        for (String line : input) {
            String[] words = line.trim().split("\\s+");
            if (keys.containsKey(words[0])) {
                keys.get(words[0]).method_23481(true);
            } else if (words[0].equals("mouse") && words.length == 3) {
                mouse.moveCursor(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            } else if (words[0].equals("f5")) {
                class_5498[] all = class_5498.values();
                o.method_31043(all[(o.method_31044().ordinal() + 1) % all.length]);
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        mouse.method_1606();
        if (client.field_1724 != null) {
            camera.method_19321(client.field_1724);
        }
    }

    /** The perspective, the camera's position, yaw and pitch, and the player's yaw and pitch. */
    public String status() {
        class_243 pos = camera.method_19326();
        return String.format("%s | camera %s yaw %.1f pitch %.1f | player yaw %.1f pitch %.1f",
                PERSPECTIVES[client.field_1690.method_31044().ordinal()], pos, camera.method_19330(),
                camera.method_19329(), client.field_1724.method_36454(), client.field_1724.method_36455());
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        reader.start();
        for (int tick = 1; reader.isAlive() || !lines.isEmpty(); tick++) {
            List<String> input = new ArrayList<>();
            lines.drainTo(input);
            game.tick(input);
            if (tick % 20 == 0) {
                System.out.println("[game] " + tick / 20 + " s: " + game.status());
            }
            Thread.sleep(50);
        }
    }
}
