/*
 * Runs a headless demo of the Flowting enchantment. It registers the mod, then builds a level with
 * two 2×2-block sub-levels and a player holding the magnetic gun. It presses use and then attack,
 * and steps the physics for a set number of 0.05 s ticks. Every 20 steps it prints both
 * sub-levels' heights, their change since the last print, and the gun's remaining durability. keys
 * drives the shared Minecraft instance, whose tick posts the client events that the registered
 * controller handles, so load must run before any key press.
 */
package com.privivia.toolgunflowting.example;

import com.enxv.aeronauticsstructuretool.ModItems;
import com.privivia.toolgunflowting.ModEnchantments;
import com.privivia.toolgunflowting.ToolgunFlowting;
import com.privivia.toolgunflowting.client.FlowtingClientController;

import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.joml.Quaterniond;
import org.joml.Vector3d;

/** The start: does the loader's and the game's part, then a Flowting hold. Arguments: LEVEL (2) and STEPS (100). */
public final class FlowtingExample {
    public static final double TIME_STEP = 0.05D;

    private FlowtingExample() {
    }

    public static void main(String[] args) {
        load();
        // LEVEL defaults to 2 and STEPS to 100; a non-numeric argument throws
        // NumberFormatException.
        World world = setUp(args.length > 0 ? Integer.parseInt(args[0]) : 2, InteractionHand.MAIN_HAND);
        useThenAttack();
        int steps = args.length > 1 ? Integer.parseInt(args[1]) : 100;
        // Both sub-levels start at y=64, so the first printed change is measured from there.
        double first = 64, second = 64;
        for (int step = 1; step <= steps; step++) {
            world.physics().step(TIME_STEP);
            // 20 steps of 0.05 s make one second, so each printed difference is per second; for
            // example, y=63.2 after 64 prints -0.800/s.
            if (step % 20 == 0) {
                double y1 = world.first().logicalPose().position().y, y2 = world.second().logicalPose().position().y;
                System.out.printf("t=%.0fs  sub-levels at y=%.3f (%.3f/s) and y=%.3f (%.3f/s)  durability %d/3600%n",
                        step * TIME_STEP, y1, y1 - first, y2, y2 - second, 3600 - world.gun().getDamageValue());
                first = y1;
                second = y2;
            }
        }
        // After useThenAttack ends with both keys up, this is a fresh attack press, so it can
        // count as one more swing unless the posted event is cancelled.
        keys(false, true);
        System.out.println("Attack swings that went through: " + Minecraft.getInstance().swings);
    }

    public static void load() {
        IEventBus modBus = BusBuilder.builder().build();
        // The mod constructor gets this private bus, so posting RegisterPayloadHandlersEvent on it
        // next lets the mod register its payload handlers.
        new ToolgunFlowting(modBus, new ModContainer(ToolgunFlowting.MOD_ID));
        modBus.post(new RegisterPayloadHandlersEvent());
        NeoForge.EVENT_BUS.register(FlowtingClientController.class);
    }

    /** The game's part: a world, two sub-levels, and a player with a Flowting gun looking at the first. */
    public static World setUp(int flowtingLevel, InteractionHand hand) {
        Minecraft minecraft = Minecraft.getInstance();
        // One tick with no player lets client tick listeners run while nothing is held; swings is
        // reset after it so the count starts at zero.
        minecraft.player = null;
        minecraft.tick();
        minecraft.swings = 0;
        minecraft.singleplayerServer = new MinecraftServer();
        ServerLevel level = new ServerLevel(minecraft.singleplayerServer, ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld")));
        ServerSubLevel[] subLevels = new ServerSubLevel[2];
        for (int i = 0; i < 2; i++) {
            // Sub-level i sits at x=6i, y=64, z=10 with no rotation, so the first is at x=0 and
            // the second at x=6.
            subLevels[i] = new ServerSubLevel(UUID.randomUUID(), new Pose3d(new Vector3d(6 * i, 64, 10), new Quaterniond()),
                    Set.of(new BlockPos(0, 0, 0), new BlockPos(1, 0, 0), new BlockPos(0, 0, 1), new BlockPos(1, 0, 1)));
            level.subLevels.add(subLevels[i]);
        }
        ItemStack gun = new ItemStack(ModItems.MAGNETIC_GUN.get());
        // A level of 0 or less leaves the gun unenchanted, which gives a baseline run.
        if (flowtingLevel > 0) {
            gun.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ModEnchantments.FLOWTING), flowtingLevel);
        }
        // The client and server players share one UUID, which is how server-side handling finds
        // the server player for the local one.
        UUID playerId = UUID.randomUUID();
        ServerPlayer serverPlayer = new ServerPlayer(level, playerId);
        serverPlayer.setItemInHand(hand, gun);
        minecraft.level = new ClientLevel(level);
        minecraft.player = new LocalPlayer(minecraft.level, playerId);
        // Looking along +z from (1, 64.5, 0), the look ray reaches the first sub-level's blocks at
        // z=10.
        minecraft.player.eyePosition.set(1, 64.5, 0);
        // The same ItemStack object goes to both players, so server-side damage shows in the
        // client's stack and in World.gun.
        minecraft.player.setItemInHand(hand, gun);
        return new World(level, new SubLevelPhysicsSystem(level), subLevels[0], subLevels[1], serverPlayer, gun);
    }

    public static void keys(boolean use, boolean attack) {
        Minecraft.getInstance().options.keyUse.setDown(use);
        Minecraft.getInstance().options.keyAttack.setDown(attack);
        Minecraft.getInstance().tick();
    }

    public static void useThenAttack() {
        // Use is held for one tick before attack joins it, and then both keys are released.
        keys(true, false);
        keys(true, true);
        keys(false, false);
    }

    public record World(ServerLevel level, SubLevelPhysicsSystem physics, ServerSubLevel first, ServerSubLevel second, ServerPlayer serverPlayer, ItemStack gun) {
    }
}
