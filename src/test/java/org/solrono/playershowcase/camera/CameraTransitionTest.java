/*
 * Checks the camera blend's stepping on its own. A huge time step must land exactly on the target
 * and end the blend. An exit blend must stay active until its gap to zero falls within the
 * tolerance, on the exact step worked out below.
 */
package org.solrono.playershowcase.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CameraTransitionTest {

    @Test
    void largeStepReachesTheTargetWithoutOvershoot() {
        CameraTransition.startEnter();
        CameraTransition.tick(100.0);
        // A tolerance of 0 shows the step stops at 1 and does not overshoot.
        assertEquals(1.0, CameraTransition.get(), 0);
        assertFalse(CameraTransition.active());
    }

    @Test
    void blendEndsOnceWithinTheTolerance() {
        CameraTransition.startEnter();
        CameraTransition.tick(100.0);
        CameraTransition.startExit();
        // Each step of dt 0.05 keeps 97% of the gap: 0.97^226 > 0.001 >= 0.97^227.
        for (int i = 0; i < 226; i++) {
            CameraTransition.tick(0.05);
        }
        assertTrue(CameraTransition.active());
        CameraTransition.tick(0.05);
        assertFalse(CameraTransition.active());
        assertEquals(0.0, CameraTransition.get(), 1e-5);
    }
}
