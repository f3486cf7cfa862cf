/*
 * Holds a shot's type, radius and height in final fields; the constructor always sets handFocus to
 * 0.6.
 */
package org.solrono.playershowcase.camera;

public class CinematicShot {

    public final ShotType type;

    public final double radius;
    public final float height;

    public final double handFocus;

    public CinematicShot(ShotType type, double radius, float height) {

        this.type = type;
        this.radius = radius;
        this.height = height;

        this.handFocus = 0.6;
    }
}
