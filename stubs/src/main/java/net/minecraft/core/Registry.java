// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.core;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Ids to values in registration order; a defaulted registry answers its default for an unknown id. */
public class Registry<T> implements Iterable<T> {

    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private Map<TagKey<T>, HolderSet.Named<T>> tags;

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        // A repeated id silently replaces the old value here; Minecraft's registry throws on a
        // duplicate id.
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public ResourceLocation getKey(T value) {
        return ids.getOrDefault(value, defaultId);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }

    /** Binds the tags as the game does when data packs load; until then the tag lookups throw. */
    public void bindTags(Map<TagKey<T>, List<T>> contents) {
        Map<TagKey<T>, HolderSet.Named<T>> bound = new LinkedHashMap<>();
        contents.forEach((tag, values) -> bound.put(tag,
                new HolderSet.Named<>(values.stream().<Holder<T>>map(value -> () -> value).toList())));
        tags = bound;
    }

    public Stream<Pair<TagKey<T>, HolderSet.Named<T>>> getTags() {
        return boundTags().entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue()));
    }

    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        return Optional.ofNullable(boundTags().get(tag));
    }

    private Map<TagKey<T>, HolderSet.Named<T>> boundTags() {
        if (tags == null) throw new IllegalStateException("Tags not bound for " + key.location());
        return tags;
    }
}
