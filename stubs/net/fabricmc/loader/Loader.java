// Stand-in for Fabric Loader: a Java agent that boots the real Mixin library with the configs that fabric.mod.json
// lists and weaves them into the game's classes as they load, and the call that starts the client entrypoints.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Loader {

    private Loader() {}

    /** Runs before the game's main: boots Mixin and hands every net/minecraft class to its transformer. */
    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : modJson().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        // Nothing is applied before the DEFAULT phase, and Mixin keeps the way there package-private.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer =
                ((LoaderMixinService) MixinService.getService()).transformerFactory().createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                if (name == null || !name.startsWith("net/minecraft/")) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable t) {
                    t.printStackTrace(); // the JVM drops what a transformer throws
                    return null;
                }
            }
        });
    }

    /** Starts every client entrypoint that fabric.mod.json lists, as the loader does when the client starts. */
    public static void runClientEntrypoints() throws ReflectiveOperationException {
        for (JsonElement entry : modJson().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Object mod = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
            ((ClientModInitializer) mod).onInitializeClient();
        }
    }

    private static JsonObject modJson() {
        try (Reader in = new InputStreamReader(
                ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
