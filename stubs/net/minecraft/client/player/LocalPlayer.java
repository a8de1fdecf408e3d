// Minecraft stand-in.
package net.minecraft.client.player;

import dev.ryanhcode.sable.Sable;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.joml.Vector3d;

public class LocalPlayer extends Player {
    public final Vector3d eyePosition = new Vector3d();
    public final Vector3d lookAngle = new Vector3d(0, 0, 1);

    public LocalPlayer(ClientLevel level, UUID id) { super(level, id); }

    /**
     * partialTicks and fluids are ignored, and unlike the real ray trace, only blocks inside a
     * sub-level count as hits.
     */
    public HitResult pick(double distance, float partialTicks, boolean fluids) {
        for (double d = 0; d <= distance; d += 0.05) {
            Vector3d point = lookAngle.normalize(d, new Vector3d()).add(eyePosition).floor();
            BlockPos pos = new BlockPos((int) point.x, (int) point.y, (int) point.z);
            if (Sable.HELPER.getContaining(level(), pos) != null) return new BlockHitResult(pos);
        }
        return new HitResult(HitResult.Type.MISS);
    }
}
