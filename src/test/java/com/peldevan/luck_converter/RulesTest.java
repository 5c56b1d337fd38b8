/*
 * Checks the rules a converter rests on: module values, output counts made of a whole part plus a
 * rolled fraction, config helpers, pausing without energy or output space, and discovery of other
 * mods' items. Rolls are fixed through a Random whose nextDouble returns one value, and the config
 * test restores what it changes in a finally block.
 */
package com.peldevan.luck_converter;

import com.peldevan.luck_converter.blockentity.ConverterBlockEntity;
import com.peldevan.luck_converter.util.ConversionRegistry;
import com.peldevan.luck_converter.util.ConversionRegistry.InputType;
import com.peldevan.luck_converter.util.LuckModuleData;

import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

import static com.peldevan.luck_converter.Host.*;
import static org.junit.jupiter.api.Assertions.*;

/** The rules that a converter's work rests on. */
class RulesTest {

    private static final LuckModuleData LEVEL_1 = new LuckModuleData("m", "M", 1, "#808080");

    /** A random source whose every roll is the same. */
    private static Random rolling(double roll) {
        // Only nextDouble is fixed; every other Random method still rolls freely.
        return new Random() {
            @Override
            public double nextDouble() {
                return roll;
            }
        };
    }

    @Test
    void moduleDataGivesMultipliersCostAndColour() {
        assertEquals(1.65, LEVEL_1.getOreMultiplier(), 1e-9);
        assertEquals(1.05, LEVEL_1.getRawMultiplier(), 1e-9);
        assertEquals(30, LEVEL_1.getEnergyCost());
        assertEquals(0x808080, LEVEL_1.getColor());
        // A colour that is not hex, such as blue, gives white.
        assertEquals(0xFFFFFF, new LuckModuleData("m", "M", 1, "blue").getColor());
    }

    @Test
    void outputCountPaysTheWholePartAndRollsTheFraction() {
        Host.load();
        ItemStack ore = new ItemStack(Items.IRON_ORE);
        // Ore pays 1 and rolls the 0.65 fraction: 0.64 is below it and adds one, giving 2, while
        // exactly 0.65 adds none, giving 1.
        assertEquals(2, ConversionRegistry.calculateOutputCount(ore, LEVEL_1, rolling(0.64)));
        assertEquals(1, ConversionRegistry.calculateOutputCount(ore, LEVEL_1, rolling(0.65)));
        // Raw iron pays 1, and a roll of 0.9 misses the 0.05 fraction.
        assertEquals(1, ConversionRegistry.calculateOutputCount(new ItemStack(Items.RAW_IRON), LEVEL_1, rolling(0.9)));
        // No conversion, or no module, yields 0.
        assertEquals(0, ConversionRegistry.calculateOutputCount(new ItemStack(Items.DIAMOND), LEVEL_1, rolling(0)));
        assertEquals(0, ConversionRegistry.calculateOutputCount(ore, null, rolling(0)));
    }

    @Test
    void configHelpersFollowTheValues() {
        assertEquals(70, Config.getEnergyCost(5));
        assertEquals(50_000, Config.getEnergyCapacity(0));
        assertEquals(2_000, Config.getEnergyReceive(2));
        // Level 1000 passes with the maximum as found; once the maximum is 5, level 5 passes and
        // 10 does not.
        assertTrue(Config.isModuleLevelAllowed(1000));
        Config.MAX_MODULE_LEVEL.set(5);
        Config.ENERGY_ENABLED.set(false);
        try {
            assertTrue(Config.isModuleLevelAllowed(5));
            assertFalse(Config.isModuleLevelAllowed(10));
            // With energy off the cost is 0, where level 5 cost 70 with it on.
            assertEquals(0, Config.getEnergyCost(5));
        } finally {
            // Runs even when an assert fails, so the cap and the disabled energy don't reach later
            // tests.
            Config.MAX_MODULE_LEVEL.set(0);
            Config.ENERGY_ENABLED.set(true);
        }
    }

