/*
 * Reports idleness: the player counts as away once more than 30 seconds have passed since the last
 * input the tracker recorded.
 */
package org.solrono.playershowcase.afk;

import org.solrono.playershowcase.input.InputActivityTracker;

public final class AfkTimer {

    private static final long AFK_DELAY_MS = 30_000L;

    private AfkTimer() {}

    public static void init() {

    }

    public static boolean isAfk() {
        return System.currentTimeMillis() - InputActivityTracker.getLastInputTime() > AFK_DELAY_MS;
    }
}
