// Sable stand-in: unit blocks around its pose, mass 1 each.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.companion.math.Pose3d;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;

import org.joml.Vector3d;

public class ServerSubLevel extends SubLevel {
    public final Set<BlockPos> blocks;
    public final Vector3d linearVelocity = new Vector3d();
    public final Vector3d angularVelocity = new Vector3d();
    public boolean removed;
    private final Pose3d pose;
    private MassData massTracker;

    public ServerSubLevel(UUID id, Pose3d pose, Set<BlockPos> blocks) { super(id); this.pose = pose; this.blocks = blocks; }
    public Pose3d logicalPose() { return pose; }
    public MassData getMassTracker() { return massTracker; }
    public void buildMassTracker() { massTracker = () -> blocks.size(); }

    public boolean contains(BlockPos pos) {
        Vector3d local = pose.transformNormalInverse(new Vector3d(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5).sub(pose.position()), new Vector3d()).floor();
        return blocks.contains(new BlockPos((int) local.x, (int) local.y, (int) local.z));
    }
}
