// Create Aeronautics Toolgun stand-in.
package com.enxv.aeronauticsstructuretool;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public final class MagneticGunServerController {
    public static final Set<UUID> HOLDING = new HashSet<>();

    private MagneticGunServerController() {
    }

    public static void stop(Player player) { HOLDING.remove(player.getUUID()); }
}
