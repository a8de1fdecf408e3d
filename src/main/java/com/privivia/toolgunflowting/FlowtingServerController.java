/*
 * Keeps at most one Flowting hold per player and, on each pre-physics tick, steers each held
 * sub-level in that tick's dimension and wears down the gun holding it. engage checks the gun and
 * the sub-level, stops any regular magnetic gun hold, and stores a hold. The tick drops holds
 * whose gun or sub-level is gone, applies hover control, then counts toward durability drain and
 * releases the hold at the durability floor. HOLDS is the only state these paths share.
 */
package com.privivia.toolgunflowting;

import com.enxv.aeronauticsstructuretool.MagneticGunServerController;
import com.enxv.aeronauticsstructuretool.ModItems;

import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.neoforge.event.ForgeSablePrePhysicsTickEvent;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.joml.Vector3d;

/**
 * Server-side state for Flowting holds, keyed by player, and the per-physics-tick
 * hover control and durability drain for each held sub-level.
 */
public final class FlowtingServerController {
    /**
     * ConcurrentHashMap lets the tick loop remove entries through its iterator while engage,
     * release and logout change the map, without a ConcurrentModificationException.
     */
    private static final Map<UUID, FlowtingHold> HOLDS = new ConcurrentHashMap<>();

    private FlowtingServerController() {
    }

    /**
     * Engage Flowting on {@code subLevelId} if the player holds a magnetic gun with the
     * Flowting enchantment. Any regular magnetic gun hold of the player is stopped first.
     */
    public static void engage(ServerPlayer player, UUID subLevelId) {
        if (!(player.level() instanceof ServerLevel level)) return;

        HeldGun held = getHeldFlowtingGun(player);
        if (held == null) return;

        ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
        if (container == null) return;
        if (!(container.getSubLevel(subLevelId) instanceof ServerSubLevel)) return;

        // The regular hold is stopped only after every check passes, so a failed engage leaves the
        // player's existing magnetic gun hold untouched.
        MagneticGunServerController.stop(player);

        ItemStack stack = player.getItemInHand(held.hand());
        // put replaces any earlier Flowting hold of this player, so engaging a second sub-level
        // drops the first. The stack object from the hand is kept so that later damage lands on
        // it, and the enchantment level is fixed at engage time.
        HOLDS.put(player.getUUID(), new FlowtingHold(player.getUUID(), level.dimension().location().toString(), subLevelId, stack, held.level()));
        player.displayClientMessage(Component.translatable("message.toolgun_flowting.flowting_engaged"), true);
    }

    public static void release(ServerPlayer player, boolean notify) {
        // The message shows only when a hold actually existed and notify is true.
        if (HOLDS.remove(player.getUUID()) != null && notify) {
            player.displayClientMessage(Component.translatable("message.toolgun_flowting.flowting_released"), true);
        }
    }

    @SubscribeEvent
    public static void onPrePhysicsTick(ForgeSablePrePhysicsTickEvent event) {
        ServerLevel level = event.getPhysicsSystem().getLevel();
        String dimensionId = level.dimension().location().toString();
        ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
        if (container == null) return;

        double timeStep = event.getTimeStep();
        Iterator<FlowtingHold> iterator = HOLDS.values().iterator();
        while (iterator.hasNext()) {
            FlowtingHold hold = iterator.next();
            // Holds in other dimensions are skipped, not removed; the event for their own level
            // handles them.
            if (!hold.dimensionId.equals(dimensionId)) continue;
            if (hold.stack.isEmpty() || !isSurvivalMagneticGun(hold.stack)) {
                iterator.remove();
                continue;
            }

            SubLevel subLevel = container.getSubLevel(hold.subLevelId);
            if (!(subLevel instanceof ServerSubLevel serverSubLevel)) {
                iterator.remove();
                continue;
            }

            RigidBodyHandle handle = RigidBodyHandle.of(serverSubLevel);
            if (handle == null || !handle.isValid()) {
                iterator.remove();
                continue;
            }

            // A failure in hover control is only logged, so the hold stays and drain below still
            // runs this tick.
            try {
                applyHoverControl(level, serverSubLevel, handle, hold.level, timeStep);
            } catch (Exception exception) {
                ToolgunFlowting.LOGGER.warn("Flowting hover control failed for sub-level {}", hold.subLevelId, exception);
            }

            // Highest damage value allowed, leaving the configured durability floor intact
            int minimumAllowedDamage = hold.stack.getMaxDamage() - FlowtingConfig.minimumDurabilityRemaining();
            // Example: with max damage 250 and a floor of 10 the limit is 240, so a stack already
            // at 240 is released here after its last hover step, with no further drain.
            if (hold.stack.getDamageValue() >= minimumAllowedDamage) {
                iterator.remove();
                notifyReleased(level, hold.playerId);
                continue;
            }

            // The counter advances once per pre-physics tick event for this hold; with the level 2
            // default of 30, damage rises by one on every 30th event and the counter restarts at
            // 0.
            hold.ticksSinceLastDrain++;
            if (hold.ticksSinceLastDrain >= FlowtingConfig.drainIntervalTicksForLevel(hold.level)) {
                hold.ticksSinceLastDrain = 0;
                // Math.min clamps damage to the limit, so a stack at 239 with a limit of 240 goes
                // to 240 and is released on the next line.
                hold.stack.setDamageValue(Math.min(hold.stack.getDamageValue() + 1, minimumAllowedDamage));
                if (hold.stack.getDamageValue() >= minimumAllowedDamage) {
                    iterator.remove();
                    notifyReleased(level, hold.playerId);
                }
            }
        }
    }

