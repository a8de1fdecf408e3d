// Minecraft stand-in.
package net.minecraft.server.level;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, new ServerSubLevelContainer()); this.server = server; }
    public MinecraftServer getServer() { return server; }
}
