/*
 * Cancels class_312's method_1606 at its start whenever the cinematic camera is active, so the
 * method's body does not run then.
 */
package org.solrono.playershowcase.mixin;

import net.minecraft.class_312;

import org.solrono.playershowcase.camera.CinematicCameraController;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {

    @Inject(
            method = "method_1606",
            at = @At("HEAD"),
            cancellable = true
    )
    private void playershowcase$blockMouse(CallbackInfo ci) {

        // This also covers the exit blend, because isActive stays true until CameraTransition
        // settles.
        if (CinematicCameraController.isActive()) {
            ci.cancel();
        }
    }
}
