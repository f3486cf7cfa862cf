package org.solrono.playershowcase.mixin;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.solrono.playershowcase.camera.CinematicCameraController;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public class CameraMixin {

    @Inject(
            method = "method_19321",
            at = @At("TAIL")
    )
    private void playershowcase$overrideCamera(
            CallbackInfo ci
    ) {
        class_310 client = class_310.method_1551();

        // There is no player before a world is joined, and the controller reads the player's
        // position.
        if (client.field_1724 == null)
            return;

        if (!CinematicCameraController.isActive())
            return;

        // Cast through Object because the mixin class is not statically the camera type.
        class_4184 camera = (class_4184) (Object) this;

        // Runs at TAIL, so this replaces the position the method just set. The last frame's length
        // in ticks advances the path at the same speed at any frame rate.
        class_243 target = CinematicCameraController.getCameraPos(client.method_1534());

        ((CameraAccessor) camera).invokeSetPos(
                target.field_1352,
                target.field_1351,
                target.field_1350
        );

        ((CameraAccessor) camera).invokeSetRotation(
                CinematicCameraController.getYaw(),
                CinematicCameraController.getPitch()
        );
    }
}
