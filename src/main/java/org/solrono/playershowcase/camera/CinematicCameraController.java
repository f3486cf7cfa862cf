/*
 * Drives a cinematic camera around the local player. Each getCameraPos call advances the
 * transition and a path parameter. When the path completes, it picks a random shot with new start
 * and end points, then returns the current point along the path. It stores the look angles toward
 * the shot's focus point in static yaw and pitch, which the mixins read. All state is static and
 * shared, so getYaw and getPitch are current only after getCameraPos has run.
 */
package org.solrono.playershowcase.camera;

import java.util.Random;

import net.minecraft.class_243;
import net.minecraft.class_310;

import org.solrono.playershowcase.state.StateController;

public final class CinematicCameraController {

    private static final Random RND = new Random();

    /**
     * Range for the random distance from the head, chest or hand; shots scale it, e.g.
     * APPROACH_FACE starts at twice it, 2.2 to 3.1.
     */
    private static final double DIST_MIN = 1.1;
    private static final double DIST_MAX = 1.55;

    private static final double MOVE_SPEED = 0.032;

    private static class_243 startPos;
    private static class_243 endPos;

    /**
     * Path progress from 0 to 1; reaching 1 starts a new shot.
     */
    private static double time = 0;

    private static float yaw;
    private static float pitch;

    private enum Shot {
        FACE_PORTRAIT,
        HALF_FACE,
        ITEM_HERO,
        SHOULDER,
        HALF_BODY,
        APPROACH_FACE
    }

    private static Shot mode = Shot.FACE_PORTRAIT;

    // ================= ACTIVE =================

    public static boolean isActive() {
        // Staying true while CameraTransition blends keeps the camera controlled through the exit,
        // until value is within 0.001 of 0.
        return StateController.isCinematic() || CameraTransition.active();
    }

    // ================= CAMERA POSITION =================

    public static class_243 getCameraPos(float step) {

        class_310 c = class_310.method_1551();

        // step is read as ticks at 20 per second, so one shot lasts 1 / (0.05 * 0.032) = 625
        // ticks.
        double dt = step / 20.0;
        CameraTransition.tick(dt);
        time += dt * MOVE_SPEED;

        // A null startPos means no shot has been chosen yet. The shot must be chosen before
        // generatePath, which branches on mode. time restarts at 0, dropping any overshoot.
        if (startPos == null || time >= 1.0) {
            chooseShot();
            generatePath();
            time = 0;
        }

        // Time 0.25 gives a = 0.15625, and 0.5 gives 0.5.
        double a = smooth(time);
        class_243 cam = startPos.method_35590(endPos, a);

        class_243 focus;

        switch (mode) {
            case ITEM_HERO -> focus = getHandPoint(c);
            case HALF_BODY -> focus = getChestPoint(c);
            default -> focus = getFacePoint(c);
        }

        calculateLook(cam, focus);

        return cam;
    }

    // ================= SHOT SELECTION =================

    private static void chooseShot() {

        // Weights: FACE_PORTRAIT 30%, HALF_FACE 20%, ITEM_HERO 15%, APPROACH_FACE 15%, HALF_BODY
        // 12%, SHOULDER 8%.
        int r = RND.nextInt(100);

        if (r < 30) mode = Shot.FACE_PORTRAIT;
        else if (r < 50) mode = Shot.HALF_FACE;
        else if (r < 65) mode = Shot.ITEM_HERO;
        else if (r < 80) mode = Shot.APPROACH_FACE;
        else if (r < 92) mode = Shot.HALF_BODY;
        else mode = Shot.SHOULDER;
    }

    // ================= PATH GENERATION =================

    private static void generatePath() {

        class_310 c = class_310.method_1551();

        class_243 head = getHeadPoint(c);
        class_243 chest = getChestPoint(c);
        class_243 hand = getHandPoint(c);

        double d1 = lerp(DIST_MIN, DIST_MAX, RND.nextDouble());
        double d2 = lerp(DIST_MIN, DIST_MAX, RND.nextDouble());

        float yawRad = (float) Math.toRadians(c.field_1724.method_36454());
        // forward and right are unit vectors, perpendicular in the horizontal plane; at angle 0,
        // forward is (0, 0, 1) and right is (-1, 0, 0).
        class_243 forward = new class_243(-Math.sin(yawRad), 0, Math.cos(yawRad)).method_1029();
        class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352);