    private static void notifyReleased(ServerLevel level, UUID playerId) {
        // The hold stores only the player's UUID, so the player is looked up on the server; an
        // offline player gets no message.
        ServerPlayer player = level.getServer().getPlayerList().getPlayer(playerId);
        if (player != null) {
            player.displayClientMessage(Component.translatable("message.toolgun_flowting.flowting_released"), true);
        }
    }

    /**
     * Level 3 and above cancels gravity with a linear impulse scaled by the sub-level's mass.
     * Then the velocity is set so that horizontal and angular motion stop and the vertical
     * velocity matches the level's descent speed.
     */
    private static void applyHoverControl(ServerLevel level, ServerSubLevel subLevel, RigidBodyHandle handle, int enchantLevel, double timeStep) {
        if (enchantLevel >= 3) {
            Pose3d pose = subLevel.logicalPose();
            MassData massTracker = subLevel.getMassTracker();
            // A missing mass tracker is built here once. If it is still null, mass falls back to
            // 1, and any mass below 1 is raised to 1.
            if (massTracker == null) {
                subLevel.buildMassTracker();
                massTracker = subLevel.getMassTracker();
            }
            double mass = massTracker != null ? Math.max(1.0D, massTracker.getMass()) : 1.0D;
            Vector3d gravityWorld = DimensionPhysicsData.getGravity(level, pose.position(), new Vector3d());
            // Gravity of near-zero length is skipped, so no impulse is applied where there is
            // nothing to cancel.
            if (gravityWorld.lengthSquared() > 1.0E-8) {
                // The impulse is gravity times mass times step, reversed: gravity (0, -10, 0),
                // mass 50 and step 0.05 give (0, 25, 0) in world space. It is then turned into the
                // body's local frame for the handle.
                Vector3d antiGravityWorld = gravityWorld.mul(-mass * timeStep, new Vector3d());
                Vector3d antiGravityLocal = pose.transformNormalInverse(antiGravityWorld, new Vector3d());
                handle.applyLinearImpulse(antiGravityLocal);
            }
        }

        double targetVy = -descentSpeedForLevel(enchantLevel);
        Vector3d linear = handle.getLinearVelocity(new Vector3d());
        Vector3d angular = handle.getAngularVelocity(new Vector3d());
        // Each delta is target minus current: velocity (1, -2, 0.5) at level 1 with speed 0.4
        // gives a delta of (-1, 1.6, -0.5), leaving (0, -0.4, 0).
        Vector3d deltaLinear = new Vector3d(-linear.x, targetVy - linear.y, -linear.z);
        Vector3d deltaAngular = new Vector3d(angular).mul(-1.0D);
        handle.addLinearAndAngularVelocity(deltaLinear, deltaAngular);
    }

    /**
     * Levels 3 and up get zero descent, which together with the anti-gravity impulse holds them in
     * place; values below 1 also fall to zero.
     */
    private static double descentSpeedForLevel(int level) {
        return switch (level) {
            case 1 -> FlowtingConfig.level1DescentSpeed();
            case 2 -> FlowtingConfig.level2DescentSpeed();
            default -> 0.0D;
        };
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        HOLDS.remove(event.getEntity().getUUID());
    }

    private static boolean isSurvivalMagneticGun(ItemStack stack) {
        return stack.is(ModItems.MAGNETIC_GUN.get());
    }

    /**
     * The main hand wins; the off hand is checked only when the main hand has no magnetic gun with
     * Flowting above 0.
     */
    private static HeldGun getHeldFlowtingGun(ServerPlayer player) {
        ItemStack main = player.getMainHandItem();
        if (isSurvivalMagneticGun(main)) {
            int level = ModEnchantments.getFlowtingLevel(player.level().registryAccess(), main);
            if (level > 0) return new HeldGun(InteractionHand.MAIN_HAND, level);
        }
        ItemStack off = player.getOffhandItem();
        if (isSurvivalMagneticGun(off)) {
            int level = ModEnchantments.getFlowtingLevel(player.level().registryAccess(), off);
            if (level > 0) return new HeldGun(InteractionHand.OFF_HAND, level);
        }
        return null;
    }

    private record HeldGun(InteractionHand hand, int level) {
    }

    private static final class FlowtingHold {
        private final UUID playerId;
        private final String dimensionId;
        private final UUID subLevelId;
        private final ItemStack stack;
        private final int level;
        /**
         * Starts at 0 on each new hold, so a fresh hold waits a full interval before its first
         * drain.
         */
        private int ticksSinceLastDrain;

        private FlowtingHold(UUID playerId, String dimensionId, UUID subLevelId, ItemStack stack, int level) {
            this.playerId = playerId;
            this.dimensionId = dimensionId;
            this.subLevelId = subLevelId;
            this.stack = stack;
            this.level = level;
        }
    }
}
