/*
 * Drives the Flowting hover feature end to end through FlowtingExample's test world. Each test
 * builds a world whose gun carries a given Flowting level in a given hand. It then engages either
 * by the use-then-attack keys or by sending a FlowtingEngagePayload, steps physics, and checks the
 * player's last chat message, the sub-level's pose and velocities, and the gun's damage.
 * FlowtingExample.load runs once before all tests and again around the config test. Several tests
 * change shared static state, such as the Minecraft client singleton and
 * MagneticGunServerController.HOLDING.
 */
package com.privivia.toolgunflowting;

import com.enxv.aeronauticsstructuretool.MagneticGunServerController;
import com.enxv.aeronauticsstructuretool.ModItems;
import com.privivia.toolgunflowting.example.FlowtingExample;
import com.privivia.toolgunflowting.example.FlowtingExample.World;
import com.privivia.toolgunflowting.network.FlowtingEngagePayload;

import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.privivia.toolgunflowting.example.FlowtingExample.TIME_STEP;
import static com.privivia.toolgunflowting.example.FlowtingExample.keys;
import static com.privivia.toolgunflowting.example.FlowtingExample.setUp;
import static com.privivia.toolgunflowting.example.FlowtingExample.useThenAttack;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FlowtingJobsTest {
    @BeforeAll
    static void load() {
        FlowtingExample.load();
    }

    private static World engaged(int level) {
        World world = setUp(level, MAIN_HAND);
        useThenAttack();
        return world;
    }

    /** How far the first sub-level sinks in one second of physics steps. */
    private static double sinks(World world) {
        double before = world.first().logicalPose().position().y;
        // Returns before minus after, so sinking gives a positive number; later tests read a drop
        // above 1 as gravity acting unchecked, meaning the hold has ended.
        for (int i = 0; i < 20; i++) {
            world.physics().step(TIME_STEP);
        }
        return before - world.first().logicalPose().position().y;
    }

    private static String message(World world) {
        // Yields "none" when nothing was sent, so a fresh world lets a test assert that no engage
        // or release message came.
        return world.serverPlayer().lastMessage == null ? "none" : world.serverPlayer().lastMessage.getString();
    }

    @Test
    void loadingHandsPayloadsAndPhysicsStepsToTheMod() {
        World world = setUp(2, MAIN_HAND);
        // Sends the engage packet straight to the server handler, skipping the client keys, so
        // only the loaded payload handler and physics listener are exercised.
        PacketDistributor.sendToServer(new FlowtingEngagePayload(world.first().getUniqueId()));
        assertEquals("Flowting engaged", message(world));
        // Level 2 descends at 0.12 per second by default, so one second of steps lowers y by
        // exactly that.
        assertEquals(0.12D, sinks(world), 1e-9);
    }

    @Test
    void serverConfigTakesInRangeValuesOnly() throws Exception {
        Path file = Files.createDirectories(Path.of("serverconfig")).resolve("toolgun_flowting-server.toml");
        // 1.0 for level 1 is taken, while 10.5 for level 2 is refused and level 2 keeps its 0.12
        // default.
        Files.writeString(file, "[flowting]\nlevel1DescentSpeedPerSecond = 1.0\nlevel2DescentSpeedPerSecond = 10.5\n");
        try {
            FlowtingExample.load();
            assertEquals(1.0D, FlowtingConfig.level1DescentSpeed());
            assertEquals(0.12D, FlowtingConfig.level2DescentSpeed());
        } finally {
            // Deleting the file and reloading even on failure lets later tests read the defaults
            // again.
            Files.delete(file);
            FlowtingExample.load();
        }
    }

    @Test
    void flowtingLevelIsReadFromTheGun() {
        World world = setUp(3, MAIN_HAND);
        assertEquals(3, ModEnchantments.getFlowtingLevel(world.level().registryAccess(), world.gun()));
        // A bare gun with no enchantment reads level 0.
        assertEquals(0, ModEnchantments.getFlowtingLevel(world.level().registryAccess(), new ItemStack(ModItems.MAGNETIC_GUN.get())));
    }

    @Test
    void useThenAttackOnASubLevelEngagesWithEitherHand() {
        World world = setUp(2, OFF_HAND);
        // The player is marked as holding with the magnetic gun; engaging Flowting must clear that
        // entry.
        MagneticGunServerController.HOLDING.add(world.serverPlayer().getUUID());
        useThenAttack();
        assertEquals("Flowting engaged", message(world));
        assertTrue(MagneticGunServerController.HOLDING.isEmpty());

        world = setUp(2, MAIN_HAND);
        // With a screen open the keys must do nothing; the screen is cleared before the next try
        // so only the aim can block it.
        Minecraft.getInstance().screen = "inventory";
        useThenAttack();
        Minecraft.getInstance().screen = null;
        // Looking straight up aims at air, so there is no sub-level to engage.
        Minecraft.getInstance().player.lookAngle.set(0, 1, 0);
        useThenAttack();
        assertEquals("none", message(world), "a screen open, then aimed at air");

        // This item has the gun's max damage (3600) but is another item; the server must refuse it
        // even with Flowting 2, and refuse the real gun without the enchantment.
        ItemStack other = new ItemStack(new Item(3600));
        other.enchant(world.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ModEnchantments.FLOWTING), 2);
        for (ItemStack ignored : new ItemStack[] {other, new ItemStack(ModItems.MAGNETIC_GUN.get())}) {
            world.serverPlayer().setItemInHand(MAIN_HAND, ignored);
            PacketDistributor.sendToServer(new FlowtingEngagePayload(world.first().getUniqueId()));
            assertEquals("none", message(world));
        }
    }

    @Test
    void attackAgainOrANewUseReleases() {
        World world = engaged(2);
        // Pressing attack again ends the hold and the body falls freely.
        keys(false, true);
        assertEquals("Flowting released", message(world));
        assertTrue(sinks(world) > 1);
        world = engaged(2);
        // A fresh use (first flag) releases too.
        keys(true, false);
        assertEquals("Flowting released", message(world));
    }

    @Test
    void attackSwingIsCancelledOnlyWhileDraggingOrEngaged() {
        engaged(2);
        // The attack that releases the hold has its swing cancelled; once the keys are up, the
        // next attack, with nothing engaged, swings normally.
        keys(false, true);
        keys(false, false);
        assertEquals(0, Minecraft.getInstance().swings);
        keys(false, true);
        assertEquals(1, Minecraft.getInstance().swings);
    }

    @Test
    void hoverControlSetsEachLevelsDescentAndStopsOtherMotion() {
        double[] descent = {0.4D, 0.12D, 0.0D};
        for (int level = 1; level <= 3; level++) {
            World world = engaged(level);
            // The stub posts the pre-physics event before moving bodies, so the mod can zero this
            // velocity and spin first; that is why x and spin are exactly 0.
            world.first().linearVelocity.set(3, 5, 3);
            world.first().angularVelocity.set(1, 2, 3);
            // Expected drop per second by level: 1 gives 0.4, 2 gives 0.12, 3 gives 0.0.
            assertEquals(descent[level - 1], sinks(world), 1e-9);
            assertEquals(0.0D, world.first().logicalPose().position().x);
            assertEquals(0.0D, world.first().angularVelocity.length());
        }
    }

    @Test
    void durabilityDrainsOnePointPerIntervalDownToTheFloor() {
        World world = engaged(2);
        // 3588 of 3600 used and one point drained per 30 steps: steps 1–29 read 3588, 30–59 read
        // 3589, and step 60 reaches 3590, leaving 10, where the hold is released.
        world.gun().setDamageValue(3588);
        for (int step = 1; step <= 60; step++) {
            world.physics().step(TIME_STEP);
            assertEquals(step < 30 ? 3588 : step < 60 ? 3589 : 3590, world.gun().getDamageValue());
            assertEquals(step < 60 ? "Flowting engaged" : "Flowting released", message(world));
        }
    }

    @Test
    void holdEndsOnLogoutEmptyGunOrGoneSubLevelButNotInAnotherWorld() {
        World world = engaged(2);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(world.serverPlayer()));
        assertTrue(sinks(world) > 1, "logout");

        world = engaged(2);
        // An empty stack for one step ends the hold; restoring the count must not restart it.
        world.gun().setCount(0);
        world.physics().step(TIME_STEP);
        world.gun().setCount(1);
        assertTrue(sinks(world) > 1, "empty gun");

        world = engaged(2);
        // Removal sets the body's removed flag; re-adding it and clearing the flag shows the hold
        // stays ended after its sub-level was gone for one step.
        world.level().subLevels.remove(world.first().getUniqueId());
        world.physics().step(TIME_STEP);
        world.level().subLevels.add(world.first());
        world.first().removed = false;
        assertTrue(sinks(world) > 1, "sub-level gone");

        world = engaged(2);
        var nether = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
        // A physics step for a nether level posts the same pre-tick event, yet the overworld hold
        // must survive and keep descending at 0.12.
        new SubLevelPhysicsSystem(new ServerLevel(world.level().getServer(), nether)).step(TIME_STEP);
        assertEquals(0.12D, sinks(world), 1e-9, "other world");
    }
}
