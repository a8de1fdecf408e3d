// Minecraft stand-in.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    /**
     * Always BLOCK; Minecraft's can also be a miss.
     */
    public BlockHitResult(BlockPos pos) { super(Type.BLOCK); this.pos = pos; }
    public BlockPos getBlockPos() { return pos; }
}
