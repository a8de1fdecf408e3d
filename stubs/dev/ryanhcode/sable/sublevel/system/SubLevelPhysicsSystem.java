// Sable stand-in.
package dev.ryanhcode.sable.sublevel.system;

import dev.ryanhcode.sable.neoforge.event.ForgeSablePrePhysicsTickEvent;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Vector3d;

public record SubLevelPhysicsSystem(ServerLevel level) {
    public ServerLevel getLevel() { return level; }

    public void step(double timeStep) {
        NeoForge.EVENT_BUS.post(new ForgeSablePrePhysicsTickEvent(this, timeStep));
        for (ServerSubLevel body : level.subLevels.getAllSubLevels()) {
            body.logicalPose().position().fma(timeStep, body.linearVelocity);
            body.linearVelocity.fma(timeStep, DimensionPhysicsData.getGravity(level, body.logicalPose().position(), new Vector3d()));
        }
    }
}