    @Test
    void converterPausesWithoutSpaceOrEnergyKeepingItsInput() {
        ConverterBlockEntity noEnergy = loaded(1, 50, new ItemStack(Items.IRON_ORE));
        // Removes 49,481 FE for real, not simulated, leaving at most 519.
        noEnergy.getEnergyStorage().extractEnergy(50_000 - 519, false);

        ConverterBlockEntity noSpace = loaded(2, 50, new ItemStack(Items.IRON_ORE));
        // Swaps the saved OutputBuffer for 64 full stacks of iron ingots and loads the tag back
        // into the converter.
        CompoundTag full = noSpace.saveWithoutMetadata(noSpace.getLevel().registryAccess());
        ListTag buffer = new ListTag();
        for (int i = 0; i < 64; i++) {
            buffer.add(new ItemStack(Items.IRON_INGOT, 64).save(null));
        }
        full.put("OutputBuffer", buffer);
        noSpace.loadWithComponents(full, null);
        // Full coal stacks in slots 10 to 18 leave no output room.
        for (int slot = 10; slot <= 18; slot++) {
            items(noSpace).insertItem(slot, new ItemStack(Items.COAL, 64), false);
        }

        // After 200 ticks, data values 0 and 4 must still be 0 and the one ore must remain in
        // input slots 1 to 9.
        for (ConverterBlockEntity converter : List.of(noEnergy, noSpace)) {
            tick(converter, 200);
            assertEquals(0, converter.getData().get(0));
            assertEquals(0, converter.getData().get(4));
            assertEquals(1, count(converter, 1, 9));
        }
    }

    @Test
    void discoveryAddsOtherModsByNamesAndTagsWithoutOverriding() {
        Host.load();
        Item tinOre = register("tin_ore"), rawTin = register("raw_tin"), tinIngot = register("tin_ingot");
        Item silverRock = register("silver_rock"), silverIngot = register("silver_ingot");
        register("tin_ores");
        // The iron ingot tag holds tin ingot, to show that a tag pair doesn't replace iron ore's
        // built-in conversion.
        ModLoader.bindTags(Map.of(tag("ores/silver"), List.of(silverRock), tag("ingots/silver"), List.of(silverIngot),
                tag("ores/iron"), List.of(Items.IRON_ORE), tag("ingots/iron"), List.of(tinIngot)));

        // Tin is paired by names alone; silver rock, which no name matches, is paired through its
        // c:ores and c:ingots tags.
        assertEquals(new ConversionRegistry.Conversion(tinIngot, InputType.ORE), ConversionRegistry.get(tinOre).orElseThrow());
        assertEquals(new ConversionRegistry.Conversion(tinIngot, InputType.RAW), ConversionRegistry.get(rawTin).orElseThrow());
        assertEquals(new ConversionRegistry.Conversion(silverIngot, InputType.ORE), ConversionRegistry.get(silverRock).orElseThrow());
        assertEquals(Items.IRON_INGOT, ConversionRegistry.get(Items.IRON_ORE).orElseThrow().output());
        // The plural tin_ores is registered yet gets no conversion.
        assertFalse(ConversionRegistry.getAll().containsKey(BuiltInRegistries.ITEM.get(ResourceLocation.parse("othermod:tin_ores"))));

        int size = ConversionRegistry.getAll().size();
        // An unregistered input id adds nothing.
        ConversionRegistry.registerOptional("othermod:missing", "minecraft:iron_ingot", InputType.ORE);
        assertEquals(size, ConversionRegistry.getAll().size());
        // Any registered item may be an explicit input, even one that is another conversion's
        // output.
        ConversionRegistry.registerOptional("othermod:silver_ingot", "minecraft:diamond", InputType.RAW);
        assertEquals(Items.DIAMOND, ConversionRegistry.get(silverIngot).orElseThrow().output());
        // Bad Id has a space and capitals, which fail the id character check.
        assertThrows(IllegalArgumentException.class, () -> ConversionRegistry.registerOptional("Bad Id", "minecraft:coal", InputType.ORE));
    }

    private static Item register(String path) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("othermod", path), new Item(new Item.Properties()));
    }

    private static TagKey<Item> tag(String path) {
        return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", path));
    }
}
