// Minecraft stand-in: joins its server when made.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID id) { super(level, id); level.getServer().getPlayerList().players.put(id, this); }
}
