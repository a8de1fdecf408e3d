// Minecraft stand-in.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() { return playerList; }

    public static final class PlayerList {
        public final Map<UUID, ServerPlayer> players = new HashMap<>();

        public ServerPlayer getPlayer(UUID id) { return players.get(id); }
    }
}
