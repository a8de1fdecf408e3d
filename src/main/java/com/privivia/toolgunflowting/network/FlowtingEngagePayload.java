/*
 * Client-to-server packet naming the Sub-Level to engage by its UUID. The codec writes the UUID as
 * two longs, most significant bits first.
 */
package com.privivia.toolgunflowting.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record FlowtingEngagePayload(UUID subLevelId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<FlowtingEngagePayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("toolgun_flowting", "flowting_engage")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, FlowtingEngagePayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeLong(p.subLevelId.getMostSignificantBits());
                buf.writeLong(p.subLevelId.getLeastSignificantBits());
            },
            buf -> new FlowtingEngagePayload(new UUID(buf.readLong(), buf.readLong()))
    );

    @Override
    public Type<FlowtingEngagePayload> type() {
        return TYPE;
    }
}
