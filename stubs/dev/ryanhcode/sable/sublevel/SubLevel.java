// Sable stand-in.
package dev.ryanhcode.sable.sublevel;

import java.util.UUID;

public abstract class SubLevel {
    private final UUID id;

    protected SubLevel(UUID id) { this.id = id; }
    public UUID getUniqueId() { return id; }
}
