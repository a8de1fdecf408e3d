// Minecraft stand-in: entries are data pack files.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Registry<T>(ResourceKey<Registry<T>> key) {
    /**
     * Finds entries as classpath JSON files, not loaded registry entries.
     */
    public Holder<T> getOrThrow(ResourceKey<T> entry) {
        String file = "/data/" + entry.location().namespace() + "/" + key.location().path() + "/" + entry.location().path() + ".json";
        if (Registry.class.getResource(file) == null) throw new IllegalStateException("Missing " + file);
        return new Holder<>(entry);
    }
}
