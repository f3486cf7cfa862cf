package org.solrono.playershowcase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_5498;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.solrono.playershowcase.afk.AfkTimer;
import org.solrono.playershowcase.camera.CinematicCameraController;
import org.solrono.playershowcase.input.InputActivityTracker;
import org.solrono.playershowcase.state.StateController;

/** The jobs, run as the stand-in game runs them: mod started from fabric.mod.json, camera and mouse woven. */
class PlayerShowcaseJobsTest {

    /**
     * Built once, because each construction runs the client entrypoints again.
     */
    private static Main game;
    /**
     * The first player, kept so setup can undo tests that clear client.field_1724.
     */
    private static class_746 player;
    private static String loadOutput;

    @BeforeAll
    static void startGame() {
        // Standard output is captured during construction, where the entrypoints print the load
        // message that job 1 checks.
        loadOutput = printed(() -> game = new Main());
        player = game.client.field_1724;
    }

    @BeforeEach
    void activeInFirstPerson() {
        // Undoes job 6, which shortens frames to a third of a tick.
        game.client.lastFrameDuration = 1;
        // Undoes job 8, which clears the player.
        game.client.field_1724 = player;
        // A key press counts as input and leaves cinematic if a test ended there; the loop then
        // lets any exit blend finish.
        tick("forward");
        // Capped at 1000 ticks so a blend that never settles fails the test instead of hanging it.
        for (int i = 0; i < 1000 && CinematicCameraController.isActive(); i++) {
            tick();
        }
        // Set last, after any exit has restored the player's own perspective, so every test starts
        // in first person.
        game.client.field_1690.method_31043(class_5498.field_26664);
    }

    // ================= JOBS =================

    @Test
    void job1LoadsTheModAndRegistersTheTrackerFirst() {
        assertTrue(loadOutput.contains("[PlayerShowcase] Mod loaded"));
        // After 31 s idle a plain tick would enter cinematic; here the same tick presses a key, so
        // the test passes only if that key counts before the idle check.
        idle(31_000);
        tick("forward");
        assertFalse(StateController.isCinematic());
    }

    @Test
    void job2EachOfTheSevenKeysRefreshesTheInputTime() {
        for (String key : List.of("forward", "back", "left", "right", "jump", "attack", "use")) {
            // Pushing the input time 10 s back makes a refresh visible: the time must move to at
            // least the clock read just before the tick.
            idle(10_000);
            long before = System.currentTimeMillis();
            tick(key);
            assertTrue(InputActivityTracker.getLastInputTime() >= before, key);
        }
    }

    @Test
    void job3IdleOnlyPastThirtySeconds() {
        // Exactly 30 000 ms is still active and one millisecond more is idle, so the threshold is
        // strictly greater than 30 s.
        assertFalse(afkAfter(30_000));
        assertTrue(afkAfter(30_001));
    }

    @Test
    void job4EntersCinematicInThirdPersonBack() {
        idle(31_000);
        String out = printed(() -> tick());
        assertTrue(StateController.isCinematic());
        assertEquals(class_5498.field_26665, game.client.field_1690.method_31044());
        assertTrue(out.contains("→ CINEMATIC"));
        assertTrue(CinematicCameraController.isActive());
    }

    @Test
    void job5KeyLeavesCinematicAndRestoresFirstPerson() {
        enterCinematic();
        String out = printed(() -> tick("attack"));
        assertFalse(StateController.isCinematic());
        // field_26664 is first person.
        assertEquals(class_5498.field_26664, game.client.field_1690.method_31044());
        assertTrue(out.contains("→ NORMAL"));
    }

    @Test
    void job6CameraAndMouseStayHeldUntilTheExitBlendSettles() {
        enterCinematic();
        // 100 ticks let the enter blend run before the forward key starts the exit.
        for (int i = 0; i < 100; i++) {
            tick();
        }
        tick("forward");
        float yaw = player.method_36454();
        int held = 0;
        // Every tick while the controller is still active sends mouse movement that must not turn
        // the player; held counts those ticks.
        while (CinematicCameraController.isActive() && held < 1000) {
            tick("mouse 10 0");
            assertEquals(yaw, player.method_36454());
            held++;
        }
        assertTrue(held > 100 && held < 1000, "held for " + held);
        // Once the blend has settled, the same movement turns the player and the camera follows
        // the player's yaw again.
        tick("mouse 10 0");
        assertNotEquals(yaw, player.method_36454());
        assertEquals(player.method_36454(), game.camera.method_19330());

        // At three frames a tick, the same blend takes three times as many camera updates.
        game.client.lastFrameDuration = 1 / 3f;
        enterCinematic();
        // 302 frames at a third of a tick each cover about the same game time as the 100 ticks
        // above.
        for (int i = 0; i < 302; i++) {
            tick();
        }
        tick("forward");
        int frames = 0;
        for (; CinematicCameraController.isActive() && frames < 3000; frames++) {
            tick();
        }
        // The exit takes 3 × held camera updates, within 10, so the blend advances by frame length
        // and not by the number of updates.
        assertEquals(3 * held, frames, 10);
    }

