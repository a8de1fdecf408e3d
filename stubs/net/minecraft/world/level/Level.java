// Minecraft stand-in.
package net.minecraft.world.level;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

public abstract class Level {
    public final ServerSubLevelContainer subLevels;
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension, ServerSubLevelContainer subLevels) { this.dimension = dimension; this.subLevels = subLevels; }
    public ResourceKey<Level> dimension() { return dimension; }
    /**
     * A new access per call, not the server's shared one.
     */
    public RegistryAccess registryAccess() { return new RegistryAccess(); }
}
