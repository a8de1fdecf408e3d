// Sable stand-in.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class Sable {
    public static final Sable HELPER = new Sable();

    private Sable() {
    }

    public ServerSubLevel getContaining(Level level, BlockPos pos) { return level.subLevels.getAllSubLevels().stream().filter(s -> s.contains(pos)).findFirst().orElse(null); }
}
