// Minecraft stand-in.
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    void encode(B buf, V value);
    V decode(B buf);

    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            public void encode(B buf, V value) { encoder.accept(buf, value); }
            public V decode(B buf) { return decoder.apply(buf); }
        };
    }

    /**
     * Skips Minecraft's throw when encoding a value unequal to this.
     */
    static <B, V> StreamCodec<B, V> unit(V value) { return of((buf, v) -> { }, buf -> value); }
}
