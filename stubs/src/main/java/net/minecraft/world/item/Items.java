// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla items the mod names, registered under their minecraft: ids. */
public final class Items {

    public static final Item AIR = register("air");
    public static final Item IRON_ORE = register("iron_ore");
    public static final Item DEEPSLATE_IRON_ORE = register("deepslate_iron_ore");
    public static final Item RAW_IRON = register("raw_iron");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_ORE = register("gold_ore");
    public static final Item DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore");
    public static final Item NETHER_GOLD_ORE = register("nether_gold_ore");
    public static final Item RAW_GOLD = register("raw_gold");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item COPPER_ORE = register("copper_ore");
    public static final Item DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore");
    public static final Item RAW_COPPER = register("raw_copper");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item COAL_ORE = register("coal_ore");
    public static final Item DEEPSLATE_COAL_ORE = register("deepslate_coal_ore");
    public static final Item COAL = register("coal");
    public static final Item DIAMOND_ORE = register("diamond_ore");
    public static final Item DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore");
    public static final Item DIAMOND = register("diamond");
    public static final Item EMERALD_ORE = register("emerald_ore");
    public static final Item DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore");
    public static final Item EMERALD = register("emerald");
    public static final Item LAPIS_ORE = register("lapis_ore");
    public static final Item DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    public static final Item REDSTONE_ORE = register("redstone_ore");
    public static final Item DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore");
    public static final Item REDSTONE = register("redstone");
    public static final Item NETHER_QUARTZ_ORE = register("nether_quartz_ore");
    public static final Item QUARTZ = register("quartz");
    public static final Item ANCIENT_DEBRIS = register("ancient_debris");
    public static final Item NETHERITE_SCRAP = register("netherite_scrap");

    /**
     * Each entry is a plain Item stacking to 64, so the ore items here place no block, unlike
     * Minecraft's, which are BlockItems for their ore blocks.
     */
    private static Item register(String id) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.parse(id), new Item(new Item.Properties()));
    }
}