    @Test
    void job7CameraFliesAroundThePlayerLookingAtFaceHandOrChest() {
        enterCinematic();
        // 1.62 is the eye height that the stub camera adds to the player's y.
        class_243 head = new class_243(player.method_23317(), player.method_23318() + 1.62, player.method_23321());
        class_243 chest = head.method_1031(0, -0.38, 0);
        // Focus points for face, chest and hand, as offsets from the eyes.
        List<class_243> focuses = List.of(head.method_1031(0, -0.04, 0.06), chest, chest.method_1031(0.22, -0.12, 0.18));
        for (int i = 0; i < 700; i++) {
            tick();
            class_243 cam = game.camera.method_19326();
            double distance = cam.method_1022(head);
            assertTrue(distance > 0.5 && distance < 3.5, "distance " + distance);
            double yaw = Math.toRadians(game.camera.method_19330());
            double pitch = Math.toRadians(game.camera.method_19329());
            // Unit look vector from yaw and pitch: yaw 0 looks along +z, and positive pitch looks
            // down.
            class_243 look = new class_243(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
            // The normalized direction from the camera to at least one focus must match the look
            // within 1e-3.
            assertTrue(focuses.stream().anyMatch(f -> f.method_1020(cam).method_1029().method_1022(look) < 1e-3));
        }
    }

    @Test
    void job8RotationIsOverriddenWhileNoPlayerLeavesThePositionAlone() {
        enterCinematic();
        // With no player Main.tick skips the camera update, so it is called directly.
        game.client.field_1724 = null;
        game.camera.method_19321(player);
        assertEquals(CinematicCameraController.getYaw(), game.camera.method_19330());
        assertEquals(CinematicCameraController.getPitch(), game.camera.method_19329());
        assertNotEquals(player.method_36454(), game.camera.method_19330());
        // The position still comes from the player's eyes.
        assertEquals(player.method_23318() + 1.62, game.camera.method_19326().field_1351, 1e-9);
    }

    @Test
    void job9MouseTurnsThePlayerOnlyWhileInactive() {
        float yaw = player.method_36454();
        // 100 cursor units at 0.15 degrees each turn the player 15 degrees.
        tick("mouse 100 0");
        assertEquals(yaw + 15.0f, player.method_36454(), 1e-3);
        assertEquals(player.method_36454(), game.camera.method_19330());
        enterCinematic();
        tick("mouse 100 0");
        assertEquals(yaw + 15.0f, player.method_36454(), 1e-3);
    }

    // ================= RULES =================

    @Test
    void mouseMovementAloneIsNoInput() {
        idle(10_000);
        long last = InputActivityTracker.getLastInputTime();
        tick("mouse 40 -20");
        assertEquals(last, InputActivityTracker.getLastInputTime());
    }

    @Test
    void entersAndExitsOncePerChange() {
        idle(31_000);
        String out = printed(() -> { tick(); tick(); tick("use"); tick("use"); });
        // A split with limit -1 keeps trailing empty parts, so the part count minus one equals the
        // number of matches, even when a match ends the text.
        assertEquals(1, out.split("→ CINEMATIC", -1).length - 1);
        assertEquals(1, out.split("→ NORMAL", -1).length - 1);
    }

    @Test
    void restoresThirdPersonFrontWhenThatWasThePlayersOwn() {
        game.client.field_1690.method_31043(class_5498.field_26666);
        enterCinematic();
        assertEquals(class_5498.field_26665, game.client.field_1690.method_31044());
        tick("jump");
        assertEquals(class_5498.field_26666, game.client.field_1690.method_31044());
    }

    // ================= HELPERS =================

    private static void tick(String... input) {
        // Keys listed here are held for this one tick only; Main releases every key at the start
        // of each tick.
        game.tick(List.of(input));
    }

    private static void enterCinematic() {
        idle(31_000);
        tick();
        assertTrue(StateController.isCinematic());
    }

    /** Moves the tracker's last input time ms into the past. */
    private static void idle(long ms) {
        setLastInputTime(System.currentTimeMillis() - ms);
    }

    /** AfkTimer.isAfk exactly ms after the last input, read within one clock millisecond. */
    private static boolean afkAfter(long ms) {
        // Retries until the clock shows the same millisecond after isAfk as when the input time
        // was set, so isAfk saw exactly ms elapsed.
        while (true) {
            long now = System.currentTimeMillis();
            setLastInputTime(now - ms);
            boolean afk = AfkTimer.isAfk();
            if (System.currentTimeMillis() == now) {
                return afk;
            }
        }
    }

    private static void setLastInputTime(long time) {
        try {
            Field field = InputActivityTracker.class.getDeclaredField("lastInputTime");
            field.setAccessible(true);
            // The field is static, so the receiver is null; a renamed field fails the test with an
            // AssertionError.
            field.setLong(null, time);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String printed(Executable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush sends each println straight to the buffer.
        System.setOut(new PrintStream(bytes, true));
        try {
            action.execute();
        } catch (Throwable t) {
            throw new AssertionError(t);
        } finally {
            // Restored even when the action throws, so later output is not swallowed.
            System.setOut(out);
        }
        return bytes.toString();
    }
}
