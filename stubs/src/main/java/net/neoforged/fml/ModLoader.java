// Stand-in for the loader (NeoForge 21.1's FML cannot be had here): the host's part of starting the mod.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Finds the mod in the jar or folder that holds META-INF/neoforge.mods.toml, constructs its @Mod class
 * with the mod bus, registers its @EventBusSubscriber classes for this side, then runs registration,
 * the config, capabilities and (on the client) screens and item colours. Tags are bound by bindTags.
 */
public final class ModLoader {

    private static IEventBus modBus;

    private ModLoader() {
    }

    /** Loads the mod as the given side does; once per JVM, later calls do nothing. */
    public static synchronized void load(Dist dist) {
        if (modBus != null) return;
        // The game's own items are registered before any mod's.
        Objects.requireNonNull(Items.AIR);
        modBus = BusBuilder.builder().build();
        try {
            URL descriptor = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (descriptor == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
            String modId;
            try (InputStreamReader reader = new InputStreamReader(descriptor.openStream())) {
                List<Config> mods = new TomlParser().parse(reader).get("mods");
                modId = mods.get(0).get("modId");
            }
            URI uri = descriptor.toURI();
            Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                    : Path.of(uri).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false,
                            ModLoader.class.getClassLoader()));
                }
            }
            ModContainer container = new ModContainer();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    // Only a public constructor taking exactly the bus and the container is used;
                    // NeoForge also accepts other sets of these parameters, such as one with Dist
                    // or none at all.
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                }
            }
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                    for (Method method : type.getMethods()) {
                        if (method.isAnnotationPresent(SubscribeEvent.class)) subscribe(method, method.getParameterTypes()[0].asSubclass(Event.class));
                    }
                }
            }
            Stream.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                    BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB).forEach(registry -> modBus.post(new RegisterEvent(registry)));
            // Every config type is read from the config folder here, while NeoForge keeps server
            // configs in the world's serverconfig folder.
            for (var config : container.configs.entrySet()) {
                config.getValue().load(Path.of("config", modId + "-" + config.getKey().name().toLowerCase() + ".toml"));
            }
            modBus.post(new RegisterCapabilitiesEvent());
            if (dist == Dist.CLIENT) {
                modBus.post(new RegisterMenuScreensEvent());
                modBus.post(new RegisterColorHandlersEvent.Item());
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("The mod could not be loaded", e);
        }
    }

    /** Binds the item tags given, as loading data packs does, and posts TagsUpdatedEvent on the game bus. */
    public static void bindTags(Map<TagKey<Item>, List<Item>> tags) {
        BuiltInRegistries.ITEM.bindTags(tags);
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent());
    }

    private static <T extends Event> void subscribe(Method method, Class<T> event) {
        IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS;
        bus.addListener(event, posted -> {
            try {
                method.invoke(null, posted);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("Listener " + method + " failed", e);
            }
        });
    }
}
