package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.locale.Language;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader. As a Java agent it applies, with the real Mixin, the mixin configs
 * that each fabric.mod.json on the class path names, before any game class loads; launch() then
 * starts the mods' main entrypoints, then their client ones.
 */
public final class Launcher {
    private static final Logger LOGGER = LoggerFactory.getLogger("Loader");
    private static boolean launched;

    private Launcher() {
    }

    /** The agent argument "quiet" keeps Mixin's messages below WARN off stdout, which Surefire reads. */
    public static void premain(String arguments, Instrumentation instrumentation) {
        StandInMixinService.quiet = "quiet".equals(arguments);
        MixinBootstrap.init();
        for (JsonObject mod : mods()) {
            // Only plain-string entries are read here, each through getAsString; Fabric Loader
            // also accepts objects that name a config and an environment.
            for (String config : strings(mod, "mixins")) {
                Mixins.addConfiguration(config);
                LOGGER.info("Mixin config {} added", config);
            }
        }
        // The side is fixed to CLIENT here, whereas Fabric Loader sets it from the environment it
        // runs in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        StandInMixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandInMixinService.transformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
                // Only classes under these packages reach Mixin here, whereas Fabric Loader's
                // transformer is offered every class it loads.
                if (name == null || !name.matches("(xaero|net/minecraft|dev/garnevel/xaerosminimap)/.*")) {
                    return null;
                }
                try {
                    byte[] result = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    if (result != bytes) {
                        LOGGER.info("Mixins applied to {}", name);
                    }
                    return result;
                } catch (Throwable failure) {
                    // The JVM drops a transformer's exception silently and loads the class unchanged.
                    failure.printStackTrace();
                    throw failure;
                }
            }
        });
    }

    /** Runs once per JVM. */
    public static synchronized void launch() {
        if (launched) {
            return;
        }
        launched = true;
        List<JsonObject> mods = mods();
        mods.forEach(mod -> Language.load(mod.get("id").getAsString()));
        try {
            for (String side : List.of("main", "client")) {
                for (JsonObject mod : mods) {
                    // Only the main and client kinds run, and each entry must be a plain class
                    // name; Fabric Loader also runs server entrypoints and accepts objects with an
                    // adapter and a value.
                    for (String name : strings(mod.getAsJsonObject("entrypoints"), side)) {
                        LOGGER.info("Starting entrypoint {}", name);
                        Object entrypoint = Class.forName(name).getDeclaredConstructor().newInstance();
                        if (entrypoint instanceof ModInitializer main) {
                            main.onInitialize();
                        } else {
                            ((ClientModInitializer) entrypoint).onInitializeClient();
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException("Could not start an entrypoint", failure);
        }
    }

    private static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException failure) {
            throw new IllegalStateException("Could not read fabric.mod.json", failure);
        }
        return mods;
    }

    private static List<String> strings(JsonObject object, String member) {
        List<String> values = new ArrayList<>();
        if (object != null && object.has(member)) {
            object.getAsJsonArray(member).forEach((JsonElement value) -> values.add(value.getAsString()));
        }
        return values;
    }
}
