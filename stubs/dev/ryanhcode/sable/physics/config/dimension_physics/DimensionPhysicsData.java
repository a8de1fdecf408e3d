// Sable stand-in.
package dev.ryanhcode.sable.physics.config.dimension_physics;

import net.minecraft.world.level.Level;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public final class DimensionPhysicsData {
    private DimensionPhysicsData() {
    }

    public static Vector3d getGravity(Level level, Vector3dc position, Vector3d dest) { return dest.set(0.0D, -9.81D, 0.0D); }
}
