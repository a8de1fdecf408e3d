/*
 * Packet with no fields that asks the server to release the sender's engagement.
 */
package com.privivia.toolgunflowting.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record FlowtingReleasePayload() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<FlowtingReleasePayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("toolgun_flowting", "flowting_release")
    );

    /**
     * A unit codec writes no bytes and decodes every packet to this single shared instance, which
     * is harmless because the record has no state.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FlowtingReleasePayload> STREAM_CODEC =
            StreamCodec.unit(new FlowtingReleasePayload());

    @Override
    public Type<FlowtingReleasePayload> type() {
        return TYPE;
    }
}
