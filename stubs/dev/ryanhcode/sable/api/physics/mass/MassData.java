// Sable stand-in.
package dev.ryanhcode.sable.api.physics.mass;

public interface MassData {
    double getMass();
}
