package org.solrono.playershowcase.state;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_5498;

import org.solrono.playershowcase.afk.AfkTimer;
import org.solrono.playershowcase.camera.CameraTransition;

/**
 * Manages {@link ShowcaseState} transitions based on {@link AfkTimer}.
 *
 * <p>Checks every client tick whether the player should enter or exit
 * CINEMATIC mode, and triggers perspective changes and camera transitions
 * accordingly.</p>
 */
public final class StateController {

    private static ShowcaseState current = ShowcaseState.NORMAL;
    /**
     * This value is always overwritten by enterCinematic before exitCinematic can read it, because
     * exit only runs from CINEMATIC.
     */
    private static class_5498 previousPerspective = class_5498.field_26664;

    private StateController() {}

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Both checks are gated on the current state, so entering and exiting each run once
            // per change of AFK status rather than on every tick.
            if (AfkTimer.isAfk() && current == ShowcaseState.NORMAL) {
                enterCinematic();
            }
            if (!AfkTimer.isAfk() && current == ShowcaseState.CINEMATIC) {
                exitCinematic();
            }
        });
    }

    /** Switches to CINEMATIC state: captures current perspective, forces third-person. */
    private static void enterCinematic() {
        // The state is switched before CameraTransition.startEnter runs, so isCinematic already
        // reports true during that call.
        current = ShowcaseState.CINEMATIC;
        class_310 client = class_310.method_1551();
        // This must be saved before third-person is forced, or exit would restore the forced
        // perspective.
        previousPerspective = client.field_1690.method_31044();

        // Force third-person
        client.field_1690.method_31043(class_5498.field_26665);

        // Kick off the cinematic camera transition
        CameraTransition.startEnter();
        System.out.println("[PlayerShowcase] → CINEMATIC (third person forced)");
    }

    /** Returns to NORMAL state: restores the saved perspective. */
    private static void exitCinematic() {
        current = ShowcaseState.NORMAL;
        class_310 client = class_310.method_1551();
        client.field_1690.method_31043(previousPerspective);
        CameraTransition.startExit();
        System.out.println("[PlayerShowcase] → NORMAL (perspective restored)");
    }

    /** @return {@code true} if currently in CINEMATIC state. */
    public static boolean isCinematic() {
        return current == ShowcaseState.CINEMATIC;
    }

    public static ShowcaseState getState() {
        return current;
    }
}
