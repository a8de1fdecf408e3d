/*
 * Builds a server config spec holding Flowting's tuning values and exposes static getters for each
 * one. The spec is built once in the static initializer. Each getter reads the live config value
 * on every call, so the controller sees reloaded values without caching them.
 */
package com.privivia.toolgunflowting;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class FlowtingConfig {
    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.DoubleValue LEVEL_1_DESCENT_SPEED;
    private static final ModConfigSpec.DoubleValue LEVEL_2_DESCENT_SPEED;
    private static final ModConfigSpec.IntValue LEVEL_1_DRAIN_INTERVAL_TICKS;
    private static final ModConfigSpec.IntValue LEVEL_2_DRAIN_INTERVAL_TICKS;
    private static final ModConfigSpec.IntValue LEVEL_3_DRAIN_INTERVAL_TICKS;
    private static final ModConfigSpec.IntValue MINIMUM_DURABILITY_REMAINING;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // Everything defined between push and pop sits under a "flowting" section, so the keys are
        // read as flowting.level1DescentSpeedPerSecond and so on.
        builder.push("flowting");

        LEVEL_1_DESCENT_SPEED = builder
                .comment("Downward glide speed in blocks/second for Flowting level 1 (the fastest of the three glide levels).")
                .defineInRange("level1DescentSpeedPerSecond", 0.4D, 0.0D, 10.0D);
        LEVEL_2_DESCENT_SPEED = builder
                .comment("Downward glide speed in blocks/second for Flowting level 2. Level 3 hovers in place with no glide at all.")
                .defineInRange("level2DescentSpeedPerSecond", 0.12D, 0.0D, 10.0D);
        // Drain intervals have a lower bound of 1, so an interval can never be zero; with the
        // level 1 default of 45, one durability point is lost every 45 ticks held.
        LEVEL_1_DRAIN_INTERVAL_TICKS = builder
                .comment("How many ticks pass between each 1-point durability loss while Flowting level 1 is holding something up. Higher = slower drain.")
                .defineInRange("level1DrainIntervalTicks", 45, 1, 72000);
        LEVEL_2_DRAIN_INTERVAL_TICKS = builder
                .comment("How many ticks pass between each 1-point durability loss while Flowting level 2 is holding something up. Higher = slower drain.")
                .defineInRange("level2DrainIntervalTicks", 30, 1, 72000);
        LEVEL_3_DRAIN_INTERVAL_TICKS = builder
                .comment("How many ticks pass between each 1-point durability loss while Flowting level 3 is holding something up. Higher = slower drain.")
                .defineInRange("level3DrainIntervalTicks", 20, 1, 72000);
        // The floor is at least 1, so Flowting drain leaves the gun with at least one durability
        // point.
        MINIMUM_DURABILITY_REMAINING = builder
                .comment("The Flowting gun can never be damaged below this many durability points remaining, so it can never break from Flowting use. Once this floor is reached, Flowting immediately releases and drops everything it was holding aloft.")
                .defineInRange("minimumDurabilityRemaining", 10, 1, 1000);

        builder.pop();
        SPEC = builder.build();
    }

    private FlowtingConfig() {
    }

    public static double level1DescentSpeed() {
        return LEVEL_1_DESCENT_SPEED.get();
    }

    public static double level2DescentSpeed() {
        return LEVEL_2_DESCENT_SPEED.get();
    }

    /**
     * Only levels 1 and 3 have their own intervals; level 2 and every other value, including 0 and
     * levels above 3, fall through to the level 2 interval.
     */
    public static int drainIntervalTicksForLevel(int level) {
        return switch (level) {
            case 1 -> LEVEL_1_DRAIN_INTERVAL_TICKS.get();
            case 3 -> LEVEL_3_DRAIN_INTERVAL_TICKS.get();
            default -> LEVEL_2_DRAIN_INTERVAL_TICKS.get();
        };
    }

    public static int minimumDurabilityRemaining() {
        return MINIMUM_DURABILITY_REMAINING.get();
    }
}
