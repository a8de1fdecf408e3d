// Sable stand-in.
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public record Pose3d(Vector3d position, Quaterniond orientation) {
    public Vector3d transformNormalInverse(Vector3dc normal, Vector3d dest) { return orientation.transformInverse(normal, dest); }
}
