/*
 * Exposes two camera methods, method_19327 taking three coordinates and method_19325 taking yaw
 * and pitch, so mixins can call them through a cast.
 */
package org.solrono.playershowcase.mixin;

import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4184.class)
public interface CameraAccessor {

    @Invoker("method_19327")
    void invokeSetPos(double x, double y, double z);

    @Invoker("method_19325")
    void invokeSetRotation(float yaw, float pitch);
}
