// Sable stand-in.
package dev.ryanhcode.sable.api.physics.handle;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public record RigidBodyHandle(ServerSubLevel body) {
    public static RigidBodyHandle of(ServerSubLevel subLevel) { return new RigidBodyHandle(subLevel); }
    public boolean isValid() { return !body.removed; }
    public Vector3d getLinearVelocity(Vector3d dest) { return dest.set(body.linearVelocity); }
    public Vector3d getAngularVelocity(Vector3d dest) { return dest.set(body.angularVelocity); }
    public void addLinearAndAngularVelocity(Vector3dc linear, Vector3dc angular) { body.linearVelocity.add(linear); body.angularVelocity.add(angular); }
    public void applyLinearImpulse(Vector3dc local) { body.linearVelocity.add(body.logicalPose().orientation().transform(local, new Vector3d()).div(body.blocks.size())); }
}
