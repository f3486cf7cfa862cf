/*
 * Pins the edge behaviour of the easing helpers: lerp clamps its factor to [0, 1], the sine ease
 * gives 0, 0.5 and 1 at its ends and midpoint, and clamp01 bounds values but returns NaN as NaN.
 */
package org.solrono.playershowcase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SmoothMathTest {

    @Test
    void lerpClampsItsFactor() {
        assertEquals(15.0, SmoothMath.lerp(10, 20, 0.5), 1e-9);
        assertEquals(20.0, SmoothMath.lerp(10, 20, 1.5), 1e-9);
        assertEquals(10.0, SmoothMath.lerp(10, 20, -0.5), 1e-9);
    }

    @Test
    void easeInOutSineMeetsEndsAndMidpoint() {
        assertEquals(0.0, SmoothMath.easeInOutSine(0), 1e-9);
        assertEquals(0.5, SmoothMath.easeInOutSine(0.5), 1e-9);
        assertEquals(1.0, SmoothMath.easeInOutSine(1), 1e-9);
        // An input of 2 still gives 1, so input past the end is clamped.
        assertEquals(1.0, SmoothMath.easeInOutSine(2), 1e-9);
    }

    @Test
    void clamp01BoundsValuesAndPassesNaN() {
        assertEquals(0.0, SmoothMath.clamp01(-3), 0);
        assertEquals(1.0, SmoothMath.clamp01(3), 0);
        assertTrue(Double.isNaN(SmoothMath.clamp01(Double.NaN)));
    }
}
