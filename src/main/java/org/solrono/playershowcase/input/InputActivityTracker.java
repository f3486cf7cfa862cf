/*
 * Keeps the clock time of the latest input. A handler run at the end of each client tick polls
 * seven entries of client.field_1690 and restamps the time when any of them reports true. AfkTimer
 * reads that time through getLastInputTime.
 */
package org.solrono.playershowcase.input;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

public final class InputActivityTracker {

    private static long lastInputTime;

    private InputActivityTracker() {
    }

    public static void init() {

        // Seeding with the current time makes the player count as active for the first 30 seconds;
        // left at 0, the player would count as away at once.
        lastInputTime = System.currentTimeMillis();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            if (client == null)
                return;

            if (isAnyKeyPressed(client)) {
                markActive();
            }
        });
    }

    private static boolean isAnyKeyPressed(class_310 client) {

        return client.field_1690.field_1894.method_1434()
                || client.field_1690.field_1881.method_1434()
                || client.field_1690.field_1913.method_1434()
                || client.field_1690.field_1849.method_1434()
                || client.field_1690.field_1903.method_1434()
                || client.field_1690.field_1886.method_1434()
                || client.field_1690.field_1904.method_1434();
    }

    public static void markActive() {
        lastInputTime = System.currentTimeMillis();
    }

    public static long getLastInputTime() {
        return lastInputTime;
    }
}
