/*
 * Registers both Flowting packets as play-phase, client-to-server payloads under the
 * toolgun_flowting namespace. Their handlers pass each request to FlowtingServerController for the
 * sending player. register must be called with the mod event bus before the payload registration
 * event fires, or the packets have no handlers.
 */
package com.privivia.toolgunflowting.network;

import com.privivia.toolgunflowting.FlowtingServerController;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModPayloads {
    private ModPayloads() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(ModPayloads::onRegisterPayloads);
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("toolgun_flowting");

        registrar.playToServer(FlowtingEngagePayload.TYPE, FlowtingEngagePayload.STREAM_CODEC, ModPayloads::handleEngage);
        registrar.playToServer(FlowtingReleasePayload.TYPE, FlowtingReleasePayload.STREAM_CODEC, ModPayloads::handleRelease);
    }

    private static void handleEngage(FlowtingEngagePayload payload, IPayloadContext context) {
        // enqueueWork defers the call to the main game thread, so server state is not touched from
        // the network thread.
        context.enqueueWork(() -> {
            // Work runs only when the packet's sender is a server-side player.
            if (context.player() instanceof ServerPlayer serverPlayer) {
                FlowtingServerController.engage(serverPlayer, payload.subLevelId());
            }
        });
    }

    private static void handleRelease(FlowtingReleasePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The release request carries no data, so only the sending player decides what is
            // released.
            if (context.player() instanceof ServerPlayer serverPlayer) {
                FlowtingServerController.release(serverPlayer, true);
            }
        });
    }
}
