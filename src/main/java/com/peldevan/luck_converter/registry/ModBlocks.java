/*
 * Declares three converter tiers as deferred blocks. They differ only in hardness and in the tier
 * number passed to ConverterBlock. Each tier is a metal block that drops only when mined with the
 * correct tool and does not occlude its neighbours.
 */
package com.peldevan.luck_converter.registry;

import com.peldevan.luck_converter.block.ConverterBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The holders stay unbound until BLOCKS is registered on the mod bus, so nothing may call get() on
 * them before block registration has run.
 */
public class ModBlocks {

    /**
     * Each supplier builds fresh Properties. noOcclusion lets adjacent faces render through the
     * block. The final int is the tier: 1, 2 and 3 pair with strength 3.5, 4.0 and 5.0.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("luck_converter");

    // Base Converter — tier 1
    public static final DeferredBlock<Block> CONVERTER_TIER1 =
            BLOCKS.register("converter_tier1", () -> new ConverterBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.METAL)
                            .strength(3.5f)
                            .requiresCorrectToolForDrops()
                            .sound(SoundType.METAL)
                            .noOcclusion(),
                    1));

    // Base Converter — tier 2
    public static final DeferredBlock<Block> CONVERTER_TIER2 =
            BLOCKS.register("converter_tier2", () -> new ConverterBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.METAL)
                            .strength(4.0f)
                            .requiresCorrectToolForDrops()
                            .sound(SoundType.METAL)
                            .noOcclusion(),
                    2));

    // Base Converter — tier 3
    public static final DeferredBlock<Block> CONVERTER_TIER3 =
            BLOCKS.register("converter_tier3", () -> new ConverterBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.METAL)
                            .strength(5.0f)
                            .requiresCorrectToolForDrops()
                            .sound(SoundType.METAL)
                            .noOcclusion(),
                    3));
}
