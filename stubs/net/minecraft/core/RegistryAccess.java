// Minecraft stand-in.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    /**
     * Never throws for a missing registry, unlike Minecraft.
     */
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> registryKey) { return new Registry<>(registryKey); }
}
