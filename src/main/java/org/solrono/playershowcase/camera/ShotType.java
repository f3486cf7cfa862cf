/*
 * Enumerates four named shot kinds, the type a CinematicShot carries.
 */
package org.solrono.playershowcase.camera;

public enum ShotType {

    SMOOTH_ORBIT,
    LOW_HERO,
    HAND_MACRO,
    DRIFT
}
