// Sable stand-in.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

public abstract class SubLevelContainer {
    private final Map<UUID, ServerSubLevel> subLevels = new LinkedHashMap<>();

    public static ServerSubLevelContainer getContainer(ServerLevel level) { return level.subLevels; }
    public ServerSubLevel getSubLevel(UUID id) { return subLevels.get(id); }
    public Collection<ServerSubLevel> getAllSubLevels() { return subLevels.values(); }
    public void add(ServerSubLevel subLevel) { subLevels.put(subLevel.getUniqueId(), subLevel); }
    public void remove(UUID id) { subLevels.remove(id).removed = true; }
}
