// NeoForge stand-in: sends to the integrated server.
package net.neoforged.neoforge.network;

import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /**
     * Runs the server handler at once on this thread, not over a connection.
     */
    public static void sendToServer(CustomPacketPayload payload) {
        BiConsumer<CustomPacketPayload, IPayloadContext> receiver = PayloadRegistrar.TO_SERVER.get(payload.type());
        if (receiver == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        Minecraft minecraft = Minecraft.getInstance();
        receiver.accept(payload, () -> minecraft.singleplayerServer.getPlayerList().getPlayer(minecraft.player.getUUID()));
    }
}
