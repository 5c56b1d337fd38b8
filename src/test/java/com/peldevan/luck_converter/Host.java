/*
 * Shared test setup. A static initializer loads the mod once. Helpers then place a converter of a
 * tier in a fresh level, reach its item handler through the block capability, fill the module and
 * input slots, step the level and add up slot counts. Every helper works at the one position POS.
 */
package com.peldevan.luck_converter;

import com.peldevan.luck_converter.blockentity.ConverterBlockEntity;
import com.peldevan.luck_converter.registry.ModBlocks;
import com.peldevan.luck_converter.registry.ModItems;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

/** The mod loaded once through the stand-in loader as the client does, and a converter placed in a new level. */
final class Host {

    static final BlockPos POS = new BlockPos(0, 64, 0);

    static {
        // Runs once per JVM, the first time any test touches this class, before any registry or
        // tag is looked up.
        ModLoader.load(Dist.CLIENT);
        ModLoader.bindTags(Map.of());
    }

    /** Loading happens when this class is first used. */
    static void load() {
    }

    /**
     * Each call makes a new level, so converters from earlier calls are never touched; tier 1-3
     * picks index tier - 1, and flag 3 both notifies neighbours and sends the change to clients.
     */
    static ConverterBlockEntity place(int tier) {
        Level level = new Level(false);
        level.setBlock(POS, List.of(ModBlocks.CONVERTER_TIER1, ModBlocks.CONVERTER_TIER2, ModBlocks.CONVERTER_TIER3)
                .get(tier - 1).get().defaultBlockState(), 3);
        return (ConverterBlockEntity) level.getBlockEntity(POS);
    }

    static IItemHandler items(ConverterBlockEntity converter) {
        return converter.getLevel().getCapability(Capabilities.ItemHandler.BLOCK, POS, Direction.UP);
    }

    static ItemStack module(int luckLevel) {
        // Only levels with a registered module exist (1, 2, 3, 5, 10, 15, 25, 50); any other level
        // has no entry.
        return new ItemStack(ModItems.LUCK_MODULES.get("luck_module_" + luckLevel).get());
    }

    /** A converter with the module in slot 0 and the stacks in the input slots from slot 1 on. */
    static ConverterBlockEntity loaded(int tier, int luckLevel, ItemStack... inputs) {
        ConverterBlockEntity converter = place(tier);
        // Inserting through the capability applies the handler's slot rules; the remainder it
        // returns is ignored.
        items(converter).insertItem(0, module(luckLevel), false);
        for (int i = 0; i < inputs.length; i++) {
            items(converter).insertItem(1 + i, inputs[i], false);
        }
        return converter;
    }

    static void tick(ConverterBlockEntity converter, int ticks) {
        for (int i = 0; i < ticks; i++) {
            converter.getLevel().tick();
        }
    }

    static int count(ConverterBlockEntity converter, int firstSlot, int lastSlot) {
        int count = 0;
        for (int slot = firstSlot; slot <= lastSlot; slot++) {
            count += converter.getItemHandler().getStackInSlot(slot).getCount();
        }
        return count;
    }
}
