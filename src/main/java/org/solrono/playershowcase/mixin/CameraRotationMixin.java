/*
 * Redirects the rotation call inside the camera's method_19321. While the cinematic camera is
 * active it passes the controller's yaw and pitch; otherwise the original arguments go through
 * unchanged.
 */
package org.solrono.playershowcase.mixin;

import net.minecraft.class_4184;

import org.solrono.playershowcase.camera.CinematicCameraController;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_4184.class)
public class CameraRotationMixin {

    @Redirect(
            method = "method_19321",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_4184;method_19325(FF)V"
            )
    )
    private void playershowcase$forceRotation(class_4184 instance, float yaw, float pitch) {

        // These angles come from the previous calculateLook, since new ones are computed only by
        // the TAIL injection into this same method.
        if (CinematicCameraController.isActive()) {

            ((CameraAccessor) instance).invokeSetRotation(
                    CinematicCameraController.getYaw(),
                    CinematicCameraController.getPitch()
            );

        } else {

            ((CameraAccessor) instance).invokeSetRotation(yaw, pitch);
        }
    }
}
