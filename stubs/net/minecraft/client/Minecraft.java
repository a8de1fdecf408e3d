// Minecraft stand-in.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public LocalPlayer player;
    public ClientLevel level;
    public Object screen;
    public MinecraftServer singleplayerServer;
    public int swings;
    private boolean attackWasDown;

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Unlike the real client tick, which also posts ClientTickEvent.Pre and runs the game, this
     * only checks for an attack press.
     */
    public void tick() {
        if (options.keyAttack.isDown() && !attackWasDown && !NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true)).isCanceled()) swings++;
        attackWasDown = options.keyAttack.isDown();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public static final class Options {
        public final KeyMapping keyUse = new KeyMapping();
        public final KeyMapping keyAttack = new KeyMapping();
    }

    public static final class KeyMapping {
        private boolean down;

        public boolean isDown() { return down; }
        public void setDown(boolean down) { this.down = down; }
    }
}
