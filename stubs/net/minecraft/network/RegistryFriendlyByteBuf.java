// Minecraft stand-in.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
    /**
     * Fixed at 32768 bytes; the real buffer grows.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(32768);
    private int readerIndex;

    public void writeLong(long value) { bytes.putLong(value); }
    public long readLong() { readerIndex += Long.BYTES; return bytes.getLong(readerIndex - Long.BYTES); }
}
