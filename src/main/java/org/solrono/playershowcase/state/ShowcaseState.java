package org.solrono.playershowcase.state;

/**
 * Represents the two possible states of the showcase system.
 *
 * <ul>
 *   <li>{@link #NORMAL} — The player is active. The player's own perspective is used.</li>
 *   <li>{@link #CINEMATIC} — The player is AFK. The camera switches
 *       to third-person.</li>
 * </ul>
 */
public enum ShowcaseState {

    /** Active gameplay — the player's own perspective. */
    NORMAL,

    /** AFK showcase — third-person camera. */
    CINEMATIC
}
