package org.solrono.playershowcase.util;

/**
 * Mathematical utilities for smooth interpolation.
 */
public final class SmoothMath {

    private SmoothMath() {}

    /**
     * Linear interpolation between {@code from} and {@code to} by factor {@code t}.
     *
     * @param from Start value
     * @param to End value
     * @param t Blend factor [0.0 — 1.0], automatically clamped
     * @return Interpolated value
     */
    public static double lerp(double from, double to, double t) {
        // Clamping stops extrapolation; lerp(10, 20, 1.5) returns 20.
        t = clamp01(t);
        return from + (to - from) * t;
    }

    /**
     * Smooth ease-in-out easing using a sine function.
     *
     * @param t Transition progress [0.0 — 1.0]
     * @return Eased value [0.0 — 1.0]
     */
    public static double easeInOutSine(double t) {
        t = clamp01(t);
        // t=0 gives 0, t=0.5 gives 0.5, t=1 gives 1, with zero slope at both ends.
        return -(Math.cos(Math.PI * t) - 1.0) / 2.0;
    }

    /**
     * Clamps a value to the [0.0 – 1.0] range.
     *
     * @param v Value to clamp
     * @return Clamped value
     */
    public static double clamp01(double v) {
        // NaN passes through unchanged, since both Math.min and Math.max return NaN.
        return Math.max(0.0, Math.min(1.0, v));
    }
}
