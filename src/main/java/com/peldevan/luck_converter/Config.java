/*
 * Defines the mod's NeoForge config spec with an "energy" section and a "modules" section, all
 * built once in the static initializer into SPEC. The static helpers read the live values through
 * get() each time they are called, so callers see whatever the loaded config holds at that moment.
 * Tier numbers passed to the helpers pick between three parallel sets of capacity and receive-rate
 * values.
 */
package com.peldevan.luck_converter;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    /**
     * Sections are opened with push and closed with pop in matching order, and every define must
     * run before build(), which is why SPEC is assigned last in the static block.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;

    // =======================================================================
    // ENERGY — Forge Energy (IEnergyStorage / NeoForge capability)
    // =======================================================================

    public static final ModConfigSpec.BooleanValue ENERGY_ENABLED;

    /**
     * Buffer size per machine tier in FE, each bounded to at least 1000 by its defineInRange.
     */
    public static final ModConfigSpec.IntValue ENERGY_CAPACITY_T1;
    public static final ModConfigSpec.IntValue ENERGY_CAPACITY_T2;
    public static final ModConfigSpec.IntValue ENERGY_CAPACITY_T3;

    public static final ModConfigSpec.IntValue ENERGY_RECEIVE_T1; // FE/t
    public static final ModConfigSpec.IntValue ENERGY_RECEIVE_T2; // FE/t
    public static final ModConfigSpec.IntValue ENERGY_RECEIVE_T3; // FE/t

    /** Energy consumption per operation (FE)
     * Total = ENERGY_COST_BASE + (luckLevel × ENERGY_COST_PER_LEVEL)
     */
    public static final ModConfigSpec.IntValue ENERGY_COST_BASE;
    /**
     * Worked example with the defaults: a module of luck level 5 costs 20 + 5 × 10 = 70 FE per
     * converted item.
     */
    public static final ModConfigSpec.IntValue ENERGY_COST_PER_LEVEL;

    // =======================================================================
    // MODULES
    // 0 = no limit (all levels work)
    // 5 = only modules of levels 1-5 work
    // 2 = only levels 1-2 work, etc.
    // =======================================================================
    public static final ModConfigSpec.IntValue MAX_MODULE_LEVEL;

    static {
        // ---- ENERGY ----
        BUILDER.push("energy");

        // Defaults to true, so machines require energy unless the config turns it off.
        ENERGY_ENABLED = BUILDER
                .comment("Does energy (FE) need to operate the machines. false = energy is off.")
                .define("enabled", true);

        // Defaults grow by tier: 50000, 200000 and 1000000 FE.
        ENERGY_CAPACITY_T1 = BUILDER
                .comment("Tier 1 Energy Buffer (FE)")
                .defineInRange("capacityTier1", 50_000, 1_000, Integer.MAX_VALUE);

        ENERGY_CAPACITY_T2 = BUILDER
                .comment("Tier 2 Energy Buffer (FE)")
                .defineInRange("capacityTier2", 200_000, 1_000, Integer.MAX_VALUE);

        ENERGY_CAPACITY_T3 = BUILDER
                .comment("Tier 3 Energy Buffer (FE)")
                .defineInRange("capacityTier3", 1_000_000, 1_000, Integer.MAX_VALUE);

        // The receive limits default to 500, 2000 and 10000 FE per call and must be at least 1.
        ENERGY_RECEIVE_T1 = BUILDER
                .comment("Max. FE/t Tier 1 reception")
                .defineInRange("receiveTier1", 500, 1, Integer.MAX_VALUE);

        ENERGY_RECEIVE_T2 = BUILDER
                .comment("Max. FE/t Tier 2 reception")
                .defineInRange("receiveTier2", 2_000, 1, Integer.MAX_VALUE);

        ENERGY_RECEIVE_T3 = BUILDER
                .comment("Max. FE/t Tier 3 reception")
                .defineInRange("receiveTier3", 10_000, 1, Integer.MAX_VALUE);

        ENERGY_COST_BASE = BUILDER
                .comment("Baseline energy cost per operation (FE)")
                .defineInRange("costBase", 20, 0, Integer.MAX_VALUE);

        ENERGY_COST_PER_LEVEL = BUILDER
                .comment("Additional FE cost for each module level")
                .defineInRange("costPerLevel", 10, 0, Integer.MAX_VALUE);

        BUILDER.pop();

        // ---- MODULES ----
        BUILDER.push("modules");

        // Range 0 to 1000 with default 0, which isModuleLevelAllowed treats as no limit.
        MAX_MODULE_LEVEL = BUILDER
                .comment("Maximum level of the character module that works in the machine.",
                         "0 = no limit (all levels).",
                         "Example 5: modules of level 1-5 work, 10/15/25/50 do not.")
                .defineInRange("maxLevel", 0, 0, 1000);

        BUILDER.pop();

        // Built only after both sections are popped, so the spec contains every value defined
        // above.
        SPEC = BUILDER.build();
    }

    // =======================================================================
    // Helper methods
    // =======================================================================

    public static boolean isEnergyEnabled() {
        return ENERGY_ENABLED.get();
    }

    /**
     * Tiers 2 and 3 map to their own values; any other number, including 0 or negatives, falls
     * back to the tier 1 capacity.
     */
    public static int getEnergyCapacity(int tier) {
        return switch (tier) {
            case 2 -> ENERGY_CAPACITY_T2.get();
            case 3 -> ENERGY_CAPACITY_T3.get();
            default -> ENERGY_CAPACITY_T1.get();
        };
    }

    /**
     * Same fallback as getEnergyCapacity: anything other than 2 or 3 uses the tier 1 rate.
     */
    public static int getEnergyReceive(int tier) {
        return switch (tier) {
            case 2 -> ENERGY_RECEIVE_T2.get();
            case 3 -> ENERGY_RECEIVE_T3.get();
            default -> ENERGY_RECEIVE_T1.get();
        };
    }

    /**
     * Returns 0 when energy is disabled, so a machine's stored-energy check (stored < cost) can
     * never fail in that mode.
     */
    public static int getEnergyCost(int luckLevel) {
        if (!isEnergyEnabled()) return 0;
        return ENERGY_COST_BASE.get() + (luckLevel * ENERGY_COST_PER_LEVEL.get());
    }

    /**
     * A maximum of 0 or less allows every level; with a maximum of 5, level 5 passes and level 10
     * is refused.
     */
    public static boolean isModuleLevelAllowed(int level) {
        int max = MAX_MODULE_LEVEL.get();
        if (max <= 0) return true;
        return level <= max;
    }
}