        switch (mode) {

            case FACE_PORTRAIT -> {
                startPos = head.method_1019(forward.method_1021(d1)).method_1019(right.method_1021(0.25));
                endPos = head.method_1019(forward.method_1021(d2)).method_1019(right.method_1021(-0.25));
            }

            case HALF_FACE -> {
                // The same side is used for both ends, so the camera slides only 0.05 sideways.
                double side = RND.nextBoolean() ? 1 : -1;
                startPos = head.method_1019(forward.method_1021(d1 * 0.9)).method_1019(right.method_1021(0.45 * side));
                endPos = head.method_1019(forward.method_1021(d2 * 0.88)).method_1019(right.method_1021(0.40 * side));
            }

            case ITEM_HERO -> {
                startPos = hand.method_1019(forward.method_1021(d1 * 0.75)).method_1019(right.method_1021(0.22));
                endPos = hand.method_1019(forward.method_1021(d2 * 0.72)).method_1019(right.method_1021(-0.22));
            }

            case SHOULDER -> {
                double side = RND.nextBoolean() ? 1 : -1;
                startPos = chest.method_1019(forward.method_1021(d1 * 0.8)).method_1019(right.method_1021(0.38 * side));
                endPos = chest.method_1019(forward.method_1021(d2 * 0.78)).method_1019(right.method_1021(0.34 * side));
            }

            case HALF_BODY -> {
                startPos = chest.method_1019(forward.method_1021(d1)).method_1019(right.method_1021(0.20));
                endPos = chest.method_1019(forward.method_1021(d2)).method_1019(right.method_1021(-0.20));
            }

            case APPROACH_FACE -> {
                // Starts 2.2 to 3.1 from the head and ends 1.21 to 1.705 from it, so the camera
                // moves in while dropping 0.04.
                startPos = head.method_1019(forward.method_1021(d1 * 2.0)).method_1019(new class_243(0, 0.06, 0));
                endPos = head.method_1019(forward.method_1021(d2 * 1.1)).method_1019(new class_243(0, 0.02, 0));
            }
        }

        // Widens paths whose ends lie within 0.12 of each other. FACE_PORTRAIT never hits this,
        // since its ends are 0.5 apart sideways; HALF_FACE can, when d1*0.9 nearly equals d2*0.88.
        if (startPos.method_1022(endPos) < 0.12) {
            endPos = endPos.method_1019(right.method_1021(0.15));
        }
    }

    // ================= TARGET POINTS =================

    private static class_243 getHeadPoint(class_310 c) {

        return new class_243(
                c.field_1724.method_23317(),
                c.field_1724.method_23318() + 1.62,
                c.field_1724.method_23321()
        );
    }

    private static class_243 getFacePoint(class_310 c) {
        return getHeadPoint(c).method_1031(0, -0.04, 0.06);
    }

    private static class_243 getChestPoint(class_310 c) {

        return new class_243(
                c.field_1724.method_23317(),
                c.field_1724.method_23318() + 1.24,
                c.field_1724.method_23321()
        );
    }

    /**
     * These offsets, like the face offset, are along world axes and do not turn with the player's
     * facing.
     */
    private static class_243 getHandPoint(class_310 c) {

        class_243 body = getChestPoint(c);
        return body.method_1031(0.22, -0.12, 0.18);
    }

    // ================= LOOK =================

    private static void calculateLook(class_243 from, class_243 to) {

        class_243 dir = to.method_1020(from).method_1029();

        // 57.2958 converts radians to degrees. A dir of (0, 0, 1) gives atan2 90 and so yaw 0, and
        // a downward dir gives a positive pitch.
        yaw = (float) (Math.atan2(dir.field_1350, dir.field_1352) * 57.2958) - 90.0f;
        pitch = (float) -(Math.asin(dir.field_1351) * 57.2958);
    }

    // ================= HELPERS =================

    private static double smooth(double x) {
        // 0 and 1 map to themselves with zero slope, so each shot starts and stops gently.
        return x * x * (3 - 2 * x);
    }

    private static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    public static float getYaw() {
        return yaw;
    }

    public static float getPitch() {
        return pitch;
    }
}
