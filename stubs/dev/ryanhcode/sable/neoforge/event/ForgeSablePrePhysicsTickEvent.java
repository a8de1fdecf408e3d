// Sable stand-in.
package dev.ryanhcode.sable.neoforge.event;

import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

import net.neoforged.bus.api.Event;

public class ForgeSablePrePhysicsTickEvent extends Event {
    private final SubLevelPhysicsSystem system;
    private final double timeStep;

    public ForgeSablePrePhysicsTickEvent(SubLevelPhysicsSystem system, double timeStep) { this.system = system; this.timeStep = timeStep; }
    public SubLevelPhysicsSystem getPhysicsSystem() { return system; }
    public double getTimeStep() { return timeStep; }
}
