/*
 * Client-side input logic for a MAGNETIC_GUN stack whose Flowting level is above zero, in either
 * hand. Each tick it turns key presses into one-time actions: a use press picks the Sub-Level
 * under the crosshair as the target, and an attack press either engages that target on the server
 * or releases the current engagement. Attack key events are cancelled while a target or engagement
 * exists, so the same click does not also perform the normal attack. All state lives in static
 * fields and is cleared when there is no player or level.
 */
package com.privivia.toolgunflowting.client;

import com.enxv.aeronauticsstructuretool.ModItems;
import com.privivia.toolgunflowting.ModEnchantments;
import com.privivia.toolgunflowting.network.FlowtingEngagePayload;
import com.privivia.toolgunflowting.network.FlowtingReleasePayload;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "toolgun_flowting", value = Dist.CLIENT)
public final class FlowtingClientController {
    /**
     * Reach passed to pick; a block farther away than this gives no hit, so nothing is targeted.
     */
    private static final double MAX_USE_DISTANCE = 256.0;

    /**
     * Key states from the last processed tick; comparing them with the current states finds press
     * and release edges, so a held key acts only once.
     */
    private static boolean wasUseDown;
    private static boolean wasAttackDown;

    /**
     * Sub-Level chosen by the latest use press; cleared when use is released or no qualifying gun
     * is held.
     */
    private static ShadowDrag activeShadowDrag;
    /**
     * Id sent in the last engage packet; non-null means no release has been sent since.
     */
    private static UUID flowtingEngagedSubLevel;

    private FlowtingClientController() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        final Minecraft minecraft = Minecraft.getInstance();
        final LocalPlayer player = minecraft.player;
        // Clearing everything here keeps stale edges and ids from carrying over once a player and
        // level exist again.
        if (player == null || minecraft.level == null) {
            resetState();
            return;
        }
        // Returning before the edge tracking leaves the previous key states frozen while a screen
        // is open.
        if (minecraft.screen != null) {
            return;
        }

        final InteractionHand flowtingHand = findFlowtingHand(player);
        // Use counts as up whenever no gun is held, so switching away from the gun produces a
        // release edge.
        final boolean useDown = flowtingHand != null && minecraft.options.keyUse.isDown();

        if (useDown && !wasUseDown) {
            // A new use press first releases any engagement and then retargets; the result may be
            // null, leaving nothing to engage.
            if (flowtingEngagedSubLevel != null) {
                sendRelease();
            }
            activeShadowDrag = tryFindDragTarget(minecraft, flowtingHand);
        } else if (!useDown && wasUseDown) {
            activeShadowDrag = null;
        }

        final boolean attackDown = flowtingHand != null && minecraft.options.keyAttack.isDown();
        // Attack works as a toggle, for example: use on Sub-Level A, attack engages A, and a
        // second attack releases it.
        if (attackDown && !wasAttackDown) {
            if (flowtingEngagedSubLevel != null) {
                sendRelease();
            } else if (activeShadowDrag != null) {
                PacketDistributor.sendToServer(new FlowtingEngagePayload(activeShadowDrag.subLevelId));
                flowtingEngagedSubLevel = activeShadowDrag.subLevelId;
            }
        }

        // Also drops the target when use was already up, because then no release edge occurs.
        if (flowtingHand == null) {
            activeShadowDrag = null;
        }

        wasUseDown = useDown;
        wasAttackDown = attackDown;
    }

    @SubscribeEvent
    public static void onInteractionKeyTriggered(InputEvent.InteractionKeyMappingTriggered event) {
        // Only attack triggers are cancelled; use triggers pass through unchanged.
        if (!event.isAttack()) {
            return;
        }
        final Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) {
            return;
        }
        if (findFlowtingHand(minecraft.player) == null) {
            return;
        }
        if (activeShadowDrag != null || flowtingEngagedSubLevel != null) {
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    /**
     * The local id is cleared at once, without waiting for any reply from the server.
     */
    private static void sendRelease() {
        PacketDistributor.sendToServer(new FlowtingReleasePayload());
        flowtingEngagedSubLevel = null;
    }

    /** Return a shadow-drag target if the crosshair is on a Sub-Level, otherwise null. */
    private static ShadowDrag tryFindDragTarget(Minecraft minecraft, InteractionHand hand) {
        // Partial tick 0 and fluids ignored; only a block hit can yield a target.
        final HitResult hit = minecraft.player.pick(MAX_USE_DISTANCE, 0.0F, false);
        if (hit instanceof BlockHitResult blockHit && hit.getType() == HitResult.Type.BLOCK) {
            final ClientLevel level = minecraft.level;
            // Null means the hit block is not inside any Sub-Level.
            final SubLevel subLevel = Sable.HELPER.getContaining(level, blockHit.getBlockPos());
            if (subLevel != null) {
                return new ShadowDrag(hand, subLevel.getUniqueId());
            }
        }
        return null;
    }

    private static void resetState() {
        wasUseDown = false;
        wasAttackDown = false;
        activeShadowDrag = null;
        flowtingEngagedSubLevel = null;
    }

    /**
     * The main hand is checked first, so it wins when both hands hold a qualifying gun.
     */
    private static InteractionHand findFlowtingHand(LocalPlayer player) {
        final ItemStack main = player.getMainHandItem();
        if (isFlowtingGun(player, main)) {
            return InteractionHand.MAIN_HAND;
        }
        final ItemStack off = player.getOffhandItem();
        if (isFlowtingGun(player, off)) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }

    private static boolean isFlowtingGun(LocalPlayer player, ItemStack stack) {
        if (!stack.is(ModItems.MAGNETIC_GUN.get())) {
            return false;
        }
        // The enchantment level is read through the player's level registries; a level of zero
        // does not qualify.
        return ModEnchantments.getFlowtingLevel(player.level().registryAccess(), stack) > 0;
    }

    private record ShadowDrag(InteractionHand hand, UUID subLevelId) {
    }
}
