package org.solrono.playershowcase.camera;

public final class CameraTransition {

    private static double value = 0.0;
    private static double target = 0.0;

    private static final double SPEED = 0.6;

    private CameraTransition() {}

    /** Start transitioning TO cinematic (0 -> 1) */
    public static void startEnter() {
        target = 1.0;
    }

    /** Start transitioning OUT of cinematic (1 -> 0) */
    public static void startExit() {
        target = 0.0;
    }

    /** Moves the value towards the target by a step scaled with dt */
    public static void tick(double dt) {

        double diff = target - value;
        // Each call closes a fraction of the gap: with dt 0.05 that is 0.05 * 0.6 = 3%. The factor
        // is capped at 1 so a large dt never overshoots.
        value += diff * Math.min(1.0, dt * SPEED);

    }

    /** Eased transition value */
    public static double get() {
        return ease(value);
    }

    /**
     * True while the camera is blending.
     */
    public static boolean active() {
        // The value only nears the target without reaching it, so a 0.001 tolerance decides when
        // blending ends.
        return Math.abs(target - value) > 0.001;
    }

    /**
     * Smoothstep with zero slope at both ends: 0.5 maps to 0.5 and 0.25 to 0.15625.
     */
    private static double ease(double x) {
        return x * x * (3.0 - 2.0 * x);
    }
}
